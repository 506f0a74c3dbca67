/*
 * Binds FirstLaunchActivity's pager view: inject finds the required first_screen_pager view in the
 * source, casts it to ViewPagerCustomDuration and stores it in mPager, and reset sets mPager back
 * to null.
 */
package com.cytania.app.rockya;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.cytania.app.rockya.ui.view.ViewPagerCustomDuration;

public class FirstLaunchActivity$$ViewInjector implements Injector<FirstLaunchActivity> {
    public void inject(Finder finder, FirstLaunchActivity target, Object source) {
        target.mPager = (ViewPagerCustomDuration) finder.castView((View) finder.findRequiredView(
                source, R.id.first_screen_pager, "field 'mPager'"), R.id.first_screen_pager,
                "field 'mPager'");
    }

    public void reset(FirstLaunchActivity target) {
        target.mPager = null;
    }
}
