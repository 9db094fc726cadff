/*
 * Sends GET requests on one Volley queue per instance. get appends the parameters as an encoded
 * query, sends the parameters' headers, decodes the JSON body with Gson into the given IResponse
 * class, and reports the result or the error with the caller's requestCode. display hands image
 * loading to Universal Image Loader.
 */
package org.mirevo.net;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.mirevo.net.resp.IResponse;

import java.net.URLEncoder;
import java.util.Collections;
import java.util.Map;

public class HttpLoader {

    /**
     * Each callback carries the requestCode, so one listener can tell its requests apart.
     */
    public interface HttpListener {
        void onGetResponseSuccess(int requestCode, IResponse response);

        void onGetResponseError(int requestCode, VolleyError error);
    }

    private final RequestQueue mQueue;
    private final Gson mGson = new Gson();

    public HttpLoader(Context context) {
        // The queue is built from the application context, so it holds no Activity.
        mQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public Request<IResponse> get(String url, final HttpParams params, final Class<? extends IResponse> clazz,
                                  final int requestCode, final HttpListener listener) {
        StringBuilder sb = new StringBuilder(url);
        // The first pair is joined with '?' and the rest with '&', each key and value URL-encoded
        // in map order, so a: "x y" and b: "1" become ?a=x+y&b=1. A null key or value throws a
        // NullPointerException.
        if (params != null && !params.getParams().isEmpty()) {
            char sep = '?';
            try {
                for (Map.Entry<String, String> e : params.getParams().entrySet()) {
                    sb.append(sep).append(URLEncoder.encode(e.getKey(), "UTF-8"))
                            .append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
                    sep = '&';
                }
            } catch (java.io.UnsupportedEncodingException e) {
                // UTF-8 is always supported, so this only turns the checked exception into an
                // unchecked one.
                throw new RuntimeException(e);
            }
        }
        Request<IResponse> request = new Request<IResponse>(Request.Method.GET, sb.toString(), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onGetResponseError(requestCode, error);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                // Without params, no extra headers are sent.
                return params != null ? params.getHeaders() : Collections.<String, String>emptyMap();
            }

            @Override
            protected Response<IResponse> parseNetworkResponse(NetworkResponse response) {
                // A null class skips decoding and delivers a null response as a success.
                if (clazz == null) {
                    return Response.success(null, HttpHeaderParser.parseCacheHeaders(response));
                }
                try {
                    IResponse r = mGson.fromJson(new String(response.data, "UTF-8"), clazz);
                    // Gson returns null for an empty body, and that counts as a parse error
                    // carrying the raw response.
                    if (r == null) {
                        return Response.error(new ParseError(response));
                    }
                    return Response.success(r, HttpHeaderParser.parseCacheHeaders(response));
                } catch (Exception e) {
                    return Response.error(new ParseError(e));
                }
            }

            @Override
            protected void deliverResponse(IResponse response) {
                // Volley calls this on its delivery thread, after parseNetworkResponse has
                // succeeded.
                listener.onGetResponseSuccess(requestCode, response);
            }
        };
        // Returns the queued request, so the caller can cancel it.
        return mQueue.add(request);
    }

    public void display(ImageView iv, String url) {
        // A null or empty URL leaves the ImageView as it is.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Universal Image Loader's singleton must have been configured with init before this call.
        ImageLoader.getInstance().displayImage(url, iv);
    }
}
