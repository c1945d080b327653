/*
 * Holds a gift's image URL, name and diamond price, with an optional animation URL and count.
 * Three constructors take growing argument lists. The locked-image URL, the ask-gift flag and the
 * template id can be filled only through their setters. Every accessor is a plain read or write
 * with no defaults.
 */
package com.norviza.clubprogram.easemob.domain;

public class EaseGift {
    private String gift_url;
    private String gift_name;
    private String gift_diamond;
    private String cartoonUrl;
    private String count;
    private String gift_url_locked;
    private String is_ask_gift;
    /**
     * Primitive int, so it reads 0 until setGift_template_id is called.
     */
    private int gift_template_id;

    /**
     * With this constructor cartoonUrl and count stay null.
     */
    public EaseGift(String gift_url, String gift_name, String gift_diamond) {
        this.gift_url = gift_url;
        this.gift_name = gift_name;
        this.gift_diamond = gift_diamond;
    }

    /**
     * Leaves count null; use the five-argument form to set it as well.
     */
    public EaseGift(String gift_url, String gift_name, String gift_diamond, String cartoonUrl) {
        this.gift_url = gift_url;
        this.gift_name = gift_name;
        this.gift_diamond = gift_diamond;
        this.cartoonUrl = cartoonUrl;
    }

    /**
     * The count is kept as a String, so callers must parse it themselves before doing arithmetic
     * with it.
     */
    public EaseGift(String gift_url, String gift_name, String gift_diamond, String cartoonUrl, String count) {
        this.gift_url = gift_url;
        this.gift_name = gift_name;
        this.gift_diamond = gift_diamond;
        this.cartoonUrl = cartoonUrl;
        this.count = count;
    }

    public String getCartoonUrl() {
        return cartoonUrl;
    }

    public String getCount() {
        return count;
    }

    public String getGift_diamond() {
        return gift_diamond;
    }

    public String getGift_name() {
        return gift_name;
    }

    public int getGift_template_id() {
        return gift_template_id;
    }

    public String getGift_url() {
        return gift_url;
    }

    public String getGift_url_locked() {
        return gift_url_locked;
    }

    public String getIs_ask_gift() {
        return is_ask_gift;
    }

    public void setCartoonUrl(String cartoonUrl) {
        this.cartoonUrl = cartoonUrl;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setGift_diamond(String gift_diamond) {
        this.gift_diamond = gift_diamond;
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
    }

    public void setGift_template_id(int gift_template_id) {
        this.gift_template_id = gift_template_id;
    }

    public void setGift_url(String gift_url) {
        this.gift_url = gift_url;
    }

    public void setGift_url_locked(String gift_url_locked) {
        this.gift_url_locked = gift_url_locked;
    }

    public void setIs_ask_gift(String is_ask_gift) {
        this.is_ask_gift = is_ask_gift;
    }
}
