/*
 * Wires MineActivity's layout to its fields and click handler, and later tears that wiring down.
 * The constructor looks up each id under the source view, stores the view in the matching target
 * field and fails with a message naming the field when a view is missing or of the wrong type. For
 * the eight clickable views it also keeps its own reference and attaches a debouncing listener
 * that forwards the click to onViewClicked. unbind reverses all of this: it nulls the target's
 * fields, removes those listeners and marks itself cleared, so a second call throws.
 */
package com.fenrevan.xiaozhu.android.ui.mvp.mine;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrevan.xiaozhu.android.R;

public class MineActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is what makes a second unbind call throw.
   */
  public MineActivity target;

  /**
   * Held separately from the target's fields so unbind can still detach the listeners after those
   * fields have been nulled.
   */
  public View backView;
  public View copyView;
  public View getCoinView;
  public View redWithdrawView;
  public View walletView;
  public View inviteView;
  public View setupView;
  public View msgView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs.
   */
  @UiThread
  public MineActivity_ViewBinding(MineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineActivity_ViewBinding(final MineActivity target, View source) {
    this.target = target;

    View view;
    // Throws when R.id.space is absent or not a Space, naming the field in the message.
    target.space = Utils.findRequiredViewAsType(source, R.id.space, "field 'space'", Space.class);
    // Clickable views are found first and cast second, so a missing view and a view of the wrong
    // type each report their own message.
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = Utils.castView(view, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    backView = view;
    // The listener forwards the clicked view itself, so onViewClicked can tell the eight buttons
    // apart by id; ButterKnife's debouncing drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvInviteNum = Utils.findRequiredViewAsType(source, R.id.tv_invite_num, "field 'tvInviteNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_copy, "field 'btnCopy' and method 'onViewClicked'");
    target.btnCopy = Utils.castView(view, R.id.btn_copy, "field 'btnCopy'", Button.class);
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llInviteCode = Utils.findRequiredViewAsType(source, R.id.ll_invite_code, "field 'llInviteCode'", LinearLayout.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_get_coin, "field 'ivGetCoin' and method 'onViewClicked'");
    target.ivGetCoin = Utils.castView(view, R.id.iv_get_coin, "field 'ivGetCoin'", ImageView.class);
    getCoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCoinNum = Utils.findRequiredViewAsType(source, R.id.tv_coin_num, "field 'tvCoinNum'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // Bound without a listener; the activity sets this view's click handler itself.
    target.llWallet = Utils.findRequiredViewAsType(source, R.id.ll_wallet, "field 'llWallet'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_red_withdraw, "field 'ibRedWithdraw' and method 'onViewClicked'");
    target.ibRedWithdraw = Utils.castView(view, R.id.ib_red_withdraw, "field 'ibRedWithdraw'", ImageButton.class);
    redWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_wallet, "field 'ibWallet' and method 'onViewClicked'");
    target.ibWallet = Utils.castView(view, R.id.ib_wallet, "field 'ibWallet'", ImageButton.class);
    walletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_invite, "field 'ibInvite' and method 'onViewClicked'");
    target.ibInvite = Utils.castView(view, R.id.ib_invite, "field 'ibInvite'", ImageButton.class);
    inviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_setup, "field 'ibSetup' and method 'onViewClicked'");
    target.ibSetup = Utils.castView(view, R.id.ib_setup, "field 'ibSetup'", ImageButton.class);
    setupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four views are only bound, with no click wiring.
    target.rlMine = Utils.findRequiredViewAsType(source, R.id.rl_mine, "field 'rlMine'", RelativeLayout.class);
    target.btnMore = Utils.findRequiredViewAsType(source, R.id.btn_more, "field 'btnMore'", Button.class);
    target.llMenu = Utils.findRequiredViewAsType(source, R.id.ll_menu, "field 'llMenu'", LinearLayout.class);
    target.rlBanner = Utils.findRequiredViewAsType(source, R.id.rl_banner, "field 'rlBanner'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_msg, "field 'ibMsg' and method 'onViewClicked'");
    target.ibMsg = Utils.castView(view, R.id.ib_msg, "field 'ibMsg'", ImageButton.class);
    msgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Subclasses overriding this must call super so the fields and listeners are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the instance counts as unbound from this point on.
    this.target = null;

    target.space = null;
    target.ibBack = null;
    target.tvName = null;
    target.ivHead = null;
    target.tvLevel = null;
    target.tvPhone = null;
    target.tvInviteNum = null;
    target.btnCopy = null;
    target.llInviteCode = null;
    target.rlHead = null;
    target.ivGetCoin = null;
    target.tvCoinNum = null;
    target.tvMoney = null;
    target.llWallet = null;
    target.ibRedWithdraw = null;
    target.ibWallet = null;
    target.ibInvite = null;
    target.ibSetup = null;
    target.rlMine = null;
    target.btnMore = null;
    target.llMenu = null;
    target.rlBanner = null;
    target.ibMsg = null;

    // Listeners are removed through the stored view references, because the target's fields are
    // already null by this point.
    backView.setOnClickListener(null);
    backView = null;
    copyView.setOnClickListener(null);
    copyView = null;
    getCoinView.setOnClickListener(null);
    getCoinView = null;
    redWithdrawView.setOnClickListener(null);
    redWithdrawView = null;
    walletView.setOnClickListener(null);
    walletView = null;
    inviteView.setOnClickListener(null);
    inviteView = null;
    setupView.setOnClickListener(null);
    setupView = null;
    msgView.setOnClickListener(null);
    msgView = null;
  }
}
