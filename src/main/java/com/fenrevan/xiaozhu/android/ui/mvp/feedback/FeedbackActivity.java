/*
 * Lets the user submit a question and shows earlier feedback as a paged list inside a
 * SmartRefreshLayout. Two shared fields decide how each result from the presenter is handled in
 * showFeedbackList: isRefreshing chooses between replacing and appending items in feedbackList,
 * and page is the page that was requested. initData and refresh request page 1, and loadMore
 * requests the next page. After a successful submit, autoRefresh makes the layout call onRefresh,
 * which reloads page 1, and the input is cleared.
 */
package com.fenrevan.xiaozhu.android.ui.mvp.feedback;

import androidx.annotation.NonNull;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Space;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrevan.xiaozhu.android.R;
import com.fenrevan.xiaozhu.android.bean.FeedbackBean;
import com.fenrevan.xiaozhu.android.ui.adapter.FeedbackAdapter;
import com.fenrevan.xiaozhu.android.ui.base.BaseActivity;
import com.fenrevan.xiaozhu.android.ui.mvp.feedbackhistory.FeedbackHistoryActivity;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;

import app.account.feedback.FeedbackPresenter;
import app.account.feedback.FeedbackView;
import app.util.ActivityStack;
import app.util.KeyboardUtils;
import app.util.ToastUtils;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Feedback screen: submits a question and shows earlier feedback in a paged list. The onRefresh
 * callback triggers refresh and the onLoadMore callback triggers loadMore.
 */
public class FeedbackActivity extends BaseActivity implements FeedbackView, TextWatcher,
        OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.space)
    public Space space;
    @BindView(R.id.ib_back)
    public ImageButton ibBack;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.btn_more)
    public Button btnMore;
    @BindView(R.id.et_content)
    public EditText etContent;
    @BindView(R.id.tv_num)
    public TextView tvNum;
    @BindView(R.id.btn_submit)
    public Button btnSubmit;
    @BindView(R.id.mh_feedback)
    public MaterialHeader mhFeedback;
    @BindView(R.id.rv_feedback)
    public RecyclerView rvFeedback;
    @BindView(R.id.cf_feedback)
    public ClassicsFooter cfFeedback;
    @BindView(R.id.srl_feedback)
    public SmartRefreshLayout srlFeedback;
    @BindView(R.id.nsv)
    public NestedScrollView nsv;

    /**
     * showFeedbackList only changes feedbackList in place and then calls notifyDataSetChanged on
     * this adapter, which was built with that same list.
     */
    public FeedbackAdapter adapter;
    public List<FeedbackBean> feedbackList;
    public FeedbackPresenter presenter;
    /**
     * When true, the next list from the presenter replaces the current items; when false, it is
     * appended to them.
     */
    public boolean isRefreshing = false;
    public int pageSize = 10;
    /**
     * A 1-based page number, sent to the presenter as a string.
     */
    public int page = 1;

    private void initComponents() {
        adapter = new FeedbackAdapter(feedbackList, this);
        rvFeedback.setLayoutManager(new LinearLayoutManager(this));
        rvFeedback.setAdapter(adapter);
    }

    private void initData() {
        tvName.setText("反馈建议");
        btnMore.setVisibility(View.VISIBLE);
        btnMore.setOnClickListener(view -> FeedbackHistoryActivity.start(this));
        isRefreshing = true;
        page = 1;
        // The first load passes true as the second argument, while refresh and loadMore pass
        // false.
        presenter.loadFeedbacks(this, true, String.valueOf(1), String.valueOf(pageSize));
    }

    private void initList() {
        feedbackList = new ArrayList<>();
    }

    private void initListener() {
        etContent.addTextChangedListener(this);
        // this activity handles both the refresh and the load-more callbacks
        srlFeedback.setOnRefreshListener(this);
        srlFeedback.setOnLoadMoreListener(this);
        // Sets the spinner color of the pull-to-refresh header.
        mhFeedback.setColorSchemeColors(Color.parseColor("#77C453"));
    }

    private void initPresenter() {
        presenter = new FeedbackPresenter(this);
    }

    private void loadMore() {
        isRefreshing = false;
        // page is increased before the request is sent, so after the first page the first
        // load-more asks for page 2.
        page++;
        presenter.loadFeedbacks(this, false, String.valueOf(page), String.valueOf(pageSize));
        // Called right after the request is sent, so the footer animation stops without waiting
        // for the result.
        srlFeedback.finishLoadMore();
    }

    private void refresh() {
        isRefreshing = true;
        page = 1;
        presenter.loadFeedbacks(this, false, String.valueOf(1), String.valueOf(pageSize));
        // As in loadMore, the header animation stops as soon as the request is sent.
        srlFeedback.finishRefresh();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, FeedbackActivity.class));
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refresh();
    }

    @Override
    public void onFeedbackSubmitted() {
        ToastUtils.showShort(this, "提交问题成功");
        srlFeedback.autoRefresh();
        // Clearing the text also triggers onTextChanged, which resets the counter to 0/140.
        etContent.setText("");

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        initListener();
        // Order matters: the list before the adapter, the presenter before initData's first
        // load.
        initList();
        initComponents();
        initPresenter();
        initData();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Shows the current length over 140; for example, 23 characters shows "23/140". Nothing in
        // this class stops input past 140.
        tvNum.setText(s.length() + "/140");
    }

    @OnClick({R.id.btn_submit, R.id.ib_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // The keyboard is hidden before validation, so it also closes when the
                // empty-content toast is shown.
                KeyboardUtils.hideKeyboard(this);
                String content = etContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showShort(this, "请输入问题后再提交哦");
                    return;
                }
                presenter.submitFeedback(this, true, content);
                break;
            case R.id.ib_back:
                ActivityStack.getInstance().finishActivity(this, true);
                break;
        }
    }


    @Override
    public void showFeedbackList(List<FeedbackBean> feedbacks) {
        // Only a refresh or the first load discards old items; a load-more keeps them and appends.
        if (isRefreshing) {
            if (feedbackList.size() > 0) {
                feedbackList.clear();
            }
        }
        if (feedbacks != null && feedbacks.size() > 0) {
            // A page with fewer than 10 items is treated as the last one and turns load-more off.
            // For example, 7 items disables it, while a full page of 10 keeps it enabled.
            if (feedbacks.size() < 10) {
                srlFeedback.setEnableLoadMore(false);
            } else {
                srlFeedback.setEnableLoadMore(true);
            }
            feedbackList.addAll(feedbacks);
            adapter.notifyDataSetChanged();
        } else {
            if (!isRefreshing) {
                srlFeedback.setNoMoreData(true);
                srlFeedback.setEnableLoadMore(false);
            } else {
                adapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public void onMessage(String message) {
        ToastUtils.showShort(this, message);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadMore();
    }
}
