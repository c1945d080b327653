/*
 * Describes one home-layout entry: a background, a chat type id, an entry type, topics, and a
 * nested list of entries of the same type. The nesting lets one object hold a tree of entries. It
 * is Serializable, so the whole tree is written out together.
 */
package com.norviza.clubprogram.entiy;

import com.norviza.clubprogram.entiy.summon.ChatTopicListBean;

import java.io.Serializable;
import java.util.List;

public class HomeLayoutSubBean implements Serializable {

    private String background;
    private int chatTypeId;
    /**
     * Every element reached through this list and chatTopicList must itself be serializable, or
     * serializing the whole object fails.
     */
    private List<HomeLayoutSubBean> chatTypeList;
    private int entryType;
    private List<ChatTopicListBean> chatTopicList;

    public String getBackground() {
        return background;
    }

    public List<ChatTopicListBean> getChatTopicList() {
        return chatTopicList;
    }

    public int getChatTypeId() {
        return chatTypeId;
    }

    public int getEntryType() {
        return entryType;
    }

    /**
     * The accessor pair is named homeChatTypeList while the field is chatTypeList. Anything that
     * maps by accessor names sees a different property name than anything that maps by field
     * names.
     */
    public List<HomeLayoutSubBean> getHomeChatTypeList() {
        return chatTypeList;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setChatTopicList(List<ChatTopicListBean> chatTopicList) {
        this.chatTopicList = chatTopicList;
    }

    public void setChatTypeId(int chatTypeId) {
        this.chatTypeId = chatTypeId;
    }

    public void setEntryType(int entryType) {
        this.entryType = entryType;
    }

    public void setHomeChatTypeList(List<HomeLayoutSubBean> homeChatTypeList) {
        this.chatTypeList = homeChatTypeList;
    }
}
