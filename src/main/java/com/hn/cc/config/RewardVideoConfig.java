/*
 * Gson model for the single JSON flag RewardVideoNoSee, which is false when absent. toString joins
 * a fixed prefix, the flag and a closing brace.
 */
package com.hn.cc.config;

import com.google.gson.annotations.SerializedName;

public class RewardVideoConfig {

    @SerializedName("RewardVideoNoSee")
    private boolean noSee;

    public boolean getNoSee() {
        return noSee;
    }

    public void setNoSee(boolean noSee) {
        this.noSee = noSee;
    }

    @Override
    public String toString() {
        return StringDecoder.decode(
                new byte[] {},
                new byte[] {}) +
                noSee +
                '}';
    }
}
