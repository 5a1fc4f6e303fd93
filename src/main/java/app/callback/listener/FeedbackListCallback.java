/*
 * Receives one requested page of FeedbackBean entries from getFeedbackList; failures use onError.
 */
package app.callback.listener;

import app.ui.callback.ErrorCallback;

import com.fenrevan.xiaozhu.android.bean.FeedbackBean;

import java.util.List;

public interface FeedbackListCallback extends ErrorCallback {
    void onFeedbackList(List<FeedbackBean> result);
}
