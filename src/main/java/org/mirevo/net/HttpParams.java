/*
 * Collects request parameters in insertion order, storing a null value as an empty string, plus a
 * separate header map. put and addHeader return this so calls chain, and the getters return the
 * live maps.
 */
package org.mirevo.net;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class HttpParams {

    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, String> headers = new HashMap<>();

    public HttpParams put(String key, String value) {
        params.put(key, value == null ? "" : value);
        return this;
    }

    public HttpParams addHeader(Map<String, String> headers) {
        this.headers.putAll(headers);
        return this;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
