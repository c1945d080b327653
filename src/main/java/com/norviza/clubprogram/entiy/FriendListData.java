/*
 * Read-only friend lists split into three groups (close, normal and pub), each a list of
 * ContactMemberData; any group stays null unless filled from outside.
 */
package com.norviza.clubprogram.entiy;

import java.util.List;

public class FriendListData {
    private List<ContactMemberData> closeFriends;
    private List<ContactMemberData> normalFriends;
    private List<ContactMemberData> pubFriends;

    public List<ContactMemberData> getCloseFriends() {
        return closeFriends;
    }

    public List<ContactMemberData> getNormalFriends() {
        return normalFriends;
    }

    public List<ContactMemberData> getPubFriends() {
        return pubFriends;
    }
}
