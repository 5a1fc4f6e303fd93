/*
 * Relays work-list, work-detail, coin and video requests from a WorkCallback view to an ApiService
 * model and routes each answer back to the view. Each load method gives the model an anonymous
 * listener that captures the method's final arguments, so values such as position and money come
 * back with the result unchanged. Every failure, whatever the request, reaches the view through
 * onMessage, since WorkCallback extends MessageCallback rather than ErrorCallback. The presenter
 * builds its own ApiRepositoryImpl model and keeps the view it was given.
 */
package app.ui.callback.work;

import android.content.Context;
import android.text.TextUtils;

import com.fenrevan.xiaozhu.android.bean.CoinBean;
import com.fenrevan.xiaozhu.android.bean.VideoBean;
import com.fenrevan.xiaozhu.android.bean.WorkBean;
import com.fenrevan.xiaozhu.android.bean.WorkDOBean;

import app.callback.ApiRepositoryImpl;
import app.callback.ApiService;
import app.callback.listener.CoinCallback;
import app.callback.listener.VideoCallback;
import app.callback.listener.WorkDoCallback;
import app.callback.listener.WorkListCallback;

import java.util.List;

public class WorkPresenter {

    public WorkCallback view;
    public ApiService model;

    /**
     * Each new presenter creates its own model instance, so presenters do not share an ApiService.
     */
    public WorkPresenter(WorkCallback view) {
        this.view = view;
        model = new ApiRepositoryImpl();
    }

    /**
     * showLoading is only forwarded here; any effect it has is up to the model.
     */
    public void loadWorks(Context context, boolean showLoading) {
        model.getWorkList(context, showLoading, new WorkListCallback() {
            @Override
            public void onWorkList(List<WorkBean> workList) {
                view.onWorkList(workList);
            }

            @Override
            public void onError(String errorMessage) {
                view.onMessage(errorMessage);
            }
        });
    }

    /**
     * workId goes to the model, but position is never sent and only comes back through
     * onWorkDetail to locate the list item.
     */
    public void loadWorkDetail(Context context, boolean showLoading, String workId, final int position) {

        model.getWorkDo(context, showLoading, workId, new WorkDoCallback() {
            @Override
            public void onWorkDo(WorkDOBean workDOBean) {
                view.onWorkDetail(workDOBean, position);

            }

            @Override
            public void onError(String errorMessage) {
                view.onMessage(errorMessage);
            }
        });
    }

    /**
     * money and position are only passed back to the view. moneyId, videoId and rainMoney go to
     * the model.
     */
    public void loadCoins(Context context, boolean showLoading,
                          String moneyId, final String videoId, String rainMoney, final int money, final int position) {
        // videoId is sent to the model and also captured by the listener, because the reply branch
        // below depends on it.
        model.getCoin(context, showLoading, moneyId, videoId, rainMoney, new CoinCallback() {
            @Override
            public void onCoin(CoinBean coinBean) {

                // Only a videoId of exactly "0" counts as received. Any other value, including
                // null, is reported as spent.
                if (TextUtils.equals("0", videoId)) {
                    view.onCoinReceived(coinBean, money, position);
                } else {
                    view.onCoinSpent(coinBean, money, position);
                }

            }

            @Override
            public void onError(String errorMessage) {
                view.onMessage(errorMessage);
            }
        });

    }

    /**
     * moneyId is not sent to the model. It comes back as the moneyId argument of onVideoLoaded,
     * along with money and position.
     */
    public void loadVideo(Context context, boolean showLoading, String videoType,
                          final String moneyId, final int money, final int position) {

        model.getVideo(context, showLoading, videoType, new VideoCallback() {
            @Override
            public void onVideo(VideoBean videoBean) {

                view.onVideoLoaded(videoBean, moneyId, money, position);
            }

            @Override
            public void onError(String errorMessage) {
                view.onMessage(errorMessage);
            }
        });
    }
}
