/*
 * Adapts the library's own Request and Response types to okhttp3 so ParseHttpClient can run calls
 * over an OkHttpClient. executeInternal converts the request with getRequest, executes it
 * synchronously on the calling thread, and converts the result back with getResponse. The response
 * body is handed on as an open stream, so reading and closing it is left to whoever consumes the
 * Response.
 */
package com.parse;

import android.net.SSLSessionCache;

import http.Request;
import http.RequestBody;
import http.Response;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

class ParseOkHttpClient extends ParseHttpClient<okhttp3.Request, okhttp3.Response> {

    private okhttp3.OkHttpClient okHttpClient;

    public ParseOkHttpClient(int timeoutMs, SSLSessionCache sslSessionCache) {
        okhttp3.OkHttpClient.Builder builder = new okhttp3.OkHttpClient.Builder();
        // The timeout applies separately to connecting and to each read.
        builder.connectTimeout(timeoutMs, TimeUnit.MILLISECONDS);
        builder.readTimeout(timeoutMs, TimeUnit.MILLISECONDS);
        // Redirects are not followed, so a 3xx response is returned to the caller as it is.
        builder.followRedirects(false);
        okHttpClient = builder.build();
    }

    @Override
    Response executeInternal(Request request) throws IOException {
        okhttp3.Request okRequest = getRequest(request);
        // execute() blocks until the response headers arrive, and throws IOException on a network
        // failure or timeout.
        okhttp3.Response rsp = okHttpClient.newCall(okRequest).execute();

        return getResponse(rsp);
    }

    okhttp3.Request getRequest(Request parseRequest) throws IOException {
        okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder();
        // This first switch sets the bodiless methods and rejects any other method before anything
        // is built; POST and PUT are finished in the second switch once the body exists.
        switch (parseRequest.getMethod()) {
            case DELETE:
                requestBuilder.delete();
                break;
            case GET:
                requestBuilder.get();
                break;
            case POST:
            case PUT:
                break;
            default:
                throw new IllegalStateException("Unsupported http method " + parseRequest.getMethod().toString());
        }

        requestBuilder.url(parseRequest.getUrl());

        okhttp3.Headers.Builder headerBuilder = new okhttp3.Headers.Builder();
        // add keeps repeated names, but because the source is a map, each name appears only once.
        for (Map.Entry<String, String> entry : parseRequest.getHeaders().entrySet()) {
            headerBuilder.add(entry.getKey(), entry.getValue());
        }
        requestBuilder.headers(headerBuilder.build());

        OkHttpRequestBodyAdapter body = null;
        RequestBody bodyParameter = parseRequest.getBody();
        // A null body fails the instanceof test, so body stays null in that case.
        if (bodyParameter instanceof RequestBody) {
            body = new OkHttpRequestBodyAdapter(bodyParameter);
        }
        switch (parseRequest.getMethod()) {
            case POST:
                requestBuilder.post(body);
                break;
            case PUT:
                requestBuilder.put(body);
                break;
        }

        return requestBuilder.build();
    }

    Response getResponse(okhttp3.Response okHttpResponse) throws IOException {
        int code = okHttpResponse.code();
        // The stream is not read here; it stays tied to the open response.
        InputStream stream = okHttpResponse.body().byteStream();
        // contentLength() is -1 when the length is unknown, and that value is passed on unchanged.
        int contentLength = (int) okHttpResponse.body().contentLength();
        String message = okHttpResponse.message();
        Map<String, String> headers = new HashMap<String, String>();
        // header(name) returns the last value for a name, so repeated headers collapse to a single
        // entry.
        for (String name : okHttpResponse.headers().names()) {
            headers.put(name, okHttpResponse.header(name));
        }

        String contentType = null;
        okhttp3.ResponseBody body = okHttpResponse.body();
        // When the response declares no type, contentType stays null.
        if (body != null && body.contentType() != null) {
            contentType = body.contentType().toString();
        }
        return new Response.ResponseBuilder().setCode(code).setBody(stream).setContentLength(contentLength).setMessage(message)
                .setHeaders(headers).setContentType(contentType).build();
    }

    /**
     * Wraps a library RequestBody as an okhttp3 body, so okhttp asks it for its length and type
     * and lets it write itself while sending.
     */
    private static class OkHttpRequestBodyAdapter extends okhttp3.RequestBody {
        private RequestBody body;

        public OkHttpRequestBodyAdapter(RequestBody body) {
            this.body = body;
        }

        @Override
        public long contentLength() throws IOException {
            return body.getContentLength();
        }

        @Override
        public okhttp3.MediaType contentType() {
            // A missing type stays null instead of being parsed.
            return body.getContentType() == null ? null : okhttp3.MediaType.parse(body.getContentType());
        }

        @Override
        public void writeTo(okio.BufferedSink sink) throws IOException {
            // The body writes straight into the sink's stream while okhttp sends the request.
            body.writeTo(sink.outputStream());
        }
    }
}
