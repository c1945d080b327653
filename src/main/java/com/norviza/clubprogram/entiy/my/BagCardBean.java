/*
 * Holds one card entry as plain fields that are read and written through matching getters and
 * setters, with no logic between them.
 */
package com.norviza.clubprogram.entiy.my;

public class BagCardBean {
    /**
     * Stays 0 until setExpireTimestamp is called, as do number and type; the class does not fix
     * the unit of the timestamp.
     */
    private long expireTimestamp;
    private String imageUrl;
    private String name;
    private long number;
    private long type;

    public long getExpireTimestamp() {
        return expireTimestamp;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public long getNumber() {
        return number;
    }

    public long getType() {
        return type;
    }

    public void setExpireTimestamp(long expireTimestamp) {
        this.expireTimestamp = expireTimestamp;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(long number) {
        this.number = number;
    }

    public void setType(long type) {
        this.type = type;
    }
}
