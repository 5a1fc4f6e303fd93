/*
 * Receives getVersion's VersionBean result; failures arrive through inherited onError.
 */
package app.callback.listener;

import app.ui.callback.ErrorCallback;

import com.fenrevan.xiaozhu.android.bean.VersionBean;

public interface VersionCallback extends ErrorCallback {
    void onVersion(VersionBean result);
}
