/*
 * Connects SetupActivity's annotated view fields and its click handler to the views of the
 * inflated layout. The constructor looks up each id under the source view and throws if a required
 * view is missing or has the wrong type. It stores each view into the activity's public fields and
 * gives the eight clickable views a listener that forwards to onViewClicked. unbind undoes this by
 * clearing the fields and removing the listeners, and it may be called only once.
 */
package com.fenrevan.xiaozhu.android.ui.mvp.setup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrevan.xiaozhu.android.R;

public class SetupActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null marks bindings that are already cleared.
     */
    public SetupActivity target;

    /**
     * The clickable views are kept here as well so that unbind can detach their listeners after
     * the activity's fields are nulled.
     */
    public View viewIbBack;
    public View viewFlAbove;
    public View viewFlClear;
    public View viewFlUpdate;
    public View viewFlPwd;
    public View viewFlFeedback;
    public View viewFlDestroyAccount;
    public View viewBtnExit;

    @UiThread
    public SetupActivity_ViewBinding(SetupActivity target) {
        // Uses the window's decor view as the lookup root, so the activity must already have set
        // its content view; SetupActivity binds right after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetupActivity_ViewBinding(final SetupActivity target, View source) {
        this.target = target;

        // Temporary reused for each clickable view, between its lookup, its cast and its listener
        // setup.
        View view;
        target.space = Utils.findRequiredViewAsType(source, R.id.space, "field 'space'", Space.class);
        // The description string is used only in the exception message when the id is not found.
        view = Utils.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
        target.ibBack = Utils.castView(view, R.id.ib_back, "field 'ibBack'", ImageButton.class);
        viewIbBack = view;
        // A debouncing listener drops a second click that comes before the first has been handled,
        // so a fast double tap does not open the same screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without a click handler use the combined lookup-and-cast call, since no plain View
        // reference needs to be kept for them.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fl_clear, "field 'flClear' and method 'onViewClicked'");
        target.flClear = Utils.castView(view, R.id.fl_clear, "field 'flClear'", FrameLayout.class);
        viewFlClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_pwd, "field 'flPwd' and method 'onViewClicked'");
        target.flPwd = Utils.castView(view, R.id.fl_pwd, "field 'flPwd'", FrameLayout.class);
        viewFlPwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_above, "field 'flAbove' and method 'onViewClicked'");
        target.flAbove = Utils.castView(view, R.id.fl_above, "field 'flAbove'", FrameLayout.class);
        viewFlAbove = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The destroy-account row is bound and given a listener even while hidden; SetupActivity
        // decides whether it is visible.
        view = Utils.findRequiredView(source, R.id.fl_destroy_account, "field 'flDestroyAccount' and method 'onViewClicked'");
        target.flDestroyAccount = Utils.castView(view, R.id.fl_destroy_account, "field 'flDestroyAccount'", FrameLayout.class);
        viewFlDestroyAccount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_feedback, "field 'flFeedback' and method 'onViewClicked'");
        target.flFeedback = Utils.castView(view, R.id.fl_feedback, "field 'flFeedback'", FrameLayout.class);
        viewFlFeedback = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fl_update, "field 'flUpdate' and method 'onViewClicked'");
        target.flUpdate = Utils.castView(view, R.id.fl_update, "field 'flUpdate'", FrameLayout.class);
        viewFlUpdate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_exit, "field 'btnExit' and method 'onViewClicked'");
        target.btnExit = Utils.castView(view, R.id.btn_exit, "field 'btnExit'", Button.class);
        viewBtnExit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tvClear is bound here in the constructor, before initComponents writes the cache size
        // into it.
        target.tvClear = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'tvClear'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SetupActivity target = this.target;
        // A second unbind fails here rather than detaching listeners from views that were already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields drops its references to the view hierarchy.
        target.space = null;
        target.ibBack = null;
        target.tvName = null;
        target.tvPhone = null;
        target.tvLevel = null;
        target.flClear = null;
        target.flPwd = null;
        target.flAbove = null;
        target.flDestroyAccount = null;
        target.flFeedback = null;
        target.tvVersion = null;
        target.flUpdate = null;
        target.llContent = null;
        target.btnExit = null;
        target.tvClear = null;

        // Removing the listeners stops further taps from reaching onViewClicked on this target.
        viewIbBack.setOnClickListener(null);
        viewIbBack = null;
        viewFlClear.setOnClickListener(null);
        viewFlClear = null;
        viewFlPwd.setOnClickListener(null);
        viewFlPwd = null;
        viewFlAbove.setOnClickListener(null);
        viewFlAbove = null;
        viewFlDestroyAccount.setOnClickListener(null);
        viewFlDestroyAccount = null;
        viewFlFeedback.setOnClickListener(null);
        viewFlFeedback = null;
        viewFlUpdate.setOnClickListener(null);
        viewFlUpdate = null;
        viewBtnExit.setOnClickListener(null);
        viewBtnExit = null;
    }
}
