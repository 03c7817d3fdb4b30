package com.app.base.net.http;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One request of RxHttp: url, parameters, headers and tag; a subclass turns them into an
 * okhttp3.Request (GET query, JSON body, form or multipart body).
 */
public abstract class Request {

    protected String mUrl;

    protected final Map<String, Object> mParamMap = new LinkedHashMap<>();

    protected Map<String, String> mHeaderMap;

    protected Object mTag;

    /** Set by HttpResultListParser, so a replayed request is parsed as a list again. */
    public boolean isListParser;

    public Request(String url) {
        this.mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }

    public void header(String key, String value) {
        if (mHeaderMap == null) {
            mHeaderMap = new LinkedHashMap<>();
        }
        mHeaderMap.put(key, value);
    }

    public String getHeader(String key) {
        return mHeaderMap == null ? null : mHeaderMap.get(key);
    }

    public Object getParam(String key) {
        return mParamMap.get(key);
    }

    /** A null value adds nothing, so no body kind has to send "null". */
    public void param(String key, Object value) {
        if (value != null) {
            mParamMap.put(key, value);
        }
    }

    public void file(String key, List<String> paths) {
    }

    public void image(File image, String type) {
    }

    public abstract okhttp3.Request buildOkHttpRequest();
}
