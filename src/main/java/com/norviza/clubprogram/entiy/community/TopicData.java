/*
 * Serializable holder of one topic id string, with no setter.
 */
package com.norviza.clubprogram.entiy.community;

import java.io.Serializable;

public class TopicData implements Serializable {
    private String topicId;

    public String getTopicId() {
        return topicId;
    }
}
