/*
 * Handles the close button of the tip dialog: it dismisses the manager's joy popup, then calls
 * onAction on the action callback.
 */
package app.ui.popup;

import android.view.View;

class ShiningTipCancelListener implements View.OnClickListener {

    private final ShiningTipDialog dialog;

    ShiningTipCancelListener(ShiningTipDialog tipDialog) {
        this.dialog = tipDialog;
    }

    @Override
    public void onClick(View v) {
        PopupManager.getJoyPopup(dialog.popupManager).getPopupWindow().dismiss();
        PopupManager.getActionCallback(dialog.popupManager).onAction();
    }
}
