/*
 * Builds a POST okhttp3.Request. It copies any headers and the tag, then sends mParamMap as a JSON
 * body made by JsonUtils.toJson with ApiErrorMapper.MEDIA_TYPE_JSON.
 */
package com.app.base.net.http;

import app.util.ApiErrorMapper;
import app.util.JsonUtils;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * POST with the parameters as one JSON object in the body.
 */
public class PostJsonRequest extends Request {

    public PostJsonRequest(String url) {
        super(url);
    }

    @Override
    public okhttp3.Request buildOkHttpRequest() {
        okhttp3.Request.Builder okRequest = new okhttp3.Request.Builder().url(mUrl);
        // mHeaderMap stays null until Request.header is first called, so a request without headers
        // skips this loop.
        if (mHeaderMap != null) {
            for (Map.Entry<String, String> entry : mHeaderMap.entrySet()) {
                okRequest.addHeader(entry.getKey(), entry.getValue());
            }
        }
        okRequest.tag(mTag);
        okRequest.post(RequestBody.create(JsonUtils.toJson(mParamMap), ApiErrorMapper.MEDIA_TYPE_JSON));
        return okRequest.build();
    }

    @Override
    public String toString() {
        return "url='" + mUrl + "', header=" + mHeaderMap + ", param=" + mParamMap;
    }
}
