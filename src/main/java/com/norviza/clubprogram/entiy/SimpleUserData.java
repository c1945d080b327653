/*
 * Read-only holder of a single nickname string, with no setter.
 */
package com.norviza.clubprogram.entiy;

public class SimpleUserData {
    private String nickname;

    public String getNickname() {
        return nickname;
    }
}
