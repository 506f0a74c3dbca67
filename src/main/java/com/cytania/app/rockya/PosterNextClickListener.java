/*
 * Forwards debounced clicks to the owning PosterViewHolder's nextPage; DebouncingOnClickListener
 * drops repeat clicks before it re-arms, so a double tap advances once.
 */
package com.cytania.app.rockya;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class PosterNextClickListener extends DebouncingOnClickListener {
  final FirstLaunchActivity$PosterViewHolder$$ViewInjector injector;
  final FirstLaunchActivity.PosterViewHolder holder;

  PosterNextClickListener(FirstLaunchActivity$PosterViewHolder$$ViewInjector injector, FirstLaunchActivity.PosterViewHolder holder) {
    this.injector = injector;
    this.holder = holder;
  }

  @Override public final void doClick(View p0) {
    holder.nextPage();
  }
}
