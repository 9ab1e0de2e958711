package com.hn.cc.config;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 广告位 id 与其配置的缓存
 */
public class AdCache {
    private static final Map<String, ReportBody> bodies = new ConcurrentHashMap<>();

    public static void register(String posId, ReportBody body) {
        if (posId != null && body != null) {
            bodies.put(posId, body);
        }
    }

    /**
     * 广告位配置的第一个广告源
     */
    public static EncodedEntry getItems(String posId) {
        ReportBody body = posId == null ? null : bodies.get(posId);
        List<EncodedEntry> items = body == null ? null : body.getItems();
        return items == null || items.isEmpty() ? null : items.get(0);
    }
}
