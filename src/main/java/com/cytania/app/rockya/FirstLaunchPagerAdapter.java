package com.cytania.app.rockya;

import android.support.v4.app.Fragment;
import android.support.v4.app.aa;

/**
 * Pages are one per poster layout plus a final start page.
 */
final class FirstLaunchPagerAdapter extends aa {
  final FirstLaunchActivity activity;

  public FirstLaunchPagerAdapter(FirstLaunchActivity activity, android.support.v4.app.s supportFragmentManager) {
    super(supportFragmentManager);
    this.activity = activity;
  }

  /**
   * Creates a new fragment on every call.
   */
  @Override public final Fragment a(int position) {
    return new PosterPageFragment(activity, position);
  }

  @Override public final int c() {
    // E.g. 3 layouts → 4 pages. The extra page is the start view.
    return FirstLaunchActivity.layoutIds.length + 1;
  }
}
