/*
 * Gson-mapped strategy record whose numeric settings arrive as text and are parsed on each call
 * with fixed fallbacks, 10 for the count and 2 for retries. The nested config falls back to a
 * fresh AdConfig, while the waterfall list is returned as stored and may be null.
 */
package com.hn.cc.config;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdStrategy {

    private static final int DEFAULT_MAX_COUNT = 10;

    /**
     * e.g. "7" gives 7, while null or "7a" prints a stack trace and returns 10.
     */
    public int getMaxCount() {
        int max = DEFAULT_MAX_COUNT;
        try {
            max = Integer.parseInt(maxCountText);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return max;
    }

    @SerializedName("i2")
    private String maxCountText;

    @SerializedName("crt")
    private AdConfig config;

    public AdConfig getConfig() {
        return config == null ? new AdConfig() : config;
    }

    private static final int DEFAULT_MAX_RETRY = 2;

    /**
     * Same parsing as getMaxCount; a missing value gives 2.
     */
    public int getMaxRetry() {
        int max = DEFAULT_MAX_RETRY;
        try {
            max = Integer.parseInt(maxRetryText);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return max;
    }

    @SerializedName("i3")
    private String maxRetryText;

    @SerializedName("wi")
    private List<WaterfallSource> waterfall;

    public List<WaterfallSource> getWaterfall() {
        return waterfall;
    }

    public boolean isDefaultType() {
        // Calling equals on the constant from StringDecoder means a null type gives false instead
        // of throwing.
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type);
    }

    @SerializedName("i1")
    private String type;

    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + type + "'" +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + maxCountText + "'" +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + maxRetryText + "'" +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + config +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + waterfall +
                "}";
    }
}
