/*
 * ButterKnife binding for PlaygroundActivity. The constructor finds each annotated view under the
 * source view and stores it in the activity's public fields. It wires both ib_back and btn_start
 * to the shared onViewClicked(View), which switches on the view id. unbind nulls every field,
 * detaches both click listeners, and throws if it is called a second time.
 */
package com.fenrevan.xiaozhu.android.ui.mvp.playground;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrevan.xiaozhu.android.R;
import com.fenrevan.xiaozhu.android.ui.customview.pt.GamePTLayout;

public class PlaygroundActivity_ViewBinding implements Unbinder {
  public PlaygroundActivity target;

  public View viewIbBack;

  public View viewBtnStart;

  @UiThread
  public PlaygroundActivity_ViewBinding(PlaygroundActivity target) {
    // With no source given, lookups search the window's decor view, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlaygroundActivity_ViewBinding(final PlaygroundActivity target, View source) {
    this.target = target;

    View view;
    target.space = Utils.findRequiredViewAsType(source, R.id.space, "field 'space'", Space.class);
    // The view is found untyped so it can take the listener, then cast for the field. A missing id
    // or wrong type throws an exception naming the field.
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = Utils.castView(view, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    viewIbBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through so onViewClicked can tell ib_back from btn_start by
        // its id.
        target.onViewClicked(v);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTimes = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tvTimes'", TextView.class);
    target.llTimes = Utils.findRequiredViewAsType(source, R.id.ll_times, "field 'llTimes'", LinearLayout.class);
    target.gp = Utils.findRequiredViewAsType(source, R.id.gp, "field 'gp'", GamePTLayout.class);
    target.flPlay = Utils.findRequiredViewAsType(source, R.id.fl_play, "field 'flPlay'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'onViewClicked'");
    target.btnStart = Utils.castView(view, R.id.btn_start, "field 'btnStart'", Button.class);
    viewBtnStart = view;
    // The same debouncing listener type as above: a second tap before the reset posted to the main
    // thread runs is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // vBlack is declared as a plain View, so no typed lookup is needed.
    target.vBlack = Utils.findRequiredView(source, R.id.v_black, "field 'vBlack'");
    target.rlPlayground = Utils.findRequiredViewAsType(source, R.id.rl_playground, "field 'rlPlayground'", RelativeLayout.class);
    target.btnMore = Utils.findRequiredViewAsType(source, R.id.btn_more, "field 'btnMore'", Button.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaygroundActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeat call hits the check above.
    this.target = null;

    target.space = null;
    target.ibBack = null;
    target.tvName = null;
    target.tvTimes = null;
    target.llTimes = null;
    target.gp = null;
    target.flPlay = null;
    target.btnStart = null;
    target.vBlack = null;
    target.rlPlayground = null;
    target.btnMore = null;
    target.tvTip = null;

    // The saved views detach their listeners, so the views no longer hold handlers that call into
    // the activity.
    viewIbBack.setOnClickListener(null);
    viewIbBack = null;
    viewBtnStart.setOnClickListener(null);
    viewBtnStart = null;
  }
}
