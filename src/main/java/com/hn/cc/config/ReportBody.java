/*
 * Gson model of a body carrying a request id, a list of EncodedEntry items, a locale string, a
 * list of AdStrategy actions and a RewardVideoConfig. These are mapped from the short JSON keys
 * r1, q, li, ac and et, which must stay unchanged for parsing to keep working.
 */
package com.hn.cc.config;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReportBody {
    @SerializedName("r1")
    private String requestId;

    @SerializedName("q")
    private List<EncodedEntry> items;

    @SerializedName("li")
    private String locale;

    @SerializedName("ac")
    private List<AdStrategy> actions;

    @SerializedName("et")
    private RewardVideoConfig event;

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setEvent(RewardVideoConfig event) {
        this.event = event;
    }

    public void setItems(List<EncodedEntry> items) {
        this.items = items;
    }

    /**
     * May return null when the ac key was missing from the parsed JSON.
     */
    public List<AdStrategy> getActions() {
        return actions;
    }

    /**
     * Never returns null: when et is absent, each call builds a fresh default RewardVideoConfig,
     * so changes made to it are lost unless it is stored with setEvent.
     */
    public RewardVideoConfig getEvent() {
        return this.event == null ? new RewardVideoConfig() : event;
    }

    public String getLocale() {
        return locale;
    }

    /**
     * May return null when q was absent, unlike getEvent, which substitutes a default.
     */
    public List<EncodedEntry> getItems() {
        return items;
    }

    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + requestId + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + items +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + locale + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + actions +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + event +
                '}';
    }
}
