/*
 * Attaches the OK button's click handler to MusicScanActivity. No view is stored on the activity,
 * so reset has nothing to clear.
 */
package com.cytania.app.rockya;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

public class MusicScanActivity$$ViewInjector implements Injector<MusicScanActivity> {
  @Override public void inject(Finder finder, final MusicScanActivity target, Object source) {
    View view;
    // The lookup is required, so both layouts MusicScanActivity can choose must contain btn_fs_ok.
    view = finder.findRequiredView(source, R.id.btn_fs_ok, "method 'exitWithOK'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.exitWithOK();
        }
      });
  }

  @Override public void reset(MusicScanActivity target) {
  }
}
