package com.fenrevan.xiaozhu.android.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

/**
 * The joy icon of the main screen.
 */
public class MyJoyView extends ImageView {

    public MyJoyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shrinks the icon a little and springs it back, as a reaction to a tap.
     */
    public void playClickAnim() {
        ScaleAnimation anim = new ScaleAnimation(1f, 0.85f, 1f, 0.85f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(100);
        anim.setRepeatCount(1);
        anim.setRepeatMode(Animation.REVERSE);
        startAnimation(anim);
    }
}
