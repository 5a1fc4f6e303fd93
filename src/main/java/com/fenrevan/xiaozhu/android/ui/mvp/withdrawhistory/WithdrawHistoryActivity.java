/*
 * Shows a paged list of withdrawal records with pull-to-refresh and load-more, grouped under month
 * header rows. onCreate binds the views, then sets up the refresh layout, the backing list, the
 * presenter and the adapter in that order before it asks for the first page. The presenter answers
 * through showWithdrawHistory or onMessage. Both read isRefreshing, which is set just before each
 * request, to decide whether the reply replaces the list or is appended to it, and whether a
 * failed page number is rolled back. The adapter holds the same withdrawHistoryList instance, so
 * each change to it is followed by notifyDataSetChanged.
 */
package com.fenrevan.xiaozhu.android.ui.mvp.withdrawhistory;

import androidx.annotation.NonNull;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrevan.xiaozhu.android.R;
import com.fenrevan.xiaozhu.android.bean.WithdrawHistoryBean;
import com.fenrevan.xiaozhu.android.ui.base.BaseActivity;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;

import app.ui.adapter.WithdrawHistoryAdapter;
import app.withdrawhistory.WithdrawHistoryPresenter;
import app.withdrawhistory.WithdrawHistoryView;
import app.util.ActivityStack;
import app.util.DateUtils;
import app.util.ToastUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现记录
 */
