/*
 * Groups stickers under one icon and an int type code, with an optional name, cover url and pack
 * id. All of it is plain field access.
 */
package com.norviza.clubprogram.entiy;

import java.util.List;

public class StickerGroupData {
    private int iconRes;
    private int type;
    private List<StickerData> stickers;
    private String name;
    private String coverUrl;
    /**
     * A boxed Long, so it reads as null until set. StickerData instead keeps its pack id as a
     * primitive long that defaults to 0, which means the two ids cannot be compared without
     * handling null.
     */
    private Long stickerPackId;

    public StickerGroupData(int iconRes, int type, List<StickerData> stickers) {
        this.iconRes = iconRes;
        this.type = type;
        this.stickers = stickers;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getName() {
        return name;
    }

    public Long getStickerPackId() {
        return stickerPackId;
    }

    /**
     * Returns the same list that was passed to the constructor or to setStickers. No copy is made,
     * so edits through either reference affect both.
     */
    public List<StickerData> getStickers() {
        return stickers;
    }

    public int getType() {
        return type;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStickerPackId(Long stickerPackId) {
        this.stickerPackId = stickerPackId;
    }

    public void setStickers(List<StickerData> stickers) {
        this.stickers = stickers;
    }

    public void setType(int type) {
        this.type = type;
    }

}
