/*
 * Receives getRedBag's RedBagBean result; failures arrive through inherited onError.
 */
package app.callback.listener;

import app.ui.callback.ErrorCallback;

import com.fenrevan.xiaozhu.android.bean.RedBagBean;

public interface RedBagCallback extends ErrorCallback {
    void onRedBag(RedBagBean result);
}
