package com.cytania.app.rockya.util;

import android.view.View;
import android.view.animation.Animation;

public final class VisibilityAnimationListener implements Animation.AnimationListener {

    View view;
    int targetVisibility;

    @Override
    public final void onAnimationEnd(Animation animation) {
        boolean flag = false;
        if (!(targetVisibility == 0)) {
            flag = true;
        }
        if (flag) {
            view.setVisibility(targetVisibility);
        } else {
            view.setEnabled(true);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // The view must be visible for the animation to show; disabling it marks it as being
        // hidden.
        boolean flag = false;
        if (!(targetVisibility == 0)) {
            flag = true;
        }
        if (flag) {
            view.setEnabled(false);
        }
        view.setVisibility(0);
    }

    public VisibilityAnimationListener(View v, int visibility) {
        view = v;
        targetVisibility = visibility;
    }
}
