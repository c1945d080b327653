/*
 * Wraps one VideoOrderBean, which stays null until filled.
 */
package com.norviza.clubprogram.entiy.summon;

public class VideoOrderData {
    private VideoOrderBean videoOrder;

    public VideoOrderBean getVideoOrder() {
        return videoOrder;
    }
}
