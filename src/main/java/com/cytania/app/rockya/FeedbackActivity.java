package com.cytania.app.rockya;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.balysv.materialmenu.MaterialMenuView;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Conversation;

/**
 * Shows one stored conversation as a list, adds typed replies to it and starts a background sync.
 */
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

    private final int viewTypeCount = 2;
    private final int viewTypeDev = 1;
    private final int headerViewType = viewTypeDev;
    private final int viewTypeUser = 0;

    private final String tag = FeedbackActivity.class.getSimpleName();

    private FeedbackAgent feedbackAgent;

    FeedbackActivity$ReplyAdapter replyAdapter;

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
        actionbar.setDisplayShowCustomEnabled(true);
        actionbar.setCustomView(R.layout.action_bar_static);
        // Runs after setContentView and setCustomView so every required view id can be found; the
        // generated injector fails on a missing one.
        ButterKnife.inject(this);
        mMaterialMenu.setState(com.balysv.materialmenu.MaterialMenuDrawable.IconState.ARROW);
        mTitleView.setText(getTitle());
        mSwipeRefreshLayout.setOnRefreshListener(new FeedbackRefreshListener(this));

        feedbackAgent = new FeedbackAgent(this);

        conversation = feedbackAgent.getDefaultConversation();

        // The adapter reads conversation on every call, so it is created only after conversation
        // is set above.
        replyAdapter = new FeedbackActivity$ReplyAdapter(this);
        mListView.setAdapter(replyAdapter);
        syncReplies();
    }
    @OnClick(R.id.action_bar_menu)
    void actionBarMenuClicked() {
        onBackPressed();
    }

    @OnClick(R.id.fb_send_btn)
    void sendFeedback() {
        String content = inputEdit.getText().toString();
        // Cleared before the empty check. Text of length zero is dropped, but whitespace-only text
        // is still sent.
        inputEdit.getEditableText().clear();
        if (!TextUtils.isEmpty(content)) {
            conversation.addUserReply(content);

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

    /**
     * Scrolls toward the end of the list, where the newest reply is added.
     */
    final void scrollToLatest() {
        final int latest = replyAdapter.getCount();
        if (latest > 0) {
            mListView.smoothScrollToPosition(latest);
        }
    }

}
