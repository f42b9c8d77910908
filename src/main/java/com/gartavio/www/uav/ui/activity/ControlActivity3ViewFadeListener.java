/*
 * Animator listener that copies each animated value onto the given view's alpha. The cast requires
 * a ValueAnimator that produces Float values, such as one built with ofFloat.
 */
package com.gartavio.www.uav.ui.activity;

import android.animation.ValueAnimator;
import android.view.View;

final class ControlActivity3ViewFadeListener implements ValueAnimator.AnimatorUpdateListener {

    final View view;
    final ControlActivity3 activity;

    ControlActivity3ViewFadeListener(ControlActivity3 activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.setAlpha((Float) animation.getAnimatedValue());
    }
}
