/*
 * Connects FeedbackDetailActivity to its layout. The constructor looks up each id under the source
 * view, stores the results in the activity's public fields and wires the back button to
 * onViewClicked. unbind reverses this by nulling those fields and detaching the listener.
 */
package com.fenrevan.xiaozhu.android.ui.mvp.feedbackdetail;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrevan.xiaozhu.android.R;

public class FeedbackDetailActivity_ViewBinding implements Unbinder {
    public FeedbackDetailActivity target;

    public View backView;

    @UiThread
    public FeedbackDetailActivity_ViewBinding(FeedbackDetailActivity target) {
        // When only the activity is given, its window's decor view is the root searched for ids,
        // so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedbackDetailActivity_ViewBinding(final FeedbackDetailActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws with the field name in its message if the id is absent or has
        // the wrong type, so binding stops at the first missing view.
        view = Utils.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
        target.ibBack = Utils.castView(view, R.id.ib_back, "field 'ibBack'", ImageButton.class);
        backView = view;
        // The debouncing listener ignores a tap that follows too closely on the previous one, so a
        // quick double tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvFeedback = Utils.findRequiredViewAsType(source, R.id.tv_feedback, "field 'tvFeedback'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedbackDetailActivity target = this.target;
        // target doubles as the bound flag: a second unbind finds it null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ibBack = null;
        target.tvName = null;
        target.tvContent = null;
        target.tvTime = null;
        target.tvFeedback = null;

        // backView is kept separately because target.ibBack has already been cleared at this
        // point, and the listener still has to be removed.
        backView.setOnClickListener(null);
        backView = null;
    }
}
