/*
 * Revoke request model that adds the serial number of the order to cancel to NldBaseRequest's
 * fields, with a short constructor that passes null for location, operator id and terminal type.
 */
package com.newland.newpaysdk.model;

public class NldRevoke extends NldBaseRequest {
    // 撤销订单流水号
    public String qryNo;

    /**
     * 构造一个撤销请求
     */
    public NldRevoke(String orgNo, String mercId, String trmNo, String tradeNo, String qryNo, String txnTime) {
        super(null, null, orgNo, mercId, trmNo, null, null,txnTime, tradeNo);
        this.qryNo = qryNo;
    }

    /**
     * 构造一个撤销请求
     */
    public NldRevoke(String latitude, String longitude, String orgNo, String mercId, String trmNo, String oprId,
                     String trmTyp,String txnTime,String tradeNo, String qryNo) {
        // Here qryNo is the last parameter, after txnTime and tradeNo, unlike the short
        // constructor where it comes before txnTime.
        super(latitude, longitude, orgNo, mercId, trmNo, oprId, trmTyp, txnTime, tradeNo);
        this.qryNo = qryNo;
    }

    public String getQryNo() {
        return qryNo;
    }

    public void setQryNo(String qryNo) {
        this.qryNo = qryNo;
    }
}
