/*
 * Cancel request body adding the serial number of the order to revoke to the BaseRequest fields;
 * it is not final, and qryNo comes last in its constructor.
 */
package com.newland.newpaysdk.model.inside;

public class Revoke extends BaseRequest {


    // 撤销订单流水号
    public String qryNo;

    /**
     * 构造一个撤销请求
     */
    public Revoke(String latitude, String longitude, String orgNo, String mercId, String trmNo, String oprId,
                     String trmTyp,String txnTime,String tradeNo, String qryNo) {
        super(latitude, longitude, orgNo, mercId, trmNo, oprId, trmTyp, txnTime,tradeNo);
        this.qryNo = qryNo;
    }

    public String getQryNo() {
        return qryNo;
    }

    public void setQryNo(String qryNo) {
        this.qryNo = qryNo;
    }
}
