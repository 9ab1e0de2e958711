package com.hn.union.hnu.spg.model;

/**
 * 游戏发起支付时传入的支付信息
 */
public class PayInfo {
    private String payCode;
    private String cpOrderId;

    public PayInfo(String payCode, String cpOrderId) {
        this.payCode = payCode;
        this.cpOrderId = cpOrderId;
    }

    public String getPayCode() {
        return payCode;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }
}
