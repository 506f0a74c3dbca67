// Stands for the feedback SDK's Conversation: its replies are stored in SharedPreferences; with no server, a sync
// marks the user's replies sent and brings no developer reply.
package com.umeng.fb.model;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.fb.SyncListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class Conversation {
    /** The replies, oldest first. */
    public final List<Reply> replyList = new ArrayList<Reply>();
    private final SharedPreferences store;
    private final String id;
    private boolean started;

    public Conversation(SharedPreferences store, String id) {
        this.store = store;
        this.id = id;
        try {
            JSONArray saved = new JSONArray(store.getString(id, "[]"));
            for (int i = 0; i < saved.length(); i++) {
                JSONObject reply = saved.getJSONObject(i);
                replyList.add(new Reply(reply.getString("content"), reply.getString("type"),
                        reply.getLong("created_at"), reply.getString("status")));
            }
        } catch (JSONException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /** Adds and stores a reply of the user, to be sent; the first one of a new conversation opens it. */
    public void addUserReply(String content) {
        String type = !started && replyList.isEmpty() ? "new_feedback" : "user_reply";
        started = true;
        replyList.add(new Reply(content, type, System.currentTimeMillis(), "will_sent"));
        save();
    }

    /** Marks the user's unsent replies sent on a worker thread, then stores them and calls the listener on the main thread. */
    public void sync(SyncListener listener) {
        List<Reply> replies = new ArrayList<Reply>(replyList);
        Handler main = new Handler(Looper.getMainLooper());
        // No network is used here: replies are only marked sent and no developer reply ever
        // arrives, unlike the real SDK, which uploads them and fetches replies from its server.
        new Thread(() -> {
            for (Reply reply : replies) {
                if (!"dev_reply".equals(reply.type)
                        && ("will_sent".equals(reply.status) || "not_sent".equals(reply.status))) {
                    reply.status = "sent";
                }
            }
            main.post(() -> {
                save();
                listener.onReceiveDevReply();
            });
        }).start();
    }

    private void save() {
        JSONArray replies = new JSONArray();
        try {
            for (Reply reply : replyList) {
                replies.put(new JSONObject().put("content", reply.content).put("type", reply.type)
                        .put("created_at", reply.created_at).put("status", reply.status));
            }
        } catch (JSONException ex) {
            throw new IllegalStateException(ex);
        }
        store.edit().putString(id, replies.toString()).apply();
    }
}
