/*
 * Binds the icon, stroked reward number and day label of a sign-in cell holder to the views with
 * matching ids, and clears them again. Utils.findRequiredViewAsType throws when a view is missing
 * or has another type, and unbind nulls the three fields.
 */
package com.fenrevan.xiaozhu.android.ui.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrevan.xiaozhu.android.R;
import com.fenrevan.xiaozhu.android.ui.customview.StrokeTextView;

public class SignAdapter$SignViewHolder_ViewBinding implements Unbinder {
  public SignAdapter.SignViewHolder target;

  @UiThread
  public SignAdapter$SignViewHolder_ViewBinding(SignAdapter.SignViewHolder target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.stvNum = Utils.findRequiredViewAsType(source, R.id.stv_num, "field 'stvNum'", StrokeTextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignAdapter.SignViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target cleared first, any later unbind call throws instead of clearing again.
    this.target = null;

    target.ivIcon = null;
    target.stvNum = null;
    target.tvDay = null;
  }
}
