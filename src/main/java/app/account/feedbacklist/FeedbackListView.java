/*
 * Receives fetched feedback pages; errors come through the inherited onMessage.
 */
package app.account.feedbacklist;

import com.fenrevan.xiaozhu.android.bean.FeedbackBean;

import app.ui.callback.MessageCallback;

import java.util.List;

public interface FeedbackListView extends MessageCallback {
    void showFeedbackItems(List<FeedbackBean> list);
}
