// Stand-in for the Parse Android SDK's HTTP client base class, which the app's com.parse clients
// extend and which it does not hold.
package com.parse;

import http.Request;
import http.Response;

import java.io.IOException;

/**
 * Base of the HTTP clients in this package: executeInternal sends a Request and returns the
 * server's Response.
 * LibRequest and LibResponse are the request and response types of the library a client uses.
 */
abstract class ParseHttpClient<LibRequest, LibResponse> {

    abstract Response executeInternal(Request request) throws IOException;

    /**
     * Whether a client asks for gzip. Responses are handed on as read, never unzipped, so no.
     */
    boolean isGzipEnabled() {
        return false;
    }
}
