/*
 * Sends POST requests through one lazily created singleton that shares a single OkHttpClient. post
 * builds the request with PostRequestor and enqueues it. On the network thread, the response is
 * parsed, or the failure recorded, and deliver hands the outcome to the listener on the main
 * thread. syncPost runs the same request on the caller's thread and returns the raw body. Timeouts
 * set through setTimeout change the shared client, so they affect every later request from every
 * caller.
 */
package com.welvovan.httpcore;

import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.welvovan.httpcore.parser.IResponseParser;
import com.welvovan.httpcore.requestor.PostRequestor;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * 网络请求管理：所有请求共用一个 OkHttpClient，异步请求的结果在主线程回调
 */
public final class RequestManager {

    private static volatile RequestManager sInstance = null;

    private final OkHttpClient mClient = new OkHttpClient();

    private RequestManager() {

    }

    public static RequestManager getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists.
        // volatile on sInstance keeps other threads from seeing a partly constructed object.
        if (sInstance == null) {
            synchronized (RequestManager.class) {
                if (sInstance == null) {
                    sInstance = new RequestManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 超时时间，单位秒；对之后发出的请求生效
     */
    public void setTimeout(long connect, long read, long write) {
        // These setters change the shared client itself, not a copy, so a call from one caller
        // changes the timeouts for everyone.
        mClient.setConnectTimeout(connect, TimeUnit.SECONDS);
        mClient.setReadTimeout(read, TimeUnit.SECONDS);
        mClient.setWriteTimeout(write, TimeUnit.SECONDS);
    }

    /**
     * 异步 POST：2xx 的响应体交给 params 的解析器，其余状态码和网络错误走 onFailure
     */
    public <T> void post(RequestEntityParams params, final OnResponseListener<T> listener) {
        final IResponseParser<T> parser = params.getParser();
        // The call is enqueued, so post returns at once. Both callbacks below run on an OkHttp
        // worker thread, not the main thread.
        mClient.newCall(new PostRequestor(params).buildRequest()).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // -1 stands for "no HTTP response", because an IOException carries no status code.
                deliver(listener, false, -1, e.getMessage(), null);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                if (response.isSuccessful()) {
                    // The parser reads the body here on the worker thread, so only the parsed
                    // object reaches the main thread. The success code is passed along but not
                    // shown to the listener.
                    deliver(listener, true, response.code(), null, parser.parse(response));
                } else {
                    // The body is not read on this path, so it is closed to release the connection
                    // before the failure is reported with the HTTP status and reason.
                    response.body().close();
                    deliver(listener, false, response.code(), response.message(), null);
                }
            }
        });
    }

    private <T> void deliver(final OnResponseListener<T> listener, final boolean success, final int errorCode,
                             final String message, final T data) {
        // Each delivery posts a Runnable to a Handler on the main looper, so onSuccess and
        // onFailure always run on the UI thread, whichever thread called deliver.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    listener.onSuccess(data);
                } else {
                    listener.onFailure(errorCode, message);
                }
            }
        });
    }

    /**
     * 同步 POST：返回 2xx 的响应体，其余情况返回 ""，从不返回 null
     */
    public String syncPost(RequestEntityParams params) {
        try {
            // execute blocks the calling thread until the response arrives or an IOException is
            // thrown.
            Response response = mClient.newCall(new PostRequestor(params).buildRequest()).execute();
            if (response.isSuccessful()) {
                return response.body().string();
            }
            // For a non-2xx status, the unread body is closed and control falls through to the
            // empty-string return.
            response.body().close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Both a non-2xx status and an IOException end here, so callers cannot tell a failure
        // apart from a successful empty body.
        return "";
    }
}
