/*
 * Handles the confirm button of the tip dialog and does exactly what the close button does: it
 * dismisses the joy popup, then calls onAction.
 */
package app.ui.popup;

import android.view.View;

class ShiningTipSureListener implements View.OnClickListener {

    private final ShiningTipDialog dialog;

    ShiningTipSureListener(ShiningTipDialog tipDialog) {
        this.dialog = tipDialog;
    }

    @Override
    public void onClick(View v) {
        PopupManager.getJoyPopup(dialog.popupManager).getPopupWindow().dismiss();
        PopupManager.getActionCallback(dialog.popupManager).onAction();
    }
}
