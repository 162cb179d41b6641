/*
 * Validates the merchant-supplied phone pay, POS pay, refund, query and revoke requests, and
 * converts between the public Nld* models and the inside request and result models. For each of
 * these five kinds, a checkNew method runs AssertUtil checks on the Nld* object and returns that
 * same object. A getInit method then builds the inside request, passing optional fields through
 * AssertUtil.unnecessaryParamNotNull and the trade number through assertTradeNo. A getInitNew
 * method maps the inside result back to an Nld* result. The getCheckInit methods derive a QueryPay
 * from an already built phone pay, refund or revoke request, and the only shared state is the list
 * reused by checkInitParams.
 */
package com.newland.newpaysdk.cores.impl;

import android.text.TextUtils;

import com.newland.newpaysdk.NldPayConstant;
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
import com.newland.newpaysdk.model.inside.PhonePay;
import com.newland.newpaysdk.model.inside.PhoneResult;
import com.newland.newpaysdk.model.inside.PosPay;
import com.newland.newpaysdk.model.inside.PosResult;
import com.newland.newpaysdk.model.inside.QueryPay;
import com.newland.newpaysdk.model.inside.QueryResult;
import com.newland.newpaysdk.model.inside.RefundPay;
import com.newland.newpaysdk.model.inside.RefundResult;
import com.newland.newpaysdk.model.inside.Revoke;
import com.newland.newpaysdk.model.inside.RevokeResult;
import com.newland.newpaysdk.utils.AssertUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class ParamsManager {
    /**
     * One list instance is kept for the life of this manager and handed out by every
     * checkInitParams call, so a caller holding an earlier result sees its content replaced by the
     * next call.
     */
    private List<String> mInitParamList = new ArrayList<String>();

    /**
     * Returns the shared list holding just the key value produced by
     * AssertUtil.assertParamNotNull, always at index 0.
     */
    public List<String> checkInitParams(String key) {
        // Clearing first keeps the list at exactly one element; without it, each call would push
        // the previous key to index 1 and the list would keep growing.
        mInitParamList.clear();
        // The helper returns Object, so the result is cast back and replaces key; the list stores
        // the returned value, not necessarily the argument.
        key = (String) AssertUtil.assertParamNotNull("key", key);
        mInitParamList.add(0, key);
        return mInitParamList;
    }

    /**
     * Checks every field of a phone pay request in a fixed order and returns the same instance
     * unmodified, so getInitPhonePay can be called on it afterwards.
     */
    public NldPhonePay checkNewPhonePay(NldPhonePay newParams) {
        String latitude = newParams.getLatitude();//纬度
        // Latitude and longitude each go to their own helper with their own error code.
        AssertUtil.assertParamLatitude(NldPayConstant.ErrorCode.PARAM_LATUTUDE_VALUE_NULL_ERROR, latitude);
        String longitude = newParams.getLongitude();//经度
        AssertUtil.assertParamLongitude(NldPayConstant.ErrorCode.PARAM_LONGITUDE_VALUE_NULL_ERROR, longitude);
        String oprId = newParams.getOprId();
        AssertUtil.assertParamOprId(oprId);

        // Subject is handed to the check even when empty, unlike selOrderNo and trmTyp below;
        // whether an empty subject passes is decided inside that helper.
        String subject = newParams.getSubject();
        //非必填
        AssertUtil.assertSubjectOrAttachOrGood(NldPayConstant.ErrorCode.PARAM_SUBJECT_VALUE_NULL_ERROR, subject);

        String selOrderNo = newParams.getSelOrderNo();
        // A null or empty merchant order number skips its check entirely, so only a supplied value
        // has its format checked.
        if (!TextUtils.isEmpty(selOrderNo))
            AssertUtil.assertSelOrderNo(NldPayConstant.ErrorCode.PARAM_SELORDERNO_VALUE_NULL_ERROR, selOrderNo);

        String goods_tag = newParams.getGoods_tag();
        // Goods tag and attach share the subject helper but each passes its own error code.
        AssertUtil.assertSubjectOrAttachOrGood(NldPayConstant.ErrorCode.PARAM_GOODS_TAG_VALUE_NULL_ERROR, goods_tag);

        String attach = newParams.getAttach();
        AssertUtil.assertSubjectOrAttachOrGood(NldPayConstant.ErrorCode.PARAM_ATTACH_VALUE_NULL_ERROR, attach);

        String mercId = newParams.getMercId();
        AssertUtil.assertMercId(mercId);

        String orgNo = newParams.getOrgNo();
        AssertUtil.assertOrgNo(orgNo);

        String trmNo = newParams.getTrmNo();
        AssertUtil.assertTrmNo(trmNo);

        String amount = newParams.getAmount();
        // Paid amount and order total are checked independently with their own code and label;
        // nothing here compares the two, so a paid amount larger than the total is not rejected by
        // this method.
        AssertUtil.assertAmount(NldPayConstant.ErrorCode.PARAM_AMOUNT_ERROR, "实付金额", amount);

        String total_amount = newParams.getTotal_amount();
        AssertUtil.assertAmount(NldPayConstant.ErrorCode.PARAM_TOTAL_AMOUNT_ERROR, "订单总金额", total_amount);

        String authCode = newParams.getAuthCode();
        // The auth code check is the only step that separates this method from checkNewPosPay.
        AssertUtil.assertAuthCode(authCode);

        String payChannel = newParams.getPayChannel();
        AssertUtil.assertPayChannel(payChannel);

        // An empty terminal type is allowed; only a non-empty value has its format checked.
        String trmTyp = newParams.getTrmTyp();
        //非必填，不为空时校验格式
        if (!TextUtils.isEmpty(trmTyp)) {
            AssertUtil.assertTrmTyp(trmTyp);
        }

        String txnTime = newParams.getTxnTime();
        // Transaction time is checked last; if every check returns normally, the argument comes
        // back as is.
        AssertUtil.assertTime(txnTime);
        return newParams;
    }

    /**
     * Same sequence as checkNewPhonePay without the auth code, since a POS pay request carries
     * none.
     */
    public NldPosPay checkNewPosPay(NldPosPay newParams) {
        String latitude = newParams.getLatitude();//纬度
        AssertUtil.assertParamLatitude(NldPayConstant.ErrorCode.PARAM_LATUTUDE_VALUE_NULL_ERROR, latitude);
        String longitude = newParams.getLongitude();//经度
        AssertUtil.assertParamLongitude(NldPayConstant.ErrorCode.PARAM_LONGITUDE_VALUE_NULL_ERROR, longitude);
        String oprId = newParams.getOprId();
        AssertUtil.assertParamOprId(oprId);

        String subject = newParams.getSubject();
        //非必填
        AssertUtil.assertSubjectOrAttachOrGood(NldPayConstant.ErrorCode.PARAM_SUBJECT_VALUE_NULL_ERROR, subject);

        String selOrderNo = newParams.getSelOrderNo();
        if (!TextUtils.isEmpty(selOrderNo))
            AssertUtil.assertSelOrderNo(NldPayConstant.ErrorCode.PARAM_SELORDERNO_VALUE_NULL_ERROR, selOrderNo);

        String goods_tag = newParams.getGoods_tag();
        AssertUtil.assertSubjectOrAttachOrGood(NldPayConstant.ErrorCode.PARAM_GOODS_TAG_VALUE_NULL_ERROR, goods_tag);

        String attach = newParams.getAttach();
        AssertUtil.assertSubjectOrAttachOrGood(NldPayConstant.ErrorCode.PARAM_ATTACH_VALUE_NULL_ERROR, attach);

        String mercId = newParams.getMercId();
        AssertUtil.assertMercId(mercId);

        String orgNo = newParams.getOrgNo();
        AssertUtil.assertOrgNo(orgNo);

        String trmNo = newParams.getTrmNo();
        AssertUtil.assertTrmNo(trmNo);

        String amount = newParams.getAmount();
        AssertUtil.assertAmount(NldPayConstant.ErrorCode.PARAM_AMOUNT_ERROR, "实付金额", amount);

        String total_amount = newParams.getTotal_amount();
        AssertUtil.assertAmount(NldPayConstant.ErrorCode.PARAM_TOTAL_AMOUNT_ERROR, "订单总金额", total_amount);

        String payChannel = newParams.getPayChannel();
        AssertUtil.assertPayChannel(payChannel);

        String trmTyp = newParams.getTrmTyp();
        //非必填，不为空时校验格式
        if (!TextUtils.isEmpty(trmTyp)) {
            AssertUtil.assertTrmTyp(trmTyp);
        }

        String txnTime = newParams.getTxnTime();
        AssertUtil.assertTime(txnTime);
        return newParams;
    }

    /**
     * Refund checks leave out subject, goods tag, attach, amounts and pay channel, and add the
     * original order number plus an optional refund amount.
     */
    public NldRefundPay checkNewRefundPay(NldRefundPay newParams) {
        String latitude = newParams.getLatitude();//纬度
        AssertUtil.assertParamLatitude(NldPayConstant.ErrorCode.PARAM_LATUTUDE_VALUE_NULL_ERROR, latitude);
        String longitude = newParams.getLongitude();//经度
        AssertUtil.assertParamLongitude(NldPayConstant.ErrorCode.PARAM_LONGITUDE_VALUE_NULL_ERROR, longitude);
        String oprId = newParams.getOprId();
        AssertUtil.assertParamOprId(oprId);

        String mercId = newParams.getMercId();
        AssertUtil.assertMercId(mercId);

        String orgNo = newParams.getOrgNo();
        AssertUtil.assertOrgNo(orgNo);

        String trmNo = newParams.getTrmNo();
        AssertUtil.assertTrmNo(trmNo);

        String orderNo = newParams.getOrderNo();
        // The order number is always checked, while the refund amount below is checked only when
        // given, using a refund-specific error code and label.
        AssertUtil.assertOrderNo(orderNo);
        //非必填
        String txnAmt = newParams.getTxnAmt();
        if (!TextUtils.isEmpty(txnAmt))
            AssertUtil.assertAmount(NldPayConstant.ErrorCode.PARAM_REFUND_AMOUNT_ERROR, "退款金额", txnAmt);

        String trmTyp = newParams.getTrmTyp();
        //非必填，不为空时校验格式
        if (!TextUtils.isEmpty(trmTyp)) {
            AssertUtil.assertTrmTyp(trmTyp);
        }

        String txnTime = newParams.getTxnTime();
        AssertUtil.assertTime(txnTime);
        return newParams;
    }

    /**
     * Query checks require the query number instead of amounts or order fields.
     */
    public NldQueryPay checkNewQueryPay(NldQueryPay newParams) {
        String latitude = newParams.getLatitude();//纬度
        AssertUtil.assertParamLatitude(NldPayConstant.ErrorCode.PARAM_LATUTUDE_VALUE_NULL_ERROR, latitude);
        String longitude = newParams.getLongitude();//经度
        AssertUtil.assertParamLongitude(NldPayConstant.ErrorCode.PARAM_LONGITUDE_VALUE_NULL_ERROR, longitude);
        String oprId = newParams.getOprId();
        AssertUtil.assertParamOprId(oprId);

        String mercId = newParams.getMercId();
        AssertUtil.assertMercId(mercId);

        String orgNo = newParams.getOrgNo();
        AssertUtil.assertOrgNo(orgNo);

        String trmNo = newParams.getTrmNo();
        AssertUtil.assertTrmNo(trmNo);

        String qryNo = newParams.getQryNo();
        AssertUtil.assertQryNo(qryNo);

        String trmTyp = newParams.getTrmTyp();
        //非必填，不为空时校验格式
        if (!TextUtils.isEmpty(trmTyp)) {
            AssertUtil.assertTrmTyp(trmTyp);
        }

        String txnTime = newParams.getTxnTime();
        AssertUtil.assertTime(txnTime);
        return newParams;
    }

    /**
     * Runs exactly the same checks as checkNewQueryPay, including the query number.
     */
    public NldRevoke checkNewRevoke(NldRevoke newParams) {
        String latitude = newParams.getLatitude();//纬度
        AssertUtil.assertParamLatitude(NldPayConstant.ErrorCode.PARAM_LATUTUDE_VALUE_NULL_ERROR, latitude);
        String longitude = newParams.getLongitude();//经度
        AssertUtil.assertParamLongitude(NldPayConstant.ErrorCode.PARAM_LONGITUDE_VALUE_NULL_ERROR, longitude);
        String oprId = newParams.getOprId();
        AssertUtil.assertParamOprId(oprId);

        String mercId = newParams.getMercId();
        AssertUtil.assertMercId(mercId);

        String orgNo = newParams.getOrgNo();
        AssertUtil.assertOrgNo(orgNo);

        String trmNo = newParams.getTrmNo();
        AssertUtil.assertTrmNo(trmNo);

        String qryNo = newParams.getQryNo();
        AssertUtil.assertQryNo(qryNo);

        String trmTyp = newParams.getTrmTyp();
        //非必填，不为空时校验格式
        if (!TextUtils.isEmpty(trmTyp)) {
            AssertUtil.assertTrmTyp(trmTyp);
        }

        String txnTime = newParams.getTxnTime();
        AssertUtil.assertTime(txnTime);
        return newParams;
    }

    /**
     * Builds the inside phone pay request. Optional fields are replaced by whatever
     * unnecessaryParamNotNull returns, while org, merchant, terminal, amounts, auth code, channel
     * and time are passed through as read.
     */
    public PhonePay getInitPhonePay(NldPhonePay newParams) {
        String latitude = newParams.getLatitude();//纬度
        latitude = AssertUtil.unnecessaryParamNotNull(latitude);
        String longitude = newParams.getLongitude();//经度
        longitude = AssertUtil.unnecessaryParamNotNull(longitude);
        String oprId = newParams.getOprId(); //可以为空
        oprId = AssertUtil.unnecessaryParamNotNull(oprId);
        String subject = newParams.getSubject();//非必填
        subject = AssertUtil.unnecessaryParamNotNull(subject);

        String selOrderNo = newParams.getSelOrderNo();
        selOrderNo = AssertUtil.unnecessaryParamNotNull(selOrderNo);
        String goods_tag = newParams.getGoods_tag();
        goods_tag = AssertUtil.unnecessaryParamNotNull(goods_tag);
        String attach = newParams.getAttach();
        attach = AssertUtil.unnecessaryParamNotNull(attach);

        String trmTyp = newParams.getTrmTyp();
        trmTyp = AssertUtil.unnecessaryParamNotNull(trmTyp);

        String tradeNo = newParams.getTradeNo();
        // The trade number is the one field whose value can come back changed from an assert
        // helper here, and the returned value is what the request carries.
        tradeNo = AssertUtil.assertTradeNo(tradeNo);

        // Argument order matters: auth code sits between the total amount and the pay channel,
        // which is the one slot where PosPay's constructor differs.
        return new PhonePay(latitude, longitude, newParams.getOrgNo(), newParams.getMercId(), newParams.getTrmNo(), oprId, trmTyp,
                newParams.getAmount(), newParams.getTotal_amount(), newParams.getAuthCode(), newParams.getPayChannel(),
                subject, selOrderNo, goods_tag, attach, newParams.getTxnTime(), tradeNo);
    }

    /**
     * URL-decodes subject, attach and goods tag in place on the given inside result, then copies
     * it into a new NldPhoneResult, so the caller's PhoneResult object is also changed.
     */
    public NldPhoneResult getInitNewPhoneResult(PhoneResult phoneResult) {
        try {
            //订单标题
            if (!TextUtils.isEmpty(phoneResult.getSubject())) {
                // Null or empty fields are left alone. A value such as "a%20b+c" becomes "a b c",
                // because URLDecoder turns both %20 and + into a space.
                phoneResult.setSubject(URLDecoder.decode(phoneResult.getSubject(), "UTF-8"));
            }
            //附加信息
            if (!TextUtils.isEmpty(phoneResult.getAttach())) {
                phoneResult.setAttach(URLDecoder.decode(phoneResult.getAttach(), "UTF-8"));
            }
            //商品标记
            if (!TextUtils.isEmpty(phoneResult.getGoodsTag())) {
                phoneResult.setGoodsTag(URLDecoder.decode(phoneResult.getGoodsTag(), "UTF-8"));
            }

        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not expected.
            // If it did run, the fields decoded before the failure would stay decoded and the rest
            // raw. A malformed escape such as a lone "%" throws IllegalArgumentException, which
            // this catch does not handle.
            e.printStackTrace();
        }

        // The order number and merchant order number are copied without decoding.
        return new NldPhoneResult(phoneResult.getTradeNo(), phoneResult.getSysTime(), phoneResult.getMessage(), phoneResult.getMercId(), phoneResult.getLogNo(), phoneResult.getResult(), phoneResult.getOrderNo(), phoneResult.getAmount(), phoneResult.getTotal_amount(), phoneResult.getSubject(), phoneResult.getSelOrderNo(), phoneResult.getGoodsTag(), phoneResult.getAttach());
    }

    /**
     * Mirrors getInitPhonePay field for field, except that there is no auth code.
     */
    public PosPay getInitPosPay(NldPosPay newParams) {
        String latitude = newParams.getLatitude();//纬度
        latitude = AssertUtil.unnecessaryParamNotNull(latitude);
        String longitude = newParams.getLongitude();//经度
        longitude = AssertUtil.unnecessaryParamNotNull(longitude);
        String oprId = newParams.getOprId(); //可以为空
        oprId = AssertUtil.unnecessaryParamNotNull(oprId);
        String subject = newParams.getSubject();//非必填
        subject = AssertUtil.unnecessaryParamNotNull(subject);

        String selOrderNo = newParams.getSelOrderNo();
        selOrderNo = AssertUtil.unnecessaryParamNotNull(selOrderNo);
        String goods_tag = newParams.getGoods_tag();
        goods_tag = AssertUtil.unnecessaryParamNotNull(goods_tag);
        String attach = newParams.getAttach();
        attach = AssertUtil.unnecessaryParamNotNull(attach);

        String trmTyp = newParams.getTrmTyp();
        trmTyp = AssertUtil.unnecessaryParamNotNull(trmTyp);

        String tradeNo = newParams.getTradeNo();
        tradeNo = AssertUtil.assertTradeNo(tradeNo);

        // Unlike PhonePay, the pay channel directly follows the total amount.
        return new PosPay(latitude, longitude, newParams.getOrgNo(), newParams.getMercId(), newParams.getTrmNo(), oprId, trmTyp,
                newParams.getAmount(), newParams.getTotal_amount(), newParams.getPayChannel(),
                subject, selOrderNo, goods_tag, attach, newParams.getTxnTime(), tradeNo);
    }

    /**
     * Decodes the same three fields in place as getInitNewPhoneResult, then also copies the
     * result's pay code, which the phone result does not carry.
     */
    public NldPosResult getInitNewPosResult(PosResult posResult) {
        try {
            //订单标题
            if (!TextUtils.isEmpty(posResult.getSubject())) {
                posResult.setSubject(URLDecoder.decode(posResult.getSubject(), "UTF-8"));
            }
            //附加信息
            if (!TextUtils.isEmpty(posResult.getAttach())) {
                posResult.setAttach(URLDecoder.decode(posResult.getAttach(), "UTF-8"));
            }
            //商品标记
            if (!TextUtils.isEmpty(posResult.getGoodsTag())) {
                posResult.setGoodsTag(URLDecoder.decode(posResult.getGoodsTag(), "UTF-8"));
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return new NldPosResult(posResult.getTradeNo(), posResult.getSysTime(), posResult.getMessage(), posResult.getMercId(), posResult.getLogNo(), posResult.getResult(), posResult.getPayCode(), posResult.getOrderNo(), posResult.getAmount(), posResult.getTotal_amount(), posResult.getSubject(), posResult.getSelOrderNo(), posResult.getGoodsTag(), posResult.getAttach());
    }

    /**
     * Builds the inside refund request. The optional refund amount goes through the same
     * normalising helper as the other optional fields, while the order number is passed through as
     * read.
     */
    public RefundPay getInitRefundPay(NldRefundPay newParams) {
        String latitude = newParams.getLatitude();//纬度
        latitude = AssertUtil.unnecessaryParamNotNull(latitude);

        String longitude = newParams.getLongitude();//经度
        longitude = AssertUtil.unnecessaryParamNotNull(longitude);

        String oprId = newParams.getOprId(); //可以为空
        oprId = AssertUtil.unnecessaryParamNotNull(oprId);

        String trmTyp = newParams.getTrmTyp();
        trmTyp = AssertUtil.unnecessaryParamNotNull(trmTyp);

        String tradeNo = newParams.getTradeNo();
        tradeNo = AssertUtil.assertTradeNo(tradeNo);

        String txnAmt = newParams.getTxnAmt();
        txnAmt = AssertUtil.unnecessaryParamNotNull(txnAmt);

        // The order number comes before the refund amount, and the time before the trade number.
        return new RefundPay(latitude, longitude, newParams.getOrgNo(), newParams.getMercId(), newParams.getTrmNo(), oprId, trmTyp, newParams.getOrderNo(), txnAmt, newParams.getTxnTime(), tradeNo);
    }

    public NldRefundResult getInitNewRefundResult(RefundResult refundResult) {
        // Copies fields one to one with no URL decoding, so subject, goods tag and attach reach
        // the caller exactly as the inside result holds them.
        return new NldRefundResult(refundResult.getTradeNo(), refundResult.getSysTime(), refundResult.getMessage(), refundResult.getMercId(), refundResult.getLogNo(), refundResult.getResult(), refundResult.getTxnAmt(), refundResult.getAmount(), refundResult.getTotal_amount(), refundResult.getSubject(), refundResult.getSelOrderNo(), refundResult.getGoodsTag(), refundResult.getAttach());
    }

    /**
     * Builds the inside query request. The query number and time are taken as read, and the
     * optional fields and trade number go through the AssertUtil helpers.
     */
    public QueryPay getInitQueryPay(NldQueryPay newParams) {
        String latitude = newParams.getLatitude();//纬度
        latitude = AssertUtil.unnecessaryParamNotNull(latitude);
        String longitude = newParams.getLongitude();//经度
        longitude = AssertUtil.unnecessaryParamNotNull(longitude);


        String oprId = newParams.getOprId(); //可以为空
        oprId = AssertUtil.unnecessaryParamNotNull(oprId);

        String trmTyp = newParams.getTrmTyp();
        trmTyp = AssertUtil.unnecessaryParamNotNull(trmTyp);

        String tradeNo = newParams.getTradeNo();
        tradeNo = AssertUtil.assertTradeNo(tradeNo);

        // The query number is placed before the time and trade number.
        return new QueryPay(latitude, longitude, newParams.getOrgNo(), newParams.getMercId(), newParams.getTrmNo(), oprId, trmTyp, newParams.getQryNo(), newParams.getTxnTime(), tradeNo);
    }

    public NldQueryResult getInitNewQueryResult(QueryResult queryResult) {
        // Plain field copy with no decoding. It carries the pay channel and order number, unlike
        // the refund result.
        return new NldQueryResult(queryResult.getTradeNo(), queryResult.getSysTime(), queryResult.getMessage(), queryResult.getMercId(), queryResult.getLogNo(), queryResult.getResult(), queryResult.getPayChannel(), queryResult.getOrderNo(), queryResult.getAmount(), queryResult.getTotal_amount(), queryResult.getSubject(), queryResult.getSelOrderNo(), queryResult.getGoodsTag(), queryResult.getAttach());
    }

    /**
     * Builds the inside revoke request from the same fields as a query request.
     */
    public Revoke getInitRevoke(NldRevoke newParams) {
        String latitude = newParams.getLatitude();//纬度
        latitude = AssertUtil.unnecessaryParamNotNull(latitude);

        String longitude = newParams.getLongitude();//经度
        longitude = AssertUtil.unnecessaryParamNotNull(longitude);

        String oprId = newParams.getOprId(); //可以为空
        oprId = AssertUtil.unnecessaryParamNotNull(oprId);

        String trmTyp = newParams.getTrmTyp();
        trmTyp = AssertUtil.unnecessaryParamNotNull(trmTyp);

        String tradeNo = newParams.getTradeNo();
        tradeNo = AssertUtil.assertTradeNo(tradeNo);

        // Unlike QueryPay, the query number comes last, after time and trade number, so the two
        // constructors cannot be swapped without reordering the arguments.
        return new Revoke(latitude, longitude, newParams.getOrgNo(), newParams.getMercId(), newParams.getTrmNo(), oprId, trmTyp, newParams.getTxnTime(), tradeNo, newParams.getQryNo());

    }

    public NldRevokeResult getInitNewRevokeResult(RevokeResult revokeResult) {
        // Plain field copy with no decoding. It carries the pay channel but no order number.
        return new NldRevokeResult(revokeResult.getTradeNo(), revokeResult.getSysTime(), revokeResult.getMessage(), revokeResult.getMercId(), revokeResult.getLogNo(), revokeResult.getResult(), revokeResult.getPayChannel(), revokeResult.getAmount(), revokeResult.getTotal_amount(), revokeResult.getSubject(), revokeResult.getSelOrderNo(), revokeResult.getGoodsTag(), revokeResult.getAttach());
    }

    /**
     * Builds a query for an already sent phone pay, reusing its location, operator, terminal, org,
     * merchant and time values.
     */
    public QueryPay getCheckInitQueryPay(PhonePay phonePay, PhoneResult phoneResult) {
        //构建请求参数
        String latitude = phonePay.getLatitude();//纬度
        latitude = AssertUtil.unnecessaryParamNotNull(latitude);
        String longitude = phonePay.getLongitude();//经度
        longitude = AssertUtil.unnecessaryParamNotNull(longitude);
        String oprId = phonePay.getOprId(); //可以为空
        oprId = AssertUtil.unnecessaryParamNotNull(oprId);
        String trmTyp = phonePay.getTrmTyp();
        trmTyp = AssertUtil.unnecessaryParamNotNull(trmTyp);

        String tradeNo = phonePay.getTradeNo();
        tradeNo = AssertUtil.assertTradeNo(tradeNo);

        String orderNo = phoneResult.getOrderNo();
        // The query number is the order number from the pay result when present. When it is null
        // or empty, the pay request's own trade number is used instead, read raw rather than the
        // value returned by assertTradeNo.
        if (TextUtils.isEmpty(orderNo)) {
            orderNo = phonePay.getTradeNo();
        }

        // orderNo fills QueryPay's query number slot, and the asserted tradeNo becomes the new
        // query's trade number.
        return new QueryPay(latitude, longitude, phonePay.getOrgNo(), phonePay.getMercId(), phonePay.getTrmNo(), oprId, trmTyp, orderNo, phonePay.getTxnTime(), tradeNo);
    }

    /**
     * Despite its name, this returns a QueryPay that looks up a refund by the refund request's
     * trade number.
     */
    public QueryPay getCheckInitRefundPay(RefundPay refundPay) {
        //构建请求参数
        String latitude = refundPay.getLatitude();//纬度
        latitude = AssertUtil.unnecessaryParamNotNull(latitude);
        String longitude = refundPay.getLongitude();//经度
        longitude = AssertUtil.unnecessaryParamNotNull(longitude);
        String oprId = refundPay.getOprId(); //可以为空
        oprId = AssertUtil.unnecessaryParamNotNull(oprId);
        String trmTyp = refundPay.getTrmTyp();
        trmTyp = AssertUtil.unnecessaryParamNotNull(trmTyp);

        String tradeNo = refundPay.getTradeNo();
        tradeNo = AssertUtil.assertTradeNo(tradeNo);

        // The query number is the raw refundPay.getTradeNo(), while the trade number argument is
        // the value returned by assertTradeNo. If that helper ever returns something different,
        // the two fields will differ.
        return new QueryPay(latitude, longitude, refundPay.getOrgNo(), refundPay.getMercId(), refundPay.getTrmNo(), oprId, trmTyp, refundPay.getTradeNo(), refundPay.getTxnTime(), tradeNo);
    }

    /**
     * Builds a QueryPay for a revoke request the same way as for a refund. The revoke's own query
     * number is not used.
     */
    public QueryPay getCheckInitRevoke(Revoke revoke) {
        String latitude = revoke.getLatitude();//纬度
        latitude = AssertUtil.unnecessaryParamNotNull(latitude);
        String longitude = revoke.getLongitude();//经度
        longitude = AssertUtil.unnecessaryParamNotNull(longitude);
        String oprId = revoke.getOprId(); //可以为空
        oprId = AssertUtil.unnecessaryParamNotNull(oprId);
        String trmTyp = revoke.getTrmTyp();
        trmTyp = AssertUtil.unnecessaryParamNotNull(trmTyp);

        String tradeNo = revoke.getTradeNo();
        tradeNo = AssertUtil.assertTradeNo(tradeNo);

        // As with refunds, the raw revoke trade number is the query number and the asserted one is
        // the trade number.
        return new QueryPay(latitude, longitude, revoke.getOrgNo(), revoke.getMercId(), revoke.getTrmNo(), oprId, trmTyp, revoke.getTradeNo(), revoke.getTxnTime(), tradeNo);
    }
}
