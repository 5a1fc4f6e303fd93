/*
 * Fills the time, content and reply views of a FeedbackHistoryAdapter holder from the row view by
 * id and type, and unbind nulls them again.
 */
package com.fenrevan.xiaozhu.android.ui.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrevan.xiaozhu.android.R;

public class FeedbackHistoryAdapter$FeedbackViewHolder_ViewBinding implements Unbinder {
  public FeedbackHistoryAdapter.FeedbackViewHolder target;

  @UiThread
  public FeedbackHistoryAdapter$FeedbackViewHolder_ViewBinding(
      FeedbackHistoryAdapter.FeedbackViewHolder target, View source) {
    this.target = target;

    // A missing id or a wrong view type in item_feedback_history makes the lookup throw, with the
    // quoted field name in the message.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvFeedback = Utils.findRequiredViewAsType(source, R.id.tv_feedback, "field 'tvFeedback'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackHistoryAdapter.FeedbackViewHolder target = this.target;
    // target is cleared on the first unbind, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvContent = null;
    target.tvFeedback = null;
  }
}
