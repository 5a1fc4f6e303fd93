/*
 * Handles the button of the coin reward dialog: it dismisses the manager's five element popup,
 * then calls onAction on the single callback.
 */
package app.ui.popup;

import android.view.View;

class CoinRewardCancelListener implements View.OnClickListener {

    private final CoinRewardDialog dialog;

    CoinRewardCancelListener(CoinRewardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        PopupManager.getFiveElementPopup(dialog.popupManager).getPopupWindow().dismiss();
        PopupManager.getSingleCallback(dialog.popupManager).onAction();
    }
}
