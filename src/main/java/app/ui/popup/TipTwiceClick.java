/*
 * Handler for TipDialog's twice button, which is visible only when showRecommend is true. It
 * closes the popup returned by getSignPopup and then notifies the sign callback.
 */
package app.ui.popup;

import android.view.View;

class TipTwiceClick implements View.OnClickListener{

    private final TipDialog tipDialog;

    TipTwiceClick(TipDialog tipDialog) {
        this.tipDialog = tipDialog;
    }

    @Override
    public void onClick(View v) {
        PopupManager.getSignPopup(this.tipDialog.manager).getPopupWindow().dismiss();
        // This is the only tip button that reports onReject.
        PopupManager.getSignCallback(this.tipDialog.manager).onReject();
    }
}
