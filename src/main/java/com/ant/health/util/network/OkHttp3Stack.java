/*
 * Bridges Volley to OkHttp. executeRequest copies the Volley request's URL, headers and body into
 * an OkHttp request and runs it synchronously on the calling thread. It returns the status,
 * headers and body stream in Volley's HttpResponse. Only GET and POST are accepted; any other
 * method throws IllegalStateException.
 */
package com.ant.health.util.network;

import com.android.volley.AuthFailureError;
import com.android.volley.Header;
import com.android.volley.Request;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.HttpResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Volley HTTP stack that sends GET and POST requests through OkHttp. Every stack shares one
 * client, so its connection pool and threads, and applies the request's own timeout.
 */
public class OkHttp3Stack extends BaseHttpStack {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    @Override
    public HttpResponse executeRequest(Request<?> request, Map<String, String> additionalHeaders) throws IOException, AuthFailureError {
        int timeoutMs = request.getTimeoutMs();
        // newBuilder() derives a client that keeps CLIENT's pool and dispatcher but sets all three
        // timeouts to this request's value, e.g. a 2500 ms request timeout gives 2500 ms for
        // connect, read and write.
        OkHttpClient client = CLIENT.newBuilder()
                .connectTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .readTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .writeTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .build();
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.getUrl());
        for (Map.Entry<String, String> mEntry : request.getHeaders().entrySet()) {
            builder.header(mEntry.getKey(), mEntry.getValue());
        }
        // Added after the request's own headers; header() replaces any value with the same name,
        // so an additional header wins.
        for (Map.Entry<String, String> mEntry : additionalHeaders.entrySet()) {
            builder.header(mEntry.getKey(), mEntry.getValue());
        }
        switch (request.getMethod()) {
            case Request.Method.GET:
                builder.get();
                break;
            case Request.Method.POST:
                byte[] body = request.getBody();
                // A null body is sent as an empty byte array, because RequestBody.create needs a
                // non-null array.
                builder.post(RequestBody.create(MediaType.parse(request.getBodyContentType()), body == null ? new byte[0] : body));
                break;
            default:
                throw new IllegalStateException("Unsupported method: " + request.getMethod());
        }
        // execute() blocks until the response headers arrive and throws IOException on network
        // failure or timeout, which propagates to Volley.
        Response response = client.newCall(builder.build()).execute();
        Headers headers = response.headers();
        List<Header> mHeaders = new ArrayList<>();
        for (int i = 0; i < headers.size(); i++) {
            mHeaders.add(new Header(headers.name(i), headers.value(i)));
        }
        // Volley reads the stream and closes it, which releases the connection.
        ResponseBody responseBody = response.body();
        // The cast narrows the long length to int; an unknown length is passed on as -1.
        return new HttpResponse(response.code(), mHeaders, (int) responseBody.contentLength(), responseBody.byteStream());
    }
}
