package com.hn.union.ad.sdk.platform;

public class HNAdError {
    private int errorCode;
    private String errorMsg;

    public HNAdError(String errorMsg) {
        this(0, errorMsg);
    }

    public HNAdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    @Override
    public String toString() {
        return "HNAdError{errorCode=" + errorCode + ", errorMsg='" + errorMsg + "'}";
    }
}
