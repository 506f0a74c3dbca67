/*
 * Shows a feedback conversation as a chat-style list and lets the user send new messages. onCreate
 * sets up a custom action bar, binds the views, takes the default conversation from the feedback
 * agent, attaches a ReplyAdapter to the list and starts a sync. Sending adds the text as a user
 * reply, refreshes the list, scrolls to the end and syncs again. ReplyAdapter reads
 * conversation.replyList on each call instead of keeping its own copy, so notifyDataSetChanged is
 * enough to show new replies.
 */
package com.cytania.app.rockya;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.balysv.materialmenu.MaterialMenuView;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.Reply;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FeedbackActivity extends Activity {
    @InjectView(R.id.action_bar_menu)
    MaterialMenuView mMaterialMenu;
    @InjectView(R.id.text_title)
    TextView mTitleView;
    @InjectView(R.id.fb_send_btn)
    Button sendBtn;
    @InjectView(R.id.fb_reply_list)
    ListView mListView;
    @InjectView(R.id.fb_send_content)
    EditText inputEdit;
    @InjectView(R.id.fb_reply_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    Conversation conversation;

    Context context;

    /**
     * getItemViewType returns only 0 or 1, so a count of 2 covers every type, and ListView only
     * hands a recycled view to a row of the same type.
     */
    private final int viewTypeCount = 2;
    private final int viewTypeDev = 1;
    /**
     * The header row shares the developer type, so header and developer rows can recycle each
     * other's views; both are inflated from custom_fb_dev_reply.
     */
    private final int headerViewType = viewTypeDev;
    private final int viewTypeUser = 0;

    private final String tag = FeedbackActivity.class.getSimpleName();

    private FeedbackAgent feedbackAgent;

    ReplyAdapter replyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        context = this;
        ActionBar actionbar = this.getActionBar();
        actionbar.setHomeButtonEnabled(false);
        actionbar.setDisplayShowHomeEnabled(false);
        actionbar.setDisplayShowTitleEnabled(false);
        actionbar.setDisplayHomeAsUpEnabled(false);
        // Only the custom view is displayed, and setCustomView runs before ButterKnife.inject, so
        // the custom bar is in place when inject looks up its views.
        actionbar.setDisplayShowCustomEnabled(true);
        actionbar.setCustomView(R.layout.action_bar_static);
        ButterKnife.inject(this);
        mMaterialMenu.setState(com.balysv.materialmenu.MaterialMenuDrawable.IconState.ARROW);
        mTitleView.setText(getTitle());
        mSwipeRefreshLayout.setOnRefreshListener(new FeedbackRefreshListener(this));

        feedbackAgent = new FeedbackAgent(this);

        // The conversation must be set before the adapter is attached, because getCount and
        // getView dereference activity.conversation.
        conversation = feedbackAgent.getDefaultConversation();

        replyAdapter = new ReplyAdapter(this);
        mListView.setAdapter(replyAdapter);
        syncReplies();
    }
    @OnClick(R.id.action_bar_menu)
    void actionBarMenuClicked() {
        onBackPressed();
    }

    @OnClick(R.id.fb_send_btn)
    void sendFeedback() {
        // The text is read before the field is cleared, and the field is cleared even when the
        // text is empty.
        String content = inputEdit.getText().toString();
        inputEdit.getEditableText().clear();
        if (!TextUtils.isEmpty(content)) {
            conversation.addUserReply(content);

            // The new reply is shown at once, before syncReplies reports back.
            replyAdapter.notifyDataSetChanged();
            scrollToLatest();
            syncReplies();
        }
    }

    /**
     * The listener runs when the sync has ended, also for a conversation without replies.
     */
    final void syncReplies() {
        conversation.sync(new FeedbackSyncListener(this));
    }

    final void scrollToLatest() {
        // getCount includes the header row, so with three replies latest is 4, one more than the
        // last position, 3.
        final int latest = replyAdapter.getCount();
        if (latest > 0) {
            mListView.smoothScrollToPosition(latest);
        }
    }

    /**
     * Position 0 is a fixed header row, and position i above 0 shows element i - 1 of conversation.replyList.
     * Example: with three replies getCount returns 4, and position 3 shows element 2.
     */
    static final class ReplyAdapter extends BaseAdapter
    {
        /**
         * Besides the conversation, the adapter reads the activity's context for inflating and its
         * view-type constants.
         */
        final FeedbackActivity activity;

        ReplyAdapter(FeedbackActivity activity)
        {
            super();
            this.activity = activity;
        }

        @Override
        public final int getCount()
        {
            return activity.conversation.replyList.size() + 1;
        }

        @Override
        public final Object getItem(int position)
        {
            // Position 0 is the header, which has no Reply behind it, so it yields null.
            if (position <= 0)
            {
                return null;
            } else
            {
                return activity.conversation.replyList.get(position - 1);
            }
        }

        @Override
        public final long getItemId(int position)
        {
            return position;
        }

        @Override
        public final int getViewTypeCount()
        {
            return activity.viewTypeCount;
        }

        @Override
        public final int getItemViewType(int position)
        {
            // 1: developer reply (also used for the header), 0: user reply
            if (position <= 0)
            {
                return activity.headerViewType;
            } else
            {
                // A type other than "dev_reply", including null, counts as a user reply.
                return !"dev_reply".equals(activity.conversation.replyList.get(position - 1).type)
                        ? activity.viewTypeUser : activity.viewTypeDev;
            }
        }

        @Override
        public final View getView(int position, View view, ViewGroup parent)
        {
            if (position <= 0)
            {
                ViewHolder holder;
                if (view == null)
                {
                    // The header reuses the developer layout and differs only in the fixed text
                    // set below.
                    view = LayoutInflater.from(activity.context).inflate(R.layout.custom_fb_dev_reply, parent, false);
                    holder = new ViewHolder(this, view);
                    view.setTag(holder);
                } else
                {
                    holder = (ViewHolder)view.getTag();
                }
                holder.replyContent.setText(R.string.umeng_fb_reply_content_default);
            } else
            {
                Reply reply = activity.conversation.replyList.get(position - 1);
                ViewHolder holder;
                if (view == null)
                {
                    // The layout is chosen only when a view is inflated; a recycled view keeps its
                    // layout, which matches because it comes from a row of the same view type.
                    if ("dev_reply".equals(reply.type))
                        view = LayoutInflater.from(activity.context).inflate(R.layout.custom_fb_dev_reply, parent, false);
                    else
                        view = LayoutInflater.from(activity.context).inflate(R.layout.custom_fb_user_reply, parent, false);
                    holder = new ViewHolder(this, view);
                    view.setTag(holder);
                } else
                {
                    holder = (ViewHolder)view.getTag();
                }
                holder.replyContent.setText(reply.content);
                // Send state is shown only for non-developer replies.
                if (!"dev_reply".equals(reply.type))
                {
                    // Both indicators are set on every bind, so a recycled row never keeps the
                    // state of an earlier reply; a status other than not_sent or sending hides
                    // both.
                    if ("not_sent".equals(reply.status))
                        holder.replyStateFailed.setVisibility(View.VISIBLE);
                    else
                        holder.replyStateFailed.setVisibility(View.GONE);
                    if ("sending".equals(reply.status))
                        holder.replyProgressBar.setVisibility(View.VISIBLE);
                    else
                        holder.replyProgressBar.setVisibility(View.GONE);
                }
                // Date(reply.created_at) treats created_at as milliseconds, so the threshold of 100000 is a
                // gap of 100 seconds.
                if (position < activity.conversation.replyList.size() && activity.conversation.replyList.get(position).created_at - reply.created_at > 100000L)
                {
                    // replyList.get(position) is the reply after this one, because this row shows
                    // index position - 1. For example, created_at values of 0 and 150000 show the
                    // date on the first of the two rows. The last reply, where position equals the
                    // list size, always hides its date.
                    Date date = new Date(reply.created_at);
                    // The pattern is formatted with the device's default locale and time zone.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    holder.replyData.setText(dateFormat.format(date));
                    holder.replyData.setVisibility(View.VISIBLE);
                } else
                {
                    holder.replyData.setVisibility(View.GONE);
                }
            }
            return view;
        }

        /**
         * View holder for replies in the feedback list.
         */
        static class ViewHolder {

            @InjectView(R.id.fb_reply_content)
            TextView replyContent;

            @InjectView(R.id.fb_reply_progressBar)
            ProgressBar replyProgressBar;

            @InjectView(R.id.fb_reply_state_failed)
            ImageView replyStateFailed;

            @InjectView(R.id.fb_reply_date)
            TextView replyData;

            final ReplyAdapter adapter;

            /**
             * Binding goes through the generated holder injector, which requires all four ids, so
             * both reply layouts must contain each of them.
             */
            public ViewHolder(ReplyAdapter adapter, View convertView) {
                this.adapter = adapter;
                ButterKnife.inject(this, convertView);
            }
        }
    }
}
