/*
 * Binds GuideActivity's views by id into its fields and routes clicks on iv_one, rl_three, rl_four
 * and rl_five to onViewClicked. Each lookup is required: Utils throws if an id is missing or its
 * view has another type, naming the field in the message. The four clickable views are kept in
 * fields so that unbind can detach their listeners before dropping every reference.
 */
package com.fenrevan.xiaozhu.android.ui.mvp.guide;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrevan.xiaozhu.android.R;

public class GuideActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind sets it to null, which marks the bindings as cleared.
     */
    public GuideActivity target;

    public View ivOneView;
    public View rlThreeView;
    public View rlFourView;
    public View rlFiveView;

    @UiThread
    public GuideActivity_ViewBinding(GuideActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GuideActivity_ViewBinding(final GuideActivity target, View source) {
        this.target = target;

        // view is reused for each clickable lookup: it is found once, cast into the target field
        // and given its click listener.
        View view;
        target.ivHand = Utils.findRequiredViewAsType(source, R.id.iv_hand, "field 'ivHand'", ImageView.class);
        target.rlOne = Utils.findRequiredViewAsType(source, R.id.rl_one, "field 'rlOne'", RelativeLayout.class);
        // The message names both the field and the method, so a missing view reports everything
        // that depends on it.
        view = Utils.findRequiredView(source, R.id.iv_one, "field 'ivOne' and method 'onViewClicked'");
        target.ivOne = Utils.castView(view, R.id.iv_one, "field 'ivOne'", ImageView.class);
        ivOneView = view;
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so one
        // tap does not run a guide step twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivPigOne = Utils.findRequiredViewAsType(source, R.id.iv_pig_one, "field 'ivPigOne'", ImageView.class);
        target.ivPigTwo = Utils.findRequiredViewAsType(source, R.id.iv_pig_two, "field 'ivPigTwo'", ImageView.class);
        target.rlTwo = Utils.findRequiredViewAsType(source, R.id.rl_two, "field 'rlTwo'", RelativeLayout.class);
        target.ivThree = Utils.findRequiredViewAsType(source, R.id.iv_three, "field 'ivThree'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_three, "field 'rlThree' and method 'onViewClicked'");
        target.rlThree = Utils.castView(view, R.id.rl_three, "field 'rlThree'", RelativeLayout.class);
        rlThreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivFour = Utils.findRequiredViewAsType(source, R.id.iv_four, "field 'ivFour'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_four, "field 'rlFour' and method 'onViewClicked'");
        target.rlFour = Utils.castView(view, R.id.rl_four, "field 'rlFour'", RelativeLayout.class);
        rlFourView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivFive = Utils.findRequiredViewAsType(source, R.id.iv_five, "field 'ivFive'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_five, "field 'rlFive' and method 'onViewClicked'");
        target.rlFive = Utils.castView(view, R.id.rl_five, "field 'rlFive'", RelativeLayout.class);
        rlFiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlGuide = Utils.findRequiredViewAsType(source, R.id.rl_guide, "field 'rlGuide'", RelativeLayout.class);
    }

    /**
     * Undoes the binding exactly once; a second call throws IllegalStateException. Clearing target
     * first is what makes that check work. The listeners are removed so the views no longer call
     * back into the activity.
     */
    @Override
    @CallSuper
    public void unbind() {
        GuideActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHand = null;
        target.rlOne = null;
        target.ivOne = null;
        target.ivPigOne = null;
        target.ivPigTwo = null;
        target.rlTwo = null;
        target.ivThree = null;
        target.rlThree = null;
        target.ivFour = null;
        target.rlFour = null;
        target.ivFive = null;
        target.rlFive = null;
        target.rlGuide = null;

        ivOneView.setOnClickListener(null);
        ivOneView = null;
        rlThreeView.setOnClickListener(null);
        rlThreeView = null;
        rlFourView.setOnClickListener(null);
        rlFourView = null;
        rlFiveView.setOnClickListener(null);
        rlFiveView = null;
    }
}
