/*
 * Closes the goal popup the manager holds, running its dismiss listener from showGoalPopup, and
 * only then calls the goal listener's onClose.
 */
package app.ui.popup;

import android.view.View;

/** 关闭按钮点击事件*/
public class GoalCloseListener implements View.OnClickListener {
    public final GoalPopup popup;
    public GoalCloseListener(GoalPopup popup) {
        this.popup = popup;
    }
    @Override
    public void onClick(View v) {
        MainPopupManager.getGoalPopup(popup.manager).getPopupWindow().dismiss();
        MainPopupManager.getGoalListener(popup.manager).onClose();
    }
}
