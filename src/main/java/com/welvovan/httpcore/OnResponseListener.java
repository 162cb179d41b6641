package com.welvovan.httpcore;

/**
 * 网络请求结果回调
 */
public interface OnResponseListener<T> {

    void onSuccess(T data);

    /**
     * @param errorCode 无响应（IOException）时为 -1，否则为 HTTP 状态码
     */
    void onFailure(int errorCode, String message);
}
