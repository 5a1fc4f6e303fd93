/*
 * Click handler for ShiningRewardDialog's general button. It closes the popup returned by
 * getJoyGetPopup, then calls onConfirm on the button callback. Unlike the cancel handler, it posts
 * no OfflineMsgEvent.
 */
package app.ui.popup;

import android.view.View;

class ShiningRewardGeneralClick implements View.OnClickListener{

    private final ShiningRewardDialog shiningRewardDialog;

    ShiningRewardGeneralClick(ShiningRewardDialog shiningRewardDialog) {
        this.shiningRewardDialog = shiningRewardDialog;
    }

    @Override
    public void onClick(View v) {
        // Dismisses first, then reports onConfirm to the button callback.
        PopupManager.getJoyGetPopup(this.shiningRewardDialog.popupManager).getPopupWindow().dismiss();
        PopupManager.getButtonCallback(this.shiningRewardDialog.popupManager).onConfirm();
    }
}
