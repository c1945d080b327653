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

class x1_2 extends i1_2<http.Request, http.Response> {

    private okhttp3.OkHttpClient d;

    public x1_2(int timeoutMs, SSLSessionCache sslSessionCache) {
        okhttp3.OkHttpClient.Builder builder = new okhttp3.OkHttpClient.Builder();
        builder.d(timeoutMs, TimeUnit.MILLISECONDS);
        builder.k(timeoutMs, TimeUnit.MILLISECONDS);
        builder.g(false);
        d = builder.b();
    }

    @Override
    Response g(Request request) throws IOException {
        http.Request okRequest = i(request);
        http.Response rsp = d.newCall(okRequest).execute();

        return j(rsp);
    }

    http.Request i(Request parseRequest) throws IOException {
        http.Request.Builder requestBuilder = new http.Request.Builder();
        switch (parseRequest.getMethod()) {
            case DELETE:
                requestBuilder.c();
                break;
            case GET:
                requestBuilder.e();
                break;
            case POST:
            case PUT:
                break;
            default:
                throw new IllegalStateException("Unsupported http method " + parseRequest.getMethod().toString());
        }

        requestBuilder.m(parseRequest.getUrl());

        okhttp3.Headers.Builder headerBuilder = new okhttp3.Headers.Builder();
        for (Map.Entry<String, String> entry : parseRequest.getHeaders().entrySet()) {
            headerBuilder.a(entry.getKey(), entry.getValue());
        }
        requestBuilder.headers(headerBuilder.e());

        b_2 body = null;
        RequestBody bodyParameter = parseRequest.getBody();
        if (bodyParameter instanceof i0_2) {
            body = new b_2(bodyParameter);
        }
        switch (parseRequest.getMethod()) {
            case POST:
                requestBuilder.j(body);
                break;
            case PUT:
                requestBuilder.k(body);
                break;
        }

        return requestBuilder.b();
    }

    Response j(http.Response okHttpResponse) throws IOException {
        int code = okHttpResponse.d();
        InputStream stream = okHttpResponse.a().byteStream();
        int contentLength = (int) okHttpResponse.a().contentLength();
        String message = okHttpResponse.o();
        Map<String, String> headers = new HashMap<String, String>();
        for (String name : okHttpResponse.l().f()) {
            headers.put(name, okHttpResponse.h(name));
        }

        String contentType = null;
        okhttp3.ResponseBody body = okHttpResponse.a();
        if (body != null && body.contentType() != null) {
            contentType = body.contentType().toString();
        }
        return new Response.ResponseBuilder().setCode(code).setBody(stream).setContentLength(contentLength).setMessage(message)
                .setHeaders(headers).setContentType(contentType).build();
    }

    private static class b_2 extends http.RequestBody {
        private RequestBody a;

        public b_2(RequestBody body) {
            this.a = body;
        }

        @Override
        public long contentLength() throws IOException {
            return a.getContentLength();
        }

        @Override
        public okhttp3.MediaType contentType() {
            return a.getContentType() == null ? null : okhttp3.MediaType.d(a.getContentType());
        }

        @Override
        public void writeTo(okio.BufferedSink sink) throws IOException {
            a.writeTo(sink.c0());
        }
    }
}
