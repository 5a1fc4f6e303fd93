package app.ui.popup;

import android.view.View;

/**
 * Twice claim button. It dismisses the coin-get popup, then calls b() on the triple callback.
 */
class GetRewardTwiceListener implements View.OnClickListener {

    private final GetRewardDialog dialog;

    GetRewardTwiceListener(GetRewardDialog rewardDialog) {
        this.dialog = rewardDialog;
    }

    @Override
    public void onClick(View v) {
        PopupManager.getCoinGetPopup(dialog.popupManager).getPopupWindow().dismiss();
        PopupManager.getTripleCallback(dialog.popupManager).onSecond();
    }
}
