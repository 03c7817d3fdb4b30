/*
 * Holds two process-wide static hooks. onRequest is applied to a request before it is built, and
 * preProcessResult to a parsed result. Setting a hook replaces the previous one, and null turns it
 * off.
 */
package com.app.base.net;

import com.app.base.net.http.Request;

import java.lang.reflect.Type;

import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;

/**
 * The app's hooks into RxHttp: the request function runs on every request right before it is
 * built, the response function on every parsed result.
 */
public final class RxHttpPlugins {

    private static Function<Request, Request> requestFunc;

    private static Function3<HttpResult<?>, Request, Type, HttpResult<?>> responseFunc;

    private RxHttpPlugins() {
    }

    public static void setRequestFunc(Function<Request, Request> func) {
        requestFunc = func;
    }

    public static void setResponseFunc(Function3<HttpResult<?>, Request, Type, HttpResult<?>> func) {
        responseFunc = func;
    }

    /**
     * With no hook set, the same request comes back. An exception from the hook is rethrown
     * through Exceptions.propagate, which wraps a checked exception in a RuntimeException.
     */
    public static Request onRequest(Request request) {
        if (requestFunc == null) {
            return request;
        }
        try {
            return requestFunc.apply(request);
        } catch (Exception e) {
            throw Exceptions.propagate(e);
        }
    }

    /**
     * The hook works on HttpResult<?>, so its return is cast back to HttpResult<T> without any
     * check.
     */
    @SuppressWarnings("unchecked")
    public static <T> HttpResult<T> preProcessResult(HttpResult<T> result, Request request, Type type) {
        if (responseFunc == null) {
            return result;
        }
        try {
            return (HttpResult<T>) responseFunc.apply(result, request, type);
        } catch (Exception e) {
            throw Exceptions.propagate(e);
        }
    }
}
