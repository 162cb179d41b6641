/*
 * Static forwarders to the Logger library: adapters are added or cleared there, and d logs a debug
 * line through whichever adapters are installed.
 */
package com.welvovan.logger;

import com.orhanobut.logger.LogAdapter;
import com.orhanobut.logger.Logger;

/**
 * 日志工具类，转发给 Logger
 */
public final class LogUtils {

    private LogUtils() {

    }

    public static void addLogAdapter(LogAdapter adapter) {
        Logger.addLogAdapter(adapter);
    }

    public static void clearLogAdapters() {
        Logger.clearLogAdapters();
    }

    public static void d(String message) {
        Logger.d(message);
    }
}
