/*
 * Handles the coin popup's confirm tap by asking the activity's presenter to exchange the shown
 * coin by its id, then dismisses the activity's coin popup.
 */
package com.fenrevan.xiaozhu.android.ui.mvp.guide;

import android.view.View;

public class CoinButtonListener implements View.OnClickListener {

    public final CoinPopup popup;

    public CoinButtonListener(CoinPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.activity.presenter.exchangeCoin(popup.activity,false, String.valueOf(popup.coinInfo.getId()), "0", "0");
        popup.activity.coinPopup.getPopupWindow().dismiss();
    }

}
