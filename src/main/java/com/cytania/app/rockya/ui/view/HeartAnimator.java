/*
 * Drives the like button's heart animation. The button shows the animating drawable while it
 * plays, and when it ends the button shows a static liked or unliked icon, chosen by which of the
 * two heart animations was playing.
 */
package com.cytania.app.rockya.ui.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageButton;

import com.cytania.app.rockya.R;

public final class HeartAnimator extends FrameAnimator {
    final AnimationDrawable brokenHeart;
    final AnimationDrawable joinedHeart;
    private final ImageButton likeButton;
    final int likedIcon = R.drawable.ic_btn_liked, unlikedIcon = R.drawable.ic_btn_like;

    public HeartAnimator(Context context, ImageButton button) {
        brokenHeart = (AnimationDrawable) context.getResources().getDrawable(R.drawable.anim_broken_heart);
        joinedHeart = (AnimationDrawable) context.getResources().getDrawable(R.drawable.anim_joined_heart);
        likeButton = button;
    }

    void setIcon(int id) {
        likeButton.setImageResource(id);
    }

    @Override
    final void onStart() {
        likeButton.setImageDrawable(drawable);
        super.onStart();
    }

    @Override
    final void stop() {
        // This is a reference comparison. The joined heart ends on the liked icon, and any other
        // drawable ends on the unliked icon. It must run before super.stop, which clears drawable.
        int iconId = drawable == joinedHeart ? R.drawable.ic_btn_liked : R.drawable.ic_btn_like;
        likeButton.setImageResource(iconId);
        super.stop();
    }
}
