/*
 * Forwards debounced clicks to MusicScanActivity.exitWithOK; DebouncingOnClickListener drops
 * repeat clicks until it re-arms.
 */
package com.cytania.app.rockya;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ScanExitClickListener extends DebouncingOnClickListener {
  final MusicScanActivity$$ViewInjector injector;
  final MusicScanActivity activity;

  ScanExitClickListener(MusicScanActivity$$ViewInjector injector, MusicScanActivity activity) {
    this.injector = injector;
    this.activity = activity;
  }

  @Override public final void doClick(View p0) {
    activity.exitWithOK();
  }
}
