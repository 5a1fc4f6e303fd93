/*
 * Switches the goal popup to its play goals: the two tab buttons swap background drawables and
 * text colours, and the shared goal list is refilled from popup.playGoals.
 */
package app.ui.popup;

import android.graphics.Color;
import android.view.View;

import com.fenrevan.xiaozhu.android.R;

/** 点击了玩标签，切换到娱乐目标列表*/
public class PlayTabListener implements View.OnClickListener {
    public final GoalPopup popup;
    public PlayTabListener(GoalPopup popup) {
        this.popup = popup;
    }
    @Override
    public void onClick(View v) {
        GoalPopup.getDayButton(popup).setBackgroundResource(R.drawable.main_goal_btn_bg_play);
        GoalPopup.getPlayButton(popup).setBackgroundResource(R.drawable.main_goal_btn_bg_day);
        GoalPopup.getDayButton(popup).setTextColor(Color.parseColor("#FFFFFF"));
        GoalPopup.getPlayButton(popup).setTextColor(Color.parseColor("#FD812A"));
        // Cleared and refilled in place because goalAdapter was built on this same static list
        // instance.
        MainPopupManager.goalList.clear();
        MainPopupManager.goalList.addAll(popup.playGoals);
        MainPopupManager.goalAdapter.notifyDataSetChanged();
    }
}
