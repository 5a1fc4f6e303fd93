package app.ui.popup;

import android.view.View;

import com.fenrevan.xiaozhu.android.bean.eb.OfflineMsgEvent;

import h.a.a.c_2;

/**
 * Handles the cancel button of ShiningRewardDialog, which is dismissed through the joy get popup
 * slot.
 */
class ButtonCancelClick implements View.OnClickListener{

    private final ShiningRewardDialog shiningRewardDialog;

    ButtonCancelClick(ShiningRewardDialog shiningRewardDialog) {
        this.shiningRewardDialog = shiningRewardDialog;
    }

    @Override
    public void onClick(View v) {
        PopupManager.getJoyGetPopup(this.shiningRewardDialog.manager).getPopupWindow().dismiss();
        PopupManager.getButtonCallback(this.shiningRewardDialog.manager).onClose();
        // Only cancel passes OfflineMsgEvent(true) to c_2. The general and twice buttons do not.
        c_2.f().c(new OfflineMsgEvent(true));
    }
}
