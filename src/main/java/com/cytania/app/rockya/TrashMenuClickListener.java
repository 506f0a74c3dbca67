/*
 * Forwards debounced clicks to TrashActivity.actionBarMenuClicked, which goes back;
 * DebouncingOnClickListener drops repeat clicks until it re-arms.
 */
package com.cytania.app.rockya;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class TrashMenuClickListener extends DebouncingOnClickListener {
  final TrashActivity$$ViewInjector injector;
  final TrashActivity activity;

  TrashMenuClickListener(TrashActivity$$ViewInjector injector, TrashActivity activity) {
    this.injector = injector;
    this.activity = activity;
  }

  @Override public final void doClick(View p0) {
    activity.actionBarMenuClicked();
  }
}
