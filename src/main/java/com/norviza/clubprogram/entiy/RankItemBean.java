/*
 * Read-only rank entry pairing a RankItemUserBean with its value, which is kept as a string.
 */
package com.norviza.clubprogram.entiy;

public class RankItemBean {
    private RankItemUserBean user;
    private String value;

    public RankItemUserBean getUser() {
        return user;
    }

    public String getValue() {
        return value;
    }
}
