/*
 * Internal response base that extends BaseNet, holding message, result, trade number, system time,
 * merchant and return code. It has no constructor, so every field starts null and is filled
 * through the public setters or by direct assignment. Subclasses add fields for each operation in
 * the same style.
 */
package com.newland.newpaysdk.model.inside;

public class BaseResponse extends BaseNet {
    // 返回消息
    public String message;
    // 交易结果
    public String result;
    // 商户流水号
    public String tradeNo;
    // 系统时间
    public String sysTime;
    // 商户号
    public String mercId;
    // 返回码
    public String returnCode;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getSysTime() {
        return sysTime;
    }

    public void setSysTime(String sysTime) {
        this.sysTime = sysTime;
    }

    public String getMercId() {
        return mercId;
    }

    public void setMercId(String mercId) {
        this.mercId = mercId;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }
}
