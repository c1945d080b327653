package com.norviza.clubprogram.utils.pictureselector;

import com.luck.picture.lib.config.PictureMimeType;

/**
 * Media type checks on the MIME types the picture selector reports.
 */
public class MimeTypeUtils {

    public static boolean isVideo(String mimeType) {
        return PictureMimeType.isHasVideo(mimeType);
    }

    /** Anything that is not a picture cannot be sent where a picture is expected. */
    public static boolean isUnsupportedType(String mimeType) {
        return !PictureMimeType.isHasImage(mimeType);
    }
}
