package com.hn.union.ad.sdk.platform;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.Map;

import org.json.JSONObject;

public interface IHNAdSync {
    void loadAndShow(Activity activity, ViewGroup container, String placementId, JSONObject config,
                     IHNAdListener listener, Map<String, String> extras);
}
