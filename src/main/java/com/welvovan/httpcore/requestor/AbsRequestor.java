/*
 * Holds the URL, parameter map and tag shared by the concrete requestors, which read them through
 * the getters when they build a request.
 */
package com.welvovan.httpcore.requestor;

import com.welvovan.httpcore.RequestParams;

import java.util.Map;

public abstract class AbsRequestor implements IRequestor{

    private String url;
    private Map params;
    private Object tag;
    private RequestParams requestParams;

    public RequestParams getRequestParams(){
        return this.requestParams;
    }


    public AbsRequestor(RequestParams params){
        this(
            params.getUrl(),
            params.getParams(),
            params.getTag()
        );
        requestParams = params;
        // Without a tag, the URL becomes the tag; the three-argument constructor keeps a null tag
        // as given.
        if(params.getTag() == null)
            tag = params.getUrl();
    }

    public AbsRequestor(String url,Map params,Object tag){
        this.url = url;
        this.tag = tag;
        this.params = params;
    }

    public String getUrl(){
        return url;
    }

    public Object getTag(){
        return tag;
    }

    public Map getParams(){
        return params;
    }


}
