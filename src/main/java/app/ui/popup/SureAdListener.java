package app.ui.popup;

import android.view.View;

import ad.PangleAdLoader;

/**
 * Puts the loaded ad view into SureDialog's rl_adv layout.
 */
class SureAdListener implements PangleAdLoader.AdListener2{

    private final SureDialog sureDialog;

    SureAdListener(SureDialog sureDialog) {
        this.sureDialog = sureDialog;
    }

    @Override
    public void onAdLoaded(View object) {
        sureDialog.adLayout.setVisibility(View.VISIBLE);
        // Clears any earlier ad, so a later load replaces it rather than stacking.
        sureDialog.adLayout.removeAllViews();
        sureDialog.adLayout.addView(object);
    }

    /**
     * Nothing happens on error, and rl_adv keeps its prior visibility.
     */
    @Override
    public void onAdError() {

    }

    @Override
    public void onAdDismissed() {

    }
}
