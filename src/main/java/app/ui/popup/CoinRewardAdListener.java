package app.ui.popup;

import android.view.View;

import ad.PangleAdLoader;

/**
 * Puts the loaded flow ad into the coin reward dialog's ad slot. Error and close events trigger no
 * action.
 */
class CoinRewardAdListener implements PangleAdLoader.FlowAdListener {

    private final CoinRewardDialog dialog;

    CoinRewardAdListener(CoinRewardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(View adView) {
        CoinRewardDialog.getAdvLayout(dialog).setVisibility(View.VISIBLE);
        // Old children are removed first, so a repeated ready call replaces the ad view instead of
        // stacking a second one.
        CoinRewardDialog.getAdvLayout(dialog).removeAllViews();
        CoinRewardDialog.getAdvLayout(dialog).addView(adView);
    }

    @Override
    public void onError() {

    }

    @Override
    public void onClose() {

    }
}
