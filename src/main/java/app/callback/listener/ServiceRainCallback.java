/*
 * Receives getServiceRain's ServiceRainBean result; failures arrive through the inherited onError.
 */
package app.callback.listener;

import app.ui.callback.ErrorCallback;

import com.fenrevan.xiaozhu.android.bean.ServiceRainBean;

public interface ServiceRainCallback extends ErrorCallback {
    void onServiceRain(ServiceRainBean result);
}
