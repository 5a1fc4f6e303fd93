/*
 * Shows one feedback entry read-only. start packs the content, time and reply strings into the
 * Intent as extras, and onCreate binds the views and copies those extras into the text views. The
 * back button closes the screen through ActivityStack.
 */
package com.fenrevan.xiaozhu.android.ui.mvp.feedbackdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.util.ActivityStack;

import com.fenrevan.xiaozhu.android.R;
import com.fenrevan.xiaozhu.android.ui.base.BaseActivity;

public class FeedbackDetailActivity extends BaseActivity {


    @BindView(R.id.ib_back)
    public ImageButton ibBack;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.tv_feedback)
    public TextView tvFeedback;

    /**
     * init components
     */
    private void initComponents() {
        tvName.setText("我的问题");
        // These keys must match the ones start writes; a missing extra is read as null.
        String content = getIntent().getStringExtra("content");
        String time = getIntent().getStringExtra("time");
        String reply = getIntent().getStringExtra("reply");
        tvContent.setText(content);
        tvTime.setText(time);
        // TextUtils.isEmpty treats both null and "" as no reply, so either case shows the waiting
        // placeholder instead of a blank field.
        tvFeedback.setText(TextUtils.isEmpty(reply) ? "亲亲，还没有回复哦，请耐心等待～" : reply);
    }

    public static void start(Context context, String content, String time, String reply) {
        Intent starter = new Intent(context, FeedbackDetailActivity.class);
        starter.putExtra("content", content);
        starter.putExtra("time", time);
        starter.putExtra("reply", reply);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_detail);
        // bind must run after setContentView so that the layout ids exist, and before
        // initComponents, which writes through the bound fields.
        ButterKnife.bind(this);
        initComponents();
    }

    @OnClick(R.id.ib_back)
    public void onViewClicked() {
        ActivityStack.getInstance().finishActivity(this, true);
    }
}
