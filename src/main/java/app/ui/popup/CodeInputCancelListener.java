/*
 * Handles the close button of the code input dialog: it dismisses the manager's invite popup, then
 * calls onAction on the text callback.
 */
package app.ui.popup;

import android.view.View;

class CodeInputCancelListener implements View.OnClickListener {

    private final CodeInputDialog dialog;

    CodeInputCancelListener(CodeInputDialog inputDialog) {
        this.dialog = inputDialog;
    }

    @Override
    public void onClick(View v) {
        PopupManager.getInvitePopup(dialog.popupManager).getPopupWindow().dismiss();
        PopupManager.getTextCallback(dialog.popupManager).onAction();
    }
}
