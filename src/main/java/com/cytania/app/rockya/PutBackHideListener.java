/*
 * Animation listener bound to one TrashActivity that acts only when an animation ends, setting the
 * activity's put-back button to GONE; start and repeat events are ignored.
 */
package com.cytania.app.rockya;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the put-back button once its slide-out animation has ended.
 */
final class PutBackHideListener implements Animation.AnimationListener {
    final TrashActivity activity;

    PutBackHideListener(TrashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // GONE rather than INVISIBLE, so the button also gives up its layout space.
        activity.mBtnPutBack.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
