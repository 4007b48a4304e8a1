package com.bribelio.crockpot101.view;

import android.view.animation.Interpolator;

/** Quadratic ease-out interpolator scaled down to a tenth, for input in [0,1]. */
public class ClickInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float input) {
        // The output runs from 0 at input 0 to 0.1 at input 1. For example, 0.5 gives 0.075.
        return -input * (input - 2) * 0.1f;
    }
}
