/*
 * Shows a loaded ad in VideoDialog. onSuccess makes adLayout visible, clears any earlier child so
 * only the newest ad remains, and adds the new view; errors and closes are ignored.
 */
package app.ui.popup;

import android.view.View;

import ad.PangleAdLoader;

class VideoAdListener implements PangleAdLoader.FlowAdListener{

    private final VideoDialog videoDialog;

    VideoAdListener(VideoDialog videoDialog) {
        this.videoDialog = videoDialog;
    }

    @Override
    public void onSuccess(View object) {
        videoDialog.adLayout.setVisibility(View.VISIBLE);
        videoDialog.adLayout.removeAllViews();
        videoDialog.adLayout.addView(object);
    }

    @Override
    public void onError() {

    }

    @Override
    public void onClose() {

    }
}
