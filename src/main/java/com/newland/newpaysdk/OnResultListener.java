package com.newland.newpaysdk;

/**
 * 支付结果监听
 */
public interface OnResultListener<T> {

    /**
     * 当请求业务成功时的回调
     * @param result 泛型结构
     */
    void onSuccess(T result);

    /**
     * 当请求业务失败时的回调
     * @param code 错误码
     * @param message 错误提示信息
     */
    void onFailure(int code, String message);
}
