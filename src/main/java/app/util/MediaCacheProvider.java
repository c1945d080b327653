/*
 * Builds one j4.g_2 instance on first use from the application context, a directory under the app
 * dir named by AppConfig.MEDIA_CACHE_DIR, a 1073741824-byte size argument and a UrlFileNameParser.
 * Every later call returns that same instance.
 */
package app.util;

import com.norviza.clubprogram.application.MyApplication;
import config.AppConfig;

import java.io.File;

public class MediaCacheProvider {
    private static j4.g_2 cache;

    public static j4.g_2 getCache(){

        if (cache == null) {
            cache = new j4.g_2.b_2(MyApplication.getInstance().getApplicationContext())
                    .c(new File(FileDirs.getAppDir(MyApplication.getInstance().getApplicationContext(), AppConfig.MEDIA_CACHE_DIR)))
                    // 最大缓存 1GB
                    .h(1024 * 1024 * 1024L)
                    //自定义文件名提取器
                    .d(new UrlFileNameParser())
                    .a();
        }
        return cache;
    }
}
