/*
 * Receives FeedbackPresenter outcomes: a submission signal, a fetched list, or error text through
 * onMessage.
 */
package app.account.feedback;

import com.fenrevan.xiaozhu.android.bean.FeedbackBean;

import app.ui.callback.MessageCallback;

import java.util.List;

public interface FeedbackView extends MessageCallback {
    void onFeedbackSubmitted();
    void showFeedbackList(List<FeedbackBean> list);
}
