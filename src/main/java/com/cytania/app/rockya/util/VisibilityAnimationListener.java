/*
 * Applies a target visibility around a view animation. At start the view is made visible, and
 * disabled when hiding, so the animation can be seen; at the end the final state is set.
 */
package com.cytania.app.rockya.util;

import android.view.View;
import android.view.animation.Animation;

public final class VisibilityAnimationListener implements Animation.AnimationListener {

    View view;
    int targetVisibility;

    @Override
    public final void onAnimationEnd(Animation animation) {
        if (targetVisibility != View.VISIBLE) {
            view.setVisibility(targetVisibility);
        } else {
            // Showing ends by re-enabling the view, which undoes the disable left by an earlier
            // hide.
            view.setEnabled(true);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        if (targetVisibility != View.VISIBLE) {
            view.setEnabled(false);
        }
        view.setVisibility(View.VISIBLE);
    }

    public VisibilityAnimationListener(View v, int visibility) {
        view = v;
        targetVisibility = visibility;
    }
}
