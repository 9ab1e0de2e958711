/*
 * Wraps a user id and user name, and can keep the raw JSON text the object was built from in
 * jsonString. The two JSON constructors read both fields by keys from StringDecryptor, with "" as
 * the fallback. The two-string constructor leaves jsonString null.
 */
package com.hn.union.hnu.spg.model;

import com.hn.cc.config.StringDecryptor;

import org.json.JSONObject;

public class UserInfo {
    private String userId;
    private String userName;
    private String jsonString;


    public UserInfo() {
    }

    public UserInfo(String jsonString) {
        try {
            final JSONObject object = new JSONObject(jsonString);
            // jsonString is stored only after parsing succeeds, so malformed input leaves all
            // three fields null and only prints the stack trace.
            this.jsonString = jsonString;
            this.userId = object.optString(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), "");
            this.userName = object.optString(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public UserInfo(JSONObject object) {
        // The text kept here is the object re-serialized by toString, not text supplied by the
        // caller.
        this.jsonString = object.toString();
        this.userId = object.optString(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), "");
        this.userName = object.optString(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), "");
    }

    public UserInfo(String userId, String userName) {
        this.userId = userId;
        this.userName = userName;

    }

    public String getJsonString() {
        return jsonString;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setJsonString(String jsonString) {
        this.jsonString = jsonString;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        // Uses the same pattern as the payment model: a label, then the value with a closing
        // quote, and "'}" after the last value ends the text.
        return StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + userId + "'"
                + StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + userName + "'}";
    }
}
