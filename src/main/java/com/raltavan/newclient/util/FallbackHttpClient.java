/*
 * ApiRequest that HttpRequests uses when no current request exists; it parses nothing, so its
 * result is null.
 */
package com.raltavan.newclient.util;

import com.androidquery.callback.AjaxStatus;
import com.raltavan.newclient.base.ApiRequest;

class FallbackHttpClient extends ApiRequest {

	final HttpRequests owner;

	FallbackHttpClient(HttpRequests outer) {
	    owner = outer;
	}

	@Override
	protected Object parseResult() {
		return null;
	}

    @Override
    protected void finishRequest() {
        // Makes sure responseHandler is non-null before the base class finishes the request.
        if (responseHandler == null) {
            responseHandler = new AjaxStatus();
        }
        super.finishRequest();
    }
}
