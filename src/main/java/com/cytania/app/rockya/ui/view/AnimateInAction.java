/*
 * Reveals each view it is applied to with a staggered animation. The first three views scale in
 * one after another, and every later view slides in from the left after them.
 */
package com.cytania.app.rockya.ui.view;

import android.view.View;

import butterknife.ButterKnife;

import com.cytania.app.rockya.R;
import com.cytania.app.rockya.util.AnimationHelper;

final class AnimateInAction implements ButterKnife.Action<View> {
    final MainContent content;
    final long delayMillis;

    AnimateInAction(MainContent content, long delayMillis) {
        this.content = content;
        this.delayMillis = delayMillis;
    }

    @Override
    public final void apply(View view, int index) {
        // Views 0 to 2 start after delay, delay + delay/3 and delay + 2·delay/3. With delayMillis
        // 300 that is 300, 400 and 500 ms, and every later view waits 600 ms. The division is done
        // first and truncates, so a delay of 100 gives steps of 33 ms.
        if (index < 3) {
            AnimationHelper.animateVisibility(view, View.VISIBLE, R.anim.scale_large_in,
                    delayMillis / 3L * index + delayMillis);
        } else {
            AnimationHelper.animateVisibility(view, View.VISIBLE, R.anim.tiny_left_slide_in,
                    2L * delayMillis);
        }
    }
}
