/*
 * The result of a revoke. It extends NldBaseResponse with a log number, result, pay channel,
 * amounts and order details. It carries no order number, unlike the query result. Values are set
 * only by the constructor and exposed through getters.
 */
package com.newland.newpaysdk.model;

public class NldRevokeResult extends NldBaseResponse {

    // 系统流水号
    public String logNo;
    // 交易结果
    public String result;
    // 支付渠道
    public String payChannel;
    // 实付金额
    public String amount;
    // 订单总金额
    public String total_amount;
    // 订单标题
    public String subject;
    // 关联订单号
    public String selOrderNo;
    // 商品标记
    public String goodsTag;
    // 附加信息
    public String attach;

    public NldRevokeResult(String tradeNo, String sysTime, String message, String mercId, String logNo,
                           String result, String payChannel, String amount, String total_amount, String subject,
                           String selOrderNo, String goodsTag, String attach) {
        // The first four arguments go to the base class. payChannel is the seventh argument, and
        // amount and total_amount follow it directly.
        super(tradeNo, sysTime, message, mercId);
        this.logNo = logNo;
        this.result = result;
        this.payChannel = payChannel;
        this.amount = amount;
        this.total_amount = total_amount;
        this.subject = subject;
        this.selOrderNo = selOrderNo;
        this.goodsTag = goodsTag;
        this.attach = attach;
    }

    public String getLogNo() {
        return logNo;
    }

    public String getResult() {
        return result;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public String getAmount() {
        return amount;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public String getSubject() {
        return subject;
    }

    public String getSelOrderNo() {
        return selOrderNo;
    }

    public String getGoodsTag() {
        return goodsTag;
    }

    public String getAttach() {
        return attach;
    }
}
