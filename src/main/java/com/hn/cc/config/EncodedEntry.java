/*
 * Holds one named entry whose value is stored Base64-encoded, filled by Gson from the JSON keys q4
 * and q5, on top of the fields inherited from SdkInfo.
 */
package com.hn.cc.config;

import android.util.Base64;

import com.google.gson.annotations.SerializedName;

public class EncodedEntry extends SdkInfo {
    @SerializedName("q4")
    private String name;
    @SerializedName("q5")
    private String encodedValue;

    public String getDecodedValue() {
        // Decodes with the Base64.DEFAULT flags into a String in the platform default charset,
        // then removes every occurrence of a decoded marker string; malformed Base64 makes
        // Base64.decode throw IllegalArgumentException.
        return new String(Base64.decode(encodedValue, Base64.DEFAULT))
                .replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    public String getEncodedValue() {
        return encodedValue;
    }

    public String getName() {
        return name;
    }

    public void setEncodedValue(String encodedValue) {
        this.encodedValue = encodedValue;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // Shows the still-encoded value, not the result of getDecodedValue.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + name + "'" +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + encodedValue + '\'' +
                '}';
    }
}
