/*
 * Animates a float from 0 to the given value over durationMs and writes each frame's value into
 * the text view through PriceFormatUtil.formatPrice, so every frame shows at most two decimals.
 */
package com.melnetec.shoppingguide.util;

import android.animation.ValueAnimator;
import android.widget.TextView;

import com.melnetec.shoppingguide.util.format.PriceFormatUtil;

/**
 * Counts a number up from 0 in a text view.
 */
public class NumberAnimUtil {

    public static void animateNumber(final TextView textView, float value, int durationMs) {
        ValueAnimator animator = ValueAnimator.ofFloat(0, value).setDuration(durationMs);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The cast holds because ofFloat animates Float values.
                textView.setText(PriceFormatUtil.formatPrice((Float) animation.getAnimatedValue()));
            }
        });
        animator.start();
    }
}
