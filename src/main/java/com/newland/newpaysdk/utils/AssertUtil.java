/*
 * Static argument checks run before requests are built: each method either returns the value it
 * was given, so callers can check and assign in one expression, or throws NewPayRuntimeException
 * with a message from MessagesManager. Required parameters pass assertParamNotNull first and then
 * a format or length test; optional ones accept null or empty and reject only the literal text
 * "null" or a bad format. Length limits are mostly counted in GBK bytes by getStringByteNum, not
 * in characters.
 */
package com.newland.newpaysdk.utils;

import android.text.TextUtils;

import com.newland.newpaysdk.NldPayConstant;
import com.newland.newpaysdk.cores.impl.MessagesManager;
import com.newland.newpaysdk.exceptions.NewPayRuntimeException;
import com.welvovan.logger.LogUtils;

import java.io.UnsupportedEncodingException;

/**
 * 类的用途: 参数校验类
 */

public class AssertUtil {

    private AssertUtil() {

    }

    /**
     * A String that is empty fails as PARAM_IS_NULL and the four-letter text "null" fails as
     * PARAM_IS_ILLEGAL, both naming parmName; a non-String passes unless it is null.
     */
    public static Object assertParamNotNull(String parmName, Object obj) {
        if (obj instanceof String) {
            LogUtils.d("Param==>" + obj);
            if (TextUtils.isEmpty((String) obj)) {
                throw new NewPayRuntimeException(MessagesManager.getMessage(NldPayConstant.ErrorCode.PARAM_IS_NULL, parmName));
            } else if (TextUtils.equals("null", (String) obj)) {
                throw new NewPayRuntimeException(MessagesManager.getMessage(NldPayConstant.ErrorCode.PARAM_IS_ILLEGAL, parmName));
            }
        } else if (obj == null) {
            LogUtils.d("Param==>" + obj);
            throw new NewPayRuntimeException(MessagesManager.getMessage(NldPayConstant.ErrorCode.PARAM_IS_NULL, parmName));
        }
        return obj;
    }

    public static String assertAmount(int errorCode, String parmName, String amount) {
        // A missing amount still fails with PARAM_IS_NULL; the caller's errorCode is used only
        // when the digit check rejects the value.
        amount = (String) assertParamNotNull(parmName, amount);
        boolean digital = StringUtil.isDigitalNoStartZero(amount);
        if (!digital) {
            throw new NewPayRuntimeException(MessagesManager.getMessage(errorCode));
        }
        return amount;
    }

    public static String assertPayChannel(String payChannel) {
        payChannel = (String) assertParamNotNull("支付渠道", payChannel);
        // Matching is exact and case-sensitive against the three PayChannel constants.
        if (TextUtils.isEmpty(payChannel) ||
                (!TextUtils.equals(payChannel, NldPayConstant.PayChannel.ALIPAY)
                        && !TextUtils.equals(payChannel, NldPayConstant.PayChannel.WEICHAT)
                        && !TextUtils.equals(payChannel, NldPayConstant.PayChannel.UNIONPAY))) {
            LogUtils.d("payChannel==>" + payChannel);
            throw new NewPayRuntimeException(MessagesManager.getMessage(NldPayConstant.ErrorCode.PARAM_PAYCHANNEL_ERROR));
        }
        return payChannel;
    }

    public static String unnecessaryParamNotNull(String param) {
        // Turns null or empty into "" so optional fields are never null; any other value,
        // including "null", passes unchanged.
        if (TextUtils.isEmpty(param)) {
            return "";
        }
        return param;
    }

    public static String assertTrmTyp(String trmtype) {
        // A missing terminal type reports PARAM_TRMTYP_ERROR rather than PARAM_IS_NULL, and only
        // the four TrmTyp constants are accepted.
        if (TextUtils.isEmpty(trmtype) || (!TextUtils.equals(trmtype, NldPayConstant.TrmTyp.TYPE_P)
                && !TextUtils.equals(trmtype, NldPayConstant.TrmTyp.TYPE_A)
                && !TextUtils.equals(trmtype, NldPayConstant.TrmTyp.TYPE_T)
                && !TextUtils.equals(trmtype, NldPayConstant.TrmTyp.TYPE_C))) {
            LogUtils.d("trmType==>" + trmtype);
            throw new NewPayRuntimeException(MessagesManager.getMessage(NldPayConstant.ErrorCode.PARAM_TRMTYP_ERROR));
        }
        return trmtype;
    }

