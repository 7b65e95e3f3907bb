package com.altevan.search.Networking;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

/**
 * Hands the raw answer to the listener and keeps it in Volley's cache under getCacheKey() for a
 * day. A request with the same key first gets the kept answer and is then sent again, so a screen
 * opened offline still shows the last answer and an online one is brought up to date.
 */
public class CacheRequest extends Request<NetworkResponse> {

    private static final long KEEP_MILLIS = 24 * 60 * 60 * 1000L;

    private final Response.Listener<NetworkResponse> mListener;

    public CacheRequest(int method, String url, Response.Listener<NetworkResponse> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.mListener = listener;
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        Cache.Entry entry = HttpHeaderParser.parseCacheHeaders(response);
        long now = System.currentTimeMillis();
        // softTtl in the past: served from the cache, then refreshed from the network.
        entry.softTtl = now;
        entry.ttl = now + KEEP_MILLIS;
        return Response.success(response, entry);
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        mListener.onResponse(response);
    }
}
