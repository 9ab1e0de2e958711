/*
 * Gson model of a result carrying a status, a message and a list of SdkInfo records, mapped from
 * the JSON keys r1, r2 and r3.
 */
package com.hn.cc.config;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResultInfo {
    @SerializedName("r1")
    private String status;
    @SerializedName("r2")
    private String message;
    @SerializedName("r3")
    private List<SdkInfo> records;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRecords(List<SdkInfo> records) {
        this.records = records;
    }

    /**
     * Returns null, not an empty list, when r3 was absent from the parsed JSON and setRecords was
     * never called.
     */
    public List<SdkInfo> getRecords() {
        return records;
    }

    @Override
    public String toString() {
        // The records part comes from List.toString, so each SdkInfo's own toString appears inside
        // the brackets.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + status + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + message + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + records +
                '}';
    }
}
