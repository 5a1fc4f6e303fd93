/*
 * Draws one tip of tipList at a time at horizontal position offset, centred vertically. scrollTask
 * moves it left by 3 pixels every 16 ms and reposts itself on the view's handler until the view is
 * detached. Once the tip's measured width has fully passed the left edge, the index moves on and
 * the offset resets to startX. scrollTask reads tipList with no check, so a non-empty list must be
 * set before startScroll. A tap reports the current index only when a listener and a non-empty
 * list are set.
 */
package com.fenrevan.xiaozhu.android.ui.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.List;

/**
 * A one-line ticker: the tips scroll from right to left one after another. A tap reports the
 * index of the tip on screen.
 */
public class CustomTipView extends TextView {

    public List<String> tipList;
    public int index = 0;
    public float offset;
    public int startX;
    public OnItemClickListener onItemClickListener;

    public Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            // Three pixels per 16 ms frame is about 188 pixels per second.
            offset -= 3;
            // The tip has left the view on the left: the next one enters from startX.
            if (offset < -getPaint().measureText(tipList.get(index))) {
                // Wraps to the first tip after the last: with three tips the index runs 0, 1, 2,
                // 0.
                index = (index + 1) % tipList.size();
                offset = startX;
            }
            invalidate();
            postDelayed(this, 16);
        }
    };

    public CustomTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null && tipList != null && !tipList.isEmpty()) {
                    onItemClickListener.onItemClick(index);
                }
            }
        });
    }

    public void setTipList(List<String> tipList) {
        this.tipList = tipList;
        // offset is not reset here, so the new first tip continues from wherever the old one was.
        index = 0;
    }

    /**
     * Starts scrolling with each tip entering at x = startX.
     */
    public void startScroll(int startX) {
        this.startX = startX;
        offset = startX;
        // Removing any pending run first keeps a second call from starting two task chains, which
        // would double the scroll speed.
        removeCallbacks(scrollTask);
        post(scrollTask);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (tipList == null || tipList.isEmpty()) {
            return;
        }
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        Paint.FontMetrics fm = paint.getFontMetrics();
        // This is the baseline that centres the glyph box. With height 100, top -30 and bottom 8,
        // y = (100 - 8 + 30) / 2 = 61, so the glyphs span 31 to 69 around the middle at 50.
        float y = (getHeight() - fm.bottom - fm.top) / 2;
        canvas.drawText(tipList.get(index), offset, y, paint);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the self-reposting loop so it does not keep running after the view leaves the
        // window.
        removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }

    public interface OnItemClickListener {
        void onItemClick(int index);
    }
}
