/*
 * Click handler for ShiningRewardDialog's twice button. It closes the popup returned by
 * getJoyGetPopup and calls onWatchVideo on the button callback. Unlike the cancel handler, it
 * posts no OfflineMsgEvent on EventBus.
 */
package app.ui.popup;

import android.view.View;

class ShiningRewardTwiceClick implements View.OnClickListener{

    private final ShiningRewardDialog shiningRewardDialog;

    ShiningRewardTwiceClick(ShiningRewardDialog shiningRewardDialog) {
        this.shiningRewardDialog = shiningRewardDialog;
    }

    @Override
    public void onClick(View v) {
        // Dismisses first, then reports onWatchVideo instead of onConfirm.
        PopupManager.getJoyGetPopup(this.shiningRewardDialog.popupManager).getPopupWindow().dismiss();
        PopupManager.getButtonCallback(this.shiningRewardDialog.popupManager).onWatchVideo();
    }
}
