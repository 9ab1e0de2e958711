/*
 * Gson-mapped settings model: the timeout arrives as text and becomes milliseconds with a
 * 30-second fallback, and the wait and cache getters return a fresh default object when their
 * section is absent, so they never return null.
 */
package com.hn.cc.config;

import com.google.gson.annotations.SerializedName;

public class AdConfig {

    private static final int DEFAULT_TIMEOUT_SECONDS = 30;

    @SerializedName("ri")
    public String timeoutSeconds;

    /**
     * A null or non-integer value makes parseInt throw and the default stays; e.g. "5" gives 5000,
     * null gives 30000.
     */
    public int getTimeoutMillis() {
        int seconds = DEFAULT_TIMEOUT_SECONDS;
        try {
            seconds = Integer.parseInt(timeoutSeconds);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return seconds * 1000;
    }

    @SerializedName("wt")
    private WaitConfig waitConfig;

    public WaitConfig getWaitConfig() {
        return waitConfig == null ? new WaitConfig() : waitConfig;
    }

    @SerializedName("ct")
    private CacheConfig cacheConfig;

    public CacheConfig getCacheConfig() {
        return cacheConfig == null ? new CacheConfig() : cacheConfig;
    }

    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) +
                timeoutSeconds + "'" +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + waitConfig +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheConfig +
                "}";
    }
}
