/*
 * Sends phone payment, POS payment, refund, query and revoke requests to an HTTP service and hands
 * the results back through OnResultListener callbacks. Each public request method checks its
 * public model with ParamsManager, converts it to an internal request and passes it to
 * newPostCall. newPostCall URL-encodes free-text fields, signs the request with the secret key,
 * posts it and checks each response against a signature computed with the same key. Phone, refund
 * and revoke results with code A or Z, and network failures on those three, go to checkQuery,
 * which polls the query endpoint on a background thread and posts the merged outcome through a
 * Handler. ParamsManager converts each internal result back to a public model before it reaches
 * the caller.
 */
package com.newland.newpaysdk.cores.impl;

import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.newland.newpaysdk.NldPayConstant;
import com.newland.newpaysdk.OnResultListener;
import com.newland.newpaysdk.cores.PaymentsProvider;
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
import com.newland.newpaysdk.model.inside.BaseRequest;
import com.newland.newpaysdk.model.inside.BaseResponse;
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
import com.newland.newpaysdk.utils.PrivateConstant;
import com.welvovan.httpcore.OnResponseListener;
import com.welvovan.httpcore.RequestEntityParams;
import com.welvovan.httpcore.RequestManager;
import com.welvovan.httpcore.parser.GsonParser;
import com.welvovan.logger.LogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance holds one secret key, and every call made through it signs and verifies with that
 * key.
 */
public final class PaymentsProviderImpl implements PaymentsProvider {

    // 头部信息
    private HashMap<String, String> mHeaderMap;
    /**
     * Checks caller models and converts between public and internal models; its getCheckInit*
     * methods also build the query requests used for polling.
     */
    private ParamsManager mParamsManager;
    /**
     * Signs every outgoing request and poll through setRequestSignValue, and recomputes the
     * expected signature of every response and poll result.
     */
    private String mSecretKey;
    /**
     * A Handler built with no Looper argument binds to the Looper of the constructing thread, so
     * that thread must have one; Android throws otherwise. Polled outcomes are delivered on that
     * thread.
     */
    private Handler mHandle = new Handler();

    public PaymentsProviderImpl(String secretKey) {
        mHeaderMap = new HashMap<>();
        mHeaderMap.put(PrivateConstant.Header.KEY, PrivateConstant.Header.VALUE);
        mParamsManager = new ParamsManager();
        // The key kept is the first element ParamsManager returns after checking, not the raw
        // argument.
        List<String> initList = mParamsManager.checkInitParams(secretKey);
        mSecretKey = initList.get(0);
    }

    /**
     * 手机支付
     */
    @Override
    public void requestPhonePay(NldPhonePay nldPhonePay, final OnResultListener<NldPhoneResult> onResultListener) {
        // The checked model replaces the caller's argument before conversion, so the request sent
        // is built from the checked values.
        nldPhonePay = mParamsManager.checkNewPhonePay(nldPhonePay);
        PhonePay phonePay = mParamsManager.getInitPhonePay(nldPhonePay);
        newPostCall(PrivateConstant.Http.PHONE_PAY, phonePay, PhoneResult.class, new OnResultListener<PhoneResult>() {
            @Override
            public void onSuccess(PhoneResult data) {
                // The wrapper does the public-model conversion for every success path, including
                // results filled in by polling, because newPostCall hands this same wrapper to
                // checkQuery.
                PaymentsProviderImpl.this.onSuccess(onResultListener, mParamsManager.getInitNewPhoneResult(data));
            }

            @Override
            public void onFailure(int code, String message) {
                PaymentsProviderImpl.this.onFailure(onResultListener, code, message);
            }
        });
    }

