/*
 * Pager transformer that delegates each page's animation to the PageHolder stored as the tag of
 * that page's _pager_root view.
 */
package com.cytania.app.rockya;

import android.support.v4.view.ViewPager;
import android.view.View;

final class PagerPageTransformer implements ViewPager.PageTransformer {
  final FirstLaunchActivity activity;

  PagerPageTransformer(FirstLaunchActivity activity) {
    this.activity = activity;
  }

  @Override public final void transformPage(View page, float position) {
    // A page without that id or tag is logged and left as is rather than failing mid-scroll.
    final View root = page.findViewById(R.id._pager_root);
    if (root == null) {
      timber.log.Timber.e("rootview is null at position %f", position);
    } else {
      PageHolder holder = (PageHolder) root.getTag();
      if (holder == null) {
        timber.log.Timber.e("holder is null at position %f", position);
      } else {
        holder.transform(root, position);
      }
    }
  }
}
