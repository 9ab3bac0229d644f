package com.selnolor.worldclock;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Layout manager of the clock list in landscape.
 */
public class CustomGridLayoutManager extends GridLayoutManager {
    public CustomGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
