/*
 * Derives a MIME type from a URL by reducing it to the extension of its last path segment and
 * looking that up in the platform MimeTypeMap, after checking a few special cases.
 */
package app.util;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

public class MimeTypes {
    public static String getFileExtension(String url) {
        // Lower-casing first makes the lookup case-insensitive, so .MP4 becomes mp4.
        String MediaFilePattern = url.toLowerCase();
        if (!TextUtils.isEmpty(MediaFilePattern)) {
            // Remove fragment, if any.
            int fragmentIndex = MediaFilePattern.lastIndexOf('#');
            // Only an index above 0 is cut, so a string that starts with # or ? keeps that
            // character.
            if (fragmentIndex > 0) {
                MediaFilePattern = MediaFilePattern.substring(0, fragmentIndex);
            }
            // Remove query, if any.
            int queryIndex = MediaFilePattern.lastIndexOf('?');

            if (queryIndex > 0) {
                MediaFilePattern = MediaFilePattern.substring(0, queryIndex);
            }
            // Remove directories, if any.
            int lastSlashIndex = MediaFilePattern.lastIndexOf('/');
            if (lastSlashIndex >= 0) {
                MediaFilePattern = MediaFilePattern.substring(lastSlashIndex + 1);
            }

            if (!MediaFilePattern.isEmpty()) {
                int periodIndex = MediaFilePattern.lastIndexOf('.');
                if (periodIndex >= 0) {
                    return MediaFilePattern.substring(periodIndex + 1);
                }
            }
        }
        return "";
    }

    public static String getMimeType(String url) {
        String extension = getFileExtension(url);
        if (extension.contains("wasm")) {
            return "application/wasm";
        }
        // These checks test the whole URL rather than the extension, so any URL containing "data"
        // or "bundle" anywhere, even in its host or query, is reported as binary.
        if (url.contains("data")){
            return "application/octet-stream";
        }
        if (url.contains("bundle")){
            return "application/octet-stream";
        }
        // Returns null when the map knows no type for the extension.
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }
}
