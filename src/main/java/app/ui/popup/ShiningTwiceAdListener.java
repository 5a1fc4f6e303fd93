package app.ui.popup;

import android.view.View;

import ad.PangleAdLoader;

/**
 * Puts the loaded flow ad into the layout returned by ShiningTwiceDialog.getAdLayout. Error and
 * close events trigger no action.
 */
class ShiningTwiceAdListener implements PangleAdLoader.FlowAdListener {

    private final ShiningTwiceDialog dialog;

    ShiningTwiceAdListener(ShiningTwiceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(View adView) {
        ShiningTwiceDialog.getAdLayout(dialog).setVisibility(View.VISIBLE);
        // Old children are removed first, so a repeated ready call replaces the ad view instead of
        // stacking a second one.
        ShiningTwiceDialog.getAdLayout(dialog).removeAllViews();
        ShiningTwiceDialog.getAdLayout(dialog).addView(adView);
    }

    @Override
    public void onError() {

    }

    @Override
    public void onClose() {

    }
}
