// Stand-in for the Umeng feedback SDK's reply (served by no registry).
package com.umeng.fb.model;

public class Reply {
    public static final String TYPE_USER_REPLY = "user_reply", TYPE_DEV_REPLY = "dev_reply";
    public static final String STATUS_NOT_SENT = "not_sent", STATUS_SENT = "sent";
    public final String content, type;
    public final long created_at;
    public String status;

    public Reply(String content, String type, String status, long createdAt) {
        this.content = content;
        this.type = type;
        this.status = status;
        this.created_at = createdAt;
    }
}
