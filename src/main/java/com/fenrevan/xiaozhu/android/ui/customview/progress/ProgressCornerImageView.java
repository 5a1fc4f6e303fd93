package com.fenrevan.xiaozhu.android.ui.customview.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The filled part of a progress bar. Callers set its width; it is drawn with round ends.
 */
public class ProgressCornerImageView extends ImageView {

    public Path clipPath = new Path();

    public ProgressCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Clips in draw rather than onDraw so that the background is rounded too.
     */
    @Override
    public void draw(Canvas canvas) {
        float radius = getHeight() / 2f;
        clipPath.reset();
        clipPath.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        super.draw(canvas);
        canvas.restore();
    }
}
