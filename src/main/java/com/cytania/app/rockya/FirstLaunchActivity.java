/*
 * Runs the first-launch walkthrough. onCreate inflates the layout, binds mPager, and gives it a
 * FirstLaunchPagerAdapter and, on newer platforms, a PagerPageTransformer. The two PageHolder
 * subclasses implement transform(page, position) to apply scroll-position effects: parallax on
 * poster pages, and on the start page a one-time intro of resizing, music animation and fades. The
 * holders reach back into the activity's mPager and pagerAdapter, so both must be set before a
 * page button is clicked. Back moves to the previous page, and the start button returns an OK
 * result carrying isFirst to the caller.
 */
package com.cytania.app.rockya;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cytania.app.rockya.ui.view.FLStartView;
import com.cytania.app.rockya.ui.view.MusicAnimationView;
import com.cytania.app.rockya.ui.view.ResizeListener;
import com.cytania.app.rockya.ui.view.ShowViewAction;
import com.cytania.app.rockya.ui.view.SizeUpdateListener;
import com.cytania.app.rockya.ui.view.ViewPagerCustomDuration;
import com.cytania.app.rockya.util.Assertions;
import com.nineoldandroids.animation.ValueAnimator;

public class FirstLaunchActivity extends FragmentActivity {

    /**
     * Both arrays hold three resource ids, layouts in layoutIds and string arrays in noteIds;
     * being static and package-visible, other classes in the package can read them without an
     * instance.
     */
    static final int[] layoutIds = {R.layout.first_screen_1, R.layout.first_screen_2, R.layout.first_screen_3};
    static final int[] noteIds = {R.array.first_screen_note_1, R.array.first_screen_note_2, R.array.first_screen_note_3};

    @InjectView(R.id.first_screen_pager)
    ViewPagerCustomDuration mPager;

