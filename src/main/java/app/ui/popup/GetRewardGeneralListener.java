package app.ui.popup;

import android.view.View;

/**
 * General claim button. It dismisses the coin-get popup, then calls c() on the triple callback.
 */
class GetRewardGeneralListener implements View.OnClickListener {

    private final GetRewardDialog dialog;

    GetRewardGeneralListener(GetRewardDialog rewardDialog) {
        this.dialog = rewardDialog;
    }

    @Override
    public void onClick(View v) {
        PopupManager.getCoinGetPopup(dialog.popupManager).getPopupWindow().dismiss();
        PopupManager.getTripleCallback(dialog.popupManager).onThird();
    }
}
