package app.account.feedbacklist;

import android.content.Context;

import com.fenrevan.xiaozhu.android.bean.FeedbackBean;

import app.callback.ApiService;
import app.callback.listener.FeedbackListCallback;

import java.util.List;

/**
 * List-only counterpart of FeedbackPresenter; it never submits feedback.
 */
public class FeedbackListPresenter {

    public FeedbackListView view;
    public ApiService api;

    public FeedbackListPresenter(FeedbackListView view) {
        this.view = view;
        this.api = new app.callback.ApiRepositoryImpl();
    }

    /**
     * Same request as FeedbackPresenter.loadFeedbacks, typea passed before num, but results go to
     * showFeedbackItems.
     */
    public void loadFeedbackList(Context context, boolean isit, String num, String typea) {
        api.getFeedbackList(context, isit, typea, num, new FeedbackListCallback() {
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
