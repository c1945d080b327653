// Stand-in for FileDownloader's OkHttp3 connection (used by the cretin updater): builds the OkHttp client downloads go through.
package util;

import okhttp3.OkHttpClient;

public class OkHttpConnection {

    public static class Creator {
        private final OkHttpClient.Builder builder;
        private OkHttpClient client;

        public Creator(OkHttpClient.Builder builder) {
            this.builder = builder;
        }

        public synchronized OkHttpClient client() {
            if (client == null) {
                client = builder == null ? new OkHttpClient() : builder.build();
            }
            return client;
        }
    }
}
