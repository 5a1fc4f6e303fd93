package app.ui.popup;

import android.view.View;

import ad.PangleAdLoader;

/**
 * Puts the loaded flow ad into the tip dialog's ad slot. Error and close events trigger no action.
 */
class ShiningTipAdListener implements PangleAdLoader.FlowAdListener {

    private final ShiningTipDialog dialog;

    ShiningTipAdListener(ShiningTipDialog tipDialog) {
        this.dialog = tipDialog;
    }

    @Override
    public void onSuccess(View adView) {
        ShiningTipDialog.getAdvLayout(dialog).setVisibility(View.VISIBLE);
        // Old children are removed first, so a repeated ready call replaces the ad view instead of
        // stacking a second one.
        ShiningTipDialog.getAdvLayout(dialog).removeAllViews();
        ShiningTipDialog.getAdvLayout(dialog).addView(adView);
    }

    @Override
    public void onError() {

    }

    @Override
    public void onClose() {

    }
}
