/*
 * Holds the outcome of one payment: order code, order id, product name, a subscription-valid flag
 * and two long time values. It is filled either from JSON or through setters. Both JSON
 * constructors go through setupData, which reads each field with an opt call, so a missing key
 * gives a default instead of an exception. toString builds a brace-closed text form by putting a
 * label string from StringDecryptor in front of each value.
 */
package com.hn.union.hnu.spg.model;

import com.hn.cc.config.StringDecryptor;

import org.json.JSONObject;

public class PaymentResultInfo {
    private String payCode;
    private String cpOrderId;
    private String productName;
    private boolean subsIsValid;
    private long purchaseTime;
    private long expirationDate;

    public PaymentResultInfo() {
    }

    /**
     * Parsing happens before any field is set. If the string is null or not valid JSON, the
     * exception is printed and swallowed, and every field keeps its Java default (null strings,
     * false, 0) rather than the "" defaults that setupData would give.
     */
    public PaymentResultInfo(String jsonString) {
        try {
            final JSONObject object = new JSONObject(jsonString);
            setupData(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the string constructor, this one catches nothing, so a null object throws from
     * setupData.
     */
    public PaymentResultInfo(JSONObject object) {
        setupData(object);
    }

    @Deprecated
    public PaymentResultInfo(String payCode, String cpOrderId, String productName) {
        this.payCode = payCode;
        this.cpOrderId = cpOrderId;
        this.productName = productName;
    }

    /**
     * Each key name comes from StringDecryptor.decrypt, and each opt call returns the given
     * default when its key is absent. For example, JSON holding only the pay-code key leaves
     * cpOrderId and productName as "", subsIsValid as false, and both longs as 0.
     */
    private void setupData(final JSONObject object) {
        this.payCode = object.optString(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), "");
        this.cpOrderId = object.optString(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), "");
        this.productName = object.optString(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), "");
        this.subsIsValid = object.optBoolean(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), false);
        this.purchaseTime = object.optLong(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), 0L);
        this.expirationDate = object.optLong(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), 0L);
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public long getExpirationDate() {
        return expirationDate;
    }

    public String getPayCode() {
        return payCode;
    }

    public String getProductName() {
        return productName;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public boolean isSubsIsValid() {
        return subsIsValid;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public void setExpirationDate(long expirationDate) {
        this.expirationDate = expirationDate;
    }

    public void setPayCode(String payCode) {
        this.payCode = payCode;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setPurchaseTime(long purchaseTime) {
        this.purchaseTime = purchaseTime;
    }

    public void setSubsIsValid(boolean subsIsValid) {
        this.subsIsValid = subsIsValid;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Each label comes before its value. The three string values are followed by a closing
        // single quote, the boolean and the two longs are not, and a final "}" ends the text.
        sb.append(StringDecryptor.decrypt(new byte[]{}, new byte[]{})).append(payCode)
                .append("'")
                .append(StringDecryptor.decrypt(new byte[]{}, new byte[]{})).append(cpOrderId)
                .append("'")
                .append(StringDecryptor.decrypt(new byte[]{}, new byte[]{})).append(productName)
                .append("'")
                .append(StringDecryptor.decrypt(new byte[]{}, new byte[]{})).append(subsIsValid)
                .append(StringDecryptor.decrypt(new byte[]{}, new byte[]{})).append(purchaseTime)
                .append(StringDecryptor.decrypt(new byte[]{}, new byte[]{})).append(expirationDate)
                .append("}");
        return sb.toString();
    }


}
