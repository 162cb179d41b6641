/*
 * Runs each SDK request kind end to end against a MockWebServer that answers per endpoint file
 * name with JSON signed by sign, then checks both the listener's result and the signed JSON the
 * SDK sent. The server, the answer table and the list of received requests are static and shared
 * by all tests. setUp starts the server once and empties both collections before every test. Each
 * test then registers its answers with answer before calling the SDK, reads the outcome through
 * ResultCapture.await, and inspects what was sent with sent afterwards.
 */
package com.newland.newpaysdk;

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
import com.newland.newpaysdk.utils.TimeUtil;
import com.squareup.okhttp.mockwebserver.Dispatcher;
import com.squareup.okhttp.mockwebserver.MockResponse;
import com.squareup.okhttp.mockwebserver.MockWebServer;
import com.squareup.okhttp.mockwebserver.RecordedRequest;
import com.squareup.okhttp.mockwebserver.SocketPolicy;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The six requests through NldPaySDK against a local gateway whose answers are signed with the
 * SDK key by the rule the gateway uses.
 */
@RunWith(RobolectricTestRunner.class)
public class NldPayGatewayTest {

    /**
     * Signing key given to init and appended by sign, so answers and requests must both be signed
     * with this value for the signature checks to hold.
     */
    private static final String KEY = "sdk-test-key";
    /**
     * Final path segments the dispatcher matches on; answer registers under them and sent looks
     * them up beneath the /adpweb/ehpspos3/ base path.
     */
    private static final String PAY = "sdkBarcodePay.json", POS = "sdkBarcodePosPay.json",
            REFUND = "sdkRefundBarcodePay.json", QUERY = "sdkQryBarcodePay.json", REVOKE = "RevokeBarcodepay.json";
    /**
     * Mixes spaces and non-ASCII text, exercising URL encoding in the request and decoding in the
     * result.
     */
    private static final String SUBJECT = "Coffee 咖啡 x2";
    private static final String ORG = "123456789012345", MERC = "123456789012345", TRM = "TRM0001";
    /**
     * Fixed 14-digit transaction time for tests that do not need the clock.
     */
    private static final String TIME = "20261216120000";

    /**
     * Created in the first setUp and never shut down; later setUp calls find it non-null and reuse
     * it and its base URL.
     */
    private static MockWebServer server;
    private static final Map<String, MockResponse> answers = new HashMap<>();
    /**
     * Every request the server got, in arrival order; copy-on-write because the server's dispatch
     * thread appends while the test thread iterates in sent and polls size.
     */
    private static final List<RecordedRequest> received = new CopyOnWriteArrayList<>();

    private final NldPaySDK sdk = NldPaySDK.getInstance();

