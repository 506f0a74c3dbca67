/*
 * Forwards debounced clicks to SettingsActivity.actionBarMenuClicked; DebouncingOnClickListener
 * drops repeat clicks until it re-arms, and the clicked view is ignored.
 */
package com.cytania.app.rockya;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SettingsMenuClickListener extends DebouncingOnClickListener {
  final SettingsActivity$$ViewInjector injector;
  final SettingsActivity activity;

  SettingsMenuClickListener(SettingsActivity$$ViewInjector injector, SettingsActivity activity) {
    this.injector = injector;
    this.activity = activity;
  }

  @Override public final void doClick(View p0) {
    activity.actionBarMenuClicked();
  }
}
