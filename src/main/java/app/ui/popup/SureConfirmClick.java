package app.ui.popup;

import android.view.View;

/**
 * Handles btn_sure.
 */
class SureConfirmClick implements View.OnClickListener{

    private final SureDialog sureDialog;

    SureConfirmClick(SureDialog sureDialog) {
        this.sureDialog = sureDialog;
    }

    @Override
    public void onClick(View v) {
        // Has the same effect as cancel: it dismisses, then reports run.
        PopupManager.getCoinPopup(sureDialog.manager).getPopupWindow().dismiss();
        PopupManager.getSimpleCallback(sureDialog.manager).run();
    }
}