    /**
     * Package-visible so PosterViewHolder.nextPage can read the page count; assigned in onCreate.
     */
    PagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.first_screen_slide);
        // Must come after setContentView, because the pager is looked up in the inflated layout
        // and mPager is used right below.
        ButterKnife.inject(this);

        // Instantiate the PagerAdapter.
        pagerAdapter = new FirstLaunchPagerAdapter(FirstLaunchActivity.this,
                getSupportFragmentManager());
        mPager.setAdapter(pagerAdapter);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Page transformers only take effect from API 11 on.
            mPager.setPageTransformer(false, new PagerPageTransformer(FirstLaunchActivity.this));
        }
        mPager.setScrollDurationFactor(3);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the call in onPause so the analytics agent records each span the activity is
        // in the foreground.
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    @Override
    public void onBackPressed() {
        // Back steps one page backward, for example from page 2 to page 1, and only leaves the
        // activity when the first page is showing.
        if (mPager.getCurrentItem() == 0) {
            super.onBackPressed();
        } else {
            mPager.setCurrentItem(mPager.getCurrentItem() - 1);
        }
    }

    static class PosterViewHolder extends PageHolder {

        /**
         * Kept so the click handler can reach the owning activity's mPager and pagerAdapter.
         */
        FirstLaunchActivity activity;

        @InjectView(R.id.fs_poster_background) ImageView background;
        @InjectView(R.id.fs_poster_man) ImageView man;
        @InjectView(R.id.fs_poster_foreground) ImageView foreground;
        @InjectView(R.id.layout_fs_note) LinearLayout notes;

        public PosterViewHolder(FirstLaunchActivity activity, View view) {
            this.activity = activity;
            ButterKnife.inject(this, view);
        }

        @Override
        public void transform(View page, float position) {
            int pageWidth = page.getWidth();

            if (position < -1) { // [-Infinity,-1)
                // This page is way off-screen to the left.
                page.setAlpha(0);

            } else if (position <= 1) { // [-1,1]
                // Within one page width of center the layers move at different rates. With
                // pageWidth 1000 and position 0.5, foreground shifts 500 with alpha 0.5,
                // background shifts 250, and the man shifts -500, the opposite way.
                page.setAlpha(1);

                // move away the man
                foreground.setTranslationX(pageWidth * position);
                foreground.setAlpha(1 - position);

                // pageWidth / 2 is integer division before the float multiply, so an odd width
                // such as 1001 gives 500 * position.
                background.setTranslationX(pageWidth / 2 * position);
                background.setAlpha(1 - position);

                man.setTranslationX(pageWidth * -position);

            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
                page.setAlpha(0);
            }
        }

        @OnClick(R.id.btn_first_screen_next)
        void nextPage() {
            int pos = activity.mPager.getCurrentItem();
            // With a page count of three, pos 0 and 1 pass, and pos 2 fails the check because 3 <
            // 3 is false.
            Assertions.assertTrue(pos + 1 < activity.pagerAdapter.getCount(),
                    "There is no next page at position " + pos);
            activity.mPager.setCurrentItem(pos + 1);
        }
    }

    static class StartViewHolder extends PageHolder {

        FirstLaunchActivity activity;

        @InjectView(R.id.poster_jogging_man) ImageView man;
        @InjectView(R.id.layout_image_container) RelativeLayout container;

        public StartViewHolder(FirstLaunchActivity activity, View view) {
            this.activity = activity;
            ButterKnife.inject(this, view);
        }

        @Override
        public final void transform(View page, float position) {
            // The cast requires every page this holder transforms to be an FLStartView; its
            // mBtnStart, mPosterPlayer, mPosterMusic, mSlogan and mAnimatableViews are used below.
            FLStartView view = (FLStartView)page;
            int pageWidth = view.getWidth();

            if (position < 0) { // [-Infinity,0)
                page.setAlpha(0);
            } else if (position < 1) { // [0, 1)
                view.setAlpha(1);
                // Both offsets grow linearly from 0 at position 0 toward their full difference as
                // position nears 1.
                float offsetX = (LastPosterViewHolder.getHalfWidth(view) -
                        computeImageOffsetX(view)) * position;
                float offsetY = (LastPosterViewHolder.getManTopMargin(view) -
                        computeImageOffsetY(view)) * position;
                // Interpolates from full size at position 0 toward scale 0.8 as position nears 1;
                // position 0.5 gives (0.8 - 1) * 0.5 + 1 = 0.9.
                float scaleXY = (scale - 1.0f) * position + 1.0f;

                // The -pageWidth * position term counters the pager's horizontal offset of the
                // page, so offsetX alone moves the container; at position 0 both terms are 0.
                container.setTranslationX(-pageWidth * position + offsetX);
                container.setTranslationY(offsetY);
                man.setScaleX(scaleXY);
                man.setScaleY(scaleXY);

                // The intro runs only when the page rests exactly at position 0 and the start
                // button is not visible yet, so a settled page whose button is already showing
                // does not start it again.
                if (position == 0 && view.mBtnStart.getVisibility() != View.VISIBLE) {
                    long duration = view.getResources().getInteger(R.integer.first_launch_duration);
                    //Appear whole poster.
                    ButterKnife.apply(view.mAnimatableViews, new ShowViewAction(view));

                    // Resize from zero.
                    final View targetView = view.mPosterPlayer;
                    final ViewGroup.LayoutParams targetLayoutParams = targetView.getLayoutParams();
                    final int targetHeight;
                    {
                        // Measuring with UNSPECIFIED specs gives the player's natural height
                        // before its layout height is forced to 0 below.
                        targetView.measure(
                                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                        targetHeight = targetView.getMeasuredHeight();

                        // Hidden, disabled and collapsed to height 0 as the starting state for the
                        // grow animation.
                        targetView.setVisibility(View.INVISIBLE);
                        targetView.setEnabled(false);
                        targetLayoutParams.height = 0;
                        targetView.setLayoutParams(targetLayoutParams);
                    }
                    // Animates an int from 0 to the measured height over duration; both listeners
                    // receive the shared layout params and the target view.
                    ValueAnimator va = ValueAnimator.ofInt(0, targetHeight);
                    va.addListener(new ResizeListener(view, targetLayoutParams, targetHeight, targetView));
                    va.addUpdateListener(new SizeUpdateListener(view, targetLayoutParams, targetView));
                    va.setDuration(duration);
                    va.start();

                    // Play the music animation.
                    long totalDelay = 0;
                    // Timeline: the music starts after the resize duration, the slogan after the
                    // music's total duration more, and the start button duration / 4 after that.
                    // With duration 800 and a music total of 1200, the offsets are 800, 2000 and
                    // 2200 ms.
                    totalDelay += duration;
                    MusicAnimationView musicAnimation = new MusicAnimationView(
                            view.getContext(), view.mPosterMusic);
                    musicAnimation.startDelay = totalDelay;
                    musicAnimation.poster.setImageDrawable(musicAnimation.animation);
                    musicAnimation.start(musicAnimation.animation);
                    totalDelay += musicAnimation.getTotalDuration();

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
                // At position 1 or beyond, the page is hidden and startAnimations is called on it.
                view.setAlpha(0);
                view.startAnimations();
            }
        }

        @OnClick(R.id.btn_start_app)
        void exitWithOK() {
            Intent newIntent = new Intent();
            // LauncherActivity.onActivityResult reads this isFirst extra from an OK result on
            // request code 1, then marks the first launch and opens MainActivity.
            newIntent.putExtra("isFirst", true);
            activity.setResult(Activity.RESULT_OK, newIntent);
            activity.finish();
            // Called right after finish so the exit uses these transition animations instead of
            // the default.
            activity.overridePendingTransition(R.anim.no_animation, R.anim.left_swipe_out);
        }

        static float computeImageOffsetX(View view) {
            // Example: width 1080, image container width 600 and man container width 200 give 540
            // - 300 + 100 = 340.
            return view.getWidth() / 2.0f -
                    view.getResources().getDimension(R.dimen.welcome_image_container_width) / 2.0f +
                    view.getResources().getDimension(R.dimen.welcome_man_container_width) / 2.0f;
        }

        static float computeImageOffsetY(View view) {
            // Example: height 1920 and image container height 800 give 960 - 400 = 560.
            return view.getHeight() / 2.0f -
                    view.getResources().getDimension(R.dimen.welcome_image_container_height) / 2.0f;
        }

        /**
         * Scale the man approaches in transform as position nears 1.
         */
        private final float scale = 0.8f;
    }
}
