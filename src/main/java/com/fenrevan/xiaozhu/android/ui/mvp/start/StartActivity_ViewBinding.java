/*
 * Fills StartActivity's four bound view fields from its view tree and clears them again in unbind.
 */
package com.fenrevan.xiaozhu.android.ui.mvp.start;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrevan.xiaozhu.android.R;
import com.fenrevan.xiaozhu.android.ui.customview.progress.ProgressCornerImageView;

public class StartActivity_ViewBinding implements Unbinder {

    public StartActivity target;

    @UiThread
    public StartActivity_ViewBinding(StartActivity startActivity) {
        // Uses the window's decor view as the root, so the ids are searched in the whole content
        // set by setContentView.
        this(startActivity, startActivity.getWindow().getDecorView());
    }

    @UiThread
    public StartActivity_ViewBinding(StartActivity startActivity, View view) {

        this.target = startActivity;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has a
        // different type, naming the field in the message.
        startActivity.progressStart = Utils.findRequiredViewAsType(view, R.id.progress_start, "field 'progressStart'",
                ProgressCornerImageView.class);
        startActivity.progressBottom = Utils.findRequiredViewAsType(view, R.id.progress_bottom, "field 'progressBottom'",
                ImageView.class);
        startActivity.rlStart = Utils.findRequiredViewAsType(view, R.id.rl_start, "field 'rlStart'", RelativeLayout.class);
        startActivity.rlProgress = Utils.findRequiredViewAsType(view, R.id.rl_progress, "field 'rlProgress'",
                RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StartActivity startActivity = this.target;
        // A second unbind call throws instead of passing silently.
        if (startActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so the repeat check above works.
        this.target = null;

        startActivity.progressStart = null;
        startActivity.progressBottom = null;
        startActivity.rlStart = null;
        startActivity.rlProgress = null;
    }
}
