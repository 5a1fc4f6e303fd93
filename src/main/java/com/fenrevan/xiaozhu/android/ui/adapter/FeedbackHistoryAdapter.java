/*
 * Lists past feedback entries from the caller's list in item_feedback_history rows. Each row shows
 * content, time and a reply status rather than the reply itself. A tap hands the row's position
 * and FeedbackBean to the listener set with setListener, and that listener field is read when the
 * tap happens.
 */
package com.fenrevan.xiaozhu.android.ui.adapter;

import androidx.annotation.NonNull;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrevan.xiaozhu.android.R;
import com.fenrevan.xiaozhu.android.bean.FeedbackBean;

import java.util.List;

public class FeedbackHistoryAdapter extends RecyclerView.Adapter<FeedbackHistoryAdapter.FeedbackViewHolder> {

    public List<FeedbackBean> feedbacks;
    public Context context;
    public OnFeedbackItemClickListener listener;

    public FeedbackHistoryAdapter(List<FeedbackBean> feedbacks, Context context) {
        this.feedbacks = feedbacks;
        this.context = context;
    }

    public void setListener(OnFeedbackItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return feedbacks.size() > 0 ? feedbacks.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull FeedbackViewHolder holder, int i) {
        holder.tvContent.setText(feedbacks.get(i).getCont());
        holder.tvTime.setText(feedbacks.get(i).getInstime());
        // An empty or null reply shows 暂无回复 in #BE8F68. Any reply text shows 有新回复 in #FF793C.
        if (TextUtils.isEmpty(feedbacks.get(i).getReply())) {
            holder.tvFeedback.setText("暂无回复");
            // The color is set in both branches, so a recycled row doesn't keep the other status's
            // color.
            holder.tvFeedback.setTextColor(Color.parseColor("#BE8F68"));
        } else {
            holder.tvFeedback.setText("有新回复");
            holder.tvFeedback.setTextColor(Color.parseColor("#FF793C"));
        }
        holder.itemView.setOnClickListener(view -> {
            // i is the position at bind time, captured by the lambda together with the list it
            // indexes.
            listener.onItemClick(i, feedbacks.get(i));
        });
    }

    @NonNull
    @Override
    public FeedbackViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_feedback_history, parent, false);
        return new FeedbackViewHolder(view);
    }

    /**
     * Static nested holder whose three fields are set by ButterKnife.bind in the constructor.
     */
    public static class FeedbackViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time)
        public TextView tvTime;
        @BindView(R.id.tv_content)
        public TextView tvContent;
        @BindView(R.id.tv_feedback)
        public TextView tvFeedback;

        public FeedbackViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnFeedbackItemClickListener {
        void onItemClick(int position, FeedbackBean feedbackBean);
    }
}
