/*
 * Read-only holder of one String, null unless filled from outside.
 */
package com.norviza.clubprogram.entiy;

public class MessageBean {
    private String message_userinfo;

    public String getMessage_userinfo() {
        return message_userinfo;
    }
}
