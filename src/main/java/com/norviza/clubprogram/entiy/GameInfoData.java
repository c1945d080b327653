/*
 * Read-only short form of a game: a long id, an icon and a name.
 */
package com.norviza.clubprogram.entiy;

public class GameInfoData {
    private long gameId;
    private String icon;
    private String name;

    public long getGameId() {
        return gameId;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
