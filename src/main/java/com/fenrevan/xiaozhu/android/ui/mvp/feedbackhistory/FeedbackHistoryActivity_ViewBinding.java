/*
 * Connects FeedbackHistoryActivity to its layout. The constructor resolves each id under the
 * source view into the activity's public fields, including the refresh layout with its header and
 * footer, and routes back-button clicks to onViewClicked. unbind nulls those fields and removes
 * the click listener, and it can succeed only once per binding.
 */
package com.fenrevan.xiaozhu.android.ui.mvp.feedbackhistory;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrevan.xiaozhu.android.R;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;

public class FeedbackHistoryActivity_ViewBinding implements Unbinder {
    public FeedbackHistoryActivity target;

    public View backView;

    @UiThread
    public FeedbackHistoryActivity_ViewBinding(FeedbackHistoryActivity target) {
        // When only the activity is given, its window's decor view is the search root, so
        // setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedbackHistoryActivity_ViewBinding(final FeedbackHistoryActivity target, View source) {
        this.target = target;

        View view;
        // A missing or wrongly typed view makes the lookup throw with the field name in its
        // message.
        view = Utils.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
        target.ibBack = Utils.castView(view, R.id.ib_back, "field 'ibBack'", ImageButton.class);
        backView = view;
        // The debouncing listener ignores a tap that comes too soon after the previous one, so the
        // back action is not triggered twice by a quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.mhFeedback = Utils.findRequiredViewAsType(source, R.id.mh_feedback, "field 'mhFeedback'", MaterialHeader.class);
        target.rvFeedback = Utils.findRequiredViewAsType(source, R.id.rv_feedback, "field 'rvFeedback'", RecyclerView.class);
        target.cfFeedback = Utils.findRequiredViewAsType(source, R.id.cf_feedback, "field 'cfFeedback'", ClassicsFooter.class);
        // Only the reference is stored here; the refresh and load-more listeners are attached
        // later by initRefreshLayout.
        target.srlFeedback = Utils.findRequiredViewAsType(source, R.id.srl_feedback, "field 'srlFeedback'", SmartRefreshLayout.class);
        target.llFeedbackEmpty = Utils.findRequiredViewAsType(source, R.id.ll_feedback_empty, "field 'llFeedbackEmpty'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedbackHistoryActivity target = this.target;
        // Clearing target marks the binding as released, so calling unbind again throws instead of
        // touching the fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ibBack = null;
        target.tvName = null;
        target.mhFeedback = null;
        target.rvFeedback = null;
        target.cfFeedback = null;
        target.srlFeedback = null;
        target.llFeedbackEmpty = null;

        // The listener is removed through backView because target.ibBack was nulled just above.
        backView.setOnClickListener(null);
        backView = null;
    }
}
