package com.cytania.app.rockya;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.b.a.am;
import com.cytania.app.rockya.ui.view.FLStartView;
import com.cytania.app.rockya.ui.view.MusicAnimationView;
import com.cytania.app.rockya.ui.view.ResizeListener;
import com.cytania.app.rockya.ui.view.ShowViewAction;
import com.cytania.app.rockya.ui.view.SizeUpdateListener;

/**
 * Holder for the final start page. It slides the poster into place and plays the intro sequence
 * once the page is centred.
 */
class FirstLaunchActivity$StartViewHolder extends PageHolder {

    FirstLaunchActivity activity;

    @InjectView(R.id.poster_jogging_man) ImageView man;
    @InjectView(R.id.layout_image_container) RelativeLayout container;

    public FirstLaunchActivity$StartViewHolder(FirstLaunchActivity activity, View view) {
        this.activity = activity;
        ButterKnife.inject(this, view);
    }

    @Override
    public final void transform(View page, float position) {
        // The page view must be an FLStartView, or this cast throws.
        FLStartView view = (FLStartView)page;
        int pageWidth = view.getWidth();

        // Pages left of centre are hidden.
        if (position < 0) { // [-Infinity,0)
            page.setAlpha(0);
        } else if (position < 1) { // [0, 1)
            view.setAlpha(1);
            // Both offsets shrink to 0 as position reaches 0, so the container is unshifted on the
            // centred page.
            float offsetX = (PosterGeometry.getHalfWidth(view) -
                    computeImageOffsetX(view)) * position;
            float offsetY = (PosterGeometry.getManTopMargin(view) -
                    computeImageOffsetY(view)) * position;
            // The scale runs linearly from 1 at position 0 to 0.8 at position 1. For example,
            // position 0.5 gives 0.9.
            float scaleXY = (scale - 1.0f) * position + 1.0f;

            // -pageWidth * position cancels the pager's own slide, so only the offset moves the
            // container.
            container.setTranslationX(-pageWidth * position + offsetX);
            container.setTranslationY(offsetY);
            man.setScaleX(scaleXY);
            man.setScaleY(scaleXY);

            // The intro starts only on the exactly centred page, and the visibility check keeps it
            // from restarting while the start button is already shown.
            if (position == 0 && view.mBtnStart.getVisibility() != View.VISIBLE) {
                long duration = view.getResources().getInteger(R.integer.first_launch_duration);
                //Appear whole poster.
                ButterKnife.apply(view.mAnimatableVies, new ShowViewAction(view));

                // Resize from zero.
                final View targetView = view.mPosterPlayer;
                final ViewGroup.LayoutParams targetLayoutParams = targetView.getLayoutParams();
                final int targetHeight;
                {
                    // Measures without constraints to get the player's natural height before
                    // collapsing it to 0.
                    targetView.measure(
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    targetHeight = targetView.getMeasuredHeight();

                    // The player stays hidden, disabled and 0 high until the resize animation
                    // grows it back to targetHeight.
                    targetView.setVisibility(View.INVISIBLE);
                    targetView.setEnabled(false);
                    targetLayoutParams.height = 0;
                    targetView.setLayoutParams(targetLayoutParams);
                }
                am va = am.b(new int[]{0, targetHeight});
                va.a(new ResizeListener(view, targetLayoutParams, targetHeight, targetView));
                va.a(new SizeUpdateListener(view, targetLayoutParams, targetView));
                va.d();
                va.a(duration);
                va.a();

                // Play the music animation.
                long totalDelay = 0;
                // Each step starts after the one before it. With duration 800 and a music
                // animation of 1200, the music starts at 800, the slogan at 2000 and the button at
                // 2200.
                totalDelay += duration;
                MusicAnimationView musicAnimation = new MusicAnimationView(
                        view.getContext(), view.mPosterMusic);
                musicAnimation.startOffset = totalDelay;
                musicAnimation.imageView.setImageDrawable(musicAnimation.drawable);
                musicAnimation.animateDrawable(musicAnimation.drawable);
                totalDelay += musicAnimation.getAnimationDuration();

                // Alpha in slogun text.
                Animation sloganFadeInAnim = AnimationUtils.loadAnimation(
                        view.getContext(), android.R.anim.fade_in);
                sloganFadeInAnim.setStartOffset(totalDelay);
                sloganFadeInAnim.setDuration(duration);
                view.mSlogan.startAnimation(sloganFadeInAnim);
                totalDelay += duration / 4;

                // Alpha in the start button.
                Animation startFadeInAnim = AnimationUtils.loadAnimation(
                        view.getContext(), android.R.anim.fade_in);
                startFadeInAnim.setStartOffset(totalDelay);
                startFadeInAnim.setDuration(duration);
                view.mBtnStart.startAnimation(startFadeInAnim);
            }
        } else { // >= 1
            // Fully off to the right, the view is hidden.
            view.setAlpha(0);
            view.startAnimations();
        }
    }

    @OnClick(R.id.btn_start_app)
    void exitWithOK() {
        // The "isFirst" extra tells LauncherActivity to mark the first launch and open
        // MainActivity.
        Intent newIntent = new Intent();
        newIntent.putExtra("isFirst", true);
        activity.setResult(Activity.RESULT_OK, newIntent);
        activity.finish();
        // Must come after finish() so it replaces the exit transition.
        activity.overridePendingTransition(R.anim.no_animation, R.anim.left_swipe_out);
    }

    /**
     * Half the view width, minus half the image container, plus half the man container. For
     * example, 720, 400 and 100 give 360 - 200 + 50 = 210.
     */
    static float computeImageOffsetX(View view) {
        return view.getWidth() / 2.0f -
                view.getResources().getDimension(R.dimen.welcome_image_container_width) / 2.0f +
                view.getResources().getDimension(R.dimen.welcome_man_container_width) / 2.0f;
    }

    static float computeImageOffsetY(View view) {
        return view.getHeight() / 2.0f -
                view.getResources().getDimension(R.dimen.welcome_image_container_height) / 2.0f;
    }

    /**
     * Scale of the man at position 1.
     */
    private final float scale = 0.8f;
}
