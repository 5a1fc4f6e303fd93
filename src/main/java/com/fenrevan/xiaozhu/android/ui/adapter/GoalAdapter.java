/*
 * Shows goal tasks in a RecyclerView, each row with a title and progress, a coin reward and an
 * action button whose colour, text and clickability follow the task's status. onBindViewHolder
 * reads the GoalBean at the bound position and sends button taps with that position and bean to
 * the listener given to setClickListener. For a video task that still has rewards left, it
 * compares a timestamp saved in preferences with the configured interval. While that interval is
 * still running, a one-second CountDownTimer keeps the button disabled and then enables it when it
 * ends.
 */
package com.fenrevan.xiaozhu.android.ui.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrevan.xiaozhu.android.R;
import com.fenrevan.xiaozhu.android.bean.GoalBean;
import com.fenrevan.xiaozhu.android.ui.base.BaseApplication;

import app.util.PrefsUtil;
import app.util.TimeFormatUtil;
import app.util.DateUtils;
import app.util.LogUtils;

import java.util.List;

public class GoalAdapter extends RecyclerView.Adapter<GoalAdapter.GoalViewHolder> {

    /**
     * The caller's list is stored by reference, not copied, so later changes to it are read on the
     * next bind.
     */
    public List<GoalBean> goalList;
    public Context context;
    public OnGoalItemClickListener clickListener;
    /**
     * Static, so all GoalAdapter instances share it and each new countdown overwrites it.
     * Cancelling on rebind goes through the button tag, not through this field.
     */
    public static CountDownTimer countDownTimer;

    public GoalAdapter(List<GoalBean> mList, Context context) {
        goalList = mList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // This is just the list size, since a size is never negative. A null goalList throws here.
        return goalList.size() <= 0 ? 0 : goalList.size();
    }

    /**
     * 添加点击事件
     */
    public void setClickListener(OnGoalItemClickListener listener) {
        clickListener = listener;
    }

