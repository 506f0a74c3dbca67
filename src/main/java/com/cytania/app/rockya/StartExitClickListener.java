/*
 * Forwards debounced clicks to the start page holder's exitWithOK; DebouncingOnClickListener drops
 * repeat clicks until it re-arms, so a double tap calls it once.
 */
package com.cytania.app.rockya;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class StartExitClickListener extends DebouncingOnClickListener {
  final FirstLaunchActivity$StartViewHolder$$ViewInjector injector;
  final FirstLaunchActivity.StartViewHolder holder;

  StartExitClickListener(FirstLaunchActivity$StartViewHolder$$ViewInjector injector, FirstLaunchActivity.StartViewHolder holder) {
    this.injector = injector;
    this.holder = holder;
  }

  @Override public final void doClick(View p0) {
    holder.exitWithOK();
  }
}
