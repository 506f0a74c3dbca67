/*
 * Posted by the start task to end a FrameAnimator run by calling its stop hook.
 */
package com.cytania.app.rockya.ui.view;

final class StopAnimationTask implements Runnable {
    final FrameAnimator animator;

    StopAnimationTask(FrameAnimator animator) {
        this.animator = animator;
    }

    @Override
    public final void run() {
        animator.stop();
    }
}
