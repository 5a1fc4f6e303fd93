package app.ui.popup;

import android.view.View;

import com.fenrevan.xiaozhu.android.bean.eb.OfflineMsgEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Handles the cancel button of ShiningRewardDialog, which is dismissed through the joy get popup
 * slot.
 */
class ShiningRewardCancelClick implements View.OnClickListener{

    private final ShiningRewardDialog shiningRewardDialog;

    ShiningRewardCancelClick(ShiningRewardDialog shiningRewardDialog) {
        this.shiningRewardDialog = shiningRewardDialog;
    }

    @Override
    public void onClick(View v) {
        PopupManager.getJoyGetPopup(this.shiningRewardDialog.popupManager).getPopupWindow().dismiss();
        PopupManager.getButtonCallback(this.shiningRewardDialog.popupManager).cancel();
        // Only cancel posts OfflineMsgEvent(true). The general and twice buttons do not.
        EventBus.getDefault().post(new OfflineMsgEvent(true));
    }

    /**
     * Close button. It dismisses the popup returned by getJoyPopup, not this dialog directly, and
     * then calls the action callback. This is the close shape of the joy popup (ShiningTipDialog,
     * see ShiningTipCancelListener); ShiningRewardDialog itself uses the outer class above.
     */
    static class JoyPopupCancel implements View.OnClickListener {

        private final ShiningRewardDialog dialog;

        JoyPopupCancel(ShiningRewardDialog rewardDialog) {
            this.dialog = rewardDialog;
        }

        @Override
        public void onClick(View v) {
            PopupManager.getJoyPopup(dialog.popupManager).getPopupWindow().dismiss();
            PopupManager.getActionCallback(dialog.popupManager).onAction();
        }
    }
}
