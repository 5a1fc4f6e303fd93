package app.ui.popup;

import android.view.View;

/**
 * Close button. It dismisses the popup returned by getJoyPopup, not this dialog directly, and then
 * calls the action callback.
 */
class ButtonCancelClick implements View.OnClickListener {

    private final ShiningRewardDialog dialog;

    ButtonCancelClick(ShiningRewardDialog rewardDialog) {
        this.dialog = rewardDialog;
    }

    @Override
    public void onClick(View v) {
        PopupManager.getJoyPopup(dialog.popupManager).getPopupWindow().dismiss();
        PopupManager.getActionCallback(dialog.popupManager).a();
    }
}
