package com.fenrevan.xiaozhu.android.ui.customview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * One car slot of the main screen. A slot counts as occupied while getDrawable() is not null.
 */
public class MyCarView extends ImageView {

    public MyCarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the pig of the given level from imageUrl, or empties the slot when imageUrl is null.
     * A circle coloured by level stands in until the image loads, and stays if it cannot load.
     */
    public void setPig(String imageUrl, int level) {
        if (imageUrl == null) {
            Glide.with(getContext()).clear(this);
            setImageDrawable(null);
            return;
        }
        GradientDrawable pig = new GradientDrawable();
        pig.setShape(GradientDrawable.OVAL);
        pig.setColor(Color.HSVToColor(new float[]{level * 37 % 360, 0.45f, 0.95f}));
        Glide.with(getContext()).load(imageUrl).placeholder(pig).error(pig).into(this);
    }
}
