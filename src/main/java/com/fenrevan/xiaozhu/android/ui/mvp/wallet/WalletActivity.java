/*
 * Asks WalletPresenter for the wallet and the first page of account entries in onCreate, then
 * shows each as it arrives through showWallet and showAccounts. The adapter holds a reference to
 * the accounts list, so showAccounts replaces that list's contents in place and notifies the
 * adapter instead of building a new list. Tapping a row's tip opens a dialog with the entry's
 * tipsmore text.
 */
package com.fenrevan.xiaozhu.android.ui.mvp.wallet;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrevan.xiaozhu.android.R;
import com.fenrevan.xiaozhu.android.bean.AccountBean;
import com.fenrevan.xiaozhu.android.bean.WalletBean;
import com.fenrevan.xiaozhu.android.ui.base.BaseActivity;

import app.ui.adapter.WalletAdapter;
import app.util.ActivityStack;
import app.util.NumberFormatUtils;
import app.util.ToastUtils;
import app.wallet.WalletPresenter;
import app.wallet.WalletView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wallet: the balance (in coins, money x 10000) and the latest account entries.
 */
public class WalletActivity extends BaseActivity implements WalletView {

    public TextView tvCoin;
    public WalletPresenter presenter;
    public WalletAdapter adapter;
    /**
     * Handed to the adapter at construction; it must stay the same instance for
     * notifyDataSetChanged to show the new rows.
     */
    public List<AccountBean> accounts = new ArrayList<>();

    public static void start(Context context) {
        context.startActivity(new Intent(context, WalletActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        ((TextView) findViewById(R.id.tv_name)).setText("我的钱包");
        findViewById(R.id.ib_back).setOnClickListener(view -> ActivityStack.getInstance().finishActivity(this, true));
        tvCoin = findViewById(R.id.tv_coin);
        RecyclerView rvWallet = findViewById(R.id.rv_wallet);
        adapter = new WalletAdapter(this, accounts);
        // Type 7 rows carry a tip button; its text is tipsmore.
        adapter.setListener((position, bean) -> new AlertDialog.Builder(this)
                .setTitle("温馨提示")
                .setMessage(bean.getTipsmore())
                .setNegativeButton("确定", null)
                .show());
        rvWallet.setLayoutManager(new LinearLayoutManager(this));
        rvWallet.setAdapter(adapter);
        presenter = new WalletPresenter(this);
        presenter.loadWallet(this, true);
        // Same list arguments as MyBillActivity: list type "-1", page size, page 1.
        presenter.loadAccounts(this, false, "-1", "20", "1");
    }

    @Override
    public void showWallet(WalletBean bean) {
        if (bean != null) {
            // The money amount is scaled to coins and cut to int, dropping any fraction of a coin.
            // For example, 5.0 becomes 50000, which abbreviateInt groups as 50,000.
            tvCoin.setText(NumberFormatUtils.abbreviateInt((int) (bean.getMoneyCanCash() * 10000)));
        }
    }

    @Override
    public void showAccounts(List<AccountBean> list) {
        if (list != null) {
            // Only a non-null reply replaces the entries; a null one leaves the previous rows on
            // screen.
            accounts.clear();
            accounts.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onMessage(String message) {
        ToastUtils.showShort(this, message);
    }
}
