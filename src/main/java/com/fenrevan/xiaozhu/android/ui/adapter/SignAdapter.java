/*
 * Shows sign-in days in a RecyclerView, each cell with an icon, a reward amount drawn in a
 * StrokeTextView and a day label. onBindViewHolder picks a look from the SignBean's status and
 * isDouble flag, whether its insTime falls today, and its videoRemains. A tap on the whole cell
 * goes to the listener given to setClickListener, with that cell's position and bean.
 */
package com.fenrevan.xiaozhu.android.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrevan.xiaozhu.android.R;
import com.fenrevan.xiaozhu.android.bean.SignBean;
import com.fenrevan.xiaozhu.android.ui.customview.StrokeTextView;

import app.util.DateUtils;

import java.util.List;

public class SignAdapter extends RecyclerView.Adapter<SignAdapter.SignViewHolder> {

    /**
     * The list is kept by reference, so changes to the caller's list are read on the next bind.
     */
    public List<SignBean> signList;
    public Context context;
    public OnSignItemClickListener clickListener;

    public SignAdapter(List<SignBean> mList, Context context) {
        signList = mList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Equal to the list size, since a size is never negative. A null signList throws here.
        return signList.size() <= 0 ? 0 : signList.size();
    }

    /**
     * 添加点击事件
     */
    public void setClickListener(OnSignItemClickListener listener) {
        this.clickListener = listener;
    }

    @NonNull
    @Override
    public SignViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_sign, parent, false);
        return new SignViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull SignViewHolder holder, final int position) {

        // The whole cell takes taps, not just one button. clickListener has no null check, so
        // setClickListener must run before the first tap.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(position, signList.get(position));
            }
        });
        // Status 1 marks a day already signed, which has three looks below.
        if (signList.get(position).getStatus() == 1) {
            // A doubled reward always shows the grey claimed look, whatever the date.
            if (signList.get(position).getIsDouble()==1) {
                holder.tvDay.setText("已领");
                holder.tvDay.setBackgroundResource(R.drawable.sign_tv_bg_yellow);
                holder.tvDay.setTextColor(Color.parseColor("#E1B366"));
                holder.ivIcon.setImageResource(R.drawable.item_sign_icon_gray);
                // The amount is money times 10000 truncated to int, e.g. 0.25 shows as 2500.
                holder.stvNum.setText((int)(signList.get(position).getMoney()*10000) + "");
                holder.stvNum.setmInnerColor(Color.parseColor("#FFFFFF"));
                holder.stvNum.setmOuterColor(Color.parseColor("#969696"));
            }else if (DateUtils.isDateToday(signList.get(position).getInsTime())) {
                //签到完成，若有翻倍剩余可翻倍，若无剩余，置灰已完成icon
                if (signList.get(position).getVideoRemains() > 0) {
                    // Signed today with video rewards left offers doubling, shown as a red label
                    // and a brown outline.
                    holder.tvDay.setText("可翻倍");
                    holder.tvDay.setBackgroundResource(R.drawable.sign_tv_bg_red);
                    holder.tvDay.setTextColor(Color.parseColor("#FFFFFF"));
                    holder.ivIcon.setImageResource(R.drawable.item_sign_icon_yellow);
                    holder.stvNum.setText((int) (signList.get(position).getMoney() * 10000) + "");
                    holder.stvNum.setmInnerColor(Color.parseColor("#FFFFFF"));
                    holder.stvNum.setmOuterColor(Color.parseColor("#8F5615"));
                } else {
                    // Signed today with no video rewards left falls back to the same grey claimed
                    // look.
                    holder.tvDay.setText("已领");
                    holder.tvDay.setBackgroundResource(R.drawable.sign_tv_bg_yellow);
                    holder.tvDay.setTextColor(Color.parseColor("#E1B366"));
                    holder.ivIcon.setImageResource(R.drawable.item_sign_icon_gray);
                    holder.stvNum.setText((int) (signList.get(position).getMoney() * 10000) + "");
                    holder.stvNum.setmInnerColor(Color.parseColor("#FFFFFF"));
                    holder.stvNum.setmOuterColor(Color.parseColor("#969696"));
                }

            } else {
                // Signed on another day also shows the grey claimed look.
                holder.tvDay.setText("已领");
                holder.tvDay.setBackgroundResource(R.drawable.sign_tv_bg_yellow);
                holder.tvDay.setTextColor(Color.parseColor("#E1B366"));
                holder.ivIcon.setImageResource(R.drawable.item_sign_icon_gray);
                holder.stvNum.setText((int)(signList.get(position).getMoney()*10000) + "");
                holder.stvNum.setmInnerColor(Color.parseColor("#FFFFFF"));
                holder.stvNum.setmOuterColor(Color.parseColor("#969696"));
            }
        } else {
            if (DateUtils.isDateToday(signList.get(position).getInsTime())) {
                //即将签到，黄色领取icon
                holder.tvDay.setText("领取");
                // Not signed yet but dated today gives the red claim label.
                holder.tvDay.setBackgroundResource(R.drawable.sign_tv_bg_red);
                holder.tvDay.setTextColor(Color.parseColor("#FFFFFF"));
                holder.ivIcon.setImageResource(R.drawable.item_sign_icon_yellow);
                holder.stvNum.setText((int) (signList.get(position).getMoney() * 10000) + "");
                holder.stvNum.setmInnerColor(Color.parseColor("#FFFFFF"));
                holder.stvNum.setmOuterColor(Color.parseColor("#8F5615"));
            }else {
                //这里要连续签到的天数
                holder.tvDay.setText(signList.get(0).getDays() + position + "天");
                // For a future day, the label set just above adds position to the first item's
                // days. With a numeric days value of 3 and position 2 it shows "5天", since the sum
                // is done before the string join.
                holder.tvDay.setBackgroundResource(R.drawable.sign_tv_bg_yellow);
                holder.tvDay.setTextColor(Color.parseColor("#8F5615"));
                holder.ivIcon.setImageResource(R.drawable.item_sign_icon_yellow);
                holder.stvNum.setText((int) (signList.get(position).getMoney() * 10000) + "");
                holder.stvNum.setmInnerColor(Color.parseColor("#FFFFFF"));
                holder.stvNum.setmOuterColor(Color.parseColor("#8F5615"));
            }
        }

    }

    /**
     * Holds one cell's views, filled by ButterKnife.bind through the matching binding class.
     */
    public class SignViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_icon)
        public ImageView ivIcon;
        @BindView(R.id.stv_num)
        public StrokeTextView stvNum;
        @BindView(R.id.tv_day)
        public TextView tvDay;

        public SignViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the tapped cell's position and its SignBean.
     */
    public interface OnSignItemClickListener {
        void onItemClick(int position, SignBean signBean);
    }
}
