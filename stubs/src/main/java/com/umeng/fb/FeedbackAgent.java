// Stand-in for the Umeng feedback SDK's FeedbackAgent (served by no registry): a small working feedback store
// in the app's files folder.
package com.umeng.fb;

import android.content.Context;

import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.UserInfo;

import java.io.File;

public class FeedbackAgent {
    private static UserInfo userInfo;
    private final Context context;

    public FeedbackAgent(Context context) {
        this.context = context;
    }

    public UserInfo getUserInfo() {
        synchronized (FeedbackAgent.class) {
            return userInfo != null ? userInfo : new UserInfo();
        }
    }

    public void setUserInfo(UserInfo info) {
        synchronized (FeedbackAgent.class) {
            userInfo = info;
        }
    }

    public Conversation getDefaultConversation() {
        return new Conversation(new File(context.getFilesDir(), "umeng_fb_conversation.json"));
    }
}
