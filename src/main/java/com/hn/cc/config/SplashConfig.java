/*
 * Gson model for the JSON key splashTimeoutMs, an int that is 0 when absent. toString joins a
 * fixed prefix, the value and a closing brace.
 */
package com.hn.cc.config;

import com.google.gson.annotations.SerializedName;

public class SplashConfig {
    @SerializedName("splashTimeoutMs")
    private int timeoutMs;

    public int getTimeoutMs() { return timeoutMs; }
    public void setTimeoutMs(int timeoutMs) { this.timeoutMs = timeoutMs; }

    @Override
    public String toString() {
        return StringDecoder.decode(
                new byte[] {},
                new byte[] {}) +
                timeoutMs +
                '}';
    }
}
