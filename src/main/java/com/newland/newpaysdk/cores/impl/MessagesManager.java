/*
 * Maps an integer code to Chinese text through one switch, covering both the SDK error codes in
 * NldPayConstant.ErrorCode and the request log codes in CODE. The one-argument overload forwards a
 * null parameter name to the two-argument form. Code 0 yields an empty string, and any code
 * without a case yields null. Only the two generic parameter errors splice a parameter name into
 * their text.
 */
package com.newland.newpaysdk.cores.impl;

import android.text.TextUtils;

import com.newland.newpaysdk.NldPayConstant;

/**
 * 消息管理
 */
public final class MessagesManager {

    /**
     * The constructor is private because the class only offers static lookups.
     */
    private MessagesManager() {
    }

    /**
     * 获取提示信息
     *
     * @param code 提示码
     * @return 提示信息，未知提示码返回null
     */
    public static String getMessage(int code) {
        // With a null name, PARAM_IS_NULL and PARAM_IS_ILLEGAL fall back to their bare text.
        return getMessage(code, null);
    }

    /**
     * 获取提示信息
     *
     * @param code  提示码
     * @param param 参数名，用于参数类错误提示
     * @return 提示信息，未知提示码返回null
     */
    public static String getMessage(int code, String param) {
        // Stays null for any code not matched below, since the switch has no default.
        String message = null;
        switch (code) {
            // Zero gives an empty string rather than null, so it can be told apart from an unknown
            // code.
            case 0:
                message = "";
                break;
            // CODE values (1000 to 1008) and ErrorCode values (10000 and up) share this switch.
            // Their ranges do not overlap, and the compiler would reject a repeated value as a
            // duplicate case label.
            case CODE.CODE_PARSE_ERROR:
                message = "网络参数解析错误";
                break;
            // This text, together with those for 1002 to 1004, 1007 and 1008, is what NldPaySDK
            // logs at the start of each request method.
            case CODE.CODE_MESSAGE_PHONE_PAY:
                message = "请求商户主扫接口";
                break;
            case CODE.CODE_MESSAGE_POS_PAY:
                message = "请求客户主扫接口";
                break;
            case CODE.CODE_MESSAGE_REFUND_PAY:
                message = "请求退款接口";
                break;
            case CODE.CODE_MESSAGE_QUERY_PAY:
                message = "请求订单查询接口";
                break;
            case CODE.CODE_MESSAGE_VARIABLE_NULL:
                message = "变量都未赋值";
                break;
            case CODE.CODE_MESSAGE_MD5_KEY_NULL:
                message = "md5加签的key为空值";
                break;
            case CODE.CODE_MESSAGE_ROLL_QUERY_PAY:
                message = "请求轮询接口";
                break;
            case CODE.CODE_MESSAGE_REVOKE:
                message = "请求撤销订单接口";
                break;

            case NldPayConstant.ErrorCode.PARAM_IS_NULL:
                // TextUtils.isEmpty treats null and an empty string alike, so a name such as
                // amount gives amount参数null, while null or an empty string gives 参数null.
                if(!TextUtils.isEmpty(param)){
                    message = String.format("%s参数null", param);
                }else{
                    message = "参数null";
                }
                break;
            case NldPayConstant.ErrorCode.PARAM_IS_ILLEGAL:
                // The same rule as above applies here: amount gives amount参数非法, and a missing name
                // gives the bare text.
                if(!TextUtils.isEmpty(param)){
                    message = String.format("%s参数非法", param);
                }else{
                    message = "参数非法";
                }
                break;
            case NldPayConstant.ErrorCode.SDK_NOT_INIT:
                // This text becomes the message of the NewPayRuntimeException thrown by NldPaySDK
                // before init.
                message = "没有调用init方法";
                break;
            case NldPayConstant.ErrorCode.PARAM_ORGNO_ERROR:
                // Codes from here to PARAM_TRADENO_ERROR return fixed texts stating the expected
                // format, and the param argument is ignored for them.
                message = "机构号格式有误，必须纯数字,最大位数为15";
                break;
            case NldPayConstant.ErrorCode.PARAM_MERID_ERROR:
                message = "商户号格式有误，必须15位数字";
                break;
            case NldPayConstant.ErrorCode.PARAM_TIME_ERROR:
                message = "时间格式有误，由1-15位数字组合";
                break;
            case NldPayConstant.ErrorCode.PARAM_PAYCHANNEL_ERROR:
                message = "支付渠道有误";
                break;
            case NldPayConstant.ErrorCode.PARAM_TRMTYP_ERROR:
                message = "设备类型有误";
                break;
            case NldPayConstant.ErrorCode.PARAM_TRMTNO_ERROR:
                message = "设备号格式有误，由字母或者数字组合，最大字符为8位";
                break;
            case NldPayConstant.ErrorCode.PARAM_OPRID_ERROR:
                message = "操作员格式有误，由字母或者数字组合,并且字符串的值不能是null,最大字符为6位";
                break;
            case NldPayConstant.ErrorCode.PARAM_SUBJECT_VALUE_NULL_ERROR:
                message = "标题内容不能是null，最大字符为512位";
                break;
            case NldPayConstant.ErrorCode.PARAM_SELORDERNO_VALUE_NULL_ERROR:
                message = "订货订单号格式有误，由字母或者数字或者横线组合,并且字符串的值不能是null,最大字符为50位";
                break;
            case NldPayConstant.ErrorCode.PARAM_GOODS_TAG_VALUE_NULL_ERROR:
                message = "优惠信息格式有误，字符串的值不能是null,最大字符为512位";
                break;
            case NldPayConstant.ErrorCode.PARAM_ATTACH_VALUE_NULL_ERROR:
                message = "附加信息格式有误，字符串的值不能是null，最大字符为512位";
                break;
            case NldPayConstant.ErrorCode.PARAM_LONGITUDE_VALUE_NULL_ERROR:
                // Both coordinate texts describe a decimal with 1 to 5 fractional digits; for
                // example, 118.12345 fits the longitude rule and 26.1 fits the latitude rule.
                message = "经度整数部分为0～180，必须输入1到5位小数";
                break;
            case NldPayConstant.ErrorCode.PARAM_LATUTUDE_VALUE_NULL_ERROR:
                message = "纬度整数部分为0～90，必须输入1到5位小数";
                break;
            case NldPayConstant.ErrorCode.PARAM_AUTHCODE_VALUE_LENGTH_ERROR:
                message = "支付码的最大长度是256";
                break;
            case NldPayConstant.ErrorCode.PARAM_REFUND_ORDERNO_ERROR:
                message = "退款流水有误，最大长度是64位";
                break;
            case NldPayConstant.ErrorCode.PARAM_QUERY_QRYNO_ERROR:
                message = "查询流水有误，最大长度是64位";
                break;
            case NldPayConstant.ErrorCode.PARAM_AMOUNT_ERROR:
                // All three amount texts state the same 13-digit limit.
                message = "实付金额格式有误，金额最大位数是13";
                break;
            case NldPayConstant.ErrorCode.PARAM_TOTAL_AMOUNT_ERROR:
                message = "订单总金额格式有误，金额最大位数是13";
                break;
            case NldPayConstant.ErrorCode.PARAM_REFUND_AMOUNT_ERROR:
                message = "退款金额格式有误，金额最大位数是13";
                break;
            case NldPayConstant.ErrorCode.PARAM_TRADENO_ERROR:
                message = "商户单号格式有误，由字母或者数字或者横线组合,并且字符串的值不能是null,最大位数是64";
                break;


            /*网络错误*/
            case NldPayConstant.ErrorCode.GET_CLIENT_SIGN_VALUE_ERROR:
                // Only three of the five network codes in ErrorCode have a case here, so
                // NET_SERVER_ERROR and SERVER_RETURN_CODE fall through to null.
                message = "获取客户端签名数据错误";
                break;
            case NldPayConstant.ErrorCode.RESPONSE_SIGN_VALUE_ERROR:
                message = "响应的签名数据错误";
                break;
            case NldPayConstant.ErrorCode.NET_IO_ERROR:
                message = "服务器无响应";
                break;


        }
        return message;
    }

    /**
     * 错误码信息
     */
    public static class CODE {
        /**
         * Values run from 1000 to 1008 with no gaps, and each is matched by a case in getMessage.
         */
        public static final int CODE_PARSE_ERROR = 1000;
        public static final int CODE_MESSAGE_PHONE_PAY = 1001;
        public static final int CODE_MESSAGE_POS_PAY = 1002;
        public static final int CODE_MESSAGE_REFUND_PAY = 1003;
        public static final int CODE_MESSAGE_QUERY_PAY = 1004;
        public static final int CODE_MESSAGE_VARIABLE_NULL = 1005;
        public static final int CODE_MESSAGE_MD5_KEY_NULL = 1006;
        public static final int CODE_MESSAGE_ROLL_QUERY_PAY = 1007;
        public static final int CODE_MESSAGE_REVOKE = 1008;
    }


}
