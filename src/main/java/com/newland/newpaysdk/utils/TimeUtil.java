/*
 * Produces the current local time as a 14-digit string: year, month, day, hour, minute and second.
 */
package com.newland.newpaysdk.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    private TimeUtil() {

    }

    /**
     * 获取一个符合标准的时间串
     *
     * @return
     */
    public static String getNowString() {
        // A new formatter is made per call because SimpleDateFormat is not thread-safe; Locale.US
        // keeps ASCII digits, HH gives a 24-hour clock, and the default time zone applies.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        return df.format(new Date(System.currentTimeMillis()));
    }
}
