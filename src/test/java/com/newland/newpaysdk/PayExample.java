/*
 * Runs one payment, query and refund in sequence against a real gateway named by system
 * properties, printing each outcome instead of asserting. The current time serves as txnTime and,
 * with P, Q and R prefixes, as the trade numbers, so runs a second apart do not reuse numbers. The
 * query and refund target the order number the payment returned.
 */
package com.newland.newpaysdk;

import com.google.gson.Gson;
import com.newland.newpaysdk.model.NldPhonePay;
import com.newland.newpaysdk.model.NldPhoneResult;
import com.newland.newpaysdk.model.NldQueryPay;
import com.newland.newpaysdk.model.NldQueryResult;
import com.newland.newpaysdk.model.NldRefundPay;
import com.newland.newpaysdk.model.NldRefundResult;
import com.newland.newpaysdk.utils.TimeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * An app's use of the SDK, run under Robolectric as the Android host; the default test run leaves
 * it out. See the README: -Dtest=PayExample -Dnldpay.base_url=... -Dnldpay.key=...
 */
@RunWith(RobolectricTestRunner.class)
public class PayExample {

    private static final String ORG = "123456789012345", MERC = "123456789012345", TRM = "TRM0001";

    private static <T> ResultCapture<T> print(String job, ResultCapture<T> capture) throws InterruptedException {
        // Waits up to 90 s; on a timeout neither callback has run, so the printed line reads
        // "failure 0 null".
        capture.await(90000);
        System.out.println(job + ": " + (capture.result != null ? new Gson().toJson(capture.result)
                : "failure " + capture.code + " " + capture.message));
        return capture;
    }

    @Test
    public void payQueryAndRefund() throws Exception {
        NldPaySDK sdk = NldPaySDK.getInstance();
        // A missing nldpay.key property passes null to init.
        sdk.init(System.getProperty("nldpay.key"));
        String time = TimeUtil.getNowString();

        ResultCapture<NldPhoneResult> pay = new ResultCapture<>();
        sdk.requestPhonePay(new NldPhonePay(null, null, ORG, MERC, TRM, null, null, "1200", "1200", "134567890123456789",
                NldPayConstant.PayChannel.WEICHAT, "Latte 拿铁 x2", null, null, null, time, "P" + time), pay);
        // If the payment gave no result, the payment's own trade number is used instead as the
        // order number for the query and refund.
        String orderNo = print("pay", pay).result != null ? pay.result.getOrderNo() : "P" + time;

        ResultCapture<NldQueryResult> query = new ResultCapture<>();
        sdk.requestQueryPay(new NldQueryPay(ORG, MERC, TRM, "Q" + time, orderNo, time), query);
        print("query", query);

        ResultCapture<NldRefundResult> refund = new ResultCapture<>();
        sdk.requestRefundPay(new NldRefundPay(ORG, MERC, TRM, orderNo, time, "R" + time), refund);
        print("refund", refund);
    }
}