    /**
     * pos支付
     */
    @Override
    public void requestPosPay(NldPosPay nldPosPay, OnResultListener<NldPosResult> onResultListener) {
        // POS payments never poll: newPostCall delivers a PosResult with any result code, and a
        // network failure becomes an error callback.
        nldPosPay = mParamsManager.checkNewPosPay(nldPosPay);
        PosPay posPay = mParamsManager.getInitPosPay(nldPosPay);
        newPostCall(PrivateConstant.Http.POS_PAY, posPay, PosResult.class, new OnResultListener<PosResult>() {
            @Override
            public void onSuccess(PosResult data) {
                PaymentsProviderImpl.this.onSuccess(onResultListener, mParamsManager.getInitNewPosResult(data));
            }

            @Override
            public void onFailure(int code, String message) {
                PaymentsProviderImpl.this.onFailure(onResultListener, code, message);
            }
        });
    }

    /**
     * 退款
     */
    @Override
    public void requestRefundPay(NldRefundPay nldRefundPay, final OnResultListener<NldRefundResult> onResultListener) {
        // A refund result with code A or Z, or a network failure, leads to polling with a query
        // built from the refund request.
        nldRefundPay = mParamsManager.checkNewRefundPay(nldRefundPay);
        RefundPay refundPay = mParamsManager.getInitRefundPay(nldRefundPay);
        newPostCall(PrivateConstant.Http.REFUND_PAY, refundPay, RefundResult.class, new OnResultListener<RefundResult>() {
            @Override
            public void onSuccess(RefundResult data) {
                PaymentsProviderImpl.this.onSuccess(onResultListener, mParamsManager.getInitNewRefundResult(data));
            }

            @Override
            public void onFailure(int code, String message) {
                PaymentsProviderImpl.this.onFailure(onResultListener, code, message);
            }
        });
    }


    /**
     * query接口
     */
    @Override
    public void requestQueryPay(NldQueryPay nldQueryPay, final OnResultListener<NldQueryResult> onResultListener) {
        // A single post; the result is delivered with whatever code it carries, and a pending code
        // does not start polling.
        nldQueryPay = mParamsManager.checkNewQueryPay(nldQueryPay);
        QueryPay queryPay = mParamsManager.getInitQueryPay(nldQueryPay);
        newPostCall(PrivateConstant.Http.QUERY_PAY, queryPay, QueryResult.class, new OnResultListener<QueryResult>() {
            @Override
            public void onSuccess(QueryResult data) {
                PaymentsProviderImpl.this.onSuccess(onResultListener, mParamsManager.getInitNewQueryResult(data));
            }

            @Override
            public void onFailure(int code, String message) {
                PaymentsProviderImpl.this.onFailure(onResultListener, code, message);
            }
        });
    }

    /**
     * 轮询query接口
     */
    @Override
    public void requestRollQueryPay(NldQueryPay nldQueryPay, final OnResultListener<NldQueryResult> onResultListener) {
        // Skips the first post and polls at once with the checked query request.
        nldQueryPay = mParamsManager.checkNewQueryPay(nldQueryPay);
        QueryPay queryPay = mParamsManager.getInitQueryPay(nldQueryPay);
        // Empty target that the QueryResult branch of initQueryToResponse fills, or that is marked
        // Z, before it is delivered.
        QueryResult queryResult = new QueryResult();
        checkQuery(queryPay, QueryResult.class, new OnResultListener<QueryResult>() {
            @Override
            public void onSuccess(QueryResult data) {
                PaymentsProviderImpl.this.onSuccess(onResultListener, mParamsManager.getInitNewQueryResult(data));
            }

            @Override
            public void onFailure(int code, String message) {
                PaymentsProviderImpl.this.onFailure(onResultListener, code, message);
            }
        }, queryResult);
    }

    /**
     * 当面付撤销接口
     */
    @Override
    public void requestRevoke(NldRevoke nldRevoke, final OnResultListener<NldRevokeResult> onResultListener) {
        // Handled like a refund: an A or Z result or a network failure leads to polling built from
        // the revoke request.
        nldRevoke = mParamsManager.checkNewRevoke(nldRevoke);
        Revoke revoke = mParamsManager.getInitRevoke(nldRevoke);
        newPostCall(PrivateConstant.Http.REVOKE_ORDER, revoke, RevokeResult.class, new OnResultListener<RevokeResult>() {
            @Override
            public void onSuccess(RevokeResult data) {
                PaymentsProviderImpl.this.onSuccess(onResultListener, mParamsManager.getInitNewRevokeResult(data));
            }

            @Override
            public void onFailure(int code, String message) {
                PaymentsProviderImpl.this.onFailure(onResultListener, code, message);
            }
        });
    }


