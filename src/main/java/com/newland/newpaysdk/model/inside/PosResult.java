/*
 * Internal result of a customer-scan payment that extends BaseResponse. It has no constructor, so
 * fields start null. Only payCode, subject, goodsTag and attach have setters. logNo, orderNo,
 * amount, total_amount and selOrderNo can only be filled by direct field assignment, since they
 * are public.
 */
package com.newland.newpaysdk.model.inside;

public final class PosResult extends BaseResponse {

    // 支付码
    public String payCode;
    // 系统流水号
    public String logNo;
    // 订单号
    public String orderNo;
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

    public String getPayCode() {
        return payCode;
    }

    public void setPayCode(String payCode) {
        this.payCode = payCode;
    }

    public String getLogNo() {
        return logNo;
    }

    public String getOrderNo() {
        return orderNo;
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

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getSelOrderNo() {
        return selOrderNo;
    }

    public String getGoodsTag() {
        return goodsTag;
    }

    public void setGoodsTag(String goodsTag) {
        this.goodsTag = goodsTag;
    }

    public String getAttach() {
        return attach;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }
}
