/*
 * Click handler for the level-up popup's twice button, which is visible only when showRecommend is
 * true. It closes the manager's unlock popup, then calls onReject on the level-up callback.
 */
package app.ui.popup;

import android.view.View;

class LevelUpTwiceClick implements View.OnClickListener{

    private final LevelUp levelUp;

    LevelUpTwiceClick(LevelUp levelUp) {
        this.levelUp = levelUp;
    }

    @Override
    public void onClick(View v) {
        // Dismisses first, then reports onReject rather than onSkip.
        PopupManager.getUnlockPopup(this.levelUp.manager).getPopupWindow().dismiss();
        PopupManager.getLevelUpCallback(this.levelUp.manager).onReject();
    }
}
