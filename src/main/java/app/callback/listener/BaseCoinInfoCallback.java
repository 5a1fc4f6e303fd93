/*
 * Receives getBaseCoinInfo's BaseCoinInfoBean for the requested level; failures use onError.
 */
package app.callback.listener;

import app.ui.callback.ErrorCallback;

import com.fenrevan.xiaozhu.android.bean.BaseCoinInfoBean;

public interface BaseCoinInfoCallback extends ErrorCallback {
    void onBaseCoinInfo(BaseCoinInfoBean result);
}
