/*
 * Supplies the first-launch pager with one PosterPageFragment per position, each told its index so
 * it builds either a poster or the closing start page.
 */
package com.cytania.app.rockya;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

final class FirstLaunchPagerAdapter extends FragmentPagerAdapter {
  final FirstLaunchActivity activity;

  public FirstLaunchPagerAdapter(FirstLaunchActivity activity, FragmentManager supportFragmentManager) {
    super(supportFragmentManager);
    this.activity = activity;
  }

  @Override public final Fragment getItem(int position) {
    return new PosterPageFragment(activity, position);
  }

  @Override public final int getCount() {
    // Poster layouts plus one start page: three layout ids give four pages, with position 3 the
    // start page.
    return FirstLaunchActivity.layoutIds.length + 1;
  }
}
