/*
 * Holder filled once by the constructor and never changed, since there are no setters; the getters
 * hand back the same references they were given, so later changes to a passed map show through.
 */
package com.welvovan.httpcore;

import com.welvovan.httpcore.parser.IResponseParser;

import java.util.Map;

/**
 * 请求参数：url、表单参数、tag、头部信息和响应解析器
 */
public class RequestParams {

    private String url;
    /**
     * Raw map of form fields; PostRequestor form-encodes it and drops an entry whose key is empty,
     * as HttpCoreTest checks.
     */
    private Map params;
    private Object tag;
    private Map<String, String> headers;
    private IResponseParser parser;

    public RequestParams(Map<String, String> headers, String url, Map params, Object tag, IResponseParser parser) {
        this.headers = headers;
        this.url = url;
        this.params = params;
        this.tag = tag;
        this.parser = parser;
    }

    public String getUrl() {
        return url;
    }

    public Map getParams() {
        return params;
    }

    public Object getTag() {
        return tag;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public IResponseParser getParser() {
        return parser;
    }
}
