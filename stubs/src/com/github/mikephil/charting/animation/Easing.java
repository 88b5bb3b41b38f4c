// Stand-in for MPAndroidChart v3.1 (not served here): easing curves for chart animations.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public class Easing {

    public interface EasingFunction extends TimeInterpolator {
    }

    public static final EasingFunction EaseOutCubic = new EasingFunction() {
        @Override
        public float getInterpolation(float input) {
            float rest = 1f - input;
            return 1f - rest * rest * rest;
        }
    };
}
