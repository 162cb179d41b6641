/*
 * Builds a POST request whose body is either a form of key/value fields or, when entity parameters
 * are present, JSON produced by JsonHelper. Headers from RequestParams are copied onto the
 * request, and a tag is attached only when it is non-null.
 */
package com.welvovan.httpcore.requestor;

import android.text.TextUtils;
import android.util.Log;

import com.welvovan.httpcore.JsonHelper;
import com.welvovan.httpcore.RequestEntityParams;
import com.welvovan.httpcore.RequestParams;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import java.util.HashMap;
import java.util.Map;

public final class PostRequestor extends AbsRequestor{

    public static final MediaType JSON
            = MediaType.parse("application/json; charset=utf-8");

    public static final String TAG = "PostRequestor";

    public PostRequestor(String url, Map params, Object tag) {
        super(url,params,tag);
    }

    /**
     * Through AbsRequestor, this constructor makes headers available and sets the URL as the tag
     * when none is given.
     */
    public PostRequestor(RequestParams params){
        super(params);
    }

    private RequestEntityParams mRequestEntityParams;

    /**
     * The RequestEntityParams also goes to the RequestParams super constructor, so the URL, form
     * params, tag and headers come from it as well.
     */
    public PostRequestor(RequestEntityParams params){
        super(params);
        mRequestEntityParams = params;
    }

    public Request buildRequest() {
        if (TextUtils.isEmpty(getUrl())) {
            throw new IllegalArgumentException("request url can't be empty or null!");
        }
        FormEncodingBuilder formpostBuilder = new FormEncodingBuilder();

        if (getParams() != null) {
            // Parameters must be a HashMap of String to String; entries with a null or empty key
            // are dropped.
            HashMap<String, String> mapParams = ((HashMap) getParams());
            for (Map.Entry<String, String> item : mapParams.entrySet()) {
                if (!TextUtils.isEmpty(item.getKey()))
                    formpostBuilder.add(item.getKey(), item.getValue());
            }
        }

        RequestBody requestBody = null;

        // A non-null entity wins: its JSON replaces the form fields entirely, even when params
        // were also given.
        if(mRequestEntityParams!= null && mRequestEntityParams.getEntityParams() != null){
            String json = JsonHelper.serializeObject(mRequestEntityParams.getEntityParams());
            Log.d(TAG,"request entity params:"+json);
            requestBody = RequestBody.create(JSON, json);
        }else{
            requestBody = formpostBuilder.build();
        }

        Request.Builder builder = new Request.Builder();

        // Only the RequestParams-based constructors supply headers; the (url, params, tag)
        // constructor leaves getRequestParams null.
        if(getRequestParams()!= null && getRequestParams().getHeaders() != null){
            for(Map.Entry<String,String> item:getRequestParams().getHeaders().entrySet()){
                builder.addHeader(item.getKey(),item.getValue());
            }
        }

            builder.url(getUrl())
                .post(requestBody);

        // With the three-argument constructor and a null tag, no tag is set here.
        if(getTag() != null)
            builder.tag(getTag());

        return builder.build();

    }
}
