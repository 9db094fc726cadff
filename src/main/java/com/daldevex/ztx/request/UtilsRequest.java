/*
 * Fetches a URL with a Volley GET and turns the UTF-8 JSON body into an instance of the given
 * class with Gson. The object goes to the success listener, and any decoding failure goes to the
 * error listener as a ParseError.
 */
package com.daldevex.ztx.request;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;

public class UtilsRequest<T> extends Request<T> {

    private final Class<T> clazz;
    private final Response.Listener<T> listener;

    public UtilsRequest(Class<T> clazz, String url, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(Method.GET, url, errorListener);
        this.clazz = clazz;
        this.listener = listener;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            T t = new Gson().fromJson(new String(response.data, "UTF-8"), clazz);
            // The cache entry is built from the response headers. An empty body decodes to null
            // and is still reported as a success.
            return Response.success(t, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }
}
