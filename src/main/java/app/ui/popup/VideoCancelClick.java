/*
 * Handler for VideoDialog's close button. In this order, it closes the popup returned by
 * getJoyVideoPopup, calls onFirst on the two-action callback, and posts OfflineMsgEvent(true) on
 * the default EventBus, so subscribers hear of it only after the callback has returned.
 */
package app.ui.popup;

import android.view.View;

import com.fenrevan.xiaozhu.android.bean.eb.OfflineMsgEvent;

import org.greenrobot.eventbus.EventBus;

class VideoCancelClick implements View.OnClickListener{

    private final VideoDialog videoDialog;

    VideoCancelClick(VideoDialog videoDialog) {
        this.videoDialog = videoDialog;
    }

    @Override
    public void onClick(View v) {
        PopupManager.getJoyVideoPopup(this.videoDialog.manager).getPopupWindow().dismiss();
        PopupManager.getTwoActionCallback(this.videoDialog.manager).onFirst();
        // Only cancel posts OfflineMsgEvent(true) on EventBus. btn_video does not.
        EventBus.getDefault().post(new OfflineMsgEvent(true));
    }
}
