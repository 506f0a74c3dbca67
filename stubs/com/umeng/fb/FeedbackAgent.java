// Stands for the feedback SDK's FeedbackAgent: conversations are kept on the device, in SharedPreferences.
package com.umeng.fb;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.fb.model.Conversation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public final class FeedbackAgent {
    private final Context context;

    public FeedbackAgent(Context context) {
        this.context = context;
    }

    /** The stored conversation with the smallest id, or a new one when none is stored. */
    public Conversation getDefaultConversation() {
        SharedPreferences store = context.getSharedPreferences("feedback_conversations", Context.MODE_PRIVATE);
        List<String> ids = new ArrayList<String>(store.getAll().keySet());
        Collections.sort(ids);
        return new Conversation(store, ids.isEmpty() ? "C" + UUID.randomUUID() : ids.get(0));
    }
}
