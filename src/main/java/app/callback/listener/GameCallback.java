/*
 * Receives getGame's GameBean result; failures arrive through the inherited onError.
 */
package app.callback.listener;

import app.ui.callback.ErrorCallback;

import com.fenrevan.xiaozhu.android.bean.game.GameBean;

public interface GameCallback extends ErrorCallback {
    void onGame(GameBean result);
}
