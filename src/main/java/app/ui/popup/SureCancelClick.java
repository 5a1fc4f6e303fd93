/*
 * Handler for SureDialog's close button. It closes the popup returned by getCoinPopup and calls
 * run on the simple callback, which is exactly what SureConfirmClick does.
 */
package app.ui.popup;

import android.view.View;

class SureCancelClick implements View.OnClickListener{

    private final SureDialog sureDialog;

    SureCancelClick(SureDialog sureDialog) {
        this.sureDialog = sureDialog;
    }

    @Override
    public void onClick(View v) {
        // Dismisses first, then reports run to the simple callback.
        PopupManager.getCoinPopup(sureDialog.manager).getPopupWindow().dismiss();
        PopupManager.getSimpleCallback(sureDialog.manager).run();
    }
}
