package com.app.base.net.http;

import android.net.Uri;

import g.e0;

import java.util.Map;

/**
 * Builds a GET request: parameters go into the url query string and headers are copied as given.
 */
public class GetRequest extends Request {

	public GetRequest(String url) {
		super(url);
	}

	@Override
	public e0 buildOkHttpRequest() {
		e0.a okRequest = new e0.a();
		String url = mUrl;
		// Append the parameters to the url as a query string
		if (mParamMap != null && mParamMap.size() != 0) {
			// Uri.Builder percent-encodes each key and value and keeps any query already in the
			// url. Every parameter value must be non-null.
			Uri.Builder uriBuilder = Uri.parse(url).buildUpon();
			for (Map.Entry<String, Object> entry : mParamMap.entrySet()) {
				uriBuilder.appendQueryParameter(entry.getKey().toString(), entry.getValue().toString());
			}
			url = uriBuilder.toString();
		}
		okRequest.h(url);

		if (mHeaderMap != null) {
			for (Map.Entry<String, String> entry : mHeaderMap
					.entrySet()) {
				okRequest.a(entry.getKey(), entry.getValue());
			}
		}

		okRequest.g(mTag);
		okRequest.d("GET", null);

		return okRequest.b();
	}
}
