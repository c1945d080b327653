// Stand-in for the Parse Android SDK's HTTP client base class (obfuscated as i1_2), which the
// first commit's com.parse clients extend and which it does not hold.
package com.parse;

import http.Request;
import http.Response;

import java.io.IOException;

/**
 * Base of the HTTP clients in this package: g sends a Request and returns the server's Response.
 * LibRequest and LibResponse are the request and response types of the library a client uses.
 */
abstract class i1_2<LibRequest, LibResponse> {

    abstract Response g(Request request) throws IOException;

    /**
     * Whether a client asks for gzip. Responses are handed on as read, never unzipped, so no.
     */
    boolean e() {
        return false;
    }
}
