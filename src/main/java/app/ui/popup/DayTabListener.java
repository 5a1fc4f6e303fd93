/*
 * Switches the goal popup to its day goals, the reverse of PlayTabListener. The day button gets
 * the day drawable and the highlighted colour, the play button white text, and the shared goal
 * list is refilled.
 */
package app.ui.popup;

import android.graphics.Color;
import android.view.View;

import com.fenrevan.xiaozhu.android.R;

/** 点击了日标签，切换到今日目标列表*/
public class DayTabListener implements View.OnClickListener {
    public final GoalPopup popup;
    public DayTabListener(GoalPopup popup) {
        this.popup = popup;
    }
    @Override
    public void onClick(View v) {
        GoalPopup.getDayButton(popup).setBackgroundResource(R.drawable.main_goal_btn_bg_day);
        GoalPopup.getPlayButton(popup).setBackgroundResource(R.drawable.main_goal_btn_bg_play);
        GoalPopup.getDayButton(popup).setTextColor(Color.parseColor("#FD812A"));
        GoalPopup.getPlayButton(popup).setTextColor(Color.parseColor("#FFFFFF"));
        // Relies on goalList and goalAdapter set by GoalPopup.initEvents; goalAdapter was built on
        // this same list instance, so it is cleared and refilled in place.
        MainPopupManager.goalList.clear();
        MainPopupManager.goalList.addAll(popup.dayGoals);
        MainPopupManager.goalAdapter.notifyDataSetChanged();
    }
}
