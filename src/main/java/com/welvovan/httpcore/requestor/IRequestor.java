/*
 * Contract for objects that turn stored parameters into an okhttp Request.
 */
package com.welvovan.httpcore.requestor;

import com.squareup.okhttp.Request;

public interface IRequestor {
    public Request buildRequest();
}
