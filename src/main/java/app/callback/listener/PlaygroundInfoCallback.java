/*
 * Receives getPlaygroundInfo's PlaygroundInfoBean; failures arrive through the inherited onError.
 */
package app.callback.listener;

import app.ui.callback.ErrorCallback;

import com.fenrevan.xiaozhu.android.bean.PlaygroundInfoBean;

public interface PlaygroundInfoCallback extends ErrorCallback {
    void onPlaygroundInfo(PlaygroundInfoBean result);
}
