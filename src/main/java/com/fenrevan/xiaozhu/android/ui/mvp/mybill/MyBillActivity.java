/*
 * Shows a paged coin ledger. It asks AccountPresenter for pages of AccountBean rows, receives them
 * in showAccounts, appends them to bills and inserts month header rows before BillAdapter redraws.
 * The refreshing flag is set before each request and tells showAccounts what to do with the reply:
 * replace the list (first load and pull-to-refresh, page 1) or extend it (load more, pageNum plus
 * one). SmartRefreshLayout drives paging through the listener overrides. pageSize and pageNum
 * travel to the presenter as strings.
 */
package com.fenrevan.xiaozhu.android.ui.mvp.mybill;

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
import com.fenrevan.xiaozhu.android.bean.AccountBean;
import com.fenrevan.xiaozhu.android.ui.base.BaseActivity;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;

import app.ui.adapter.BillAdapter;
import app.presenter.account.AccountPresenter;
import app.presenter.account.AccountView;
import app.util.ActivityStack;
import app.util.DateUtils;
import app.util.ToastUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list of AccountBean rows with month header rows inserted between them. The onRefresh and
 * onLoadMore overrides at the bottom restart at page 1 and load the next page.
 */
public class MyBillActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener, AccountView, BillAdapter.OnBillItemClickListener {

