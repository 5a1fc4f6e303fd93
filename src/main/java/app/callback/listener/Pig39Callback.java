/*
 * Receives the Pig39Bean answered by getPig39; failures use inherited onError.
 */
package app.callback.listener;

import app.ui.callback.ErrorCallback;

import com.fenrevan.xiaozhu.android.bean.Pig39Bean;

public interface Pig39Callback extends ErrorCallback {
    void onPig39(Pig39Bean result);
}
