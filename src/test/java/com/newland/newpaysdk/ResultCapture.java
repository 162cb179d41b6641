/*
 * Stores whichever callback arrives, a success in result or a failure in code and message, while
 * await runs posted main-looper tasks every 10 ms until one has come or time is up.
 */
package com.newland.newpaysdk;

import android.os.Looper;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: records what the SDK hands the app's listener, running the main looper until it
 * comes.
 */
public class ResultCapture<T> implements OnResultListener<T> {
    public T result;
    public int code;
    public String message;
    /**
     * Set once and never cleared, so each capture serves one request; await returns at once after
     * that.
     */
    private volatile boolean done;

    @Override
    public void onSuccess(T result) {
        this.result = result;
        done = true;
    }

    @Override
    public void onFailure(int code, String message) {
        this.code = code;
        this.message = message;
        done = true;
    }

    /**
     * On timeout it returns with result null and code 0, which callers see as neither outcome.
     */
    public ResultCapture<T> await(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return this;
    }
}
