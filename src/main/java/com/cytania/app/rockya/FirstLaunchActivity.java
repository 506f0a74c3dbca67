package com.cytania.app.rockya;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cytania.app.rockya.ui.view.ViewPagerCustomDuration;

public class FirstLaunchActivity extends FragmentActivity {

    /**
     * layoutIds and noteIds are parallel arrays: entry i of each belongs to the same page, so both
     * must keep the same length and order.
     */
    static final int[] layoutIds = {R.layout.first_screen_1, R.layout.first_screen_2, R.layout.first_screen_3};
    static final int[] noteIds = {R.array.first_screen_note_1, R.array.first_screen_note_2, R.array.first_screen_note_3};

    @InjectView(R.id.first_screen_pager)
    ViewPagerCustomDuration mPager;

    PagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.first_screen_slide);
        // Must run after setContentView, or the required pager view is not found and injection
        // fails.
        ButterKnife.inject(this);

        // Instantiate the PagerAdapter.
        pagerAdapter = new FirstLaunchPagerAdapter(FirstLaunchActivity.this,
                getSupportFragmentManager());
        mPager.setAdapter(pagerAdapter);
        if (Build.VERSION.SDK_INT >= 11) {
            // Page transformers only take effect from API 11 on.
            mPager.setPageTransformer(false, new PagerPageTransformer(FirstLaunchActivity.this));
        }
        // Makes page scroll animations three times their normal duration.
        mPager.setScrollDurationFactor(3);
    }

    @Override
    public void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    @Override
    public void onBackPressed() {
        // Back steps to the previous page, and only the first page leaves the activity.
        if (mPager.getCurrentItem() == 0) {
            super.onBackPressed();
        } else {
            mPager.setCurrentItem(mPager.getCurrentItem() - 1);
        }
    }
}
