/*
 * Starts an animated visibility change for a view, loading the animation from a resource and
 * leaving the final state to a VisibilityAnimationListener.
 */
package com.cytania.app.rockya.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public final class AnimationHelper {

    public static Animation animateVisibility(View view, int visibility, int resid, long offset) {
        Animation animation = AnimationUtils.loadAnimation(view.getContext(), resid);
        // Any animation still attached to the view is cancelled, reset and detached before the
        // current state is read.
        if (view.getAnimation() != null) {
            view.getAnimation().cancel();
            view.getAnimation().reset();
            view.setAnimation(null);
        }
        // A visible but disabled view counts as hidden, matching how VisibilityAnimationListener
        // disables views while they fade out.
        boolean visibleNow = view.getVisibility() == View.VISIBLE && view.isEnabled();
        boolean makeVisible = visibility == View.VISIBLE;
        // When the view is already in the requested state, the visibility is set at once and the
        // returned animation is never started.
        if ((makeVisible && visibleNow) || (!makeVisible && !visibleNow)) {
            view.setVisibility(visibility);
            animation.setDuration(0L);
        } else {
            animation.setAnimationListener(new VisibilityAnimationListener(view, visibility));
            animation.setStartOffset(offset);
            view.startAnimation(animation);
        }
        return animation;
    }
}
