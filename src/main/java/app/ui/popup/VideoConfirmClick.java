/*
 * Handler for VideoDialog's video button. It closes the popup returned by getJoyVideoPopup and
 * calls onSecond on the two-action callback, with no EventBus post.
 */
package app.ui.popup;

import android.view.View;

class VideoConfirmClick implements View.OnClickListener{

    private final VideoDialog videoDialog;

    VideoConfirmClick(VideoDialog videoDialog) {
        this.videoDialog = videoDialog;
    }

    @Override
    public void onClick(View v) {
        // Dismisses first, then reports onSecond to the two-action callback.
        PopupManager.getJoyVideoPopup(this.videoDialog.manager).getPopupWindow().dismiss();
        PopupManager.getTwoActionCallback(this.videoDialog.manager).onSecond();
    }
}
