// Stands for the feedback SDK's Conversation: its replies are stored in SharedPreferences; with no server, a sync
// marks the user's replies sent and brings no developer reply.
package com.umeng.fb.a;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.fb.c_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class a_2 {
    /** The replies, oldest first. */
    public final List<h> b = new ArrayList<h>();
    private final SharedPreferences store;
    private final String id;
    private boolean started;

    public a_2(SharedPreferences store, String id) {
        this.store = store;
        this.id = id;
        try {
            JSONArray saved = new JSONArray(store.getString(id, "[]"));
            for (int i = 0; i < saved.length(); i++) {
                JSONObject reply = saved.getJSONObject(i);
                b.add(new h(reply.getString("content"), reply.getString("type"), reply.getLong("created_at"),
                        reply.getString("status")));
            }
        } catch (JSONException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /** Adds and stores a reply of the user, to be sent; the first one of a new conversation opens it. */
    public void addUserReply(String content) {
        String type = !started && b.isEmpty() ? "new_feedback" : "user_reply";
        started = true;
        b.add(new h(content, type, System.currentTimeMillis(), "will_sent"));
        save();
    }

    /** Marks the user's unsent replies sent on a worker thread, then stores them and calls the listener on the main thread. */
    public void sync(c_2 listener) {
        List<h> replies = new ArrayList<h>(b);
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            for (h reply : replies) {
                if (!"dev_reply".equals(reply.c) && ("will_sent".equals(reply.g) || "not_sent".equals(reply.g))) {
                    reply.g = "sent";
                }
            }
            main.post(() -> {
                save();
                listener.a();
            });
        }).start();
    }

    private void save() {
        JSONArray replies = new JSONArray();
        try {
            for (h reply : b) {
                replies.put(new JSONObject().put("content", reply.a).put("type", reply.c).put("created_at", reply.f)
                        .put("status", reply.g));
            }
        } catch (JSONException ex) {
            throw new IllegalStateException(ex);
        }
        store.edit().putString(id, replies.toString()).apply();
    }
}
