/*
 * An immutable HTTP response with status code, message, headers, content type, length and body
 * stream, assembled through ResponseBuilder. Headers are copied both in setHeaders and in the
 * private constructor, so neither the caller's map nor a reused builder can change a built
 * Response. The body stream is shared by reference.
 */
package http;

import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 响应实体类
 * 封装服务器要响应给客户端的信息字段
 * 内容有：HTTP状态码，HTTP状态码解释语，响应的所有headers，响应的body
 *
 */
public final class Response {

    private final int code;

    /**
     * Handed out as is; reading it consumes the one stream that every holder of this Response
     * shares.
     */
    private final InputStream body;

    private final long contentLength;

    private final String contentType;

    private final Map<String, String> headers;

    private final String message;

    public InputStream getBody() {
        return body;
    }

    public int getCode() {
        return code;
    }

    private Response(ResponseBuilder builder) {
        this.code = builder.code;
        this.body = builder.body;
        this.contentLength = builder.contentLength;
        this.contentType = builder.contentType;
        this.headers = Collections.unmodifiableMap(new HashMap<>(builder.headers));
        this.message = builder.message;
    }

    public static final class ResponseBuilder {
        private int code;
        private InputStream body;
        private long contentLength;
        private String contentType;
        private Map<String, String> headers;
        private String message;

        /**
         * Unset values default to code 0, content length -1, a null type, message and body, and an
         * empty header map.
         */
        public ResponseBuilder() {
            contentLength = -1;
            headers = new HashMap<>();

        }

        public Response build() {
            return new Response(this);
        }

        public ResponseBuilder setBody(InputStream body) {
            this.body = body;
            return this;
        }

        public ResponseBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Copies the caller's map; passing null throws NullPointerException from the HashMap
         * constructor.
         */
        public ResponseBuilder setHeaders(Map<String, String> headers) {
            this.headers = new HashMap<>(headers);
            return this;
        }

        public ResponseBuilder setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        public ResponseBuilder setCode(int resultCode) {
            this.code = resultCode;
            return this;
        }

        public ResponseBuilder setContentLength(long contentLength) {
            this.contentLength = contentLength;
            return this;
        }

    }
}
