/*
 * Query request model that adds the serial number to look up (qryNo) to what NldBaseRequest
 * receives. The short constructor passes null where the long one passes latitude, longitude,
 * operator id and terminal type.
 */
package com.newland.newpaysdk.model;

public class NldQueryPay extends NldBaseRequest {

    // 查询流水号
    public String qryNo;

    /**
     * 构造一个查询请求
     */
    public NldQueryPay(String orgNo, String mercId, String trmNo, String tradeNo, String qryNo, String txnTime) {
        // Argument order here is tradeNo, qryNo, txnTime, while the long constructor takes qryNo,
        // txnTime, tradeNo; all are Strings, so a swap compiles silently.
        super(null, null, orgNo, mercId, trmNo, null, null, txnTime, tradeNo);
        this.qryNo = qryNo;
    }

    /**
     * 构造一个查询请求
     */
    public NldQueryPay(String latitude, String longitude, String orgNo, String mercId, String trmNo, String oprId,
                       String trmTyp, String qryNo, String txnTime, String tradeNo) {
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
