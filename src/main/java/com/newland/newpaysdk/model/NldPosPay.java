/*
 * A customer-scan payment request with the same shape as NldPhonePay but without an authorisation
 * code. The short constructor sets organisation, merchant, terminal, amounts, channel, time and
 * trade number. The long one adds location, operator, terminal type and the subject, linked order,
 * goods tag and attach fields. All values are public and read through getters.
 */
package com.newland.newpaysdk.model;

public class NldPosPay extends NldBaseRequest {

    // 实付金额
    public String amount;
    // 订单总金额
    public String total_amount;
    // 支付渠道
    public String payChannel;
    // 订单标题
    public String subject;
    // 关联订单号
    public String selOrderNo;
    // 商品标记
    public String goods_tag;
    // 附加信息
    public String attach;

    /**
     * 构造一个客户主扫请求
     */
    public NldPosPay(String orgNo, String mercId, String trmNo, String amount, String total_amount, String payChannel,
                     String txnTime, String tradeNo) {
        // Latitude, longitude, oprId and trmTyp are passed as null. Subject, selOrderNo, goods_tag
        // and attach are never assigned, so they remain null.
        super(null, null, orgNo, mercId, trmNo, null, null, txnTime, tradeNo);
        this.amount = amount;
        this.total_amount = total_amount;
        this.payChannel = payChannel;
    }

    /**
     * 构造一个客户主扫请求
     */
    public NldPosPay(String latitude, String longitude, String orgNo, String mercId, String trmNo, String oprId,
                     String trmTyp, String amount, String total_amount, String payChannel, String subject,
                     String selOrderNo, String goods_tag, String attach, String txnTime, String tradeNo) {
        // txnTime and tradeNo are the last two arguments, after attach, even though the base
        // constructor takes them right after trmTyp.
        super(latitude, longitude, orgNo, mercId, trmNo, oprId, trmTyp, txnTime, tradeNo);
        this.amount = amount;
        this.total_amount = total_amount;
        this.payChannel = payChannel;
        this.subject = subject;
        this.selOrderNo = selOrderNo;
        this.goods_tag = goods_tag;
        this.attach = attach;
    }

    public String getAmount() {
        return amount;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public String getSubject() {
        return subject;
    }

    public String getSelOrderNo() {
        return selOrderNo;
    }

    public String getGoods_tag() {
        return goods_tag;
    }

    public String getAttach() {
        return attach;
    }
}
