// Stand-in for the cretin auto-update library: its SSL helper; a_2 is the hostname verifier it offers, which accepts every host.
package com.cretin.www.cretinautoupdatelibrary.utils;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public class h_2 {

    public static class a_2 implements HostnameVerifier {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return true;
        }
    }
}
