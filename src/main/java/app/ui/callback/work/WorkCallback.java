package app.ui.callback.work;

import com.fenrevan.xiaozhu.android.bean.CoinBean;
import com.fenrevan.xiaozhu.android.bean.VideoBean;
import com.fenrevan.xiaozhu.android.bean.WorkBean;
import com.fenrevan.xiaozhu.android.bean.WorkDOBean;

import app.ui.callback.MessageCallback;

import java.util.List;

/**
 * money and position are passed back unchanged from the presenter call, so a result can be
 * matched to its list item.
 */
public interface WorkCallback extends MessageCallback {

    void onWorkList(List<WorkBean> workList);

    void onWorkDetail(WorkDOBean workDOBean, int position);

    void onVideoLoaded(VideoBean videoBean, String moneyId, int money, int position);

    void onCoinReceived(CoinBean coinBean, int money, int position);

    void onCoinSpent(CoinBean coinBean, int money, int position);
}
