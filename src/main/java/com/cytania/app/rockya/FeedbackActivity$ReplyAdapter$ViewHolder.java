package com.cytania.app.rockya;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

/**
 * View holder for replies in the feedback list.
 */
class FeedbackActivity$ReplyAdapter$ViewHolder {

    @InjectView(R.id.fb_reply_content)
    TextView replyContent;

    @InjectView(R.id.fb_reply_progressBar)
    ProgressBar replyProgressBar;

    @InjectView(R.id.fb_reply_state_failed)
    ImageView replyStateFailed;

    @InjectView(R.id.fb_reply_date)
    TextView replyData;

    final FeedbackActivity$ReplyAdapter adapter;

    /**
     * Either reply layout may be passed here, so every bound id must exist in both.
     */
    public FeedbackActivity$ReplyAdapter$ViewHolder(FeedbackActivity$ReplyAdapter adapter, View convertView) {
        this.adapter = adapter;
        ButterKnife.inject(this, convertView);
    }
}
