package app.ui.popup;

import android.view.View;

/**
 * Bound to ShiningTwiceDialog. It dismisses the success popup, then calls onFirst() on the pig reward
 * callback.
 */
class CoinRewardCloseListener implements View.OnClickListener {

    private final ShiningTwiceDialog dialog;

    CoinRewardCloseListener(ShiningTwiceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        PopupManager.getSuccessPopup(dialog.manager).getPopupWindow().dismiss();
        PopupManager.getPigRewardCallback(dialog.manager).onFirst();
    }
}
