/*
 * Shows a loaded ad in SureDialog. onSuccess makes adLayout visible, removes any earlier child so
 * two ads never stack, and adds the new view; onError and onClose are left empty.
 */
package app.ui.popup;

import android.view.View;

import ad.PangleAdLoader;

class SureAdListener implements PangleAdLoader.FlowAdListener{

    private final SureDialog sureDialog;

    SureAdListener(SureDialog sureDialog) {
        this.sureDialog = sureDialog;
    }

    @Override
    public void onSuccess(View object) {
        sureDialog.adLayout.setVisibility(View.VISIBLE);
        sureDialog.adLayout.removeAllViews();
        sureDialog.adLayout.addView(object);
    }

    @Override
    public void onError() {

    }

    @Override
    public void onClose() {

    }
}
