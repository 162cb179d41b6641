/*
 * Internal constants: the success result code, the gateway base URL with its endpoint names, and
 * the JSON content-type header pair.
 */
package com.newland.newpaysdk.utils;

public final class PrivateConstant {
    private PrivateConstant() {

    }

    public static final String SUCCESS_CODE = "000000";

    public static class Http {

        // The system property nldpay.base_url points the SDK at another gateway.
        public static final String BASE_URL = System.getProperty("nldpay.base_url", "https://gateway.payments.example/adpweb/ehpspos3/");
        public static final String PHONE_PAY = "sdkBarcodePay.json";
        public static final String  POS_PAY = "sdkBarcodePosPay.json";
        public static final String REFUND_PAY = "sdkRefundBarcodePay.json";
        public static final String QUERY_PAY = "sdkQryBarcodePay.json";
        public static final String REVOKE_ORDER = "RevokeBarcodepay.json";

    }


    public static class Header {

        public static final String KEY = "Content-Type";
        public static final String VALUE = "application/json";
    }

}
