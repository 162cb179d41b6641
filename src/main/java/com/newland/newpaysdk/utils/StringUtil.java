/*
 * Offers an MD5 hex digest and a set of format checks for request fields: amounts, times,
 * organisation and merchant numbers, codes, longitude and latitude. Every check goes through
 * matches, which rejects null first and then requires the whole string to fit the pattern. The
 * class has only static methods.
 */
package com.newland.newpaysdk.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Pattern;

/**
 * 字符串工具类，校验规则与 MessagesManager 中的提示一致；null 一律不合法
 */
public final class StringUtil {

    private StringUtil() {

    }

    /**
     * 32位小写 MD5
     */
    public static String getMd5(String text) {
        // Hashes the UTF-8 bytes of text and writes each of the 16 digest bytes as two hex digits,
        // giving 32 characters. A null text fails at getBytes with a NullPointerException. The two
        // checked exceptions are rethrown unchecked.
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns a negative byte into 0 to 255. For example, byte -1
                // becomes 255 and prints as "ff", not a sign-extended value.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean matches(String regex, String text) {
        // Pattern.matches needs the entire string to match, so "12a" fails the digit patterns
        // instead of matching its first part.
        return text != null && Pattern.matches(regex, text);
    }

    // 金额：1-13位数字，首位不为0
    public static boolean isDigitalNoStartZero(String text) {
        // For example, "100" passes, while "0", "0100" and a 14-digit value all fail.
        return matches("[1-9][0-9]{0,12}", text);
    }

    // 时间：1-15位数字
    public static boolean isTimeDigital(String text) {
        return matches("[0-9]{1,15}", text);
    }

    // 机构号：纯数字
    public static boolean isOrgNoDigital(String text) {
        return matches("[0-9]+", text);
    }

    // 商户号：15位数字
    public static boolean isMercIdDigital(String text) {
        return matches("[0-9]{15}", text);
    }

    public static boolean isDigitalOrLetter(String text) {
        return matches("[0-9A-Za-z]+", text);
    }

    public static boolean isDigitalOrLetterOrLine(String text) {
        return matches("[0-9A-Za-z-]+", text);
    }

    // 经度：整数部分0～180，1到5位小数
    public static boolean isLongitude(String text) {
        // The dot and one to five decimals are required. "120.12345" passes, while "120", "181.0"
        // and "120.123456" fail. A leading minus is allowed.
        return matches("-?(180|1[0-7][0-9]|[1-9]?[0-9])\\.[0-9]{1,5}", text);
    }

    // 纬度：整数部分0～90，1到5位小数
    public static boolean isLatitude(String text) {
        // "-90.5" and "45.0" pass, while "91.0" and "45" fail.
        return matches("-?(90|[1-8]?[0-9])\\.[0-9]{1,5}", text);
    }
}
