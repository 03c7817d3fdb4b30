/*
 * Builds an OkHttp GET request from the inherited URL, parameter map, header map and tag.
 * Parameters go into the query string because a GET carries no body.
 */
package com.app.base.net.http;

import android.net.Uri;


import java.util.Map;

public class GetRequest extends Request {

	public GetRequest(String url) {
		super(url);
	}

	@Override
	public okhttp3.Request buildOkHttpRequest() {
		okhttp3.Request.Builder okRequest = new okhttp3.Request.Builder();
		String url = mUrl;
		// Append the parameters to the url as a query string
		if (mParamMap != null && mParamMap.size() != 0) {
			Uri.Builder uriBuilder = Uri.parse(url).buildUpon();
			for (Map.Entry<String, Object> entry : mParamMap.entrySet()) {
				uriBuilder.appendQueryParameter(entry.getKey().toString(), entry.getValue().toString());
			}
			url = uriBuilder.toString();
		}
		okRequest.url(url);

		if (mHeaderMap != null) {
			for (Map.Entry<String, String> entry : mHeaderMap
					.entrySet()) {
				okRequest.addHeader(entry.getKey(), entry.getValue());
			}
		}

		okRequest.tag(mTag);
		okRequest.method("GET", null);

		return okRequest.build();
	}
}
