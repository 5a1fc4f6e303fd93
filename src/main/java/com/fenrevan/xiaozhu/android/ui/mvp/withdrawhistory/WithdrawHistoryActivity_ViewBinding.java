/*
 * Connects WithdrawHistoryActivity's bound fields to the views in its layout and undoes this on
 * unbind. The constructor finds each view by id, casts it to the field's type and assigns it, and
 * fails with the given description if a view is missing or has the wrong type. The back button
 * also gets a debounced click listener that calls onViewClicked. unbind nulls every field,
 * detaches that listener, and may run only once.
 */
package com.fenrevan.xiaozhu.android.ui.mvp.withdrawhistory;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrevan.xiaozhu.android.R;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;

public class WithdrawHistoryActivity_ViewBinding implements Unbinder {
    public WithdrawHistoryActivity target;

    /**
     * Kept here so unbind can still remove the click listener after target.ibBack has been
     * cleared.
     */
    public View ibBackView;

    @UiThread
    public WithdrawHistoryActivity_ViewBinding(WithdrawHistoryActivity target) {
        // Searches from the window's decor view, so it only finds the views once setContentView
        // has run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WithdrawHistoryActivity_ViewBinding(final WithdrawHistoryActivity target, View source) {
        this.target = target;

        View view;
        target.space = Utils.findRequiredViewAsType(source, R.id.space, "field 'space'", Space.class);
        view = Utils.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
        target.ibBack = Utils.castView(view, R.id.ib_back, "field 'ibBack'", ImageButton.class);
        ibBackView = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a fast double tap does not
        // call onViewClicked twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.rvWithdrawHistory = Utils.findRequiredViewAsType(source, R.id.rv_withdraw_history, "field 'rvWithdrawHistory'", RecyclerView.class);
        target.cfWithdrawHistory = Utils.findRequiredViewAsType(source, R.id.cf_withdraw_history, "field 'cfWithdrawHistory'", ClassicsFooter.class);
        target.srlWithdrawHistory = Utils.findRequiredViewAsType(source, R.id.srl_withdraw_history, "field 'srlWithdrawHistory'", SmartRefreshLayout.class);
        target.llWithdrawHistoryEmpty = Utils.findRequiredViewAsType(source, R.id.ll_withdraw_history_empty, "field 'llWithdrawHistoryEmpty'", LinearLayout.class);
        target.mh = Utils.findRequiredViewAsType(source, R.id.mh, "field 'mh'", MaterialHeader.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WithdrawHistoryActivity target = this.target;
        // target is cleared before the fields, so a second unbind throws instead of clearing the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.space = null;
        target.ibBack = null;
        target.tvName = null;
        target.rvWithdrawHistory = null;
        target.cfWithdrawHistory = null;
        target.srlWithdrawHistory = null;
        target.llWithdrawHistoryEmpty = null;
        target.mh = null;

        ibBackView.setOnClickListener(null);
        ibBackView = null;
    }
}
