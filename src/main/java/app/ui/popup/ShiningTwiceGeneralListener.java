package app.ui.popup;

import android.view.View;

/**
 * Bound to ShiningTwiceDialog. It dismisses the success popup, then calls onThird() on the pig reward
 * callback.
 */
class ShiningTwiceGeneralListener implements View.OnClickListener {

    private final ShiningTwiceDialog dialog;

    ShiningTwiceGeneralListener(ShiningTwiceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        PopupManager.getSuccessPopup(dialog.manager).getPopupWindow().dismiss();
        PopupManager.getPigRewardCallback(dialog.manager).onThird();
    }
}
