/*
 * Connects InviteActivity's annotated fields and its click handler to its layout. The constructor
 * looks up each required view by id, stores it in the activity's fields, and gives the four
 * clickable views a listener that forwards to onViewClicked. References to those four views are
 * kept here so unbind can detach their listeners after clearing the activity's fields. unbind may
 * run only once.
 */
package com.fenrevan.xiaozhu.android.ui.mvp.invite;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrevan.xiaozhu.android.R;

public class InviteActivity_ViewBinding implements Unbinder {
  public InviteActivity target;

  /**
   * Clickable views are kept only so unbind can remove their listeners.
   */
  public View shareThreeView;

  public View shareOneView;

  public View shareTwoView;

  public View backView;

  @UiThread
  public InviteActivity_ViewBinding(InviteActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set, as
    // InviteActivity does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteActivity_ViewBinding(final InviteActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field when the id is missing from
    // the layout or the view has a different type.
    target.vpPic = Utils.findRequiredViewAsType(source, R.id.vp_pic, "field 'vpPic'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ll_share_one, "field 'llShareOne' and method 'onViewClicked'");
    target.llShareOne = Utils.castView(view, R.id.ll_share_one, "field 'llShareOne'", LinearLayout.class);
    shareOneView = view;
    // The debouncing listener drops a click that follows another one too closely, so a double tap
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_two, "field 'llShareTwo' and method 'onViewClicked'");
    target.llShareTwo = Utils.castView(view, R.id.ll_share_two, "field 'llShareTwo'", LinearLayout.class);
    shareTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_three, "field 'llShareThree' and method 'onViewClicked'");
    target.llShareThree = Utils.castView(view, R.id.ll_share_three, "field 'llShareThree'", LinearLayout.class);
    shareThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.flInvite = Utils.findRequiredViewAsType(source, R.id.fl_invite, "field 'flInvite'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = Utils.castView(view, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpPic = null;
    target.llShareOne = null;
    target.llShareTwo = null;
    target.llShareThree = null;
    target.flInvite = null;
    target.ibBack = null;
    target.tvName = null;

    // Listeners are removed so the views no longer hold the activity through the anonymous
    // listeners.
    shareOneView.setOnClickListener(null);
    shareOneView = null;
    shareTwoView.setOnClickListener(null);
    shareTwoView = null;
    shareThreeView.setOnClickListener(null);
    shareThreeView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