    /**
     * T is the internal result class that GsonParser parses the response into; the listener gets
     * either that parsed object or an error code with a message.
     */
    private <T> void newPostCall(String jsonUrl, BaseRequest baseRequest, Class<T> clazz, final OnResultListener<T> onResultListener) {
        try {
            // Fields are changed in place on the request object, so passing the same object twice
            // would encode it twice; a subject such as "a b" is sent as "a+b".
            if (baseRequest instanceof PhonePay) {
                if (!TextUtils.isEmpty(((PhonePay) baseRequest).getSubject())) {
                    ((PhonePay) baseRequest).setSubject(URLEncoder.encode(((PhonePay) baseRequest).getSubject(), "utf-8"));
                }
                if (!TextUtils.isEmpty(((PhonePay) baseRequest).getGoods_tag())) {
                    ((PhonePay) baseRequest).setGoods_tag(URLEncoder.encode(((PhonePay) baseRequest).getGoods_tag(), "utf-8"));
                }
                if (!TextUtils.isEmpty(((PhonePay) baseRequest).getAttach())) {
                    ((PhonePay) baseRequest).setAttach(URLEncoder.encode(((PhonePay) baseRequest).getAttach(), "utf-8"));
                }
            }

            // The same three free-text fields are encoded for POS payments.
            if (baseRequest instanceof PosPay) {
                if (!TextUtils.isEmpty(((PosPay) baseRequest).getSubject())) {
                    ((PosPay) baseRequest).setSubject(URLEncoder.encode(((PosPay) baseRequest).getSubject(), "utf-8"));
                }
                if (!TextUtils.isEmpty(((PosPay) baseRequest).getGoods_tag())) {
                    ((PosPay) baseRequest).setGoods_tag(URLEncoder.encode(((PosPay) baseRequest).getGoods_tag(), "utf-8"));
                }
                if (!TextUtils.isEmpty(((PosPay) baseRequest).getAttach())) {
                    ((PosPay) baseRequest).setAttach(URLEncoder.encode(((PosPay) baseRequest).getAttach(), "utf-8"));
                }
            }


            // Signing comes after the encoding, so the sign value is computed over the encoded
            // fields. It can throw IllegalAccessException, which the outer catch handles.
            baseRequest.setRequestSignValue(mSecretKey);
            // The posted URL is the base address plus the endpoint of the call, and GsonParser
            // turns the response body into clazz.
            RequestEntityParams params = new RequestEntityParams(null, PrivateConstant.Http.BASE_URL + jsonUrl, baseRequest, new GsonParser(clazz));
            // Set before every post because checkQuery sets 10-second timeouts on the object
            // getInstance() returns.
            RequestManager.getInstance().setTimeout(30, 30, 30);

            // These callbacks run on whatever thread RequestManager uses; only polled outcomes are
            // posted through mHandle.
            RequestManager.getInstance().post(params, new OnResponseListener<T>() {
                @Override
                public void onSuccess(T data) {
                    // A null body, or one whose type does not extend BaseResponse, calls neither
                    // listener method.
                    if (data != null) {
                        if (data instanceof BaseResponse) {

                            try {
                                LogUtils.d("服务器返回数据：" + URLDecoder.decode(new Gson().toJson(data), "UTF-8"));
                                BaseResponse baseResponse = (BaseResponse) data;
                                String msg = baseResponse.getMessage();

                                // The message is decoded before the signature check, so a sign
                                // error shows the decoded text in brackets.
                                if (!TextUtils.isEmpty(msg)) {
                                    baseResponse.setMessage(URLDecoder.decode(msg, "UTF-8"));
                                }

                                // On a mismatch only the failure is reported; the result code and
                                // the other fields of the response are not used.
                                if (!TextUtils.equals(baseResponse.getSignValue(), baseResponse.getOrderedClientSignValue(mSecretKey))) {
                                    PaymentsProviderImpl.this.onFailure(onResultListener, NldPayConstant.ErrorCode.RESPONSE_SIGN_VALUE_ERROR, MessagesManager.getMessage(NldPayConstant.ErrorCode.RESPONSE_SIGN_VALUE_ERROR) + "[" + baseResponse.getMessage() + "]");
                                    return;
                                }

                                // The POS pay code is URL-decoded only after the signature has
                                // been verified.
                                if (baseResponse instanceof PosResult) {
                                    PosResult posResult = (PosResult) baseResponse;
                                    String qrCode = posResult.getPayCode();
                                    if (!TextUtils.isEmpty(qrCode)) {
                                        posResult.setPayCode(URLDecoder.decode(qrCode, "UTF-8"));
                                    }
                                }

                                // An empty result code becomes a SERVER_RETURN_CODE failure that
                                // carries the server's message.
                                if (!TextUtils.isEmpty(baseResponse.getResult())) {
                                    // Only phone, refund and revoke results can poll; POS and
                                    // query results are delivered with any code.
                                    if (baseResponse instanceof PhoneResult || baseResponse instanceof RefundResult || baseResponse instanceof RevokeResult) {
                                        if (TextUtils.equals(baseResponse.getResult(), "A") || TextUtils.equals(baseResponse.getResult(), "Z")) {
                                            //  离线或未知状态，调用轮询
                                            if (baseResponse instanceof PhoneResult) {
                                                // The phone query is built from both request and
                                                // response, while refund and revoke queries use only
                                                // the request. The same response object goes to
                                                // checkQuery as t, so polling overwrites its fields
                                                // and the caller receives this instance.
                                                QueryPay queryPay = mParamsManager.getCheckInitQueryPay((PhonePay) baseRequest, (PhoneResult) baseResponse);
                                                checkQuery(queryPay, QueryResult.class, onResultListener, baseResponse);
                                            } else if (baseResponse instanceof RefundResult) {
                                                QueryPay queryPay = mParamsManager.getCheckInitRefundPay((RefundPay) baseRequest);
                                                checkQuery(queryPay, QueryResult.class, onResultListener, baseResponse);
                                            } else if (baseResponse instanceof RevokeResult) {
                                                QueryPay queryPay = mParamsManager.getCheckInitRevoke((Revoke) baseRequest);
                                                checkQuery(queryPay, QueryResult.class, onResultListener, baseResponse);
                                            }
                                        } else {
                                            // Any other code, for example S, is delivered at once
                                            // on the network callback thread.
                                            PaymentsProviderImpl.this.onSuccess(onResultListener, data);
                                        }
                                    } else {
                                        PaymentsProviderImpl.this.onSuccess(onResultListener, data);
                                    }
                                } else {
                                    PaymentsProviderImpl.this.onFailure(onResultListener, NldPayConstant.ErrorCode.SERVER_RETURN_CODE, baseResponse.getMessage());
                                }
                            } catch (IllegalAccessException | UnsupportedEncodingException e) {
                                // IllegalAccessException comes from computing the signature and
                                // UnsupportedEncodingException from decoding; both are reported
                                // with the same error code.
                                PaymentsProviderImpl.this.onFailure(onResultListener, NldPayConstant.ErrorCode.GET_CLIENT_SIGN_VALUE_ERROR, MessagesManager.getMessage(NldPayConstant.ErrorCode.GET_CLIENT_SIGN_VALUE_ERROR));
                            }
                        }
                    }
                }

                @Override
                public void onFailure(int errorCode, String message) {
                    // errorCode and message come from RequestManager and are logged before the
                    // request type decides what happens next.
                    LogUtils.d("net fail errorcode: " + errorCode + "\n error message==>" + message);
                    QueryPay queryPay;
                    // For phone, refund and revoke requests a failed post is not reported as an
                    // error. Polling starts with a fresh empty result, so the caller hears through
                    // onSuccess with either the polled result or Z.
                    if (baseRequest instanceof PhonePay) {
                        PhoneResult phoneResult = new PhoneResult();
                        queryPay = mParamsManager.getCheckInitQueryPay((PhonePay) baseRequest, phoneResult);
                        checkQuery(queryPay, QueryResult.class, onResultListener, phoneResult);
                    } else if (baseRequest instanceof RefundPay) {
                        RefundResult refundResult = new RefundResult();
                        queryPay = mParamsManager.getCheckInitRefundPay((RefundPay) baseRequest);
                        checkQuery(queryPay, QueryResult.class, onResultListener, refundResult);
                    } else if (baseRequest instanceof Revoke) {
                        RevokeResult revokeResult = new RevokeResult();
                        queryPay = mParamsManager.getCheckInitRevoke((Revoke) baseRequest);
                        checkQuery(queryPay, QueryResult.class, onResultListener, revokeResult);
                    } else {
                        // POS payments and single queries report the error directly: -1 maps to
                        // NET_IO_ERROR with local text, and any other code maps to
                        // NET_SERVER_ERROR with the library's message.
                        if (errorCode == -1) {
                            PaymentsProviderImpl.this.onFailure(onResultListener, NldPayConstant.ErrorCode.NET_IO_ERROR, MessagesManager.getMessage(NldPayConstant.ErrorCode.NET_IO_ERROR));
                        } else {
                            PaymentsProviderImpl.this.onFailure(onResultListener, NldPayConstant.ErrorCode.NET_SERVER_ERROR, message);
                        }
                    }
                }
            });

        } catch (IllegalAccessException | UnsupportedEncodingException e) {
            // Covers encoding and signing before the post; in that case the listener is called
            // right away on the caller's thread.
            onFailure(onResultListener, NldPayConstant.ErrorCode.GET_CLIENT_SIGN_VALUE_ERROR, MessagesManager.getMessage(NldPayConstant.ErrorCode.GET_CLIENT_SIGN_VALUE_ERROR));
        }
    }

