package app.ui.popup;

import android.view.View;

/**
 * Bound to ShiningTwiceDialog. It dismisses the success popup, then calls onSecond() on the pig reward
 * callback.
 */
class ShiningTwiceTwiceListener implements View.OnClickListener {

    private final ShiningTwiceDialog dialog;

    ShiningTwiceTwiceListener(ShiningTwiceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        PopupManager.getSuccessPopup(dialog.manager).getPopupWindow().dismiss();
        PopupManager.getPigRewardCallback(dialog.manager).onSecond();
    }
}
