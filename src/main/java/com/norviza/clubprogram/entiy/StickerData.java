/*
 * Describes one sticker: a display name, two icon resource ids, its own id, the id of the pack it
 * belongs to, and a url. All of it is plain field access.
 */
package com.norviza.clubprogram.entiy;

public class StickerData {
    private int iconRes;
    private int smallIconRes;
    private String name;
    private long stickerId;
    private long stickerPackId;
    private String url;

    /**
     * Only the name and the two icon ids are set here. stickerId and stickerPackId stay 0 and url
     * stays null until their setters run.
     */
    public StickerData(String name, int iconRes, int smallIconRes) {
        this.name = name;
        this.iconRes = iconRes;
        this.smallIconRes = smallIconRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getName() {
        return name;
    }

    public int getSmallIconRes() {
        return smallIconRes;
    }

    public long getStickerId() {
        return stickerId;
    }

    public long getStickerPackId() {
        return stickerPackId;
    }

    /**
     * The lowercase "url" in geturl and seturl is the exact name that callers must use.
     */
    public String geturl() {
        return url;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSmallIconRes(int smallIconRes) {
        this.smallIconRes = smallIconRes;
    }

    public void setStickerId(long stickerId) {
        this.stickerId = stickerId;
    }

    public void setStickerPackId(long stickerPackId) {
        this.stickerPackId = stickerPackId;
    }

    public void seturl(String url) {
        this.url = url;
    }

}
