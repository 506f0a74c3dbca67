package com.cytania.app.rockya;

import android.support.v4.widget.ax;

/**
 * Each a() callback triggers activity.syncFeedback().
 */
final class FeedbackRefreshListener implements ax {
  final FeedbackActivity activity;

  FeedbackRefreshListener(FeedbackActivity activity) {
    this.activity = activity;
  }

  @Override public final void a() {
    activity.syncFeedback();
  }
}
