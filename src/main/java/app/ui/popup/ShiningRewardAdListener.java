/*
 * Puts a loaded ad into ShiningRewardDialog. Each success fetches the dialog's ad layout through
 * getAdvLayout, shows it, clears any earlier child and adds the new view, so a second success
 * replaces the first ad rather than stacking it. Errors and closes do nothing.
 */
package app.ui.popup;

import android.view.View;

import ad.PangleAdLoader;

class ShiningRewardAdListener implements PangleAdLoader.FlowAdListener{

    private final ShiningRewardDialog shiningRewardDialog;

    ShiningRewardAdListener(ShiningRewardDialog shiningRewardDialog) {
        this.shiningRewardDialog = shiningRewardDialog;
    }

    @Override
    public void onSuccess(View object) {
        ShiningRewardDialog.getAdvLayout(shiningRewardDialog).setVisibility(View.VISIBLE);
        ShiningRewardDialog.getAdvLayout(shiningRewardDialog).removeAllViews();
        ShiningRewardDialog.getAdvLayout(shiningRewardDialog).addView(object);
    }

    @Override
    public void onError() {

    }

    @Override
    public void onClose() {

    }

}
