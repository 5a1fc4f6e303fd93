/*
 * Receives getConfigList's List of ConfigBean; that request takes nothing but this callback.
 */
package app.callback.listener;

import app.ui.callback.ErrorCallback;

import com.fenrevan.xiaozhu.android.bean.ConfigBean;

import java.util.List;

public interface ConfigListCallback extends ErrorCallback {
    void onConfigList(List<ConfigBean> result);
}
