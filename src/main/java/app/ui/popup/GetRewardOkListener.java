package app.ui.popup;

import android.view.View;

import com.fenrevan.xiaozhu.android.bean.eb.OfflineMsgEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Close button. It dismisses the coin-get popup and calls the triple callback, then posts
 * OfflineMsgEvent(true) on the default EventBus.
 */
class GetRewardOkListener implements View.OnClickListener {

    private final GetRewardDialog dialog;

    GetRewardOkListener(GetRewardDialog rewardDialog) {
        this.dialog = rewardDialog;
    }

    @Override
    public void onClick(View v) {
        PopupManager.getCoinGetPopup(dialog.popupManager).getPopupWindow().dismiss();
        PopupManager.getTripleCallback(dialog.popupManager).onFirst();
        EventBus.getDefault().post(new OfflineMsgEvent(true));
    }
}
