/*
 * Lays items out in a single list like LinearLayoutManager but reports no predictive item
 * animations, so RecyclerView skips its predictive pre-layout pass.
 */
package com.selnolor.worldclock.rcv;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * LinearLayoutManager without predictive item animations.
 */
public class NpaLinearLayoutManager extends LinearLayoutManager {
    public NpaLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
