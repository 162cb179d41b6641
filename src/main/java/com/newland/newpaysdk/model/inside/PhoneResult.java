/*
 * Internal result of a merchant-scan payment that extends BaseResponse. It has no constructor, so
 * all its fields start null and are filled through setters or direct assignment. Each of its own
 * fields has both a getter and a setter. The result field is inherited from BaseResponse rather
 * than declared here.
 */
package com.newland.newpaysdk.model.inside;

public final class PhoneResult extends BaseResponse {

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

    public String getLogNo() {
        return logNo;
    }

    public void setLogNo(String logNo) {
        this.logNo = logNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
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

    public void setSelOrderNo(String selOrderNo) {
        this.selOrderNo = selOrderNo;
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
