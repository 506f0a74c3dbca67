// Stands for the feedback SDK's FeedbackAgent: conversations are kept on the device, in SharedPreferences.
package com.umeng.fb;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public final class a_2 {
    private final Context context;

    public a_2(Context context) {
        this.context = context;
    }

    /** The stored conversation with the smallest id, or a new one when none is stored. */
    public com.umeng.fb.a.a_2 getDefaultConversation() {
        SharedPreferences store = context.getSharedPreferences("feedback_conversations", Context.MODE_PRIVATE);
        List<String> ids = new ArrayList<String>(store.getAll().keySet());
        Collections.sort(ids);
        return new com.umeng.fb.a.a_2(store, ids.isEmpty() ? "C" + UUID.randomUUID() : ids.get(0));
    }
}
