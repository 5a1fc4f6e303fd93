/*
 * Binds WorkActivity's view fields to the views in its layout, wires the back button to
 * onViewClicked, and undoes both in unbind. Each lookup is required, so a missing id or a wrong
 * view type fails at bind time with a message naming the field. The back button's listener is the
 * only one set, and ibBackView keeps that view so unbind can remove the listener.
 */
package com.fenrevan.xiaozhu.android.ui.mvp.work;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrevan.xiaozhu.android.R;

public class WorkActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target means the bindings are already gone.
   */
  public WorkActivity target;

  public View ibBackView;

  @UiThread
  public WorkActivity_ViewBinding(WorkActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkActivity_ViewBinding(final WorkActivity target, View source) {
    this.target = target;

    View view;
    target.ivUp = Utils.findRequiredViewAsType(source, R.id.iv_up, "field 'ivUp'", ImageView.class);
    target.space = Utils.findRequiredViewAsType(source, R.id.space, "field 'space'", Space.class);
    // ib_back is fetched as a plain View first because it serves both a field and a click method.
    // It is then cast to ImageButton.
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = Utils.castView(view, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    ibBackView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // does not run the back handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // The remaining lookups follow the same rule: each id must exist in the layout and be of the
    // stated class.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.llIdle = Utils.findRequiredViewAsType(source, R.id.ll_idle, "field 'llIdle'", LinearLayout.class);
    target.tvWash = Utils.findRequiredViewAsType(source, R.id.tv_wash, "field 'tvWash'", TextView.class);
    target.pbWash = Utils.findRequiredViewAsType(source, R.id.pb_wash, "field 'pbWash'", ProgressBar.class);
    target.ivWash = Utils.findRequiredViewAsType(source, R.id.iv_wash, "field 'ivWash'", ImageView.class);
    target.llWash = Utils.findRequiredViewAsType(source, R.id.ll_wash, "field 'llWash'", LinearLayout.class);
    target.tvMaintain = Utils.findRequiredViewAsType(source, R.id.tv_maintain, "field 'tvMaintain'", TextView.class);
    target.pbMaintain = Utils.findRequiredViewAsType(source, R.id.pb_maintain, "field 'pbMaintain'", ProgressBar.class);
    target.llMaintainState = Utils.findRequiredViewAsType(source, R.id.ll_maintain_state, "field 'llMaintainState'", LinearLayout.class);
    target.ivMaintainBig = Utils.findRequiredViewAsType(source, R.id.iv_maintain_big, "field 'ivMaintainBig'", ImageView.class);
    target.rlMaintain = Utils.findRequiredViewAsType(source, R.id.rl_maintain, "field 'rlMaintain'", RelativeLayout.class);
    target.tvFix = Utils.findRequiredViewAsType(source, R.id.tv_fix, "field 'tvFix'", TextView.class);
    target.pbFix = Utils.findRequiredViewAsType(source, R.id.pb_fix, "field 'pbFix'", ProgressBar.class);
    target.ivFix = Utils.findRequiredViewAsType(source, R.id.iv_fix, "field 'ivFix'", ImageView.class);
    target.llFix = Utils.findRequiredViewAsType(source, R.id.ll_fix, "field 'llFix'", LinearLayout.class);
    target.tvDrive = Utils.findRequiredViewAsType(source, R.id.tv_drive, "field 'tvDrive'", TextView.class);
    target.pbDrive = Utils.findRequiredViewAsType(source, R.id.pb_drive, "field 'pbDrive'", ProgressBar.class);
    target.ivDrive = Utils.findRequiredViewAsType(source, R.id.iv_drive, "field 'ivDrive'", ImageView.class);
    target.llDrive = Utils.findRequiredViewAsType(source, R.id.ll_drive, "field 'llDrive'", LinearLayout.class);
    target.rvWork = Utils.findRequiredViewAsType(source, R.id.rv_work, "field 'rvWork'", RecyclerView.class);
    target.rlWork = Utils.findRequiredViewAsType(source, R.id.rl_work, "field 'rlWork'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field, so none of these fields keep a view after unbinding.
    target.ivUp = null;
    target.space = null;
    target.ibBack = null;
    target.tvName = null;
    target.llIdle = null;
    target.tvWash = null;
    target.pbWash = null;
    target.ivWash = null;
    target.llWash = null;
    target.tvMaintain = null;
    target.pbMaintain = null;
    target.llMaintainState = null;
    target.ivMaintainBig = null;
    target.rlMaintain = null;
    target.tvFix = null;
    target.pbFix = null;
    target.ivFix = null;
    target.llFix = null;
    target.tvDrive = null;
    target.pbDrive = null;
    target.ivDrive = null;
    target.llDrive = null;
    target.rvWork = null;
    target.rlWork = null;

    // Removes the click listener, which holds the target, before dropping the stored view.
    ibBackView.setOnClickListener(null);
    ibBackView = null;
  }
}
