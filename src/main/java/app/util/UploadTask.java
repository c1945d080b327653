/*
 * Holds one file's upload request and the backend's answer for it. UploadManager reads sourcePath,
 * type and the compress and encrypted flags, and sends type and encrypted as plain-text multipart
 * fields. On a reply with code 1 and a url it stores that URL through setResultUrl.
 */
package app.util;

/**
 * One file to send through UploadManager, and the URL the backend answered for it.
 */
public class UploadTask {

    public static final int TYPE_FILE = 0;
    public static final int TYPE_VOICE = 1;
    /**
     * A picture is shrunk to a JPEG before sending only when its type is this one and needCompress
     * is also set; every other type goes as it is.
     */
    public static final int TYPE_IMAGE = 2;
    public static final int TYPE_VIDEO = 3;

    /**
     * A null path, or one that is not an ordinary file, makes the upload fail with no request
     * sent.
     */
    private String sourcePath;
    // 1 voice, 2 image, 3 video
    private int type;
    private int width;
    private int height;
    // milliseconds
    private long duration;
    private boolean needCompress;
    private boolean encrypted;
    /**
     * Stays null until an upload succeeds; a failed or cancelled upload leaves it as it was.
     */
    private String resultUrl;

    public String getSourcePath() {
        return sourcePath;
    }

    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public boolean isNeedCompress() {
        return needCompress;
    }

    public void setNeedCompress(boolean needCompress) {
        this.needCompress = needCompress;
    }

    public boolean isEncrypted() {
        return encrypted;
    }

    public void setEncrypted(boolean encrypted) {
        this.encrypted = encrypted;
    }

    public String getResultUrl() {
        return resultUrl;
    }

    public void setResultUrl(String resultUrl) {
        this.resultUrl = resultUrl;
    }
}
