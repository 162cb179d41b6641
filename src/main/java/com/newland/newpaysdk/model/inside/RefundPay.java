/*
 * Final refund request body with the refund amount and the original scan payment's serial number
 * besides the BaseRequest fields; with one constructor, txnAmt is set at construction.
 */
package com.newland.newpaysdk.model.inside;

public final class RefundPay extends BaseRequest {

    // 退款金额
    public String txnAmt;
    // 原扫码支付流水号
    public String orderNo;

    /**
     * 构造一个退款请求
     */
    public RefundPay(String latitude, String longitude, String orgNo, String mercId, String trmNo, String oprId,
                        String trmTyp, String orderNo, String txnAmt,String txnTime, String tradeNo) {
        // Parameter order matches NldRefundPay's long constructor: orderNo, then txnAmt, then
        // txnTime and tradeNo.
        super(latitude, longitude, orgNo, mercId, trmNo, oprId, trmTyp, txnTime, tradeNo);
        this.orderNo = orderNo;
        this.txnAmt = txnAmt;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getTxnAmt() {
        return txnAmt;
    }

    public void setTxnAmt(String txnAmt) {
        this.txnAmt = txnAmt;
    }


}