    /**
     * 成功回调
     */
    private <L> void onSuccess(final OnResultListener<L> notifyData, L responseData) {
        // A null listener is skipped silently; the call runs on the current thread.
        if (notifyData != null) {
            notifyData.onSuccess(responseData);
        }
    }

    /**
     * 失败回调
     */
    private <C> void onFailure(final OnResultListener<C> notifyData, int errorCode, String message) {
        if (notifyData != null) {
            notifyData.onFailure(errorCode, message);
        }
    }


    /**
     * Starts a new thread on each call, so polls for different requests run side by side. t is
     * filled in place and then delivered; the raw listener type lets it take the phone, refund,
     * revoke or query result type.
     */
    private void checkQuery(final QueryPay queryPay, final Class<QueryResult> clazz, final OnResultListener onResultListener, final BaseResponse t) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Shows whether t received a result inside the loop; if it stays false, the
                // fallback after the loop applies.
                boolean isUpdate = false;
                // At most six rounds. When every round returns a pending code and the request
                // itself is quick, each round starts about 10 seconds after the last, so polling
                // takes around 60 seconds.
                for (int i = 0; i < 6; i++) {
                    try {

                        // The same queryPay object is signed again in every round.
                        queryPay.setRequestSignValue(mSecretKey);
                        long startTime = System.currentTimeMillis();
                        RequestEntityParams p = new RequestEntityParams(null, PrivateConstant.Http.BASE_URL + PrivateConstant.Http.QUERY_PAY, queryPay, null);
                        RequestManager.getInstance().setTimeout(10, 10, 10);
                        // syncPost blocks this background thread. It returns the raw body, which
                        // parseQuery reads by hand instead of through GsonParser.
                        String queryResponse = RequestManager.getInstance().syncPost(p);

                        LogUtils.d("轮寻结果：" + URLDecoder.decode(queryResponse, "UTF-8"));
                        // The logged text above is decoded only for the log; parseQuery decodes
                        // its own chosen fields from the raw string.
                        QueryResult queryResult = parseQuery(queryResponse);

                        // A response that is empty, not valid JSON or fails the signature check
                        // uses up the round without waiting, so the next round starts at once.
                        if (queryResult != null && TextUtils.equals(queryResult.getSignValue(), queryResult.getOrderedClientSignValue(mSecretKey))) {

                            // S, F and D are final codes: the poll result is copied into t and
                            // polling stops. Any other code waits and tries again.
                            if (!TextUtils.isEmpty(queryResult.getResult()) && (TextUtils.equals(queryResult.getResult(), "S") || TextUtils.equals(queryResult.getResult(), "F") || TextUtils.equals(queryResult.getResult(), "D"))) { //判断交易是否失败，同时不成功就轮询。
                                isUpdate = true;
                                initQueryToResponse(t, queryResult);
                                break;
                            } else {
                                // Example: a request that took 2,300 ms leads to a sleep of 7,700
                                // ms. A request that took 10 seconds or more leads to no sleep.
                                long timeDiff = System.currentTimeMillis() - startTime;
                                // 每轮间隔 10 秒，扣除本次请求耗时
                                if (timeDiff > 0 && timeDiff < 10 * 1000) {
                                    Thread.sleep(10 * 1000 - timeDiff);
                                }

                                // The last round still waits before this check; a verified answer
                                // that is still pending then turns into Z with the server's latest
                                // message.
                                if (i == 5) {
                                    isUpdate = true;
                                    t.setResult("Z");
                                    t.setMessage(queryResult.getMessage());
                                }
                            }
                        }
                    } catch (IllegalAccessException e) {
                        // An exception ends only the current round, with no wait; an interrupted
                        // sleep also just moves on, so the thread always reaches the delivery
                        // below.
                        e.printStackTrace();
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }


                }

