/*
 * Fetches one page of feedback entries and passes either the list or the error text to a
 * FeedbackListView. The presenter holds only its view and an ApiService, both public fields set in
 * the constructor.
 */
package app.account.feedbacklist;

import android.content.Context;

import com.fenrevan.xiaozhu.android.bean.FeedbackBean;

import app.callback.ApiService;
import app.callback.listener.FeedbackListCallback;

import java.util.List;

public class FeedbackListPresenter {

    public FeedbackListView view;
    public ApiService api;

    public FeedbackListPresenter(FeedbackListView view) {
        this.view = view;
        // ApiRepositoryImpl is written fully qualified because it is not imported here; it is
        // built the same way as in the other presenters.
        this.api = new app.callback.ApiRepositoryImpl();
    }

    /**
     * Same request as FeedbackPresenter.loadFeedbacks, pagesize passed before pageindex, but results go to
     * showFeedbackItems.
     */
    public void loadFeedbackList(Context context, boolean showLoading, String pageindex, String pagesize) {
        api.getFeedbackList(context, showLoading, pagesize, pageindex, new FeedbackListCallback() {
            @Override
            public void onFeedbackList(List<FeedbackBean> list) {
                view.showFeedbackItems(list);
            }

            @Override
            public void onError(String msg) {
                view.onMessage(msg);
            }
        });
    }
}
