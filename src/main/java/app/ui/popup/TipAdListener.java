/*
 * Shows a loaded ad in TipDialog. onSuccess makes adLayout visible, removes any earlier child so
 * ads never stack, and adds the new view; onError and onClose do nothing.
 */
package app.ui.popup;

import android.view.View;

import ad.PangleAdLoader;

class TipAdListener implements PangleAdLoader.FlowAdListener {

    private final TipDialog tipDialog;

    TipAdListener(TipDialog tipDialog) {
        this.tipDialog = tipDialog;
    }

    @Override
    public void onSuccess(View view) {
        tipDialog.adLayout.setVisibility(View.VISIBLE);
        tipDialog.adLayout.removeAllViews();
        tipDialog.adLayout.addView(view);
    }

    @Override
    public void onError() {

    }

    @Override
    public void onClose() {

    }

}
