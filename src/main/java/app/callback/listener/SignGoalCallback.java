/*
 * Receives getSignAndGoals' two lists together, SignBean entries first and GoalBean entries
 * second; failures use onError.
 */
package app.callback.listener;

import app.ui.callback.ErrorCallback;

import com.fenrevan.xiaozhu.android.bean.GoalBean;
import com.fenrevan.xiaozhu.android.bean.SignBean;

import java.util.List;

public interface SignGoalCallback extends ErrorCallback {
    void onSignAndGoals(List<SignBean> signData, List<GoalBean> goalData);
}
