/*
 * Animator update listener that sets the held view's alpha to each animated value; the cast
 * expects a float animator such as one from ValueAnimator.ofFloat, and any other value type fails
 * with ClassCastException.
 */
package com.gartavio.www.uav.ui.activity;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * 随动画更新视图透明度.
 */

class ValueAlphaListener implements ValueAnimator.AnimatorUpdateListener {
    final ControlActivity activity;
    final View view;

    ValueAlphaListener(ControlActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // 得到当前动画的透明度
        float alpha = (float) animation.getAnimatedValue();
        view.setAlpha(alpha);
    }
}
