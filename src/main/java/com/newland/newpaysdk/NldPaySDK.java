/*
 * Exposes the payment operations through a single lazily created instance that forwards each
 * request to a PaymentsProvider. init must run before any request, because it builds the
 * PaymentsProviderImpl from the sign key, and calling it again swaps in a new provider. Each
 * request method logs a fixed message, checks that a provider exists, then hands the request model
 * and listener straight to the provider, so results arrive through the listener. Logging goes
 * through LogUtils, with adapters that share one tagged format.
 */
package com.newland.newpaysdk;

import com.newland.newpaysdk.cores.PaymentsProvider;
import com.newland.newpaysdk.cores.impl.MessagesManager;
import com.newland.newpaysdk.cores.impl.PaymentsProviderImpl;
import com.newland.newpaysdk.exceptions.NewPayRuntimeException;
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
import com.welvovan.logger.LogUtils;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.FormatStrategy;
import com.orhanobut.logger.PrettyFormatStrategy;

/**
 * 支付请求类
 */

public final class NldPaySDK {

    /**
     * Stays null until init, and every request method goes through checkPaymentsProvider before
     * using it.
     */
    private PaymentsProvider mPaymentsProvider;

    /**
     * Shared by the constructor's adapter and the one setDebugModule installs, so log lines keep
     * the NldPaySDK tag after debug mode is toggled.
     */
    private FormatStrategy mFormatStrategy = PrettyFormatStrategy.newBuilder()
            .tag("NldPaySDK")         // 日志的tag
            .build();
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile NldPaySDK sInstance = null;

    private NldPaySDK() {
        LogUtils.addLogAdapter(new AndroidLogAdapter(mFormatStrategy));
    }

    /**
     * Failure is thrown to the caller with the SDK_NOT_INIT text, so the listener is never called
     * in this case.
     */
    private void checkPaymentsProvider() {
        if (mPaymentsProvider == null) {
            throw new NewPayRuntimeException(MessagesManager.getMessage(NldPayConstant.ErrorCode.SDK_NOT_INIT));
        }
    }

    public static NldPaySDK getInstance() {
        if (sInstance == null) {
            synchronized (NldPaySDK.class) {
                // Checked again under the lock so that two threads which both saw null do not each
                // create an instance and register a second log adapter.
                if (sInstance == null) {
                    sInstance = new NldPaySDK();
                }
            }
        }
        return sInstance;
    }

    /**
     * SDK初始化
     */
    public void init(String signKey) {
        mPaymentsProvider = new PaymentsProviderImpl(signKey);
    }

    /**
     * 设置开启日志
     *
     * @param isDebug 是否输出日志
     */
    public void setDebugModule(final boolean isDebug) {
        // Clearing first drops every earlier adapter, including the constructor's, so only the new
        // flag decides what is logged.
        LogUtils.clearLogAdapters();
        LogUtils.addLogAdapter(new AndroidLogAdapter(mFormatStrategy) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                // The flag is captured once, and false silences every priority until
                // setDebugModule is called again.
                return isDebug;
            }
        });
    }

    /**
     * 请求商户主扫
     *
     * @param nldPhonePay      请求商户主扫所需的实体类
     * @param onResultListener 结果回调
     */
    public void requestPhonePay(NldPhonePay nldPhonePay, OnResultListener<NldPhoneResult> onResultListener) {
        // Logging comes before the check, so the request is logged even when init was never called
        // and the next line throws.
        LogUtils.d(MessagesManager.getMessage(MessagesManager.CODE.CODE_MESSAGE_PHONE_PAY));
        checkPaymentsProvider();
        mPaymentsProvider.requestPhonePay(nldPhonePay, onResultListener);
    }

    /**
     * 请求客户主扫
     *
     * @param nldPosPay        请求客户主扫所需的实体类
     * @param onResultListener 结果回调
     */
    public void requestPosPay(NldPosPay nldPosPay, OnResultListener<NldPosResult> onResultListener) {
        LogUtils.d(MessagesManager.getMessage(MessagesManager.CODE.CODE_MESSAGE_POS_PAY));
        checkPaymentsProvider();
        mPaymentsProvider.requestPosPay(nldPosPay, onResultListener);
    }

    /**
     * 请求退款
     *
     * @param onResultListener 结果回调
     */
    public void requestRefundPay(NldRefundPay nldRefundPay, OnResultListener<NldRefundResult> onResultListener) {
        LogUtils.d(MessagesManager.getMessage(MessagesManager.CODE.CODE_MESSAGE_REFUND_PAY));
        checkPaymentsProvider();
        mPaymentsProvider.requestRefundPay(nldRefundPay, onResultListener);
    }

    /**
     * 订单查询
     *
     * @param onResultListener 结果回调
     */
    public void requestQueryPay(NldQueryPay nldQueryPay, OnResultListener<NldQueryResult> onResultListener) {
        LogUtils.d(MessagesManager.getMessage(MessagesManager.CODE.CODE_MESSAGE_QUERY_PAY));
        checkPaymentsProvider();
        mPaymentsProvider.requestQueryPay(nldQueryPay, onResultListener);
    }

    /**
     * 轮询查询订单
     *
     * @param onResultListener 结果回调
     */
    public void requestRollQueryPay(NldQueryPay nldQueryPay, OnResultListener<NldQueryResult> onResultListener) {
        LogUtils.d(MessagesManager.getMessage(MessagesManager.CODE.CODE_MESSAGE_ROLL_QUERY_PAY));
        checkPaymentsProvider();
        mPaymentsProvider.requestRollQueryPay(nldQueryPay, onResultListener);
    }

    /**
     * 撤销
     *
     * @param onResultListener 结果回调
     */
    public void requestRevoke(NldRevoke nldRevoke, OnResultListener<NldRevokeResult> onResultListener) {
        LogUtils.d(MessagesManager.getMessage(MessagesManager.CODE.CODE_MESSAGE_REVOKE));
        checkPaymentsProvider();
        mPaymentsProvider.requestRevoke(nldRevoke, onResultListener);
    }
}
