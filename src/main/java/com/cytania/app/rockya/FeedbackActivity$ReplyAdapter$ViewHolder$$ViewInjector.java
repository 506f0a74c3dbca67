/*
 * Binds the four views of one reply row into a ViewHolder. inject looks up each required view by
 * id in source, casts it and stores it in the holder, and reset sets those fields back to null. No
 * listeners are attached here.
 */
package com.cytania.app.rockya;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

public class FeedbackActivity$ReplyAdapter$ViewHolder$$ViewInjector
    implements ButterKnife.Injector<FeedbackActivity.ReplyAdapter.ViewHolder> {
  /**
   * Here source is the row's root view, because the holder's constructor injects against
   * convertView rather than an activity.
   */
  @Override
  public void inject(final Finder finder, final FeedbackActivity.ReplyAdapter.ViewHolder target, Object source) {
    target.replyContent = ((android.widget.TextView) finder.castView((View) finder.findRequiredView(source, R.id.fb_reply_content, "field 'replyContent'"), R.id.fb_reply_content, "field 'replyContent'"));
    target.replyProgressBar = ((android.widget.ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.fb_reply_progressBar, "field 'replyProgressBar'"), R.id.fb_reply_progressBar, "field 'replyProgressBar'"));
    target.replyStateFailed = ((android.widget.ImageView) finder.castView((View) finder.findRequiredView(source, R.id.fb_reply_state_failed, "field 'replyStateFailed'"), R.id.fb_reply_state_failed, "field 'replyStateFailed'"));
    target.replyData = ((android.widget.TextView) finder.castView((View) finder.findRequiredView(source, R.id.fb_reply_date, "field 'replyData'"), R.id.fb_reply_date, "field 'replyData'"));
  }

  @Override
  public void reset(FeedbackActivity.ReplyAdapter.ViewHolder target) {
    target.replyContent = null;
    target.replyProgressBar = null;
    target.replyStateFailed = null;
    target.replyData = null;
  }
}
