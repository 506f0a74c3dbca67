package com.cytania.app.rockya;

final class FeedbackSyncListener implements com.umeng.fb.c_2 {
  final FeedbackActivity activity;

  FeedbackSyncListener(FeedbackActivity activity) {
    this.activity = activity;
  }

  /**
   * Stops the refreshing indicator, redraws the list, then calls afterSync.
   */
  @Override public final void a() {
    activity.mSwipeRefreshLayout.setRefreshing(false);
    activity.feedbackAdapter.notifyDataSetChanged();
    activity.afterSync();
  }
}
