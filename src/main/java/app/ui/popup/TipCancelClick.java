/*
 * Handler for TipDialog's close button. It closes the popup returned by getSignPopup and calls
 * onAccept on the sign callback, the same outcome as TipGeneralClick.
 */
package app.ui.popup;

import android.view.View;

class TipCancelClick implements View.OnClickListener{

    private final TipDialog tipDialog;

    TipCancelClick(TipDialog tipDialog) {
        this.tipDialog = tipDialog;
    }

    @Override
    public void onClick(View v) {
        // Dismisses first, then reports onAccept to the accelerate callback.
        PopupManager.getSignPopup(this.tipDialog.manager).getPopupWindow().dismiss();
        PopupManager.getSignCallback(this.tipDialog.manager).onAccept();
    }
}
