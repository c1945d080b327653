/*
 * An immutable HTTP request holding url, method, headers and body, built with RequestBuilder and
 * read through Interceptor.Chain. The private constructor copies the builder's headers into an
 * unmodifiable map. Later builder changes therefore do not reach a built Request, and callers
 * cannot alter its headers. RequestBuilder(Request) starts a new builder from an existing request
 * to make a changed copy; the body object is shared.
 */
package http;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 请求实体类
 * 内容有：请求的URL、请求的方法、请求携带的参数信息，包括请求的headers和body
 *
 */
public final class Request {

    private final String url;

    private final HttpMethod method;

    /**
     * Unmodifiable; put or remove on the map returned by getHeaders throws
     * UnsupportedOperationException.
     */
    private final Map<String, String> headers;

    private final RequestBody body;

    public Map<String, String> getHeaders() {
        return headers;
    }

    public RequestBody getBody() {
        return body;
    }

    /**
     * Exact-key HashMap lookup, so case matters: "content-type" does not find "Content-Type". A
     * missing key gives null.
     */
    public String getHeader(String key) {
        return headers.get(key);
    }

    public HttpMethod getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    /**
     * url, method and body are taken as they are, so any that were never set stay null; nothing is
     * validated here.
     */
    private Request(RequestBuilder builder) {
        this.url = builder.url;
        this.method = builder.method;
        this.headers = Collections.unmodifiableMap(new HashMap<>(builder.headers));
        this.body = builder.body;
    }

    /**
     *
     * Request的构建器
     */
    public static final class RequestBuilder {
        private String url;
        private HttpMethod method;
        private Map<String, String> headers = new HashMap<>();
        private RequestBody body;

        public RequestBuilder() {
        }

        /**
         * A repeated key replaces the earlier value, so each header name holds one value.
         */
        public RequestBuilder addHeader(String key, String value) {
            headers.put(key, value);
            return this;
        }

        /**
         * 根据RequestBuilder，构建Request
         *
         * @return 构建好的Request对象
         */
        public Request build() {
            return new Request(this);
        }

        public RequestBuilder setBody(RequestBody requestBody) {
            this.body = requestBody;
            return this;
        }

        public RequestBuilder setMethod(HttpMethod method) {
            this.method = method;
            return this;
        }

        public RequestBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        /**
         * 使用Request构造RequestBuilder
         * 这是一个copy的操作
         *
         * @param request 被copy的Request
         */
        public RequestBuilder(Request request) {
            this.url = request.url;
            this.method = request.method;
            // A fresh map, so headers added to this builder leave the source Request untouched.
            // body is the same object.
            this.headers = new HashMap<>(request.headers);
            this.body = request.body;
        }
    }

    /**
     * HTTP请求方法
     */
    public enum HttpMethod {
        GET, POST, PUT, DELETE;

        /**
         * Matches exact upper-case names only: "get" throws IllegalArgumentException, and a null
         * argument makes the string switch throw NullPointerException.
         */
        public static HttpMethod fromString(String method) {
            switch (method) {
                case "GET":
                    return GET;
                case "POST":
                    return POST;
                case "PUT":
                    return PUT;
                case "DELETE":
                    return DELETE;
                default:
                    throw new IllegalArgumentException("Invalid http method: <" + method + ">");
            }
        }

        /**
         * Returns the same text as name(); the default branch cannot be reached with the four
         * constants.
         */
        @Override
        public String toString() {
            String methodName;
            switch (this) {
                case GET:
                    methodName = "GET";
                    break;
                case PUT:
                    methodName = "PUT";
                    break;
                case POST:
                    methodName = "POST";
                    break;
                case DELETE:
                    methodName = "DELETE";
                    break;
                default:
                    throw new IllegalArgumentException("Invalid http method: <" + this + ">");
            }
            return methodName;
        }
    }
}
