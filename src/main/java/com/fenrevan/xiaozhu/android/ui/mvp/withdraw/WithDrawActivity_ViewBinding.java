/*
 * Connects WithDrawActivity's fields to views found in a given root, routes clicks on seven of
 * them to onViewClicked, and undoes all of it in unbind. Each required view is looked up by id and
 * cast to the field's type, and a missing or mistyped view fails at construction with a message
 * naming the field. The clicked views are also kept in this object's own fields, so unbind can
 * detach their listeners after the activity's fields are cleared.
 */
package com.fenrevan.xiaozhu.android.ui.mvp.withdraw;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrevan.xiaozhu.android.R;

/**
 * Holds the target only between construction and unbind; a null target marks the bindings as
 * cleared.
 */
public class WithDrawActivity_ViewBinding implements Unbinder {
  public WithDrawActivity target;

  /**
   * Kept apart from the target's fields because unbind nulls those first and still needs these
   * views to remove their listeners.
   */
  public View ibBackClick;
  public View btnWithdrawHistoryClick;
  public View flAliClick;
  public View flWxClick;
  public View btnWithdrawClick;
  public View flTypeAliClick;
  public View flTypeWxClick;

  @UiThread
  public WithDrawActivity_ViewBinding(WithDrawActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithDrawActivity_ViewBinding(final WithDrawActivity target, View source) {
    this.target = target;

    View view;
    target.space = Utils.findRequiredViewAsType(source, R.id.space, "field 'space'", Space.class);
    // Lookup and cast are split so the same view can both fill the field and receive a listener.
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = Utils.castView(view, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    ibBackClick = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tvCoin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_withdraw_history, "field 'btnWithdrawHistory' and method 'onViewClicked'");
    target.btnWithdrawHistory = Utils.castView(view, R.id.btn_withdraw_history, "field 'btnWithdrawHistory'", Button.class);
    btnWithdrawHistoryClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_ali, "field 'flAli' and method 'onViewClicked'");
    target.flAli = Utils.castView(view, R.id.fl_ali, "field 'flAli'", LinearLayout.class);
    flAliClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_wx, "field 'flWx' and method 'onViewClicked'");
    target.flWx = Utils.castView(view, R.id.fl_wx, "field 'flWx'", LinearLayout.class);
    flWxClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvWithdrawList = Utils.findRequiredViewAsType(source, R.id.rv_withdraw_list, "field 'rvWithdrawList'", RecyclerView.class);
    target.tvWithdrawTip = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_tip, "field 'tvWithdrawTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_withdraw, "field 'btnWithdraw' and method 'onViewClicked'");
    target.btnWithdraw = Utils.castView(view, R.id.btn_withdraw, "field 'btnWithdraw'", Button.class);
    btnWithdrawClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flWithdraw = Utils.findRequiredViewAsType(source, R.id.fl_withdraw, "field 'flWithdraw'", FrameLayout.class);
    target.tvAli = Utils.findRequiredViewAsType(source, R.id.tv_ali, "field 'tvAli'", TextView.class);
    target.tvWx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tvWx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_type_ali, "field 'flTypeAli' and method 'onViewClicked'");
    target.flTypeAli = Utils.castView(view, R.id.fl_type_ali, "field 'flTypeAli'", FrameLayout.class);
    flTypeAliClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_type_wx, "field 'flTypeWx' and method 'onViewClicked'");
    target.flTypeWx = Utils.castView(view, R.id.fl_type_wx, "field 'flTypeWx'", FrameLayout.class);
    flTypeWxClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithDrawActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a later call fails the check above.
    this.target = null;

    target.space = null;
    target.ibBack = null;
    target.tvName = null;
    target.tvCoin = null;
    target.btnWithdrawHistory = null;
    target.flAli = null;
    target.flWx = null;
    target.rvWithdrawList = null;
    target.tvWithdrawTip = null;
    target.btnWithdraw = null;
    target.flWithdraw = null;
    target.tvAli = null;
    target.tvWx = null;
    target.flTypeAli = null;
    target.flTypeWx = null;

    // Removing the listeners stops these views from holding references back to the target.
    ibBackClick.setOnClickListener(null);
    ibBackClick = null;
    btnWithdrawHistoryClick.setOnClickListener(null);
    btnWithdrawHistoryClick = null;
    flAliClick.setOnClickListener(null);
    flAliClick = null;
    flWxClick.setOnClickListener(null);
    flWxClick = null;
    btnWithdrawClick.setOnClickListener(null);
    btnWithdrawClick = null;
    flTypeAliClick.setOnClickListener(null);
    flTypeAliClick = null;
    flTypeWxClick.setOnClickListener(null);
    flTypeWxClick = null;
  }
}
