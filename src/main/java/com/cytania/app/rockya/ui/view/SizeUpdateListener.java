/*
 * Resizes a view on each animation frame by copying the animator's current Integer value into the
 * height of the given layout params and reapplying them to the target.
 */
package com.cytania.app.rockya.ui.view;

import android.view.View;
import android.view.ViewGroup;

import com.nineoldandroids.animation.ValueAnimator;

public final class SizeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final FLStartView view;
    final boolean animateWidth;
    final ViewGroup.LayoutParams layoutParams;
    final View target;

    public SizeUpdateListener(FLStartView view,
                              ViewGroup.LayoutParams layoutParams, View target) {
        this.view = view;
        this.animateWidth = false;
        this.layoutParams = layoutParams;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // The animator must produce Integer values, as ValueAnimator.ofInt does; any other value
        // type fails this cast.
        int sizeUpdate = (Integer) animator.getAnimatedValue();
        if (animateWidth) {
            layoutParams.width = sizeUpdate;
        } else {
            layoutParams.height = sizeUpdate;
        }
        // The first frame with a positive size makes a hidden target visible and enabled, so a
        // view grown from 0 appears as soon as it has height. Shrinking it back to 0 does not hide
        // it.
        if (sizeUpdate > 0 && target.getVisibility() != View.VISIBLE) {
            target.setVisibility(View.VISIBLE);
            target.setEnabled(true);
        }
        target.setLayoutParams(layoutParams);
    }
}
