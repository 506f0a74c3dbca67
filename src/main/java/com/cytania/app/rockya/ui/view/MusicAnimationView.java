/*
 * Couples the music-steps AnimationDrawable, loaded from resources on construction, with a poster
 * ImageView; stopping puts the still poster image back before FrameAnimator's own stop runs.
 */
package com.cytania.app.rockya.ui.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.cytania.app.rockya.R;

public final class MusicAnimationView extends FrameAnimator {
    public final AnimationDrawable animation;
    public final ImageView poster;

    public MusicAnimationView(Context context, ImageView view) {
        animation = ((AnimationDrawable)context.getResources()
                .getDrawable(R.drawable.anim_music_steps));
        poster = view;
    }

    @Override
    final void onStart() {
        super.onStart();
    }

    @Override
    final void stop() {
        // The poster is reset first so the still image is in place before the parent stop logic
        // runs.
        poster.setImageResource(R.drawable.poster_music);
        super.stop();
    }
}
