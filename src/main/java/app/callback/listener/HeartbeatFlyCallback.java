/*
 * Receives getHeartbeatFly's List of HearbeatFlyBean entries; that request takes no Context, only
 * Strings.
 */
package app.callback.listener;

import app.ui.callback.ErrorCallback;

import com.fenrevan.xiaozhu.android.bean.HearbeatFlyBean;

import java.util.List;

public interface HeartbeatFlyCallback extends ErrorCallback {
    void onHeartbeatFly(List<HearbeatFlyBean> result);
}
