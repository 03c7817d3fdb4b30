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
import java.util.List;

public class HttpResultListParser<T> implements Parser<HttpResult<List<T>>> {

    private final Type type;

    private final Request request;

    public HttpResultListParser(Type type, Request request) {
        this.type = type;
        this.request = request;
    }

    @Override
    public HttpResult<List<T>> parse(Response response) throws IOException {
        HttpResult<List<T>> result;
        ResponseBody body = response.body();
        if (response.isSuccessful() && body != null) {

            String httpJson = body.string();
            LogUtils.info("httpJson:" + httpJson);

            //httpResult 的类型
            Type listType = new ParameterizedTypeImpl(List.class,type);

            // This yields HttpResult<List<User>>, the full runtime type Jackson needs because the
            // generic T is erased.
            Type resultType = new ParameterizedTypeImpl(HttpResult.class, listType);
            result = JsonUtils.objectMapper.readValue(httpJson, new JacksonType<HttpResult<List<T>>>(resultType));

        }else {
            // Unsuccessful or bodiless responses skip Jackson and build the result from two
            // response fields.
            result = new HttpResult<>(response.message(), response.code());
        }

        // The flag is set before preprocessing so the hook sees a list request; type stays the
        // element type, so a replay with a new HttpResultListParser(type, request) reads List<T> again.
        request.isListParser = true;
        return RxHttpPlugins.preProcessResult(result,request, type);
    }
}
