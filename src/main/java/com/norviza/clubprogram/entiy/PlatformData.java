/*
 * Read-only holder of one version value kept as text.
 */
package com.norviza.clubprogram.entiy;

public class PlatformData {
    private String yingyongbaoVersion;

    public String getYingyongbaoVersion() {
        return yingyongbaoVersion;
    }
}
