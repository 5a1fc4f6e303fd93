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
     * The data source is always a new ApiRepositoryImpl. Only the view is supplied by the caller.
     */
    public WorkPresenter(WorkCallback view) {
        this.view = view;
        model = new ApiRepositoryImpl();
    }

    /**
     * Every failure goes to view.onMessage. Success goes to onWorkList.
     */
    public void loadWorks(Context context, boolean isUseCache) {
        model.getWorkList(context, isUseCache, new WorkListCallback() {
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
     * position is not sent to the model. It is only passed back with the result.
     */
    public void loadWorkDetail(Context context, boolean isUseCache, String workId, final int position) {

        model.getWorkDo(context, isUseCache, workId, new WorkDoCallback() {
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
     * position and videoLength are only passed back to the view. type, operator and number go to
     * the model.
     */
    public void loadCoins(Context context, boolean isUseCache,
                          String type, final String operator, String number, final int position, final int videoLength) {
        model.getCoin(context, isUseCache, type, operator, number, new CoinCallback() {
            @Override
            public void onCoin(CoinBean coinBean) {

                // Only an operator of exactly "0" counts as received. Any other value, including
                // null, is reported as spent.
                if (TextUtils.equals("0", operator)) {
                    view.onCoinReceived(coinBean, position, videoLength);
                } else {
                    view.onCoinSpent(coinBean, position, videoLength);
                }

            }

            @Override
            public void onError(String errorMessage) {
                view.onMessage(errorMessage);
            }
        });

    }

    /**
     * destination is not sent to the model. It comes back as the url argument of onVideoLoaded,
     * along with position and videoLength.
     */
    public void loadVideo(Context context, boolean isUSeCache, String source,
                          final String destination, final int position, final int videoLength) {

        model.getVideo(context, isUSeCache, source, new VideoCallback() {
            @Override
            public void onVideo(VideoBean videoBean) {

                view.onVideoLoaded(videoBean, destination, position, videoLength);
            }

            @Override
            public void onError(String errorMessage) {
                view.onMessage(errorMessage);
            }
        });
    }
}