    @BindView(R.id.space)
    public Space space;
    @BindView(R.id.ib_back)
    public ImageButton ibBack;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.rv_bill)
    public RecyclerView rvBill;
    @BindView(R.id.cf_bill)
    public ClassicsFooter cfBill;
    @BindView(R.id.srl_bill)
    public SmartRefreshLayout srlBill;
    @BindView(R.id.ll_bill_empty)
    public LinearLayout llBillEmpty;
    @BindView(R.id.mh)
    public MaterialHeader mh;

    /**
     * Built once in initComponents from bills. Later code changes bills and calls
     * notifyDataSetChanged; it never builds a new adapter.
     */
    public BillAdapter billAdapter;

    /**
     * Holds data rows and inserted header rows (isMonth true) in display order. It is null until
     * initList runs.
     */
    public List<AccountBean> bills;

    public AccountPresenter presenter;

    /**
     * True while the next reply should replace the list rather than extend it. showAccounts and
     * fillMonthMarkers read it when the presenter answers.
     */
    public boolean refreshing = false;
    public int pageSize = 10;
    /**
     * Page index starting at 1. refreshBills resets it to 1 and loadNextPage increments it before
     * sending.
     */
    public int pageNum = 1;

    private void initComponents() {
        billAdapter = new BillAdapter(this, bills);
        rvBill.setLayoutManager(new LinearLayoutManager(this));
        rvBill.setAdapter(billAdapter);
        billAdapter.setListener(this);
    }

    private void initData() {
        tvName.setText("猪币明细");
        refreshing = true;
        // refreshing is set first so the first reply clears the list and adds a leading header,
        // the same as a pull-to-refresh.
        presenter.loadAccounts(this, true, "-1", String.valueOf(pageSize), String.valueOf(pageNum));
    }

    private void initList() {
        bills = new ArrayList<>();
    }

    private void initRefresh() {
        // A zero finish duration and a 10 ms rebound make the footer and header snap back with
        // almost no animation.
        cfBill.setFinishDuration(0);
        srlBill.setOnRefreshListener(this);
        srlBill.setOnLoadMoreListener(this);
        srlBill.setReboundDuration(10);
        srlBill.setEnableAutoLoadMore(true);
        mh.setColorSchemeColors(Color.parseColor("#77C453"));
    }

    private void initPresenter() {
        presenter = new AccountPresenter(this);
    }

    private void loadNextPage() {
        // With refreshing false, showAccounts appends this page and treats an empty reply as the
        // end of the data.
        refreshing = false;
        pageNum += 1;
        presenter.loadAccounts(this, false, "-1", String.valueOf(pageSize), String.valueOf(pageNum));
        // Ends the footer animation as soon as the request is issued, not when showAccounts
        // receives the page.
        srlBill.finishLoadMore();
    }

    private void refreshBills() {
        refreshing = true;
        // Back to page 1. bills is cleared only when the reply reaches showAccounts, so the old
        // rows stay visible until then.
        pageNum = 1;
        presenter.loadAccounts(this, false, "-1", String.valueOf(pageSize), String.valueOf(pageNum));
        srlBill.finishRefresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bill);
        ButterKnife.bind(this);

        // Runs after ButterKnife.bind because it uses bound views. initPresenter must precede
        // initData, which calls presenter.
        initRefresh();
        // initList must run before initComponents, otherwise the adapter is built with a null
        // bills list.
        initList();
        initPresenter();
        initComponents();
        initData();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MyBillActivity.class);
        context.startActivity(intent);
    }

    @OnClick(R.id.ib_back)
    public void onViewClicked() {
        ActivityStack.getInstance().finishActivity(this, true);
    }

    // Inserts a month header entry wherever the month changes between consecutive entries.
    private void fillMonthMarkers(List<AccountBean> accounts) {
        // showAccounts passes bills itself, so accounts and bills are one list, and each header
        // inserted below shifts the indexes this method reads. Data rows take their month and year
        // from instime; headers already carry theirs.
        for (AccountBean accountBean : accounts) {
            if (!accountBean.isMonth()) {
                accountBean.setMonth(DateUtils.getMonth(accountBean.getInstime()));
                accountBean.setYear(DateUtils.getYear(accountBean.getInstime()));
            }
        }
        // On a refresh the list was just cleared and refilled, so its first row gets a header with
        // its own month and year.
        if (refreshing) {
            AccountBean accountBean = new AccountBean();
            accountBean.setMonth(accounts.get(0).getMonth());
            accountBean.setYear(accounts.get(0).getYear());
            // This setMonth overload takes a boolean and marks the row as a header; it is separate
            // from the setMonth call that stores the month value.
            accountBean.setMonth(true);
            bills.add(0, accountBean);
        }
        // The bound is re-read on each pass, so inserted headers are scanned too. Example after a
        // refresh with rows in months 3, 3, 2: the list is H3, 3, 3, 2. At i = 2 the months differ
        // and the 2 is not a header, so H2 goes in at index 3, giving H3, 3, 3, H2, 2. At i = 3,
        // H2 matches its row.
        for (int i = 0; i < accounts.size() - 1; i++) {
            // A new month or year gets a header. The isMonth check keeps a header from being
            // added in front of an existing one, such as the one just put at index 0.
            if ((accounts.get(i).getMonth() != accounts.get(i + 1).getMonth() || accounts.get(i).getYear() != accounts.get(i + 1).getYear())
                    && !accounts.get(i + 1).isMonth()) {
                AccountBean accountBean = new AccountBean();
                accountBean.setMonth(accounts.get(i + 1).getMonth());
                accountBean.setYear(accounts.get(i + 1).getYear());
                accountBean.setMonth(true);
                // Inserting at i + 1 puts the header directly before the row that starts the new
                // month.
                bills.add(i + 1, accountBean);
            }
        }
        billAdapter.notifyDataSetChanged();
    }

    @Override
    public void showAccounts(List<AccountBean> accounts) {
        // Clearing comes first so both the empty branch and the filled branch start from an empty
        // list on a refresh.
        if (refreshing && bills.size() > 0) {
            bills.clear();
        }
        if (accounts == null || accounts.size() <= 0) {
            // An empty or null page while paging means the end: the footer shows no-more-data,
            // load more is switched off, and the current rows stay.
            if (!refreshing) {
                srlBill.setNoMoreData(true);
                srlBill.setEnableLoadMore(false);
            } else {
                // An empty first page or refresh swaps the list for the empty placeholder.
                llBillEmpty.setVisibility(View.VISIBLE);
                rvBill.setVisibility(View.GONE);
                billAdapter.notifyDataSetChanged();
            }
        } else {
            // The literal 10 matches pageSize's initial value. A shorter page takes the
            // setEnableLoadMore(false) path, and a full page of 10 takes setEnableLoadMore(true).
            if (accounts.size() < 10) {
                // Only a short page while paging sets no-more-data. A short first page just turns
                // load more off, and a later full page turns it back on below.
                if (!refreshing) {
                    srlBill.setNoMoreData(true);
                }
                srlBill.setEnableLoadMore(false);
            } else {
                srlBill.setEnableLoadMore(true);
            }
            llBillEmpty.setVisibility(View.GONE);
            rvBill.setVisibility(View.VISIBLE);
            // Rows are appended before headers are computed, so a month change across the page
            // boundary also gets a header.
            bills.addAll(accounts);
            fillMonthMarkers(bills);
        }
    }



    @Override
    public void onMessage(String message) {
        ToastUtils.showShort(this, message);
    }

    @Override
    public void showTipsDialog(int position, AccountBean bean) {
        AlertDialog.Builder customizeDialog = new AlertDialog.Builder(this);
        customizeDialog.setTitle("温馨提示");
        // The dialog shows the row's tipsmore text with a single button that only dismisses it.
        customizeDialog.setMessage(bean.getTipsmore());
        customizeDialog.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        AlertDialog dialog = customizeDialog.create();
        dialog.show();

        Window dialogWindow = dialog.getWindow();
        Display d = getWindowManager().getDefaultDisplay();

        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // Width is 95 percent of the display width, truncated: a 1080 px display gives 1026.
        params.width =(int)(d.getWidth()*0.95);
        params.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(params);

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshBills();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadNextPage();
    }
}
