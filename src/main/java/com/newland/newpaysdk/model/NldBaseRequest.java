/*
 * Holds the fields common to every payment request: location, organisation number, merchant,
 * terminal, operator, terminal type, transaction time and merchant order number. All fields are
 * public strings, set once by the constructor and read through getters, with no setters.
 * Subclasses fill in only what they collect and pass null for the rest.
 */
package com.newland.newpaysdk.model;

public class NldBaseRequest {
    // 纬度
    public String latitude;
    // 经度
    public String longitude;
    // 机构号
    public String orgNo;
    // 商户号
    public String mercId;
    // 设备号
    public String trmNo;
    // 操作员
    public String oprId;
    // 设备类型
    public String trmTyp;
    // 交易时间
    public String txnTime;
    // 商户单号
    public String tradeNo;

    /**
     * Stores each argument exactly as given, with no checks, so null or empty strings pass through
     * unchanged.
     */
    public NldBaseRequest(String latitude, String longitude, String orgNo, String mercId, String trmNo, String oprId,
                          String trmTyp, String txnTime, String tradeNo) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.orgNo = orgNo;
        this.mercId = mercId;
        this.trmNo = trmNo;
        this.oprId = oprId;
        this.trmTyp = trmTyp;
        this.txnTime = txnTime;
        this.tradeNo = tradeNo;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getOrgNo() {
        return orgNo;
    }

    public String getMercId() {
        return mercId;
    }

    public String getTrmNo() {
        return trmNo;
    }

    public String getOprId() {
        return oprId;
    }

    public String getTrmTyp() {
        return trmTyp;
    }

    public String getTxnTime() {
        return txnTime;
    }

    public String getTradeNo() {
        return tradeNo;
    }
}