    public static Object assertParamValueNotNull(int errorCode, Object object) {
        if (object instanceof String) {
            LogUtils.d("Param==>" + object);
            // Only the literal "null" is rejected; null, empty strings and non-String objects
            // pass.
            if (!TextUtils.isEmpty((String) object) && TextUtils.equals((String) object, "null")) {
                throw new NewPayRuntimeException(MessagesManager.getMessage(errorCode));
            }
        }
        return object;
    }

    public static String assertTime(String time) {
        time = (String) assertParamNotNull("交易时间", time);
        boolean digital = StringUtil.isTimeDigital(time);
        if (!digital) {
            throw new NewPayRuntimeException(MessagesManager.getMessage(NldPayConstant.ErrorCode.PARAM_TIME_ERROR));
        }
        return time;
    }

    public static String assertDigital(String num) {
        boolean digital = StringUtil.isDigitalNoStartZero(num);
        if (!digital) {
            throw new NewPayRuntimeException(MessagesManager.getMessage(NldPayConstant.ErrorCode.PARAM_IS_ILLEGAL));
        }
        return num;
    }

    public static String assertOrgNo(String orgNo) {
        orgNo = (String) assertParamNotNull("机构号", orgNo);
        // This limit of 15 counts UTF-16 characters with length(), unlike the GBK byte limits used
        // elsewhere in this class.
        if (!StringUtil.isOrgNoDigital(orgNo) || orgNo.length() > 15) {
            throw new NewPayRuntimeException(MessagesManager.getMessage(NldPayConstant.ErrorCode.PARAM_ORGNO_ERROR));
        }
        return orgNo;
    }

    public static String assertMercId(String mercId) {
        mercId = (String) assertParamNotNull("商户号", mercId);
        if (!StringUtil.isMercIdDigital(mercId) || mercId.length() > 15) {
            throw new NewPayRuntimeException(MessagesManager.getMessage(NldPayConstant.ErrorCode.PARAM_MERID_ERROR));
        }
        return mercId;
    }

    public static String assertDigitalOrLetter(int errorCode, String code) {
        code = (String) assertParamValueNotNull(errorCode, code);
        // null and empty pass the first call, so their result depends on
        // StringUtil.isDigitalOrLetter; other values must pass that check and stay within 512 GBK
        // bytes.
        if ((!StringUtil.isDigitalOrLetter(code)) || TextUtils.equals("null", code) || getStringByteNum(code) > 512) {
            throw new NewPayRuntimeException(MessagesManager.getMessage(errorCode));
        }
        return code;
    }

    public static Object assertParamOprId(Object oprId) {
        if (oprId instanceof String) {
            LogUtils.d("Param==>" + oprId);
            // By operator precedence this reads (non-empty and ("null" or not alphanumeric)) or
            // more than 6 GBK bytes; an empty id counts 0 bytes, so the operator id is optional.
            if (!TextUtils.isEmpty((String) oprId) && ((TextUtils.equals((String) oprId, "null"))
                    || !StringUtil.isDigitalOrLetter((String) oprId)) || getStringByteNum((String) oprId) > 6) {
                throw new NewPayRuntimeException(MessagesManager.getMessage(NldPayConstant.ErrorCode.PARAM_OPRID_ERROR));
            }
        }
        return oprId;
    }

    public static Object assertParamLongitude(int errorCode, Object longitude) {
        if (longitude instanceof String) {
            LogUtils.d("Param==>" + longitude);
            // An empty longitude is allowed; a non-empty one must not be "null" and must pass
            // StringUtil.isLongitude. assertParamLatitude below applies the same rule with
            // isLatitude.
            if (!TextUtils.isEmpty((String) longitude) && ((TextUtils.equals(((String) longitude), "null")) || !StringUtil.isLongitude((String) longitude)))
                throw new NewPayRuntimeException(MessagesManager.getMessage(errorCode));
        }
        return longitude;
    }

