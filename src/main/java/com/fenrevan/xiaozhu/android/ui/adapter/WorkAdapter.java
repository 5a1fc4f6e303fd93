/*
 * Lists work tasks, each with an icon, name, duration in minutes and coin reward, plus one button
 * whose label, colour and clickability come from the task's state. onCreateViewHolder inflates
 * item_work, and the static holder binds views through ButterKnife. onBindViewHolder fills the row
 * and picks the button state. Button taps go to the WorkGoListener set through setListener, which
 * must be present before a tap.
 */
package com.fenrevan.xiaozhu.android.ui.adapter;

import androidx.annotation.NonNull;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrevan.xiaozhu.android.R;
import com.fenrevan.xiaozhu.android.bean.WorkBean;

import java.util.List;

public class WorkAdapter extends RecyclerView.Adapter<WorkAdapter.WorkViewHolder> {
    public Context context;
    public List<WorkBean> workList;
    public WorkGoListener listener;

    public WorkAdapter(Context context, List<WorkBean> workList) {
        this.context = context;
        this.workList = workList;
    }

    @Override
    public int getItemCount() {
        return workList.size() > 0 ? workList.size() : 0;
    }

    public void setListener(WorkGoListener listener) {
        this.listener = listener;
    }

    /**
     * The same callback serves both the go-to-work and the claim-reward button states; the
     * receiver has to tell them apart from the WorkBean.
     */
    public interface WorkGoListener {
        void onWorkGo(int position, WorkBean workBean);
    }

    public static class WorkViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_work)
        public ImageView ivWork;
        @BindView(R.id.tv_name)
        public TextView tvName;
        @BindView(R.id.tv_time)
        public TextView tvTime;
        @BindView(R.id.tv_num)
        public TextView tvNum;
        @BindView(R.id.btn_go)
        public Button btnGo;

        public WorkViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @NonNull
    @Override
    public WorkViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_work, parent, false);
        return new WorkViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WorkViewHolder holder, final int position) {
        // The listener is attached first, and the setClickable calls below then decide whether a
        // tap reaches it.
        holder.btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onWorkGo(position, workList.get(position));
            }
        });
        holder.tvName.setText(workList.get(position).getNameShow());
        // The reward is money times 10000 times 2, truncated toward zero by the int cast. For
        // example, money 0.5 gives 10000 coins.
        holder.tvNum.setText(((int) (workList.get(position).getMoney() * 10000.0 * 2.0)) + "猪币");
        holder.tvTime.setText(workList.get(position).getMinute() + "分钟");
        com.bumptech.glide.Glide.with(context).load(workList.get(position).getIcon()).into(holder.ivWork);
        // The checks run in priority order: an active workDO shows working, a positive moneyId
        // offers a reward to claim, gotToday shows done, and otherwise the task can be started.
        // Only the claim and start states leave the button clickable.
        if (workList.get(position).getWorkDO() != null) {
            holder.btnGo.setText("打工中");
            holder.btnGo.setBackgroundResource(R.drawable.base_btn_gray_small);
            holder.btnGo.setClickable(false);
        } else if (workList.get(position).getMoneyId() > 0) {
            holder.btnGo.setText("领奖励");
            holder.btnGo.setBackgroundResource(R.drawable.base_btn_orange_small);
            holder.btnGo.setClickable(true);
        } else if (workList.get(position).isGotToday()) {
            holder.btnGo.setText("已完成");
            holder.btnGo.setBackgroundResource(R.drawable.base_btn_gray_small);
            holder.btnGo.setClickable(false);
        } else {
            holder.btnGo.setText("去打工");
            holder.btnGo.setBackgroundResource(R.drawable.base_btn_green_small);
            holder.btnGo.setClickable(true);
        }
    }
}
