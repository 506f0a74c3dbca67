/*
 * Forwards debounced clicks to MainActivity.actionBarMenuClicked; DebouncingOnClickListener drops
 * repeat clicks until it re-arms, and the view is ignored.
 */
package com.cytania.app.rockya;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class MainMenuClickListener extends DebouncingOnClickListener {
  final MainActivity$$ViewInjector injector;
  final MainActivity activity;

  MainMenuClickListener(MainActivity$$ViewInjector injector, MainActivity activity) {
    this.injector = injector;
    this.activity = activity;
  }

  @Override public final void doClick(View p0) {
    activity.actionBarMenuClicked();
  }
}