    public static Object assertParamLatitude(int errorCode, Object latitude) {
        if (latitude instanceof String) {
            LogUtils.d("Param==>" + latitude);
            if (!TextUtils.isEmpty((String) latitude) && ((TextUtils.equals(((String) latitude), "null")) || !StringUtil.isLatitude((String) latitude)))
                throw new NewPayRuntimeException(MessagesManager.getMessage(errorCode));
        }
        return latitude;
    }

    public static String assertTrmNo(String trmNo) {
        trmNo = (String) assertParamNotNull("设备号", trmNo);
        // Terminal numbers are required and limited to 8 GBK bytes: "T0001234" passes the length
        // test, a 9-character ASCII value fails.
        if ((!StringUtil.isDigitalOrLetter(trmNo)) || TextUtils.equals("null", trmNo) || getStringByteNum(trmNo) > 8)
            throw new NewPayRuntimeException(MessagesManager.getMessage(NldPayConstant.ErrorCode.PARAM_TRMTNO_ERROR));
        return trmNo;
    }

    public static String assertAuthCode(String authCode) {
        authCode = (String) assertParamNotNull("授权支付码", authCode);
        // The authorization code is limited to 256 GBK bytes with no character-class check; the
        // order and query serial numbers below use 64.
        if (getStringByteNum(authCode) > 256) {
            throw new NewPayRuntimeException(MessagesManager.getMessage(NldPayConstant.ErrorCode.PARAM_AUTHCODE_VALUE_LENGTH_ERROR));
        }
        return authCode;
    }

    public static String assertOrderNo(String orderNo) {
        orderNo = (String) assertParamNotNull("退款流水号", orderNo);
        if ((getStringByteNum(orderNo) > 64))
            throw new NewPayRuntimeException(MessagesManager.getMessage(NldPayConstant.ErrorCode.PARAM_REFUND_ORDERNO_ERROR));
        return orderNo;
    }

    public static String assertQryNo(String qryNo) {
        qryNo = (String) assertParamNotNull("查询流水号", qryNo);
        if ((getStringByteNum(qryNo) > 64))
            throw new NewPayRuntimeException(MessagesManager.getMessage(NldPayConstant.ErrorCode.PARAM_QUERY_QRYNO_ERROR));
        return qryNo;
    }

    public static int getStringByteNum(String code) {
        int len = 0;
        if (!TextUtils.isEmpty(code)) {
            try {
                // GBK encodes ASCII characters in one byte and common Chinese characters in two,
                // so "商户A" counts 5; null or empty counts 0, and so does any string if the charset
                // is unavailable, since the exception is only printed.
                len = code.getBytes("gbk").length;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return len;
    }

    public static String assertTradeNo(String tradeNo) {
        tradeNo = (String) assertParamNotNull("商户单号", tradeNo);
        // Required, at most 64 GBK bytes, and accepted only if StringUtil.isDigitalOrLetterOrLine
        // allows it.
        if (getStringByteNum(tradeNo) > 64 || !StringUtil.isDigitalOrLetterOrLine(tradeNo)) {
            throw new NewPayRuntimeException(MessagesManager.getMessage(NldPayConstant.ErrorCode.PARAM_TRADENO_ERROR));
        }
        return tradeNo;
    }

    //关联订单号
    public static String assertSelOrderNo(int errorCode, String selOrderNo) {
        LogUtils.d("Param==>" + selOrderNo);
        // There is no not-null check here; null counts 0 bytes, so whether it passes rests on
        // StringUtil.isDigitalOrLetterOrLine. The limit is 50 GBK bytes.
        if ((getStringByteNum(selOrderNo) > 50)
                || !StringUtil.isDigitalOrLetterOrLine(selOrderNo)
                || TextUtils.equals("null",selOrderNo))
            throw new NewPayRuntimeException(MessagesManager.getMessage(errorCode));
        return selOrderNo;
    }

    public static String assertSubjectOrAttachOrGood(int errorCode,String param){
        // null and empty pass because they count 0 bytes; the literal "null" and anything over 512
        // GBK bytes fail with the caller's errorCode.
        param = (String) assertParamValueNotNull(errorCode, param);
        if(getStringByteNum(param) > 512){
            throw new NewPayRuntimeException(MessagesManager.getMessage(errorCode));
        }
        return param;
    }

}
