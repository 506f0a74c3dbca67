/*
 * Bridges the support library's swipe-to-refresh gesture to the feedback screen, keeping only the
 * activity it calls back into.
 */
package com.cytania.app.rockya;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Each onRefresh() callback triggers activity.syncReplies().
 */
final class FeedbackRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  final FeedbackActivity activity;

  FeedbackRefreshListener(FeedbackActivity activity) {
    this.activity = activity;
  }

  @Override public final void onRefresh() {
    activity.syncReplies();
  }
}
