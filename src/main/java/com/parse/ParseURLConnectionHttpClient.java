/*
 * Runs the library's Request over a plain HttpURLConnection. getRequest opens and configures the
 * connection, including a fixed-length body mode, but sends nothing. executeInternal then streams
 * the body into it. getResponse reads the status, which completes the exchange, and wraps the
 * code, headers and body stream into a Response. The body is passed on as an open stream for the
 * consumer to read and close.
 */
package com.parse;

import android.net.SSLSessionCache;

import http.Request;
import http.RequestBody;
import http.Response;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class ParseURLConnectionHttpClient extends ParseHttpClient<HttpURLConnection, HttpURLConnection> {
    private int timeoutMs;

    public ParseURLConnectionHttpClient(int timeoutMs, SSLSessionCache sslSessionCache) {
        this.timeoutMs = timeoutMs;
    }

    @Override
    Response executeInternal(Request request) throws IOException {

        HttpURLConnection urlConnection = getRequest(request);


        //1 读取Body内容
        RequestBody requestBody = request.getBody();
        if (requestBody != null) {
            // getOutputStream connects and sends the request headers, so every property must
            // already be set by getRequest.
            OutputStream outputStream = urlConnection.getOutputStream();
            try {
                //通过写成流，写到连接的output输出流,赋值给服务器
                requestBody.writeTo(outputStream);
                //关闭请求资源流资源
                // 刷新并关闭流
                outputStream.flush();
            } catch (IOException e) {
                // On a write failure the connection is dropped before the exception is rethrown.
                urlConnection.disconnect();
                throw e;
            } finally {
                // Closing runs on both success and failure.
                outputStream.close();
            }
        }
        return getResponse(urlConnection);
    }

    HttpURLConnection getRequest(Request request) throws IOException {

        // openConnection does not connect yet; all the configuration below is only allowed before
        // connecting.
        HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        // The method enum's text is used as the HTTP verb; setRequestMethod throws
        // ProtocolException for a name it does not accept.
        connection.setRequestMethod(request.getMethod().toString());
        connection.setConnectTimeout(timeoutMs);
        connection.setReadTimeout(timeoutMs);
        connection.setDoInput(true);
        // Redirects are not followed, so a 3xx response comes back as it is.
        connection.setInstanceFollowRedirects(false);

        //1.读取请求头
        Map<String, String> headers = request.getHeaders();
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            connection.setRequestProperty(entry.getKey(), entry.getValue());
        }

        //设置是否支持gzip
        if (isGzipEnabled()) {
            connection.setRequestProperty("Accept-encoding", "gzip");
        }
        //2 读取请求参数
        RequestBody requestBody = request.getBody();
        if (requestBody != null) {
            //Body的长度
            connection.setRequestProperty("Content-Length", String.valueOf(requestBody.getContentLength()));

            //Body的类型
            connection.setRequestProperty("Content-Type", requestBody.getContentType());
            // Fixed-length mode streams exactly getContentLength bytes without buffering the whole
            // body; a body that writes a different number of bytes causes an IOException.
            connection.setFixedLengthStreamingMode(requestBody.getContentLength());
            //打开POST参数
            connection.setDoOutput(true);
        }
        return connection;
    }


    /**
     * 读取服务器返回的数据
     */
    Response getResponse(HttpURLConnection urlConnection) throws IOException {
        // getResponseCode sends the request if it is still pending and blocks until the status
        // line arrives.
        int resultCode = urlConnection.getResponseCode();

        InputStream stream = null;
        // For status 400 and above, getInputStream throws, so the error stream is read instead;
        // that stream may be null when the server sent no body.
        if (resultCode < 400) {
            stream = urlConnection.getInputStream();
        } else {
            stream = urlConnection.getErrorStream();
        }

        // 消息体长度
        int contentLength = urlConnection.getContentLength();
        // getContentLength returns -1 when the header is missing or cannot be parsed.
        String message = urlConnection.getResponseMessage();

        Map<String, String> headers = new HashMap<>();
        Map<String, List<String>> responseHeaders = urlConnection.getHeaderFields();
        for (Map.Entry<String, List<String>> entry : responseHeaders.entrySet()) {
            // The status line is listed under a null key and is skipped; for repeated headers,
            // only the first value is kept.
            if (entry.getKey() != null && entry.getValue().size() > 0) {
                headers.put(entry.getKey(), entry.getValue() == null ? "" : entry.getValue().get(0));
            }
        }
        // Content-Type
        String contentType = urlConnection.getContentType();
        return new Response.ResponseBuilder().setCode(resultCode).setBody(stream).setContentLength(contentLength)
                .setMessage(message).setHeaders(headers).setContentType(contentType).build();
    }
}
