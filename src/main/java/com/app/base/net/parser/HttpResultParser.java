/*
 * Parses a response into HttpResult<T>. On success with a body, it reads and logs the JSON text
 * and deserializes it with Jackson through a runtime-built HttpResult<type>; otherwise it wraps
 * the HTTP message and code. Either result then passes through RxHttpPlugins.preProcessResult with
 * the request and element type.
 */
package com.app.base.net.parser;

import app.util.JsonUtils;
import app.util.LogUtils;

import com.app.base.net.HttpResult;
import com.app.base.net.RxHttpPlugins;
import com.app.base.net.http.Request;

import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.lang.reflect.Type;

public class HttpResultParser<T> implements Parser<HttpResult<T>> {

    private final Type type;

    private final Request request;

    public HttpResultParser(Type type, Request request) {
        this.type = type;
        this.request = request;
    }

    @Override
    public HttpResult<T> parse(Response oKHttpResponse) throws IOException {
        HttpResult<T> result;
        ResponseBody body = oKHttpResponse.body();
        if (oKHttpResponse.isSuccessful() && body != null) {

            // body.string() consumes the body, so the response can be read only once.
            String httpJson = body.string();
            LogUtils.info("httpJson:" + httpJson);

            //httpResult 的类型
            Type resultType = new ParameterizedTypeImpl(HttpResult.class, type);
            result = JsonUtils.objectMapper.readValue(httpJson, new JacksonType<HttpResult<T>>(resultType));

        }else {
            result = new HttpResult<>(oKHttpResponse.message(), oKHttpResponse.code());
        }

        return RxHttpPlugins.preProcessResult(result,request, type);
    }

}
