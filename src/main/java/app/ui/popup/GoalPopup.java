/*
 * Daily goal popup with a seven-column sign-in grid and a goal list that switches between day and
 * play goals. Its initEvents puts the adapters and displayed lists into MainPopupManager's static
 * fields, which DayTabListener and PlayTabListener later clear and refill, so those tabs depend on
 * this popup being initialised. Taps on goals are routed by status to the manager's
 * GoalActionListener, and the content area is sized to 70% of the screen height.
 */
package app.ui.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrevan.xiaozhu.android.R;
import com.fenrevan.xiaozhu.android.bean.GoalBean;
import com.fenrevan.xiaozhu.android.ui.adapter.GoalAdapter;
import com.fenrevan.xiaozhu.android.ui.adapter.SignAdapter;

import app.ui.widget.BasePopup;
import app.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**每日目标弹窗*/
public class GoalPopup extends BasePopup {
    //内部控件
    public ImageButton closeButton;
    public Button dayButton;
    public Button playButton;
    public RecyclerView signRecycler;
    public RecyclerView goalRecycler;
    public RelativeLayout contentLayout;
    //传入数据
    public final MainPopupManager manager;
    public final List signItems; //签到列表
    /**
     * Source lists for the two tabs; the tab listeners copy them into the shared goalList instead
     * of showing them directly.
     */
    public final List dayGoals;
    public final List playGoals;

    /**构造函数*/
    public GoalPopup(MainPopupManager manager , Context context , int layoutId , int width , int height , List signItems , List dayList , List playList) {
        super(context , layoutId , width , height);
        this.manager = manager;
        this.signItems = signItems;
        this.dayGoals = dayList;
        this.playGoals = playList;
    }

    @Override
    public void initViews() {
        View contentView = getContentView();
        dayButton = contentView.findViewById(R.id.btn_day);
        playButton = contentView.findViewById(R.id.btn_play);
        closeButton = contentView.findViewById(R.id.ib_cancel);
        signRecycler = contentView.findViewById(R.id.rv_sign);
        goalRecycler = contentView.findViewById(R.id.rv_goal);
        // Kept in a static field of MainPopupManager, so each newly initialised goal popup
        // replaces the mask from an earlier one.
        MainPopupManager.blackMask = contentView.findViewById(R.id.fl_black);
        contentLayout = contentView.findViewById(R.id.rl_content);
    }

    @Override
    public void initEvents() {
        // New static lists on each initialisation replace those of any earlier goal popup; the
        // adapters created below are built on these new instances.
        MainPopupManager.goalList = new ArrayList<>();
        MainPopupManager.signList = new ArrayList<>();
        // signList starts with the same order as signItems; SignItemClickListener reads signItems
        // at the adapter position, which only lines up while that order is kept.
        MainPopupManager.signList.addAll(signItems);
        MainPopupManager.signAdapter = new SignAdapter(MainPopupManager.signList , MainPopupManager.getActivity(manager)); // 绑定签到列表
        signRecycler.setLayoutManager(new GridLayoutManager(MainPopupManager.getActivity(manager), 7)); // 网格布局
        signRecycler.setAdapter(MainPopupManager.signAdapter);
        MainPopupManager.signAdapter.setClickListener(new SignItemClickListener(this));
        //初始化目标列表
        MainPopupManager.goalAdapter = new GoalAdapter(MainPopupManager.goalList , MainPopupManager.getActivity(manager));
        goalRecycler.setLayoutManager(new LinearLayoutManager(MainPopupManager.getActivity(manager)));
        goalRecycler.setAdapter(MainPopupManager.goalAdapter);
        //目标列表点击事件
        MainPopupManager.goalAdapter.setClickListener((position, item) -> {
            // Status 2 dismisses the popup before onGoalGo; statuses 3 and 4 leave it open and
            // call onGoalSpecial when getTType is 8, else onGoalClaim; any other status is
            // ignored.
            if (item.getStatus() == 2) {
                MainPopupManager.getGoalPopup(manager).getPopupWindow().dismiss();
                MainPopupManager.getGoalListener(manager).onGoalGo(item , position);
            } else if (item.getStatus() == 3 || item.getStatus() == 4) {
                if (item.getTType() == 8) {
                    MainPopupManager.getGoalListener(manager).onGoalSpecial(item , position);
                } else {
                    MainPopupManager.getGoalListener(manager).onGoalClaim(item , position);
                }
            }
        });
        // The list opens with the day goals, the same content DayTabListener puts in.
        MainPopupManager.goalList.addAll(dayGoals);
        MainPopupManager.goalAdapter.notifyDataSetChanged();
        //绑定日/玩标签
        dayButton.setOnClickListener(new DayTabListener(this));
        playButton.setOnClickListener(new PlayTabListener(this));
        // Closing goes through GoalCloseListener, which dismisses before calling onClose.
        closeButton.setOnClickListener(new GoalCloseListener(this));
        /*设置内容高度为屏幕高度的70%*/
        int screenHeight = ScreenUtils.getScreenHeight(MainPopupManager.getActivity(manager));
        // A non-positive height keeps the layout's own height; otherwise the cast truncates, so a
        // height of 2000 gives 1400 and 1001 gives 700.
        if (screenHeight > 0) {
            ViewGroup.LayoutParams contentParams =  contentLayout.getLayoutParams();
            contentParams.height = (int)(screenHeight * 0.7);
            contentLayout.setLayoutParams(contentParams);
        }
    }

    /**
     * Used by the two tab listeners to restyle both buttons on each switch.
     */
    public static Button getDayButton(GoalPopup that) {
        return that.dayButton;
    }

    public static Button getPlayButton(GoalPopup that) {
        return that.playButton;
    }
}
