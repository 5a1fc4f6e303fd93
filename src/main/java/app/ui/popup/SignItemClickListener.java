/*
 * Handles taps in the goal popup's sign-in grid by calling the goal listener's onDismissed when
 * the tapped entry qualifies; all other taps do nothing.
 */
package app.ui.popup;

import com.fenrevan.xiaozhu.android.bean.SignBean;
import com.fenrevan.xiaozhu.android.ui.adapter.SignAdapter;

import app.util.DateUtils;

/** 点击签到物品*/
public class SignItemClickListener implements SignAdapter.OnSignItemClickListener {
    public final GoalPopup popup;
    public SignItemClickListener(GoalPopup popup) {
        this.popup = popup;
    }
    @Override
    public void onItemClick(int position, SignBean item) {
        // All four checks must pass: status 1 on the tapped item, and on the signItems entry at
        // that position an insert time of today, getVideoRemains above zero and getIsDouble equal
        // to 0.
        if (item.getStatus() == 1 && DateUtils.isDateToday(((SignBean) popup.signItems.get(position)).getInsTime()) && ((SignBean) popup.signItems.get(position)).getVideoRemains() > 0 && ((SignBean) popup.signItems.get(position)).getIsDouble() == 0) {
            MainPopupManager.getGoalListener(popup.manager).onDismissed();
        }
    }
}
