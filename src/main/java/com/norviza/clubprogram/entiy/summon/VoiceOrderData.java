/*
 * Wraps one VoiceData under voiceOrder, read-only and null until filled.
 */
package com.norviza.clubprogram.entiy.summon;

import com.norviza.clubprogram.entiy.community.VoiceData;

public class VoiceOrderData {
    private VoiceData voiceOrder;

    public VoiceData getVoiceOrder() {
        return voiceOrder;
    }
}
