/*
 * Read-only description of one game: a long id, name, icon, description, version code kept as a
 * string, an int voice price and a list of reward entries, each with an icon and a title.
 * GameInfoData carries only the id, icon and name.
 */
package com.norviza.clubprogram.entiy;

import java.util.List;

public class GameDetailData {
    private String desc;
    private long gameId;
    private String icon;
    private String name;
    private List<GameRewardData> rewards;
    private String versionCode;
    private int voicePrice;

    public String getDesc() {
        return desc;
    }

    public long getGameId() {
        return gameId;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public List<GameRewardData> getRewards() {
        return rewards;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public int getVoicePrice() {
        return voicePrice;
    }
}
