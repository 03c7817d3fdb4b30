package com.app.base.net.parser;

import app.util.JsonUtils;
import app.util.LogUtils;

import com.app.base.net.HttpResult;
import com.app.base.net.RxHttpPlugins;
import com.app.base.net.http.Request;

import g.i0;
import g.k0;

import java.lang.reflect.Type;
import java.util.List;

public class HttpResultListParser<T> implements Parser<HttpResult<List<T>>> {

    private Type type;

    private final Request request;

    public HttpResultListParser(Type type, Request request) {
        this.type = type;
        this.request = request;
    }

    @Override
    public HttpResult<List<T>> parse(i0 response) {
        HttpResult<List<T>> result;
        k0 body = response.g;
        if (response.d() && body != null) {

            String httpJson = body.y();
            LogUtils.info("httpJson:" + httpJson);

            //httpResult 的类型
            type = new ParameterizedTypeImpl(List.class,type);

            // This yields HttpResult<List<User>>, the full runtime type Jackson needs because the
            // generic T is erased.
            Type resultType = new ParameterizedTypeImpl(HttpResult.class, type);
            result = JsonUtils.objectMapper.readValue(httpJson, new JacksonType<HttpResult<List<T>>>(resultType));

        }else {
            // Unsuccessful or bodiless responses skip Jackson and build the result from two
            // response fields.
            result = new HttpResult<>(response.d, response.c);
        }

        // The flag is set before preprocessing so the hook sees a list request. type is List<T>
        // only if the body was parsed.
        request.isListParser = true;
        return RxHttpPlugins.preProcessResult(result,request, type);
    }
}
