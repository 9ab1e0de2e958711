// Stand-in for the hncexdadlibrary ad statistics: counts the calls it gets per event.
package com.gigabyte.game.hncexdadlibrary;

import android.app.Activity;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StateManager {

    private static final StateManager instance = new StateManager();
    private static final Map<String, Integer> counts = new ConcurrentHashMap<>();

    private StateManager() {
    }

    public static StateManager getInstance() {
        return instance;
    }

    /** How many times the event (the method's name: load, show, onShow, onClick) was reported. */
    public static int count(String event) {
        Integer count = counts.get(event);
        return count == null ? 0 : count;
    }

    private static void record(String event) {
        counts.merge(event, 1, Integer::sum);
    }

    public void load(Activity activity, String channel, String source, String adType, String placementId, JSONObject config) {
        record("load");
    }

    public void show(Activity activity, String channel, String source, String adType, String placementId, JSONObject config) {
        record("show");
    }

    public void onShow(String adType, String placementId, JSONObject config) {
        record("onShow");
    }

    public void onClick(String adType, String placementId, JSONObject config) {
        record("onClick");
    }
}
