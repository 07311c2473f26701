// Stand-in for MPAndroidChart (com.github.PhilJay, not on Maven Central): the easing
// curve the app passes to animateY().
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public class Easing {

    public interface EasingFunction extends TimeInterpolator {
        @Override
        float getInterpolation(float input);
    }

    public static final EasingFunction EaseInOutQuad = input ->
            input < 0.5f ? 2f * input * input : 1f - 2f * (1f - input) * (1f - input);
}
