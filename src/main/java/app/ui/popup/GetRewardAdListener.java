package app.ui.popup;

import android.view.View;

import ad.PangleAdLoader;

/**
 * Puts the loaded flow ad into the reward dialog's ad slot. Error and close events trigger no
 * action.
 */
class GetRewardAdListener implements PangleAdLoader.FlowAdListener {

    private final GetRewardDialog dialog;

    GetRewardAdListener(GetRewardDialog rewardDialog) {
        this.dialog = rewardDialog;
    }

    @Override
    public void onSuccess(View adView) {
        GetRewardDialog.getAdvLayout(dialog).setVisibility(View.VISIBLE);
        // Old children are removed first, so a repeated ready call replaces the ad view instead of
        // stacking a second one.
        GetRewardDialog.getAdvLayout(dialog).removeAllViews();
        GetRewardDialog.getAdvLayout(dialog).addView(adView);
    }

    @Override
    public void onError() {

    }

    @Override
    public void onClose() {

    }
}
