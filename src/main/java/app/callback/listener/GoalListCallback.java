/*
 * Receives getGoalList's List of GoalBean, the element type getSignAndGoals also returns.
 */
package app.callback.listener;

import app.ui.callback.ErrorCallback;

import com.fenrevan.xiaozhu.android.bean.GoalBean;

import java.util.List;

public interface GoalListCallback extends ErrorCallback {
    void onGoalList(List<GoalBean> result);
}
