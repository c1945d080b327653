/*
 * Write-only request body for a custom gift: a name, a description and a list of image strings,
 * all set by the caller. There are no getters, so nothing here reads the values back.
 */
package com.norviza.clubprogram.entiy;

import java.util.List;

public class CustomGiftSubmitBean {
    private String customGiftDesc;
    private List<String> customGiftImgs;
    private String customGiftName;

    public void setCustomGiftDesc(String customGiftDesc) {
        this.customGiftDesc = customGiftDesc;
    }

    public void setCustomGiftImgs(List<String> customGiftImgs) {
        this.customGiftImgs = customGiftImgs;
    }

    public void setCustomGiftName(String customGiftName) {
        this.customGiftName = customGiftName;
    }
}