    @NonNull
    @Override
    public GoalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but false uses the parent's layout params without attaching,
        // leaving the attach to RecyclerView.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_goal, parent, false);
        return new GoalViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull GoalViewHolder holder, final int position) {
        // Set before the states below, because setting a listener makes the button clickable again.
        // setClickListener must be called before the first tap, since clickListener is used
        // without a null check.
        holder.btnGoal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the index captured when this row was bound, and the bean is fetched
                // again from goalList at tap time.
                clickListener.onItemClick(position, goalList.get(position));
            }
        });
        // A countdown that this holder ran for an earlier binding stops.
        if (holder.btnGoal.getTag() instanceof CountDownTimer) {
            ((CountDownTimer) holder.btnGoal.getTag()).cancel();
        }

        // The reward is money scaled by 10000 and truncated to int, e.g. 0.5 shows as 5000.
        holder.tvCoinNum.setText((int) (goalList.get(position).getMoney() * 10000) + "");
        //根据子任务完成数(finishCount)和总数(totalCount)显示进度，只有一个子任务或总数超过9999时不显示
        if (goalList.get(position).getTotalCount() == 1 || goalList.get(position).getTotalCount() > 9999) {
                                // A single subtask or a total above 9999 shows the bare title.
                                holder.tvTip.setText(goalList.get(position).getTitle());
        } else {
            // Otherwise progress is appended, e.g. title "Read" with 2 of 5 done shows
            // "Read(2/5)".
            holder.tvTip.setText(goalList.get(position).getTitle() + "(" + goalList.get(position).getFinishCount() + "/" + goalList.get(position).getTotalCount() + ")");
        }
        //任务状态：1：已完成；2：未完成；其他：可领取
        if (goalList.get(position).getStatus() == 1) {
            //按钮背景置灰，文字显示'已完成',禁用不可点击
            holder.btnGoal.setBackgroundResource(R.drawable.base_btn_gray_small);
            holder.btnGoal.setText("已完成");
            holder.btnGoal.setClickable(false);
        } else if (goalList.get(position).getStatus() == 2) {
            //视频广告任务：领取完所有视频广告收益后按钮置灰
            if (goalList.get(position).getTType() == 6) {
                // Zero or negative remaining video rewards both give the disabled look.
                if (goalList.get(position).getVideoRemains() <= 0) {
                    //已领完广告收益，置灰
                    holder.btnGoal.setBackgroundResource(R.drawable.base_btn_gray_small);
                    holder.btnGoal.setText("去完成");
                    holder.btnGoal.setClickable(false);
                } else {

                    LogUtils.debug("66time++++","66666666666666");
                    //缓存时间
                    long time = (Long) PrefsUtil.getPref(context, "video_countdown", Long.valueOf(12345678999999l));
                    //当前系统时间
                    long now = DateUtils.currentMillis();

                    //1,判断倒计时时间是否足够
                    if (BaseApplication.getPackageConfig() != null) {
                        //间隔时间（秒）
                        int countdown = BaseApplication.getPackageConfig().getVideo_countdown();
                        //判断(true:间隔时间小于配置,倒计时未完成;false:倒计时结束,可以跳转)
                        if ((now-time)<(countdown*1000)
                                && time!=12345678999999l) {
                            //倒计时未结束，禁用
                            holder.btnGoal.setBackgroundResource(R.drawable.base_btn_gray_small);
                            // The timer runs only for the time still left, e.g. a 60 s interval
                            // with the saved time 20000 ms ago gives 60000 - 20000 = 40000 ms,
                            // ticking once a second. A saved time equal to the getPref default
                            // skips this branch.
                            countDownTimer = new CountDownTimer((countdown*1000)-(now-time), 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    // Each tick shows the remaining time and sets the button
                                    // unclickable again, because the listener set at bind made it
                                    // clickable.
                                    holder.btnGoal.setText(TimeFormatUtil.formatHourMinuteSecond(millisUntilFinished));
                                    holder.btnGoal.setClickable(false);
                                }

                                @Override
                                public void onFinish() {
                                    // When the interval ends, the button goes back to the green,
                                    // clickable look on the holder captured at bind time.
                                    holder.btnGoal.setBackgroundResource(R.drawable.base_btn_green_small);
                                    holder.btnGoal.setText("去完成");
                                    holder.btnGoal.setClickable(true);
                                }
                            }.start();
                            // Keeping the timer as the tag lets the next bind of this holder
                            // cancel it before starting anew.
                            holder.btnGoal.setTag(countDownTimer);
                        } else {
                            //第一次和倒计时结束，显示
                            holder.btnGoal.setBackgroundResource(R.drawable.base_btn_green_small);
                            holder.btnGoal.setText("去完成");
                            // Reached when the interval has already passed or no time was saved.
                            holder.btnGoal.setClickable(true);
                        }
                    } else {
                        // Without a package config there is no interval to wait for, so the button
                        // is enabled at once.
                        holder.btnGoal.setBackgroundResource(R.drawable.base_btn_green_small);
                        holder.btnGoal.setText("去完成");
                        holder.btnGoal.setClickable(true);
                    }
                }
            } else {
                //按钮背景显示绿色,文字'去完成',可点击
                holder.btnGoal.setBackgroundResource(R.drawable.base_btn_green_small);
                holder.btnGoal.setText("去完成");
                // Status 2 tasks of any type other than 6 are always enabled.
                holder.btnGoal.setClickable(true);
            }
        } else {
            //按钮背景显示橙色,文字'领取',可点击
            holder.btnGoal.setBackgroundResource(R.drawable.base_btn_orange_small);
            // Any status other than 1 or 2 gives the orange claim button.
            holder.btnGoal.setText("领取");
            holder.btnGoal.setClickable(true);
        }
    }

    /**
     * Holds one row's views. ButterKnife.bind fills the four fields by id through the matching
     * binding class.
     */
    public class GoalViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_tip)
        public TextView tvTip; //标题
        @BindView(R.id.iv_coin)
        public ImageView ivCoin;  //金币icon
        @BindView(R.id.tv_coin_num)
        public TextView tvCoinNum;     //奖励金币数量
        @BindView(R.id.btn_goal)
        public Button btnGoal;         //按钮

        public GoalViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the tapped row's position and its GoalBean.
     */
    public interface OnGoalItemClickListener {
        void onItemClick(int position, GoalBean goalBean);
    }
}
