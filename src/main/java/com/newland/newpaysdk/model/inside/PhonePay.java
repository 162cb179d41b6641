/*
 * Internal merchant-scan request that extends BaseRequest, so it can be signed through
 * setRequestSignValue. A single constructor sets every field. Only subject, goods_tag and attach
 * have setters. Change them before signing, because the stored signature does not follow later
 * edits.
 */
package com.newland.newpaysdk.model.inside;

public final class PhonePay extends BaseRequest {

    // 实付金额
    public String amount;
    // 订单总金额
    public String total_amount;
    // 授权支付码
    public String authCode;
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
     * 构造一个商户主扫请求
     */
    public PhonePay(String latitude, String longitude, String orgNo, String mercId, String trmNo, String oprId,
                    String trmTyp, String amount, String total_amount, String authCode, String payChannel,
                    String subject, String selOrderNo, String goods_tag, String attach, String txnTime, String tradeNo) {
        // txnTime and tradeNo come last, after attach, although BaseRequest takes them after
        // trmTyp. Every parameter is a String, so swapped arguments still compile.
        super(latitude, longitude, orgNo, mercId, trmNo, oprId, trmTyp, txnTime, tradeNo);
        this.amount = amount;
        this.total_amount = total_amount;
        this.authCode = authCode;
        this.payChannel = payChannel;
        this.subject = subject;
        this.selOrderNo = selOrderNo;
        this.goods_tag = goods_tag;
        this.attach = attach;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getGoods_tag() {
        return goods_tag;
    }

    public void setGoods_tag(String goods_tag) {
        this.goods_tag = goods_tag;
    }

    public String getAttach() {
        return attach;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }
}
