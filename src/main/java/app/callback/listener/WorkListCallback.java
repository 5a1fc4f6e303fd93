/*
 * Receives getWorkList's List of WorkBean entries; failures arrive through inherited onError.
 */
package app.callback.listener;

import app.ui.callback.ErrorCallback;

import com.fenrevan.xiaozhu.android.bean.WorkBean;

import java.util.List;

public interface WorkListCallback extends ErrorCallback {
    void onWorkList(List<WorkBean> result);
}
