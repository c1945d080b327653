package config;

/**
 * Names of the app's folders, each resolved under the app's own storage by FileDirs.getAppDir.
 */
public class AppConfig {
    public static final String APP_DIR_NAME = "club";
    public static final String CACHE_DIR = "cache";
    public static final String MEDIA_CACHE_DIR = "media_cache";
    public static final String AUDIO_DIR = "audio";
    public static final String RECORD_DIR = "record";
    public static final String STORAGE_DIR = "storage";
    public static final String uploadDir = "upload";
}
