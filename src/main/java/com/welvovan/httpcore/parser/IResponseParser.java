package com.welvovan.httpcore.parser;

import com.squareup.okhttp.Response;

/**
 * 实体解析抽象接口
 * @param <T>
 */
public interface IResponseParser<T> {
    /**
     *
     * @param response okhttp返回的Response
     * @return 泛型T 根据各个解析类中的<T>决定返回的类型,通常即你要返回的对象类型
     */
    public T parse(Response response);
}
