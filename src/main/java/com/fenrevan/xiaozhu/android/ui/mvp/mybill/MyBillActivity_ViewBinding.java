/*
 * ButterKnife binding for MyBillActivity. The constructor looks up each annotated view under the
 * source view, assigns it to the matching public field, and routes ib_back clicks to
 * onViewClicked. unbind reverses this: it nulls every field, detaches the click listener and may
 * run only once per binding.
 */
package com.fenrevan.xiaozhu.android.ui.mvp.mybill;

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

public class MyBillActivity_ViewBinding implements Unbinder {
  public MyBillActivity target;

  public View viewIbBack;

  @UiThread
  public MyBillActivity_ViewBinding(MyBillActivity target) {
    // With no source given, lookups search the window's decor view, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBillActivity_ViewBinding(final MyBillActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is absent or the view has another
    // type, so the layout and the fields must stay in step.
    target.space = Utils.findRequiredViewAsType(source, R.id.space, "field 'space'", Space.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = Utils.castView(view, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    // Kept so unbind can remove the listener after the ibBack field itself has been cleared.
    viewIbBack = view;
    // The debouncing listener ignores a second click that arrives before the first one's reset has
    // been posted to the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.rvBill = Utils.findRequiredViewAsType(source, R.id.rv_bill, "field 'rvBill'", RecyclerView.class);
    target.cfBill = Utils.findRequiredViewAsType(source, R.id.cf_bill, "field 'cfBill'", ClassicsFooter.class);
    target.srlBill = Utils.findRequiredViewAsType(source, R.id.srl_bill, "field 'srlBill'", SmartRefreshLayout.class);
    target.llBillEmpty = Utils.findRequiredViewAsType(source, R.id.ll_bill_empty, "field 'llBillEmpty'", LinearLayout.class);
    target.mh = Utils.findRequiredViewAsType(source, R.id.mh, "field 'mh'", MaterialHeader.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBillActivity target = this.target;
    // A second unbind throws, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.space = null;
    target.ibBack = null;
    target.tvName = null;
    target.rvBill = null;
    target.cfBill = null;
    target.srlBill = null;
    target.llBillEmpty = null;
    target.mh = null;

    viewIbBack.setOnClickListener(null);
    viewIbBack = null;
  }
}
