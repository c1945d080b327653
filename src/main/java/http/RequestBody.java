/*
 * A request body whose content type and length are fixed at construction; subclasses supply the
 * bytes in writeTo, which writes them to the given stream.
 */
package http;

import java.io.IOException;
import java.io.OutputStream;

/**
 * 构建请求body对象
 *
 */
public abstract class RequestBody {
    private final String contentType;
    private final long contentLength;

    public RequestBody(String contentType, long contentLength) {
        this.contentType = contentType;
        this.contentLength = contentLength;
    }

    public long getContentLength() {
        return contentLength;
    }

    public String getContentType() {
        return contentType;
    }

    /**
     * 写出数据的方法
     *
     * @param outputStream 输出流
     * @throws IOException IO异常
     */
    public abstract void writeTo(OutputStream outputStream) throws IOException;
}
