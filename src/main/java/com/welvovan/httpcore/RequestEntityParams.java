/*
 * Request parameters whose body is a single entity object. The object is kept apart from the base
 * class's other two arguments, which are passed as null, and is read back through getEntityParams.
 */
package com.welvovan.httpcore;

import com.welvovan.httpcore.parser.IResponseParser;

import java.util.Map;

/**
 * 以实体对象作为 JSON 请求体的请求参数
 */
public class RequestEntityParams extends RequestParams {

    private Object entityParams;

    public RequestEntityParams(Map<String, String> headers, String url, Object entityParams, IResponseParser parser) {
        super(headers, url, null, null, parser);
        this.entityParams = entityParams;
    }

    public Object getEntityParams() {
        return entityParams;
    }
}
