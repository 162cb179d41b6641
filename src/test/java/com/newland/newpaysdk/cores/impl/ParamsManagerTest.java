/*
 * Each test copies a payment that sits at the edge of every rule, changes one field, and expects
 * checkNewPhonePay followed by getInitPhonePay to throw NewPayRuntimeException. The expected code
 * is matched through the message MessagesManager gives for it, not compared directly. Refund
 * amounts are checked with checkNewRefundPay alone.
 */
package com.newland.newpaysdk.cores.impl;

import com.newland.newpaysdk.exceptions.NewPayRuntimeException;
import com.newland.newpaysdk.model.NldPhonePay;
import com.newland.newpaysdk.model.NldRefundPay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/**
 * The rules that ParamsManager applies through AssertUtil and StringUtil: the valid payment holds
 * a good value at the edge of each rule, and each case breaks one rule.
 */
@RunWith(RobolectricTestRunner.class)
public class ParamsManagerTest {

    private final ParamsManager manager = new ParamsManager();

    private static NldPhonePay validPay() {
        // Edge values include amount 1, a 13-digit total, a 15-digit time, 15-digit org and
        // merchant numbers, a 7-character trmNo, and a hyphen in the trade number.
        return new NldPhonePay("-90.0", "180.12345", "123456789012345", "123456789012345", "TRM0001", "op01", "C",
                "1", "9999999999999", "auth", "WXPAY", "标题 subject", "sel-01", "", "", "202612161200000", "trade-01");
    }

    private void assertRefused(int code, Consumer<NldPhonePay> change) {
        NldPhonePay pay = validPay();
        change.accept(pay);
        // Both steps run, so a rule enforced in either one makes the case pass.
        assertRefusedWith(code, () -> manager.getInitPhonePay(manager.checkNewPhonePay(pay)));
    }

    private static void assertRefusedWith(int code, Runnable check) {
        try {
            check.run();
            fail("accepted, expected " + code);
        } catch (NewPayRuntimeException e) {
            // Two codes sharing one message could not be told apart here.
            assertEquals(MessagesManager.getMessage(code), e.getMessage());
        }
    }

    @Test
    public void edgeValuesPass() {
        assertEquals("trade-01", manager.getInitPhonePay(manager.checkNewPhonePay(validPay())).getTradeNo());
    }

    @Test
    public void amountsAreOneToThirteenDigitsNotStartingWithZero() {
        // A leading zero is refused; 13 digits pass in validPay but 14 fail; a refund amount with
        // a decimal point fails in the refund check.
        assertRefused(10020, p -> p.amount = "0100");
        assertRefused(10021, p -> p.total_amount = "12345678901234");
        NldRefundPay refund = new NldRefundPay(null, null, "1", "123456789012345", "T1", null, null, "order-1", "1.5",
                "20261216120000", "trade-02");
        assertRefusedWith(10022, () -> manager.checkNewRefundPay(refund));
    }

    @Test
    public void timeIsOneToFifteenDigits() {
        assertRefused(10006, p -> p.txnTime = "2026121612000001");
    }

    @Test
    public void orgNoAndMercIdAreDigits() {
        // orgNo refuses 16 digits and a letter; mercId refuses 14 digits, while the 15 in validPay
        // pass.
        assertRefused(10003, p -> p.orgNo = "1234567890123456");
        assertRefused(10003, p -> p.orgNo = "12a");
        assertRefused(10004, p -> p.mercId = "12345678901234");
    }

    @Test
    public void trmNoAndOprIdAreShortLettersOrDigits() {
        // Seven characters pass but nine and a hyphen fail; oprId passes four characters and fails
        // at seven or with '#'.
        assertRefused(10009, p -> p.trmNo = "TRM000001");
        assertRefused(10009, p -> p.trmNo = "TRM-1");
        assertRefused(10010, p -> p.oprId = "op0001x");
        assertRefused(10010, p -> p.oprId = "op#1");
    }

    @Test
    public void longitudeAndLatitudeKeepTheirRanges() {
        // A value with six decimals and 91.0 are each refused.
        assertRefused(10015, p -> p.longitude = "120.123456");
        assertRefused(10016, p -> p.latitude = "91.0");
    }

    @Test
    public void tradeNoAndSelOrderNoAreLettersDigitsOrLines() {
        // A hyphen passes in validPay while an underscore fails; a space fails in selOrderNo.
        assertRefused(10023, p -> p.tradeNo = "trade_01");
        assertRefused(10012, p -> p.selOrderNo = "sel 01");
    }

    @Test
    public void payChannelAndTrmTypAreFromTheirLists() {
        // "WXPAY" and "C" pass in validPay; an unlisted channel and the type "X" fail.
        assertRefused(10007, p -> p.payChannel = "PAYPAL");
        assertRefused(10008, p -> p.trmTyp = "X");
    }
}
