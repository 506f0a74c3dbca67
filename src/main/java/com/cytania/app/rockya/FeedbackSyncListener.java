package com.cytania.app.rockya;

import com.umeng.fb.SyncListener;

final class FeedbackSyncListener implements SyncListener {
  final FeedbackActivity activity;

  FeedbackSyncListener(FeedbackActivity activity) {
    this.activity = activity;
  }

  /**
   * Stops the refreshing indicator, redraws the list, then calls scrollToLatest.
   */
  @Override public final void onReceiveDevReply() {
    activity.mSwipeRefreshLayout.setRefreshing(false);
    activity.replyAdapter.notifyDataSetChanged();
    activity.scrollToLatest();
  }
}