    @Before
    public void setUp() throws Exception {
        if (server == null) {
            server = new MockWebServer();
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    received.add(request);
                    String path = request.getPath();
                    // Keys on the text after the last '/', so
                    // "/adpweb/ehpspos3/sdkQryBarcodePay.json" finds the QUERY answer.
                    MockResponse answer = answers.get(path.substring(path.lastIndexOf('/') + 1));
                    // Endpoints the test did not register get a 404.
                    return answer != null ? answer : new MockResponse().setResponseCode(404);
                }
            });
            server.start();
            // Set once, with the server's own port, under the same property name PayExample uses
            // to point the SDK at a real gateway.
            System.setProperty("nldpay.base_url", server.url("/adpweb/ehpspos3/").toString());
        }
        // Static state from an earlier test is dropped here, so answers and recorded requests
        // never carry across tests.
        answers.clear();
        received.clear();
        sdk.init(KEY);
    }

    /** The gateway's rule: values ordered by name ignoring case, URL-decoded, key appended, no spaces, MD5. */
    private static String sign(JSONObject json) throws Exception {
        // Case-insensitive order, so keys differing only in case collapse into one entry, the
        // later one winning.
        TreeMap<String, String> sorted = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            sorted.put(key, json.getString(key));
        }
        // The signature never covers itself, so an already signed JSON re-signs to the same value.
        sorted.remove("signValue");
        StringBuilder text = new StringBuilder();
        for (String value : sorted.values()) {
            // Empty values contribute nothing to the signed text.
            if (!value.isEmpty()) {
                // Decoding makes the URL-encoded message and subject sign as plain text;
                // URLDecoder also turns '+' into a space, which the next step strips.
                text.append(URLDecoder.decode(value, "UTF-8"));
            }
        }
        // Example: {"b":"x%20y","A":"1"} orders A then b, giving "1" + "x y" = "1x y"; with the
        // key appended and every space removed, the MD5 input is "1xysdk-test-key".
        byte[] md5 = MessageDigest.getInstance("MD5")
                .digest((text + KEY).replace(" ", "").getBytes("UTF-8"));
        // Reads the digest as a positive number and pads to 32 lowercase hex digits, so leading
        // zero bytes are kept.
        return String.format("%032x", new BigInteger(1, md5));
    }

    /**
     * Fields are name/value pairs put after the defaults, so a pair can override a default such as
     * message; an odd count throws when fields[i + 1] runs past the end.
     */
    private static void answer(String endpoint, String... fields) throws Exception {
        JSONObject json = new JSONObject().put("tradeNo", "trade-01").put("sysTime", TIME).put("mercId", MERC)
                .put("returnCode", "000000").put("message", URLEncoder.encode("交易成功", "UTF-8"));
        for (int i = 0; i < fields.length; i += 2) {
            json.put(fields[i], fields[i + 1]);
        }
        // Signed last so the signature covers the defaults and every added field.
        json.put("signValue", sign(json));
        answers.put(endpoint, new MockResponse().setBody(json.toString()));
    }

    /** The JSON of the request sent to endpoint, its signature checked by the gateway's rule. */
    private static JSONObject sent(String endpoint) throws Exception {
        // Takes the first matching request, so a test that sends twice to one endpoint sees only
        // the earliest.
        for (RecordedRequest request : received) {
            if (request.getPath().equals("/adpweb/ehpspos3/" + endpoint)) {
                // Reads a clone so the recorded body stays unread and sent can be called again for
                // the same request.
                JSONObject json = new JSONObject(request.getBody().clone().readUtf8());
                // Fails the test unless the SDK signed its request by the same rule and key.
                assertEquals(sign(json), json.getString("signValue"));
                return json;
            }
        }
        throw new AssertionError("nothing sent to " + endpoint);
    }

    /**
     * Phone payment shared by the payment tests; its trade number "trade-01" is what the query
     * uses when the payment post fails.
     */
    private static NldPhonePay phonePay() {
        return new NldPhonePay(null, null, ORG, MERC, TRM, null, null, "100", "100", "auth-code",
                NldPayConstant.PayChannel.WEICHAT, SUBJECT, null, null, null, TIME, "trade-01");
    }

    /**
     * UTF-8 URL encoding as the gateway applies it, so "a b" becomes "a+b", which sign decodes
     * back.
     */
    private static String encoded(String text) throws Exception {
        return URLEncoder.encode(text, "utf-8");
    }

    @Test
    public void phonePayIsPaid() throws Exception {
        // The answer carries the subject encoded; the result must hold it and the message decoded,
        // while the request keeps the subject encoded.
        answer(PAY, "result", "S", "orderNo", "O1", "logNo", "L1", "amount", "100", "subject", encoded(SUBJECT));
        ResultCapture<NldPhoneResult> capture = new ResultCapture<>();
        sdk.requestPhonePay(phonePay(), capture);
        NldPhoneResult result = capture.await(10000).result;

        assertEquals("S", result.getResult());
        assertEquals("O1", result.getOrderNo());
        assertEquals(SUBJECT, result.getSubject());
        assertEquals("交易成功", result.getMessage());
        JSONObject request = sent(PAY);
        assertEquals(encoded(SUBJECT), request.getString("subject"));
        assertEquals("auth-code", request.getString("authCode"));
    }

    @Test
    public void pendingPhonePayIsPolledUntilPaid() throws Exception {
        // Result "A" on the payment must lead to a query with the returned order number, and the
        // final result and amount come from the query answer.
        answer(PAY, "result", "A", "orderNo", "O2");
        answer(QUERY, "result", "S", "orderNo", "O2", "amount", "100", "payChannel", "WXPAY");
        ResultCapture<NldPhoneResult> capture = new ResultCapture<>();
        sdk.requestPhonePay(phonePay(), capture);

        assertEquals("S", capture.await(10000).result.getResult());
        assertEquals("100", capture.result.getAmount());
        assertEquals("O2", sent(QUERY).getString("qryNo"));
    }

    @Test
    public void posPayDecodesItsPayCode() throws Exception {
        // The pay code arrives URL-encoded and must come back decoded from getPayCode.
        answer(POS, "result", "S", "orderNo", "O3", "payCode", encoded("https://qr.example/pay?order=O3"));
        ResultCapture<NldPosResult> capture = new ResultCapture<>();
        sdk.requestPosPay(new NldPosPay(ORG, MERC, TRM, "100", "100", "ALIPAY", TIME, "trade-01"), capture);

        assertEquals("https://qr.example/pay?order=O3", capture.await(10000).result.getPayCode());
        assertEquals("ALIPAY", sent(POS).getString("payChannel"));
    }

    @Test
    public void refundIsAnswered() throws Exception {
        answer(REFUND, "result", "S", "txnAmt", "100");
        ResultCapture<NldRefundResult> capture = new ResultCapture<>();
        sdk.requestRefundPay(new NldRefundPay(ORG, MERC, TRM, "O1", TIME, "trade-01"), capture);

        assertEquals("100", capture.await(10000).result.getTxnAmt());
        assertEquals("O1", sent(REFUND).getString("orderNo"));
    }

    @Test
    public void queryIsAnswered() throws Exception {
        // The query goes out with the order number as qryNo, not the trade number.
        answer(QUERY, "result", "S", "orderNo", "O1", "payChannel", "WXPAY");
        ResultCapture<NldQueryResult> capture = new ResultCapture<>();
        sdk.requestQueryPay(new NldQueryPay(ORG, MERC, TRM, "trade-01", "O1", TIME), capture);

        assertEquals("WXPAY", capture.await(10000).result.getPayChannel());
        assertEquals("O1", sent(QUERY).getString("qryNo"));
    }

    @Test
    public void rollQueryPollsTheQuery() throws Exception {
        answer(QUERY, "result", "S", "orderNo", "O1", "payChannel", "YLPAY");
        ResultCapture<NldQueryResult> capture = new ResultCapture<>();
        sdk.requestRollQueryPay(new NldQueryPay(ORG, MERC, TRM, "trade-01", "O1", TIME), capture);

        assertEquals("YLPAY", capture.await(10000).result.getPayChannel());
        assertEquals("S", capture.result.getResult());
        assertEquals("O1", sent(QUERY).getString("qryNo"));
    }

    @Test
    public void queryTimedUnderArabicDigitsIsSent() throws Exception {
        Locale locale = Locale.getDefault();
        // The default locale is JVM-wide, so it is restored in finally; txnTime must still be 14
        // ASCII digits when the time is built under an Arabic default locale.
        Locale.setDefault(new Locale("ar"));
        try {
            answer(QUERY, "result", "S", "orderNo", "O1");
            ResultCapture<NldQueryResult> capture = new ResultCapture<>();
            sdk.requestQueryPay(new NldQueryPay(ORG, MERC, TRM, "trade-01", "O1", TimeUtil.getNowString()), capture);

            assertEquals("S", capture.await(10000).result.getResult());
            assertTrue(sent(QUERY).getString("txnTime").matches("[0-9]{14}"));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void rollQueriesAtOnceEachReachTheirListener() throws Exception {
        answer(QUERY, "result", "S", "orderNo", "O1");
        ResultCapture<NldQueryResult> first = new ResultCapture<>(), second = new ResultCapture<>();
        sdk.requestRollQueryPay(new NldQueryPay(ORG, MERC, TRM, "trade-01", "O1", TIME), first);
        sdk.requestRollQueryPay(new NldQueryPay(ORG, MERC, TRM, "trade-02", "O1", TIME), second);
        // Both polls finish before the main looper runs what they posted.
        for (int i = 0; i < 1000 && received.size() < 2; i++) {
            // Waits at most 1000 × 10 ms = 10 s for both query requests to reach the server.
            Thread.sleep(10);
        }
        Thread.sleep(500);

        // Each listener must get its own result; one left without a result stays null after its 10
        // s wait and fails here.
        assertNotNull(first.await(10000).result);
        assertNotNull(second.await(10000).result);
    }

    @Test
    public void revokeIsAnswered() throws Exception {
        answer(REVOKE, "result", "S", "payChannel", "ALIPAY");
        ResultCapture<NldRevokeResult> capture = new ResultCapture<>();
        sdk.requestRevoke(new NldRevoke(ORG, MERC, TRM, "trade-01", "O1", TIME), capture);

        assertEquals("S", capture.await(10000).result.getResult());
        assertEquals("O1", sent(REVOKE).getString("qryNo"));
    }

    @Test
    public void answerWithWrongSignatureFails() throws Exception {
        // Signed with result "S", then the result is rewritten to "F" without re-signing, so the
        // signature no longer matches and the SDK must fail with 20001 and give no result.
        answer(QUERY, "result", "S");
        answers.put(QUERY, answers.get(QUERY).setBody(new JSONObject(answers.get(QUERY).getBody().readUtf8())
                .put("result", "F").toString()));
        ResultCapture<NldQueryResult> capture = new ResultCapture<>();
        sdk.requestQueryPay(new NldQueryPay(ORG, MERC, TRM, "trade-01", "O1", TIME), capture);

        assertEquals(20001, capture.await(10000).code);
        assertNull(capture.result);
    }

    @Test
    public void answerWithoutResultFails() throws Exception {
        // A signed answer lacking the result field must fail with 20005, carrying the answer's
        // decoded message.
        answer(QUERY, "orderNo", "O1");
        ResultCapture<NldQueryResult> capture = new ResultCapture<>();
        sdk.requestQueryPay(new NldQueryPay(ORG, MERC, TRM, "trade-01", "O1", TIME), capture);

        assertEquals(20005, capture.await(10000).code);
        assertEquals("交易成功", capture.message);
    }

    @Test
    public void queryWithoutGoodAnswerFails() throws Exception {
        // A 500 status is expected as 20004; then a connection dropped after the request is
        // expected as 20003 with a fixed message.
        answers.put(QUERY, new MockResponse().setResponseCode(500));
        ResultCapture<NldQueryResult> capture = new ResultCapture<>();
        sdk.requestQueryPay(new NldQueryPay(ORG, MERC, TRM, "trade-01", "O1", TIME), capture);
        assertEquals(20004, capture.await(10000).code);

        answers.put(QUERY, new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST));
        capture = new ResultCapture<>();
        sdk.requestQueryPay(new NldQueryPay(ORG, MERC, TRM, "trade-01", "O1", TIME), capture);
        assertEquals(20003, capture.await(10000).code);
        assertEquals("服务器无响应", capture.message);
    }

    @Test
    public void paymentWhosePostFailsEndsWithThePolledResult() throws Exception {
        // The payment post gets 502, so the outcome must come from the query; with no order number
        // known, the trade number "trade-01" is expected as qryNo, and the failed result's message
        // arrives decoded.
        answers.put(PAY, new MockResponse().setResponseCode(502));
        answer(QUERY, "result", "F", "orderNo", "O4", "message", encoded("余额不足"));
        ResultCapture<NldPhoneResult> capture = new ResultCapture<>();
        sdk.requestPhonePay(phonePay(), capture);

        assertEquals("F", capture.await(10000).result.getResult());
        assertEquals("余额不足", capture.result.getMessage());
        assertEquals("trade-01", sent(QUERY).getString("qryNo"));
    }
}
