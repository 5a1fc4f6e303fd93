/*
 * Lists FeedbackBean entries with their content, time and reply text, inflating item_feedback for
 * each row. ButterKnife fills the holder fields, and onBindViewHolder writes the three texts from
 * the item at the bound position. Rows have no click handling.
 */
package com.fenrevan.xiaozhu.android.ui.adapter;

import androidx.annotation.NonNull;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrevan.xiaozhu.android.R;
import com.fenrevan.xiaozhu.android.bean.FeedbackBean;

import java.util.List;

public class FeedbackAdapter extends RecyclerView.Adapter<FeedbackAdapter.FeedbackViewHolder> {

    public List<FeedbackBean> feedbacks;
    public Context context;

    public FeedbackAdapter(List<FeedbackBean> feedbacks, Context context) {
        this.feedbacks = feedbacks;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull FeedbackViewHolder holder, int i) {
        holder.tvContent.setText(feedbacks.get(i).getCont());
        holder.tvTime.setText(feedbacks.get(i).getInstime());
        // TextUtils.isEmpty treats both a null and an empty reply as unanswered, and a waiting
        // message is shown in place of the reply.
        holder.tvFeedback.setText(TextUtils.isEmpty(feedbacks.get(i).getReply()) ? "亲亲，还没有回复哦，请耐心等待～" : feedbacks.get(i).getReply());
    }

    @Override
    public int getItemCount() {
        // The ternary just gives the list size, which is 0 for an empty list.
        return feedbacks.size() > 0 ? feedbacks.size() : 0;
    }

    @NonNull
    @Override
    public FeedbackViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_feedback, parent, false);
        return new FeedbackViewHolder(view);
    }

    /**
     * Static nested class, so a holder keeps no reference to the adapter; its fields are bound by
     * ButterKnife in the constructor.
     */
    public static class FeedbackViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_person)
        public TextView tvPerson;
        @BindView(R.id.tv_time)
        public TextView tvTime;
        @BindView(R.id.tv_content)
        public TextView tvContent;
        @BindView(R.id.tv_feedback)
        public TextView tvFeedback;
        @BindView(R.id.ll_question)
        public LinearLayout llQuestion;

        public FeedbackViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
