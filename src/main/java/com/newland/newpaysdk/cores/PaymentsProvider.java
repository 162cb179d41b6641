package com.newland.newpaysdk.cores;

import com.newland.newpaysdk.OnResultListener;
import com.newland.newpaysdk.model.NldPhonePay;
import com.newland.newpaysdk.model.NldPhoneResult;
import com.newland.newpaysdk.model.NldPosPay;
import com.newland.newpaysdk.model.NldPosResult;
import com.newland.newpaysdk.model.NldQueryPay;
import com.newland.newpaysdk.model.NldQueryResult;
import com.newland.newpaysdk.model.NldRefundPay;
import com.newland.newpaysdk.model.NldRefundResult;
import com.newland.newpaysdk.model.NldRevoke;
import com.newland.newpaysdk.model.NldRevokeResult;

/**
 * 请求提供者
 */

public interface PaymentsProvider {

    /**
     * 请求商户主扫
     *
     * @param nldPhonePay      请求商户主扫所需的实体类
     * @param onResultListener 结果回调
     */
    void requestPhonePay(NldPhonePay nldPhonePay, OnResultListener<NldPhoneResult> onResultListener);

    /**
     * 请求客户主扫
     *
     * @param nldPosPay        请求客户主扫所需的实体类
     * @param onResultListener 结果回调
     */
    void requestPosPay(NldPosPay nldPosPay, OnResultListener<NldPosResult> onResultListener);

    /**
     * 请求退款
     *
     * @param onResultListener 结果回调
     */
    void requestRefundPay(NldRefundPay nldRefundPay, OnResultListener<NldRefundResult> onResultListener);

    /**
     * 订单查询
     *
     * @param onResultListener 结果回调
     */
    void requestQueryPay(NldQueryPay nldQueryPay, OnResultListener<NldQueryResult> onResultListener);

    /**
     * 轮询查询订单
     *
     * @param onResultListener 结果回调
     */
    void requestRollQueryPay(NldQueryPay nldQueryPay, OnResultListener<NldQueryResult> onResultListener);

    /**
     * 撤销
     *
     * @param onResultListener 结果回调
     */
    void requestRevoke(NldRevoke nldRevoke, OnResultListener<NldRevokeResult> onResultListener);
}
