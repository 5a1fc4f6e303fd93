/*
 * Binds the four view fields of a goal row holder to the views with matching ids in the row
 * layout, and clears them again. The constructor looks each view up with
 * Utils.findRequiredViewAsType, which throws if the view is missing or has another type. Then
 * unbind nulls the fields and may run only once.
 */
package com.fenrevan.xiaozhu.android.ui.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrevan.xiaozhu.android.R;

public class GoalAdapter$GoalViewHolder_ViewBinding implements Unbinder {
  public GoalAdapter.GoalViewHolder target;

  @UiThread
  public GoalAdapter$GoalViewHolder_ViewBinding(GoalAdapter.GoalViewHolder target, View source) {
    this.target = target;

    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.ivCoin = Utils.findRequiredViewAsType(source, R.id.iv_coin, "field 'ivCoin'", ImageView.class);
    target.tvCoinNum = Utils.findRequiredViewAsType(source, R.id.tv_coin_num, "field 'tvCoinNum'", TextView.class);
    target.btnGoal = Utils.findRequiredViewAsType(source, R.id.btn_goal, "field 'btnGoal'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoalAdapter.GoalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind call hits the exception above
    // instead of touching the holder again.
    this.target = null;

    target.tvTip = null;
    target.ivCoin = null;
    target.tvCoinNum = null;
    target.btnGoal = null;
  }
}
