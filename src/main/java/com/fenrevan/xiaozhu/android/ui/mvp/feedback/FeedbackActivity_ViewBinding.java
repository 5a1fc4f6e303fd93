/*
 * Binds twelve FeedbackActivity views by id into its public fields, and routes clicks on ib_back
 * and btn_submit to onViewClicked through debouncing listeners. btn_more gets no listener here;
 * initData sets its click handler directly. unbind clears every field and both listeners. A view
 * that is missing or of the wrong type makes Utils throw while the binding is being built. The
 * one-argument constructor searches the window's decor view, which exists only after
 * setContentView; onCreate calls setContentView before ButterKnife.bind.
 */
package com.fenrevan.xiaozhu.android.ui.mvp.feedback;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Space;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrevan.xiaozhu.android.R;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;

public class FeedbackActivity_ViewBinding implements Unbinder {
  public FeedbackActivity target;

  /**
   * These two views are kept only so unbind can remove their click listeners.
   */
  public View ibBackView;
  public View btnSubmitView;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.space = Utils.findRequiredViewAsType(source, R.id.space, "field 'space'", Space.class);
    // The view is looked up once and used for both the typed field and the listener, so the field
    // and the click source are the same object.
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = Utils.castView(view, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    ibBackView = view;
    // The debouncing listener drops rapid repeated taps, so one burst of taps on back or submit
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.btnMore = Utils.findRequiredViewAsType(source, R.id.btn_more, "field 'btnMore'", Button.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The refresh header, list, footer and refresh layout are bound as their exact library types;
    // a layout that uses a different class throws here.
    target.mhFeedback = Utils.findRequiredViewAsType(source, R.id.mh_feedback, "field 'mhFeedback'", MaterialHeader.class);
    target.rvFeedback = Utils.findRequiredViewAsType(source, R.id.rv_feedback, "field 'rvFeedback'", RecyclerView.class);
    target.cfFeedback = Utils.findRequiredViewAsType(source, R.id.cf_feedback, "field 'cfFeedback'", ClassicsFooter.class);
    target.srlFeedback = Utils.findRequiredViewAsType(source, R.id.srl_feedback, "field 'srlFeedback'", SmartRefreshLayout.class);
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // target is cleared on the first call, so a second unbind is rejected here instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this every view field on the activity is null, so any later use of those fields in the
    // activity fails.
    target.space = null;
    target.ibBack = null;
    target.tvName = null;
    target.btnMore = null;
    target.etContent = null;
    target.tvNum = null;
    target.btnSubmit = null;
    target.mhFeedback = null;
    target.rvFeedback = null;
    target.cfFeedback = null;
    target.srlFeedback = null;
    target.nsv = null;

    // Detaching the listeners releases the anonymous listeners' hold on the activity, together
    // with the cleared fields.
    ibBackView.setOnClickListener(null);
    ibBackView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
