/*
 * Forwards a click on its view to FeedbackActivity.actionBarMenuClicked, with ButterKnife's
 * DebouncingOnClickListener dropping repeat clicks that arrive before it re-arms.
 */
package com.cytania.app.rockya;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class FeedbackBackClickListener extends DebouncingOnClickListener {
  final FeedbackActivity$$ViewInjector injector;
  final FeedbackActivity activity;

  FeedbackBackClickListener(FeedbackActivity$$ViewInjector injector, FeedbackActivity activity) {
    this.injector = injector;
    this.activity = activity;
  }

  /**
   * The clicked view is not consulted.
   */
  @Override public final void doClick(View p0) {
    activity.actionBarMenuClicked();
  }
}
