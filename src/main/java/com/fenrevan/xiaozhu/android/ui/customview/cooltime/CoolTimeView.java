package com.fenrevan.xiaozhu.android.ui.customview.cooltime;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Cool-down marker of the joy and rain buttons. No member of it is called.
 */
public class CoolTimeView extends View {

    public CoolTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
