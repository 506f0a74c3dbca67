package com.cytania.app.rockya;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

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

    com.umeng.fb.a.a_2 conversation;

    Context context;

    private final int viewTypeCount = 2;
    private final int viewTypeDev = 1;
    private final int headerViewType = viewTypeDev;
    private final int viewTypeUser = 0;

    private final String tag = FeedbackActivity.class.getSimpleName();

    private com.umeng.fb.a_2 feedbackAgent;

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
        mMaterialMenu.setState(com.balysv.materialmenu.h.ARROW);
        mTitleView.setText(getTitle());
        mSwipeRefreshLayout.setOnRefreshListener(new FeedbackRefreshListener(this));

        feedbackAgent = new com.umeng.fb.a_2(this);

        com.umeng.fb.a_2 fb = new com.umeng.fb.a_2(this);

        Map<String, ?> conversationIds = fb.c.c.getAll();
        List<String> keys = new ArrayList<String>();
        for (String key : conversationIds.keySet()) {
            keys.add(key);
        }
        // Sorting makes the pick below stable: the smallest key in string order is used when
        // several are stored.
        Collections.sort(keys); // 增量排序

        // With nothing stored, a new conversation is created instead of one being loaded.
        if (keys.size() <= 0) {
            com.umeng.fb.c.a_2.c(com.umeng.fb.a_2.a,
                    "getDefaultConversation: No conversation saved locally. Create a new one.");
            conversation = com.umeng.fb.a.a_2.a(fb.b);
        } else {
            com.umeng.fb.c.a_2.c(com.umeng.fb.a_2.a,
                    "getDefaultConversation: There are " + keys.size()
                            + " saved locally, use the first one by default.");
            String id = keys.get(0);
            conversation = fb.c.a(id);
        }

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
            String replyId = com.umeng.fb.a.a_2.b();
            com.umeng.fb.a.h newReply;
            // 还没有对话过且本地没有消息记录时，第一次回复会产生新的会话
            if (!conversation.e && conversation.b.size() <= 0) {
                newReply = new com.umeng.fb.a.h(content, replyId, "new_feedback", new Date().getTime(),
                        "text_reply", -1.0F);
                // Set at once so that a second send before any sync takes the user_reply branch.
                conversation.e = true;
            } else {
                newReply = new com.umeng.fb.a.h(content, replyId, "user_reply", new Date().getTime(),
                        "text_reply", -1.0F);
            }

            // The adapter shows neither the failure icon nor the progress bar for this state.
            newReply.g = "will_sent";
            conversation.a(newReply);

            replyAdapter.notifyDataSetChanged();
            scrollToLatest();
            syncReplies();
        }
    }

    /**
     * Does nothing while conversation.b is empty, so a new conversation is not synced until its
     * first reply is added.
     */
    final void syncReplies() {
        com.umeng.fb.a.a_2 c = conversation;
        FeedbackSyncListener listener = new FeedbackSyncListener(this);

        if (c.b.size() != 0) {
            com.umeng.fb.c.a_2.c(com.umeng.fb.a.a_2.a, "sync id=" + c.d + ":\t " + c);
            // The Handler binds to the calling thread's Looper; both callers here run on the main
            // thread.
            Handler handler = new Handler();
            com.umeng.fb.a.b_2 t = new com.umeng.fb.a.b_2(c, handler, listener);

            // Without a stored value the task runs first, otherwise the sync starts right away.
            com.umeng.fb.a.i contact = com.umeng.fb.a.i.a(c.c);
            String sendParams = contact.b();
            if (sendParams == null || "".equals(sendParams)) {
                new com.umeng.fb.a.g(c, t).execute();
            } else {
                new Thread(t).start();
            }

        }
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
