/*
 * Receives the WorkDOBean that getWorkDo returns for a workId; failures use onError.
 */
package app.callback.listener;

import app.ui.callback.ErrorCallback;

import com.fenrevan.xiaozhu.android.bean.WorkDOBean;

public interface WorkDoCallback extends ErrorCallback {
    void onWorkDo(WorkDOBean result);
}
