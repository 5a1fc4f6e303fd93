package app.ui.popup;

import android.view.View;

/**
 * Handles btn_general on the level-up popup. It holds the LevelUp only to reach its manager.
 */
class LevelUpGeneralClick implements View.OnClickListener{

    private final LevelUp levelUp;

    LevelUpGeneralClick(LevelUp levelUp) {
        this.levelUp = levelUp;
    }

    @Override
    public void onClick(View v) {
        // Dismisses the unlock popup first, so onSkip runs with this popup already closed.
        PopupManager.getUnlockPopup(this.levelUp.manager).getPopupWindow().dismiss();
        PopupManager.getLevelUpCallback(this.levelUp.manager).onSkip();
    }
}
