/*
 * Holds the SDK's shared constants in nested holder classes: payment channel codes sent as
 * strings, terminal type codes, and integer error codes. Error codes fall in two ranges, 100xx for
 * request parameter problems and 200xx for signing and network problems.
 * MessagesManager.getMessage switches on these codes to produce the text a caller sees.
 */
package com.newland.newpaysdk;

/**
 * 常量类，存放通用常量
 *
 */

public final class NldPayConstant {

    /**
     * 支付渠道常量类
     */
    public class PayChannel{
        /**
         * 支付宝
         **/
        public static final String ALIPAY = "ALIPAY";
        /**
         * 微信支付
         **/
        public static final String WEICHAT = "WXPAY";
        /**
         * 银联支付
         **/
        public static final String UNIONPAY = "YLPAY";
    }

    /**
     * 设备类型
     */
    public class TrmTyp{
        /**
         * Each terminal type is a one-character string, and MessagesManager reports
         * PARAM_TRMTYP_ERROR with one generic text whichever value was involved.
         */
        public static final String TYPE_P = "P";
        public static final String TYPE_A = "A";
        public static final String TYPE_C = "C";
        public static final String TYPE_T = "T";
    }


    /**
     * 错误码常量类
     */
    public class ErrorCode {
        // 参数无效
        public static final int PARAM_IS_NULL = 10000;
        /**
         * PARAM_IS_NULL and PARAM_IS_ILLEGAL are the only codes whose message can carry a
         * parameter name, passed as the second argument of MessagesManager.getMessage.
         */
        public static final int PARAM_IS_ILLEGAL = 10001;
        /**
         * NldPaySDK throws this code as a NewPayRuntimeException when a request arrives before
         * init, instead of passing it to onFailure.
         */
        public static final int SDK_NOT_INIT = 10002;
        public static final int PARAM_ORGNO_ERROR = 10003;
        public static final int PARAM_MERID_ERROR = 10004;
        // 时间有效性
        public static final int PARAM_TIME_ERROR = 10006;
        // paychannelid无效
        public static final int PARAM_PAYCHANNEL_ERROR = 10007;
        // trmtyp无效
        public static final int PARAM_TRMTYP_ERROR = 10008;
        // tnmtno无效
        public static final int PARAM_TRMTNO_ERROR = 10009;
        // oprid无效
        public static final int PARAM_OPRID_ERROR = 10010;
        // subject无效
        public static final int PARAM_SUBJECT_VALUE_NULL_ERROR = 10011;
        public static final int PARAM_SELORDERNO_VALUE_NULL_ERROR = 10012;
        public static final int PARAM_GOODS_TAG_VALUE_NULL_ERROR = 10013;
        public static final int PARAM_ATTACH_VALUE_NULL_ERROR = 10014;
        public static final int PARAM_LONGITUDE_VALUE_NULL_ERROR = 10015;
        public static final int PARAM_LATUTUDE_VALUE_NULL_ERROR = 10016;
        public static final int PARAM_AUTHCODE_VALUE_LENGTH_ERROR = 10017;
        // refundorder无效
        public static final int PARAM_REFUND_ORDERNO_ERROR = 10018;
        // qryorder无效
        public static final int PARAM_QUERY_QRYNO_ERROR = 10019;
        public static final int PARAM_AMOUNT_ERROR = 10020;
        public static final int PARAM_TOTAL_AMOUNT_ERROR = 10021;
        public static final int PARAM_REFUND_AMOUNT_ERROR = 10022;
        public static final int PARAM_TRADENO_ERROR = 10023;

        /* 网络错误 */
        // 生成Md5加签数据出错
        public static final int GET_CLIENT_SIGN_VALUE_ERROR = 20000;
        // 服务端响应数据加签失败
        public static final int RESPONSE_SIGN_VALUE_ERROR = 20001;
        // 网络阻断或超时
        public static final int NET_IO_ERROR = 20003;
        /**
         * MessagesManager has no case for these two codes, so getMessage returns null for them.
         */
        public static final int NET_SERVER_ERROR = 20004;
        public static final int SERVER_RETURN_CODE = 20005;
    }

}
