/*
 * Carries the options for one HTTP request: URL, headers, cache and resume flags, a ratio, a
 * target file and a tag. The constructor sets them, and getters read them back.
 */
package net.rentarex;

import java.io.BufferedInputStream;
import java.io.File;
import java.util.Map;

/**
 * Holder of request options. Fields are package-private, so classes in net.rentarex can read and
 * set them directly.
 */
public class HttpRequest {

    String url;
    Map<String, String> headers;
    boolean cacheEnabled;
    boolean resumable;
    float ratio;
    /**
     * The constructor never sets stream, so it stays null until code in this package assigns it.
     */
    BufferedInputStream stream;
    File file;
    /**
     * Has no getter, so only code in this package can read the tag.
     */
    String tag;

    public HttpRequest(String url, Map<String, String> headers, boolean cacheEnabled, float ratio, boolean resumable, File file, String tag) {
        this.url = url;
        // The map is stored by reference, so later changes to it by the caller show through
        // getHeaders.
        this.headers = headers;
        this.cacheEnabled = cacheEnabled;
        this.ratio = ratio;
        this.resumable = resumable;
        this.file = file;
        this.tag = tag;
    }

    public File getFile() {
        return file;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public float getRatio() {
        return ratio;
    }

    public String getUrl() {
        return url;
    }

    public BufferedInputStream getStream() {
        return stream;
    }

    public boolean isResumable() {
        return resumable;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }
}
