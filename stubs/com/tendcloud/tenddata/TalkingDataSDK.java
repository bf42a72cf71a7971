/*
 * Stand-in for the TalkingData analytics SDK, which no registry here serves: it sends nothing, and
 * gives the install a device id that stays the same across starts.
 */
package com.tendcloud.tenddata;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.UUID;

public final class TalkingDataSDK {
    private TalkingDataSDK() {
    }

    public static void initSDK(Context context, String appId, String channelId, String custom) {
    }

    public static String getDeviceId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("talkingdata", Context.MODE_PRIVATE);
        String id = prefs.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("device_id", id).apply();
        }
        return id;
    }
}
