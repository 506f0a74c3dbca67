// Stands for the feedback SDK's Reply: one message of a conversation.
package com.umeng.fb.a;

public final class h {
    /** The text. */
    public final String a;
    /** new_feedback, user_reply or dev_reply. */
    public final String c;
    /** Created at, in milliseconds. */
    public final long f;
    /** will_sent, sending, sent or not_sent. */
    public String g;

    h(String content, String type, long createdAt, String status) {
        a = content;
        c = type;
        f = createdAt;
        g = status;
    }
}
