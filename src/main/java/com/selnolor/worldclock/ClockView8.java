package com.selnolor.worldclock;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The clock of version 8: a ClockView5 whose face can show a background image and numbers in a
 * chosen colour.
 */
public class ClockView8 extends ClockView5 {

    public ClockView8(Context context) {
        super(context);
    }

    public ClockView8(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClockView8(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setbackImageResource(int res) {
        faceImage = getContext().getDrawable(res);
        invalidate();
    }

    public void setTextcolor(int color) {
        numberColor = color;
        invalidate();
    }
}
