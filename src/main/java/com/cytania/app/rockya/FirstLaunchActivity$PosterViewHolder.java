package com.cytania.app.rockya;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cytania.app.rockya.util.Assertions;

/**
 * Holder for the poster pages. transform gives a parallax effect driven by the pager's scroll
 * position.
 */
class FirstLaunchActivity$PosterViewHolder extends PageHolder {

    FirstLaunchActivity activity;

    @InjectView(R.id.fs_poster_background) ImageView background;
    @InjectView(R.id.fs_poster_man) ImageView man;
    @InjectView(R.id.fs_poster_foreground) ImageView foreground;
    @InjectView(R.id.layout_fs_note) LinearLayout notes;

    public FirstLaunchActivity$PosterViewHolder(FirstLaunchActivity activity, View view) {
        this.activity = activity;
        ButterKnife.inject(this, view);
    }

    @Override
    public void transform(View page, float position) {
        int pageWidth = page.getWidth();

        // position is the page's offset from centre in page widths: 0 is centred, -1 is one page
        // left and 1 is one page right.
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            page.setAlpha(0);

        } else if (position <= 1) { // [-1,1]
            page.setAlpha(1);

            // move away the man
            foreground.setTranslationX(pageWidth * position);
            // Alpha is 1 at position 0 and 0 at position 1. For negative positions the value goes
            // above 1.
            foreground.setAlpha(1 - position);

            // The background moves at half the foreground's speed. For example, width 720 and
            // position 0.5 give 180 px against 360 px.
            background.setTranslationX(pageWidth / 2 * position);
            background.setAlpha(1 - position);

            // The man moves against the foreground.
            man.setTranslationX(pageWidth * -position);

        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            page.setAlpha(0);
        }
    }

    @OnClick(R.id.btn_first_screen_next)
    void nextPage() {
        int pos = activity.mPager.getCurrentItem();
        // The next button must not appear on the last page, because pos + 1 has to be a valid page
        // index.
        Assertions.assertTrue(pos + 1 < activity.pagerAdapter.getCount(),
                "There is no next page at position " + pos);
        activity.mPager.setCurrentItem(pos + 1);
    }
}