public class WithdrawHistoryActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener, WithdrawHistoryView
, WithdrawHistoryAdapter.OnWithdrawHistoryItemClickListener {

    @BindView(R.id.space)
    public Space space;
    @BindView(R.id.ib_back)
    public ImageButton ibBack;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.rv_withdraw_history)
    public RecyclerView rvWithdrawHistory;
    @BindView(R.id.cf_withdraw_history)
    public ClassicsFooter cfWithdrawHistory;
    @BindView(R.id.srl_withdraw_history)
    public SmartRefreshLayout srlWithdrawHistory;
    @BindView(R.id.ll_withdraw_history_empty)
    public LinearLayout llWithdrawHistoryEmpty;
    @BindView(R.id.mh)
    public MaterialHeader mh;

    //是否为下拉刷新
    public boolean isRefreshing = false;
    //分页的每页数量
    public int pageSize = 10;
    //分页的页数
    public int pageNum = 1;
    public WithdrawHistoryAdapter adapter;
    public WithdrawHistoryPresenter presenter;
    /**
     * The same list object the adapter renders; it is filled, cleared and regrouped in place and
     * is only assigned in initList.
     */
    public List<WithdrawHistoryBean> withdrawHistoryList;

    /**
     * Opens this screen from any context without passing extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, WithdrawHistoryActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound after setContentView. The list is created before initComponents hands
        // that same instance to the adapter, and the presenter exists before initData loads.
        setContentView(R.layout.activity_withdraw_history);
        //UI注册
        ButterKnife.bind(this);
        //下拉控件
        initRefreshLayout();
        //数据源
        initList();
        //表现层
        initPresenter();
        //列表适配器
        initComponents();
        //首次加载
        initData();
    }

    /**
     * The first request passes true as the second argument, unlike the refresh and load-more
     * paths. It also sets isRefreshing, so the reply replaces the list and shows the empty view if
     * no rows come back.
     */
    private void initData() {
        tvName.setText("提现记录");
        isRefreshing = true;
        presenter.loadWithdrawHistory(this, true, String.valueOf(pageSize), String.valueOf(pageNum));
    }

    private void initList() {
        withdrawHistoryList = new ArrayList<>();
    }

    private void initRefreshLayout() {
        // A zero finish duration and a 10 ms rebound keep the footer and header from lingering
        // after finishLoadMore or finishRefresh.
        cfWithdrawHistory.setFinishDuration(0);
        srlWithdrawHistory.setOnRefreshListener(this);
        srlWithdrawHistory.setOnLoadMoreListener(this);
        srlWithdrawHistory.setReboundDuration(10);
        srlWithdrawHistory.setEnableAutoLoadMore(true);
        mh.setColorSchemeColors(Color.parseColor("#77C453"));
    }

    private void initPresenter() {
        presenter = new WithdrawHistoryPresenter(this);
    }

    private void initComponents() {
        adapter = new WithdrawHistoryAdapter(this, withdrawHistoryList);
        rvWithdrawHistory.setLayoutManager(new LinearLayoutManager(this));
        rvWithdrawHistory.setAdapter(adapter);
        adapter.setListener(this);
    }

    /**
     * Advances pageNum before the request, e.g. from 1 to 2, and onMessage steps it back if the
     * request fails. The footer is closed right after the request is sent, not when the reply
     * arrives.
     */
    private void loadNextPage() {
        isRefreshing = false;
        pageNum++;
        presenter.loadWithdrawHistory(this, false, String.valueOf(pageSize), String.valueOf(pageNum));
        srlWithdrawHistory.finishLoadMore();
    }

    /**
     * Resets to page 1 and marks the reply as a replacement, so showWithdrawHistory drops the old
     * rows, headers included, before it adds the new ones.
     */
    private void reloadFirstPage() {
        isRefreshing = true;
        pageNum = 1;
        presenter.loadWithdrawHistory(this, false, String.valueOf(pageSize), String.valueOf(pageNum));
        srlWithdrawHistory.finishRefresh();
    }

    @OnClick(R.id.ib_back)
    public void onViewClicked() {
        ActivityStack.getInstance().finishActivity(this, true);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadNextPage();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        reloadFirstPage();
    }

    @Override
    public void onMessage(String message) {
        ToastUtils.showShort(this, message);
        // A failed next page is asked for again on the next pull.
        if (!isRefreshing) {
            pageNum--;
        }
    }

    @Override
    public void showWithdrawHistory(List<WithdrawHistoryBean> dataList) {
        // On a refresh the old rows are removed first; on load more they stay and the new rows are
        // appended after them.
        if (isRefreshing && withdrawHistoryList.size() > 0) {
            withdrawHistoryList.clear();
        }
        if (dataList != null && dataList.size() > 0) {
            // Fewer than 10 rows (a literal equal to pageSize) is treated as the last page. After
            // a load more this also sets no more data; after a refresh it only turns load more
            // off.
            if (dataList.size() < 10) {
                //数据量小于每页最大数量
                if (!isRefreshing) {
                    srlWithdrawHistory.setNoMoreData(true);
                }
                srlWithdrawHistory.setEnableLoadMore(false);
            } else {
                srlWithdrawHistory.setEnableLoadMore(true);
            }
            llWithdrawHistoryEmpty.setVisibility(View.GONE);
            rvWithdrawHistory.setVisibility(View.VISIBLE);
            withdrawHistoryList.addAll(dataList);
            // Headers are worked out over the whole list, not just the new page. A page that
            // starts in the same month as the previous page's last row therefore gets no extra
            // header.
            addMonthHeaders(withdrawHistoryList);
        } else {
            // An empty reply to load more ends paging. An empty reply to a refresh or the first
            // load shows the empty view in place of the list.
            if (!isRefreshing) {
                srlWithdrawHistory.setNoMoreData(true);
                srlWithdrawHistory.setEnableLoadMore(false);
            } else {
                llWithdrawHistoryEmpty.setVisibility(View.VISIBLE);
                rvWithdrawHistory.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Tags each data row with the month and year of its instime, then inserts a header entry
     * wherever month or year changes between neighbours. dataList is withdrawHistoryList itself,
     * so each insertion shifts later rows and the loop bound grows with them. Example after a
     * refresh with rows from March, March, February: a March header goes to index 0, the loop
     * finds March then February at indices 2 and 3, and it inserts a February header at 3, giving
     * [Mar header, Mar, Mar, Feb header, Feb].
     */
    private void addMonthHeaders(List<WithdrawHistoryBean> dataList) {
        for (WithdrawHistoryBean withdrawHistory : dataList) {
            // Existing header entries keep the month and year they were created with.
            if (!withdrawHistory.isMonth()) {
                withdrawHistory.setMonth(DateUtils.getMonth(withdrawHistory.getInstime()));
                withdrawHistory.setYear(DateUtils.getYear(withdrawHistory.getInstime()));
            }
        }
        // Only a refresh adds the leading header, because after the clear index 0 is a data row
        // with nothing above it; on load more the top header is already in place.
        if (isRefreshing) {
            WithdrawHistoryBean refreshMonth = new WithdrawHistoryBean();
            refreshMonth.setMonth(dataList.get(0).getMonth());
            refreshMonth.setYear(dataList.get(0).getYear());
            refreshMonth.setMonth(true);
            withdrawHistoryList.add(0, refreshMonth);
        }
        for (int i = 0; i < dataList.size() - 1; i++) {
            // The isMonth check on the right-hand entry skips positions where a header was just
            // inserted or already stands. Since a header and the row after it share month and
            // year, comparing them never adds a second header.
            if ((dataList.get(i).getMonth() != dataList.get(i + 1).getMonth() || dataList.get(i).getYear() != dataList.get(i + 1).getYear())
                    && !dataList.get(i + 1).isMonth()) {
                WithdrawHistoryBean month = new WithdrawHistoryBean();
                month.setMonth(dataList.get(i + 1).getMonth());
                month.setYear(dataList.get(i + 1).getYear());
                month.setMonth(true);
                withdrawHistoryList.add(i + 1, month);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(int position, WithdrawHistoryBean withdrawHistory) {
        // Shows the record's tips text in a dialog whose only button dismisses it.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("温馨提示");
        dialog.setMessage(withdrawHistory.getTips());
        dialog.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        final AlertDialog mDialog = dialog.create();
        mDialog.show();

        Window dialogWindow = mDialog.getWindow();
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // The width is set after show() so that it applies to the displayed window; a
        // 1080-pixel-wide display gives 1026.
        p.width = (int) (d.getWidth() * 0.95); // 宽度设置为屏幕的0.95
        p.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(p);
    }
}
