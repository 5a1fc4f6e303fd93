/*
 * Binds InviteWebViewActivity's seven annotated fields to views found by id in its layout and
 * clears them again on unbind. No click listeners are attached here, because the activity sets its
 * own in initComponents.
 */
package com.fenrevan.xiaozhu.android.ui.mvp.inviteweb;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrevan.xiaozhu.android.R;
import com.fenrevan.xiaozhu.android.ui.customview.MyWebView;

public class InviteWebViewActivity_ViewBinding implements Unbinder {
  public InviteWebViewActivity target;

  @UiThread
  public InviteWebViewActivity_ViewBinding(InviteWebViewActivity target) {
    // Searches the window decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteWebViewActivity_ViewBinding(InviteWebViewActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is absent or the view is not of the
    // expected type.
    target.space = Utils.findRequiredViewAsType(source, R.id.space, "field 'space'", Space.class);
    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.btnMore = Utils.findRequiredViewAsType(source, R.id.btn_more, "field 'btnMore'", Button.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.wv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'wv'", MyWebView.class);
    target.btnInvite = Utils.findRequiredViewAsType(source, R.id.btn_invite, "field 'btnInvite'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteWebViewActivity target = this.target;
    // Unbinding twice throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.space = null;
    target.ibBack = null;
    target.tvName = null;
    target.btnMore = null;
    target.progress = null;
    target.wv = null;
    target.btnInvite = null;
  }
}
