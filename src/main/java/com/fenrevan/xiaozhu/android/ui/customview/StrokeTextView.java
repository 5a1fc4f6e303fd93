/*
 * Outlines text by drawing it twice on the same canvas. onDraw first draws a private,
 * never-attached TextView built from the same XML attributes, whose paint strokes 3 dp wide with
 * round joins in mOuterColor. TextView then draws the filled text over it in the current text
 * colour. The copy shares the attributes and is laid out to this view's size, so both passes put
 * the glyphs in the same place.
 */
package com.fenrevan.xiaozhu.android.ui.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text with an outline: a second, unattached TextView built from the same attributes draws the
 * text stroked in mOuterColor, then this view draws it filled in mInnerColor on top.
 */
public class StrokeTextView extends TextView {

    public int mInnerColor;
    public int mOuterColor = Color.parseColor("#8F5615");
    public TextView outlineView;

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starts from the XML text colour; setmInnerColor later changes both this field and the
        // colour TextView fills with.
        mInnerColor = getCurrentTextColor();
        outlineView = new TextView(context, attrs);
        outlineView.setBackground(null);
        Paint paint = outlineView.getPaint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // density turns 3 dp into pixels, for example 9 px at density 3.
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setmInnerColor(int mInnerColor) {
        this.mInnerColor = mInnerColor;
        setTextColor(mInnerColor);
    }

    public void setmOuterColor(int mOuterColor) {
        this.mOuterColor = mOuterColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!TextUtils.equals(outlineView.getText(), getText())) {
            outlineView.setText(getText());
        }
        outlineView.setTextColor(mOuterColor);
        // The copy has no parent, so it is measured and laid out by hand on every draw to this
        // view's exact size, keeping its gravity and line wrapping in step.
        outlineView.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
        outlineView.layout(0, 0, getWidth(), getHeight());
        outlineView.draw(canvas);
        super.onDraw(canvas);
    }
}
