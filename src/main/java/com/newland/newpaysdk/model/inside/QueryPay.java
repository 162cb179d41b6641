/*
 * Final request body for a payment query, holding the serial number to look up besides what the
 * BaseRequest constructor receives; its parameters match NldQueryPay's long constructor in order.
 */
package com.newland.newpaysdk.model.inside;

public final class QueryPay extends BaseRequest {

    // 查询流水号
    public String qryNo;

    public QueryPay(String latitude, String longitude, String orgNo, String mercId, String trmNo, String oprId,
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
