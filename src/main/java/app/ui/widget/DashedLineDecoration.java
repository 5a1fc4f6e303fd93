/*
 * Draws a dashed horizontal line under each attached child of a RecyclerView, inset from the
 * list's padding.
 */
package app.ui.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DashedLineDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        // Insets are raw pixels, 40 from the left padding and 45 from the right, and are not
        // scaled by screen density.
        int left = parent.getPaddingLeft() + 40;
        int right = parent.getWidth() - parent.getPaddingRight() - 45;

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line sits at the child's bottom edge plus its bottom margin, so it falls below
            // the item rather than across it.
            int top = child.getBottom() + params.bottomMargin;

            Paint paint = new Paint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.parseColor("#FF793C"));
            paint.setStrokeWidth(3);

            Path path = new Path();
            path.moveTo(left, top);
            path.lineTo(right, top);
            // 绘制虚线
            PathEffect effects = new DashPathEffect(new float[] {10, 10, 10, 10}, 10);
            paint.setPathEffect(effects);

            c.drawPath(path, paint);
        }
    }

}
