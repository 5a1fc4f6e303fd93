package app.account.feedback;

import android.content.Context;

import com.fenrevan.xiaozhu.android.bean.FeedbackBean;

import app.callback.ApiRepositoryImpl;
import app.callback.ApiService;
import app.callback.listener.FeedbackListCallback;
import app.callback.listener.SuccessCallback;

import java.util.List;

public class FeedbackPresenter {

    public FeedbackView view;
    public ApiService api;

    public FeedbackPresenter(FeedbackView view) {
        this.view = view;
        this.api = new ApiRepositoryImpl();
    }

    /**
     * The content string goes through addSuggestion, the same call VerifyPresenter uses for
     * a code.
     */
    public void submitFeedback(Context context, boolean showLoading, String content) {
        api.addSuggestion(context, showLoading, content, new SuccessCallback() {
            @Override
            public void onSuccess() {
                view.onFeedbackSubmitted();
            }

            @Override
            public void onError(String msg) {
                view.onMessage(msg);
            }
        });
    }

    public void loadFeedbacks(Context context, boolean showLoading, String pageindex, String pagesize) {
        // Arguments are passed as pagesize then pageindex, the reverse of this method's own parameter
        // order; check both sides when changing either signature.
        api.getFeedbackList(context, showLoading, pagesize, pageindex, new FeedbackListCallback() {
            @Override
            public void onFeedbackList(List<com.fenrevan.xiaozhu.android.bean.FeedbackBean> list) {
                view.showFeedbackList(list);
            }

            @Override
            public void onError(String msg) {
                view.onMessage(msg);
            }
        });
    }
}
