/*
 * Receives the Pig38Bean answered by getPig38; failures use inherited onError.
 */
package app.callback.listener;

import app.ui.callback.ErrorCallback;

import com.fenrevan.xiaozhu.android.bean.Pig38Bean;

public interface Pig38Callback extends ErrorCallback {
    void onPig38(Pig38Bean result);
}
