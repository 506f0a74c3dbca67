/*
 * Start step of FrameAnimator: runs the onStart hook, starts the stored drawable if one is held,
 * and posts the stop task after the drawable's total frame duration.
 */
package com.cytania.app.rockya.ui.view;

final class StartAnimationTask implements Runnable {
    final FrameAnimator animator;

    StartAnimationTask(FrameAnimator animator) {
        this.animator = animator;
    }

    @Override
    public final void run() {
        // The hook runs before the drawable starts, so a subclass can place it on a view first.
        animator.onStart();
        if (animator.drawable != null) {
            animator.drawable.start();
        }
        animator.handler.postDelayed(animator.stopTask, animator.getTotalDuration());
    }
}