                // Reached when no round gave a verified answer; t gets Z and a fixed unknown-trade
                // message instead of server text.
                if (!isUpdate) {
                    t.setResult("Z");
                    t.setMessage("交易未知");

                }

                // Polling always ends in onSuccess, even for F, D or Z. Callers must read the
                // result code to tell success from failure. The outcome reaches the Handler's
                // thread in a Runnable of this poll's own, so polls that run at once each reach
                // their own listener.
                mHandle.post(new Runnable() {
                    @Override
                    public void run() {
                        onSuccess(onResultListener, t);
                    }
                });
            }
        }).start();
    }

    /**
     * 转换
     */
    private QueryResult parseQuery(String queryJsonResult) {
        // Empty or null input gives null, which checkQuery treats as a round without an answer.
        if (TextUtils.isEmpty(queryJsonResult)) {
            return null;
        }

        try {
            QueryResult queryResult = new QueryResult();
            JSONObject jsonObject = new JSONObject(queryJsonResult);
            // optString returns an empty string for a missing key, so the decode calls below never
            // receive null.
            String returnCode = jsonObject.optString("returnCode");
            // Only message, attach and goodsTag are URL-decoded; the other fields are kept as
            // sent. checkQuery computes the signature on this object after that decoding.
            queryResult.setMessage(URLDecoder.decode(jsonObject.optString("message"), "UTF-8"));
            queryResult.setResult(jsonObject.optString("result"));
            queryResult.setTradeNo(jsonObject.optString("tradeNo"));
            queryResult.setSysTime(jsonObject.optString("sysTime"));
            queryResult.setMercId(jsonObject.optString("mercId"));
            queryResult.setReturnCode(returnCode);
            queryResult.setPayChannel(jsonObject.optString("payChannel"));
            queryResult.setAmount(jsonObject.optString("amount"));
            queryResult.setAttach(URLDecoder.decode(jsonObject.optString("attach"), "UTF-8"));
            queryResult.setGoodsTag(URLDecoder.decode(jsonObject.optString("goodsTag"), "UTF-8"));
            queryResult.setLogNo(jsonObject.optString("logNo"));
            queryResult.setOrderNo(jsonObject.optString("orderNo"));
            queryResult.setSelOrderNo(jsonObject.optString("selOrderNo"));
            queryResult.setSubject(jsonObject.optString("subject"));
            queryResult.setTotal_amount(jsonObject.optString("total_amount"));
            queryResult.setSignValue(jsonObject.optString("signValue"));

            // Every field is taken from the top level of the JSON object.
            return queryResult;
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Invalid JSON or a decoding failure also gives null.
        return null;
    }

    /**
     * beans 转换
     */
    private void initQueryToResponse(BaseResponse t, QueryResult queryResult) {

        // Fields common to every BaseResponse are copied first; the branch below then copies the
        // fields of the concrete type.
        t.setMessage(queryResult.getMessage());
        t.setResult(queryResult.getResult());
        t.setTradeNo(queryResult.getTradeNo());
        t.setSysTime(queryResult.getSysTime());
        t.setMercId(queryResult.getMercId());
        t.setResult(queryResult.getResult());
        t.setReturnCode(queryResult.getReturnCode());

        // In the calls shown, t is a PhoneResult, RefundResult, RevokeResult or QueryResult, and
        // each of these has a branch; a PosResult is never passed here.
        if (t instanceof PhoneResult) {
            ((PhoneResult) t).setSelOrderNo(queryResult.getSelOrderNo());
            ((PhoneResult) t).setOrderNo(queryResult.getOrderNo());
            ((PhoneResult) t).setLogNo(queryResult.getLogNo());
            ((PhoneResult) t).setAmount(queryResult.getAmount());
            ((PhoneResult) t).setTotal_amount(queryResult.getTotal_amount());
            ((PhoneResult) t).setSubject(queryResult.getSubject());
            ((PhoneResult) t).setSelOrderNo(queryResult.getSelOrderNo());
            ((PhoneResult) t).setGoodsTag(queryResult.getGoodsTag());
            ((PhoneResult) t).setAttach(queryResult.getAttach());
        } else if (t instanceof RefundResult) {
            ((RefundResult) t).setLogNo(queryResult.getLogNo());
            ((RefundResult) t).setAmount(queryResult.getAmount());
            ((RefundResult) t).setTotal_amount(queryResult.getTotal_amount());
            ((RefundResult) t).setSubject(queryResult.getSubject());
            ((RefundResult) t).setSelOrderNo(queryResult.getSelOrderNo());
            ((RefundResult) t).setGoodsTag(queryResult.getGoodsTag());
            ((RefundResult) t).setAttach(queryResult.getAttach());
        } else if (t instanceof QueryResult) {
            ((QueryResult) t).setPayChannel(queryResult.getPayChannel());
            ((QueryResult) t).setAmount(queryResult.getAmount());
            ((QueryResult) t).setAttach(queryResult.getAttach());
            ((QueryResult) t).setGoodsTag(queryResult.getGoodsTag());
            ((QueryResult) t).setLogNo(queryResult.getLogNo());
            ((QueryResult) t).setOrderNo(queryResult.getOrderNo());
            ((QueryResult) t).setSelOrderNo(queryResult.getSelOrderNo());
            ((QueryResult) t).setSubject(queryResult.getSubject());
            ((QueryResult) t).setTotal_amount(queryResult.getTotal_amount());
            ((QueryResult) t).setSignValue(queryResult.getSignValue());
        } else if (t instanceof RevokeResult) {
            ((RevokeResult) t).setPayChannel(queryResult.getPayChannel());
            ((RevokeResult) t).setAmount(queryResult.getAmount());
            ((RevokeResult) t).setAttach(queryResult.getAttach());
            ((RevokeResult) t).setGoodsTag(queryResult.getGoodsTag());
            ((RevokeResult) t).setLogNo(queryResult.getLogNo());
            ((RevokeResult) t).setSelOrderNo(queryResult.getSelOrderNo());
            ((RevokeResult) t).setSubject(queryResult.getSubject());
            ((RevokeResult) t).setTotal_amount(queryResult.getTotal_amount());
            ((RevokeResult) t).setSignValue(queryResult.getSignValue());
        }
    }


}
