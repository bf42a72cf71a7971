/*
 * Stand-in for the ThinkingData analytics SDK, which no registry here serves: one instance per app
 * id, a distinct id that stays the same across starts, and the tracked events kept in memory
 * (trackedEvents) instead of being sent to the server. Called members only.
 */
package cn.thinkingdata.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import org.json.JSONObject;

public final class ThinkingAnalyticsSDK {
    public enum AutoTrackEventType { APP_INSTALL, APP_START, APP_END, APP_VIEW_SCREEN, APP_CLICK }

    private static final Map<String, ThinkingAnalyticsSDK> instances = new HashMap<>();

    /** Each event's name and properties, in the order tracked. */
    public final List<Map.Entry<String, JSONObject>> trackedEvents = new ArrayList<>();
    private final String distinctId;

    private ThinkingAnalyticsSDK(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("thinkingdata", Context.MODE_PRIVATE);
        String id = prefs.getString("distinct_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("distinct_id", id).apply();
        }
        distinctId = id;
    }

    public static synchronized ThinkingAnalyticsSDK sharedInstance(Context context, String appId, String serverUrl) {
        ThinkingAnalyticsSDK instance = instances.get(appId);
        if (instance == null) {
            instance = new ThinkingAnalyticsSDK(context.getApplicationContext());
            instances.put(appId, instance);
        }
        return instance;
    }

    public String getDistinctId() {
        return distinctId;
    }

    /** Nothing here tracks on its own: only the app's own track calls are kept. */
    public void enableAutoTrack(List<AutoTrackEventType> eventTypeList) {
    }

    public synchronized void track(String eventName, JSONObject properties) {
        trackedEvents.add(new AbstractMap.SimpleEntry<>(eventName, properties));
    }
}
