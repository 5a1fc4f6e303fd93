/*
 * Lists the user's past feedback in pages, with pull-to-refresh and load-more.
 * FeedbackListPresenter fetches a page and calls back showFeedbackItems, which either replaces or
 * extends feedbackList, the list shared with FeedbackHistoryAdapter. isRefreshing and pageIndex
 * record which kind of request was last issued. Tapping a row opens FeedbackDetailActivity with
 * that entry's content, time and reply. The init calls in onCreate run in a fixed order because
 * each one uses what the earlier ones set up.
 */
package com.fenrevan.xiaozhu.android.ui.mvp.feedbackhistory;

import androidx.annotation.NonNull;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.account.feedbacklist.FeedbackListPresenter;
import app.account.feedbacklist.FeedbackListView;
import app.util.ActivityStack;
import app.util.ToastUtils;

import com.fenrevan.xiaozhu.android.R;
import com.fenrevan.xiaozhu.android.bean.FeedbackBean;
import com.fenrevan.xiaozhu.android.ui.adapter.FeedbackHistoryAdapter;
import com.fenrevan.xiaozhu.android.ui.base.BaseActivity;
import com.fenrevan.xiaozhu.android.ui.mvp.feedbackdetail.FeedbackDetailActivity;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史反馈
 */
public class FeedbackHistoryActivity extends BaseActivity implements FeedbackListView, OnLoadMoreListener, OnRefreshListener, FeedbackHistoryAdapter.OnFeedbackItemClickListener {

    /**
     * This is the same instance the adapter holds, so edits here show up after
     * notifyDataSetChanged; assigning a new list here would leave the adapter on the old one.
     */
    public List<FeedbackBean> feedbackList;
    public FeedbackHistoryAdapter feedbackAdapter;
    /**
     * Set before each request and read in showFeedbackItems to choose between replacing and
     * appending rows.
     */
    public boolean isRefreshing = false;
    public int pageSize = 10;
    /**
     * Pages count from 1. A refresh resets this to 1 and each load-more adds one, so two
     * load-mores after a refresh request page "3".
     */
    public int pageIndex = 1;


    @BindView(R.id.ib_back)
    public ImageButton ibBack;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.mh_feedback)
    public MaterialHeader mhFeedback;
    @BindView(R.id.rv_feedback)
    public RecyclerView rvFeedback;
    @BindView(R.id.cf_feedback)
    public ClassicsFooter cfFeedback;
    @BindView(R.id.srl_feedback)
    public SmartRefreshLayout srlFeedback;
    @BindView(R.id.ll_feedback_empty)
    public LinearLayout llFeedbackEmpty;
    public FeedbackListPresenter presenter;

    /**
     * initialize the components
     */
    private void initComponents() {
        // feedbackList must already exist here because initList runs first; otherwise the adapter
        // would receive null.
        feedbackAdapter = new FeedbackHistoryAdapter(feedbackList, this);
        rvFeedback.setLayoutManager(new LinearLayoutManager(this));
        rvFeedback.setAdapter(feedbackAdapter);
        feedbackAdapter.setListener(this);
    }

    /**
     * set the title and load the first page
     */
    private void initData() {
        tvName.setText("历史反馈");
        isRefreshing = true;
        pageIndex = 1;
        // The first request passes true as its flag, whereas refreshList and loadNextPage pass
        // false; the page is given as the literal "1", with pageIndex reset to match.
        presenter.loadFeedbackList(this, true, String.valueOf(1), String.valueOf(pageSize));
    }

    /**
     * initialize the feedback list
     */
    private void initList() {
        feedbackList = new ArrayList<>();

    }

    /**
     * initialize the refresh layout
     */
    private void initRefreshLayout() {
        srlFeedback.setOnLoadMoreListener(this);
        srlFeedback.setOnRefreshListener(this);
        mhFeedback.setColorSchemeColors(Color.parseColor("#77C453"));
    }

    /**
     * initialize the presenter
     */
    private void initPresenter() {
        presenter = new FeedbackListPresenter(this);
    }

    /**
     * 加载下一页数据
     */
    private void loadNextPage() {
        isRefreshing = false;
        // The increment comes before the request so that the next page is asked for, e.g.
        // pageIndex 1 becomes 2 and "2" is sent.
        pageIndex++;
        presenter.loadFeedbackList(this,false ,String.valueOf(pageIndex), String.valueOf(pageSize));
        // The footer animation is ended as soon as the request is issued, not when
        // showFeedbackItems receives the page.
        srlFeedback.finishLoadMore();
    }

    /**
     * 刷新列表
     */
    private void refreshList() {
        isRefreshing = true;
        pageIndex = 1;
        presenter.loadFeedbackList(this,false ,String.valueOf(1), String.valueOf(pageSize));
        srlFeedback.finishRefresh();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, FeedbackHistoryActivity.class));
    }

    @Override
    public void showFeedbackItems(List<FeedbackBean> feedbackBeanList) {
        // On a refresh the old rows are dropped before the new page is added; after a load-more
        // they stay, so the page is appended.
        if (isRefreshing && feedbackList.size() > 0) feedbackList.clear();
        if (feedbackBeanList != null && feedbackBeanList.size() > 0) {
            // A page with fewer than 10 rows counts as the last one and setEnableLoadMore receives
            // false. For example, 7 rows means no more pages, while 10 rows passes true.
            if (feedbackBeanList.size() < 10) srlFeedback.setEnableLoadMore(false);
            else srlFeedback.setEnableLoadMore(true);
            llFeedbackEmpty.setVisibility(View.GONE);
            rvFeedback.setVisibility(View.VISIBLE);
            feedbackList.addAll(feedbackBeanList);
            feedbackAdapter.notifyDataSetChanged();
        }else {
            if (!isRefreshing){
                srlFeedback.setNoMoreData(true);
                srlFeedback.setEnableLoadMore(false);
            }else {
                // The list was already cleared above, so this notify removes the stale rows while
                // the empty view takes the RecyclerView's place.
                llFeedbackEmpty.setVisibility(View.VISIBLE);
                rvFeedback.setVisibility(View.GONE);
                feedbackAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_history);
        ButterKnife.bind(this);
        // Order matters here. bind fills the view fields, initList creates the list that
        // initComponents hands to the adapter, and initPresenter must precede initData, which
        // issues the first request.
        initRefreshLayout();
        initList();
        initComponents();
        initPresenter();
        initData();
    }

    @OnClick(R.id.ib_back)
    public void onViewClicked() {
        ActivityStack.getInstance().finishActivity(this, true);
    }

    @Override
    public void onMessage(String message) {
        // Messages from the presenter appear as short toasts.
        ToastUtils.showShort(this, message);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        //加载下一页
        loadNextPage();

    }

    @Override
    public void onItemClick(int position, FeedbackBean feedbackBean) {
        // The values are passed straight through, so a null or empty reply shows the placeholder
        // on the detail screen.
        FeedbackDetailActivity.start(this, feedbackBean.getCont(), feedbackBean.getInstime(), feedbackBean.getReply());
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshList();
    }
}
