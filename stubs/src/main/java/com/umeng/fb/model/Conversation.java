// Stand-in for the Umeng feedback SDK's conversation (served by no registry): a small working feedback store
// kept in a file of this machine; sync marks the waiting user replies sent and hands them to the listener.
package com.umeng.fb.model;

import android.os.Handler;
import android.os.Looper;

import com.umeng.fb.SyncListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class Conversation {
    private final File file;
    private final List<Reply> replies = new ArrayList<Reply>();

    public Conversation(File file) {
        this.file = file;
        try {
            JSONArray a = new JSONArray(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            for (int i = 0; i < a.length(); i++) {
                JSONObject o = a.getJSONObject(i);
                replies.add(new Reply(o.getString("content"), o.getString("type"), o.getString("status"), o.getLong("created_at")));
            }
        } catch (IOException | JSONException e) {
            // no conversation stored yet
        }
    }

    public synchronized List<Reply> getReplyList() {
        return new ArrayList<Reply>(replies);
    }

    public synchronized void addUserReply(String content) {
        replies.add(new Reply(content, Reply.TYPE_USER_REPLY, Reply.STATUS_NOT_SENT, System.currentTimeMillis()));
        save();
    }

    /** Sends the waiting user replies; the listener hears on the main thread what was sent and what came back. */
    public void sync(final SyncListener listener) {
        final List<Reply> sent = new ArrayList<Reply>();
        synchronized (this) {
            for (Reply r : replies) {
                if (Reply.TYPE_USER_REPLY.equals(r.type) && !Reply.STATUS_SENT.equals(r.status)) {
                    r.status = Reply.STATUS_SENT;
                    sent.add(r);
                }
            }
            save();
        }
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    listener.onSendUserReply(sent);
                    // onReceiveDevReply always gets an empty list here and nothing leaves the
                    // machine, unlike the Umeng SDK, whose sync exchanges the conversation with
                    // its feedback servers.
                    listener.onReceiveDevReply(new ArrayList<Reply>());
                }
            });
        }
    }

    private void save() {
        try {
            JSONArray a = new JSONArray();
            for (Reply r : replies) {
                a.put(new JSONObject().put("content", r.content).put("type", r.type).put("status", r.status)
                        .put("created_at", r.created_at));
            }
            Files.write(file.toPath(), a.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("feedback store not writable: " + file, e);
        }
    }
}
