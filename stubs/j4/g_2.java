// Stand-in for AndroidVideoCache: HttpProxyCacheServer (obfuscated j4.g_2 as its callers name it). No local proxy runs here, so getProxyUrl hands back the URL itself, or the cached file when one is already in the cache directory.
package j4;

import android.content.Context;
import android.net.Uri;

import java.io.File;

import k4.c_2;

public class g_2 {

    private final File cacheRoot;
    private final c_2 fileNameGenerator;

    private g_2(File cacheRoot, c_2 fileNameGenerator) {
        this.cacheRoot = cacheRoot;
        this.fileNameGenerator = fileNameGenerator;
    }

    public String getProxyUrl(String url) {
        if (cacheRoot != null && fileNameGenerator != null && url != null) {
            File cached = new File(cacheRoot, fileNameGenerator.a(url));
            if (cached.isFile()) return Uri.fromFile(cached).toString();
        }
        return url;
    }

    /** Builder */
    public static class b_2 {

        private File cacheRoot;
        private c_2 fileNameGenerator;

        public b_2(Context context) {
            this.cacheRoot = new File(context.getCacheDir(), "video-cache");
        }

        /** cacheDirectory */
        public b_2 c(File file) {
            this.cacheRoot = file;
            return this;
        }

        /** maxCacheSize: nothing is written to the cache here, so there is nothing to trim. */
        public b_2 h(long maxSize) {
            return this;
        }

        /** fileNameGenerator */
        public b_2 d(c_2 fileNameGenerator) {
            this.fileNameGenerator = fileNameGenerator;
            return this;
        }

        /** build */
        public g_2 a() {
            return new g_2(cacheRoot, fileNameGenerator);
        }
    }
}
