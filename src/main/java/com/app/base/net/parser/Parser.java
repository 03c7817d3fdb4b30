package com.app.base.net.parser;

import g.i0;

/**
 * Converts one response object into the caller's result type T.
 */
public interface Parser<T> {

	T parse(i0 response);
}
