package com.cytania.app.rockya;

final class FeedbackSyncListener implements com.umeng.fb.c_2 {
  final FeedbackActivity activity;

  FeedbackSyncListener(FeedbackActivity activity) {
    this.activity = activity;
  }

  /**
   * Stops the refreshing indicator, redraws the list, then calls scrollToLatest.
   */
  @Override public final void a() {
    activity.mSwipeRefreshLayout.setRefreshing(false);
    activity.replyAdapter.notifyDataSetChanged();
    activity.scrollToLatest();
  }
}
