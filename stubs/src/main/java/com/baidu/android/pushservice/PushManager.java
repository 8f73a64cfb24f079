// Stand-in for the Baidu push service's PushManager (served by no registry): takes the calls and keeps what is set.
package com.baidu.android.pushservice;

import android.content.Context;
import java.util.HashMap;
import java.util.Map;

public class PushManager {
    static String apiKey;
    static boolean lbs;
    static final Map<Integer, CustomPushNotificationBuilder> builders = new HashMap<Integer, CustomPushNotificationBuilder>();

    public static void startWork(Context context, int loginType, String apiKey) {
        PushManager.apiKey = apiKey;
    }

    public static void enableLbs(Context context) {
        lbs = true;
    }

    public static void setNotificationBuilder(Context context, int id, CustomPushNotificationBuilder builder) {
        builders.put(id, builder);
    }
}
