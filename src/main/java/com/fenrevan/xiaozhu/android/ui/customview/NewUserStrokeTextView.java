package com.fenrevan.xiaozhu.android.ui.customview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The outlined amount of the new-user popup.
 */
public class NewUserStrokeTextView extends StrokeTextView {

    public NewUserStrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
