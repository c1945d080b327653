/*
 * Serializable topic entry pairing a string id with a name, both read-only.
 */
package com.norviza.clubprogram.entiy.summon;

import java.io.Serializable;

public class ChatTopicListBean implements Serializable {
    private String chatTopicId;
    private String name;

    public String getChatTopicId() {
        return chatTopicId;
    }

    public String getName() {
        return name;
    }
}
