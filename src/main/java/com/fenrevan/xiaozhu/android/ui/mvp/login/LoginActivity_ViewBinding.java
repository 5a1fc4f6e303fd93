/*
 * Binds LoginActivity's fields to the views in its layout, routes clicks on five of them to
 * onViewClicked, and undoes both in unbind. The constructor looks up each required view by id and
 * casts it to the field's type. It also keeps a separate reference to each clickable view so its
 * listener can be removed later. unbind clears target first, so a second call throws, then nulls
 * every field and detaches every listener.
 */
package com.fenrevan.xiaozhu.android.ui.mvp.login;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrevan.xiaozhu.android.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind and serves as the marker for a binding that was already cleared.
   */
  public LoginActivity target;

  /**
   * These five references are kept only so that unbind can detach the click listeners.
   */
  public View btnCodeView;
  public View tvUserServiceView;
  public View btnLoginView;
  public View btnWxView;
  public View ivClickView;

  @UiThread public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so each id is looked up across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception when the id is missing or the view has another type; the quoted text
    // names the field in the error.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // Clickable views are looked up untyped first, so the same view backs both the cast field and
    // the listener.
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'onViewClicked'");
    target.btnCode = Utils.castView(view, R.id.btn_code, "field 'btnCode'", Button.class);
    btnCodeView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // fully handled, so a quick double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_user_service, "field 'tvUserService' and method 'onViewClicked'");
    target.tvUserService = Utils.castView(view, R.id.tv_user_service, "field 'tvUserService'", TextView.class);
    tvUserServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wx, "field 'btnWx' and method 'onViewClicked'");
    target.btnWx = Utils.castView(view, R.id.btn_wx, "field 'btnWx'", ImageButton.class);
    btnWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_click, "field 'ivClick' and method 'onViewClicked'");
    target.ivClick = Utils.castView(view, R.id.iv_click, "field 'ivClick'", ImageView.class);
    ivClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views are bound to fields but get no click handler.
    target.flCode = Utils.findRequiredViewAsType(source, R.id.fl_code, "field 'flCode'", FrameLayout.class);
    target.llService = Utils.findRequiredViewAsType(source, R.id.ll_service, "field 'llService'", LinearLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    LoginActivity target = this.target;
    // Reached on a second call to unbind, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.btnCode = null;
    target.cbAgree = null;
    target.tvUserService = null;
    target.btnLogin = null;
    target.btnWx = null;
    target.ivClick = null;
    target.flCode = null;
    target.llService = null;
    target.tvTip = null;

    // Each anonymous listener captured target, so removing the listeners drops their hold on the
    // activity.
    btnCodeView.setOnClickListener(null);
    btnCodeView = null;
    tvUserServiceView.setOnClickListener(null);
    tvUserServiceView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnWxView.setOnClickListener(null);
    btnWxView = null;
    ivClickView.setOnClickListener(null);
    ivClickView = null;
  }
}
