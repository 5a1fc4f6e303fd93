/*
 * Receives getCanNotBuy's CanNotBuyBean result; failures arrive through the inherited onError.
 */
package app.callback.listener;

import app.ui.callback.ErrorCallback;

import com.fenrevan.xiaozhu.android.bean.CanNotBuyBean;

public interface CanNotBuyCallback extends ErrorCallback {
    void onCanNotBuy(CanNotBuyBean result);
}
