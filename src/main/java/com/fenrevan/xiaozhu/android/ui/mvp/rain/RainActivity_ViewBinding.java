/*
 * Wires RainActivity's eight view fields to the views with matching ids under a root view, and
 * clears them again on unbind. Each lookup fails if the view is missing or of another type.
 */
package com.fenrevan.xiaozhu.android.ui.mvp.rain;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrevan.xiaozhu.android.R;
import com.fenrevan.xiaozhu.android.ui.customview.progress.ProgressCornerImageView;
import com.fenrevan.xiaozhu.android.ui.customview.rain.CoinRainView;

public class RainActivity_ViewBinding implements Unbinder {
  public RainActivity target;

  @UiThread
  public RainActivity_ViewBinding(RainActivity target) {
    // With no root given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RainActivity_ViewBinding(RainActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws when the id is absent or the view is not of the
    // given class; the quoted text names the field in that error.
    target.flStart = Utils.findRequiredViewAsType(source, R.id.fl_start, "field 'flStart'", FrameLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.flRain = Utils.findRequiredViewAsType(source, R.id.fl_rain, "field 'flRain'", FrameLayout.class);
    target.tvTimeEnd = Utils.findRequiredViewAsType(source, R.id.tv_time_end, "field 'tvTimeEnd'", TextView.class);
    target.progressBottom = Utils.findRequiredViewAsType(source, R.id.progress_bottom, "field 'progressBottom'", ImageView.class);
    target.progressUp = Utils.findRequiredViewAsType(source, R.id.progress_up, "field 'progressUp'", ProgressCornerImageView.class);
    target.crv = Utils.findRequiredViewAsType(source, R.id.crv, "field 'crv'", CoinRainView.class);
    target.rlRain = Utils.findRequiredViewAsType(source, R.id.rl_rain, "field 'rlRain'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RainActivity target = this.target;
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is detached before its fields are nulled, so a repeated call is caught by the
    // check above.
    this.target = null;

    target.flStart = null;
    target.tvTime = null;
    target.flRain = null;
    target.tvTimeEnd = null;
    target.progressBottom = null;
    target.progressUp = null;
    target.crv = null;
    target.rlRain = null;
  }
}
