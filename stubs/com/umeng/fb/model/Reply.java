// Stands for the feedback SDK's Reply: one message of a conversation.
package com.umeng.fb.model;

public final class Reply {
    /** The text. */
    public final String content;
    /** new_feedback, user_reply or dev_reply. */
    public final String type;
    /** Created at, in milliseconds. */
    public final long created_at;
    /** will_sent, sending, sent or not_sent. */
    public String status;

    Reply(String content, String type, long createdAt, String status) {
        this.content = content;
        this.type = type;
        created_at = createdAt;
        this.status = status;
    }
}
