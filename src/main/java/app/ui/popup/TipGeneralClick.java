/*
 * Handler for TipDialog's general button, which is visible only when showRecommend is false. It
 * closes the popup returned by getSignPopup and calls onAccept on the sign callback.
 */
package app.ui.popup;

import android.view.View;

class TipGeneralClick implements View.OnClickListener{

    private final TipDialog tipDialog;

    TipGeneralClick(TipDialog tipDialog) {
        this.tipDialog = tipDialog;
    }

    @Override
    public void onClick(View v) {
        // Reports onAccept, the same result as the cancel button.
        PopupManager.getSignPopup(this.tipDialog.manager).getPopupWindow().dismiss();
        PopupManager.getSignCallback(this.tipDialog.manager).onAccept();
    }
}
