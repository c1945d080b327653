/*
 * Read-only challenge type entry: an int id plus an icon string and a name.
 */
package com.norviza.clubprogram.entiy.club;

public class HeartBeatChallengeBean {
    private int challengeTypeId;
    private String icon;
    private String name;

    public int getChallengeTypeId() {
        return challengeTypeId;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
