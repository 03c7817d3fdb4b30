/*
 * Contract for turning an OkHttp response into a value of type T.
 */
package com.app.base.net.parser;

import java.io.IOException;

import okhttp3.Response;

public interface Parser<T> {

	T parse(Response response) throws IOException;
}
