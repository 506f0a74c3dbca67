/*
 * Applies the final size when a resize animation ends. It writes targetSize into the given layout
 * params and hands them back to the target so the target lays out again. Start, cancel and repeat
 * callbacks do nothing.
 */
package com.cytania.app.rockya.ui.view;

import android.view.View;
import android.view.ViewGroup;

import com.nineoldandroids.animation.Animator;

/**
 * Sets the target's height to targetSize when the animation ends. animateWidth is always false,
 * so the width branch never runs.
 */
public final class ResizeListener implements Animator.AnimatorListener {
    final FLStartView view;
    final boolean animateWidth;
    /**
     * Mutable params of the target; the end size is written into this same object.
     */
    final ViewGroup.LayoutParams layoutParams;
    final int targetSize;
    final View target;


    public ResizeListener(FLStartView view,
                          ViewGroup.LayoutParams layoutParams, int targetSize, View target) {
        this.view = view;
        this.animateWidth = false;
        this.layoutParams = layoutParams;
        this.targetSize = targetSize;
        this.target = target;
    }

    @Override
    public final void onAnimationStart(Animator animator) {

    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (animateWidth) {
            layoutParams.width = targetSize;
        } else {
            layoutParams.height = targetSize;
        }
        // Reassigning the params makes the target request a new layout; changing the field alone
        // does not.
        target.setLayoutParams(layoutParams);
    }

    @Override
    public final void onAnimationCancel(Animator animator) {

    }

    @Override
    public final void onAnimationRepeat(Animator animator) {

    }


}
