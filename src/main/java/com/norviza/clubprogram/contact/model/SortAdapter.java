/*
 * Binds ContactMemberData rows into the item_contact layout, showing a name, an avatar, an
 * intimacy value, vip or charm badges, and a letter header on the first row of each letter group.
 * Fields come from the attached UserInfo when present and from the row itself otherwise. For
 * isPub() rows the intimacy view and both badges are hidden. getLetterPosition scans the contacts
 * field, which the owner keeps in step with the displayed data through setContacts.
 */
package com.norviza.clubprogram.contact.model;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norviza.clubprogram.entiy.ContactMemberData;
import com.norviza.clubprogram.entiy.login.UserInfo;

import java.util.List;

import app.util.AppUtils;
import app.util.ImageLoader;

import shengyi.chat.app.R;

public class SortAdapter extends BaseQuickAdapter<ContactMemberData, BaseViewHolder> {
    private List<ContactMemberData> contacts;
    private boolean showLetter = true;

    public SortAdapter(@Nullable List<ContactMemberData> data) {
        super(R.layout.item_contact, data);
        this.contacts = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactMemberData data) {
        // Only when isPub() is false is the intimacy shown: floored to an int, formatted by
        // AppUtils.formatWan and given a °C suffix.
        if (data.isPub()) {
            helper.setGone(R.id.view_intimacy, false);
        } else {
            helper.setGone(R.id.view_intimacy, true);
            helper.setText(R.id.tv_intimacy_value, AppUtils.formatWan(AppUtils.parseFloorInt(data.getIntimacy())) + "°C");
        }
        if (data.getUserBox() != null) {
            UserInfo userInfo = data.getUserBox();
            helper.setText(R.id.tv_contact_name, userInfo.getNickname());
            String name = userInfo.getAvatar();
            ImageLoader.loadSmallImageWithPlaceholder(helper.getView(R.id.iv_avatar), name, R.mipmap.club_icon_club_group_noatavar);
            // When sex is 2, the charm badge shows for a non-zero charm level and both vip views
            // are hidden; otherwise the vip badge shows for a non-zero vip and the charm badge is
            // hidden. The background icon is set even when its view is gone.
            if (userInfo.getSex() == 2) {
                helper.setGone(R.id.iv_vip_icon, false);
                helper.setGone(R.id.layout_user_vip,false);
                helper.setGone(R.id.layout_user_charm,userInfo.getCharmLevel()!=0);
                helper.setBackgroundRes(R.id.layout_user_charm, AppUtils.getCharmIcon(userInfo.getCharmLevel()));
            } else {
                helper.setGone(R.id.layout_user_charm,false);
                helper.setGone(R.id.layout_user_vip,userInfo.getVip()!=0);
                helper.setBackgroundRes(R.id.layout_user_vip, AppUtils.getVipBadgeIcon(userInfo.getVip()));
                helper.setGone(R.id.iv_vip_icon, true);
                AppUtils.setVipAvatar(helper.getView(R.id.iv_vip_icon), userInfo.getVip());
            }
        } else {
            helper.setText(R.id.tv_contact_name, data.getNickname());
            String name = data.getAvatar();
            ImageLoader.loadSmallImageWithPlaceholder(helper.getView(R.id.iv_avatar), name, R.mipmap.club_icon_club_group_noatavar);
            if (data.getSex() == 2) {
                helper.setGone(R.id.iv_vip_icon, false);
                helper.setGone(R.id.layout_user_vip,false);
                helper.setGone(R.id.layout_user_charm,data.getCharmLevel()!=0);
                helper.setBackgroundRes(R.id.layout_user_charm, AppUtils.getCharmIcon(data.getCharmLevel()));
            } else {
                helper.setGone(R.id.layout_user_charm,false);
                helper.setGone(R.id.layout_user_vip,data.getVip()!=0);
                helper.setBackgroundRes(R.id.layout_user_vip, AppUtils.getVipBadgeIcon(data.getVip()));
                helper.setGone(R.id.iv_vip_icon, true);
                AppUtils.setVipAvatar(helper.getView(R.id.iv_vip_icon), data.getVip());
            }
        }
        // Runs after the sex branch so that, for isPub() rows, it overrides the badge visibility
        // set there.
        if (data.isPub()) {
            helper.setGone(R.id.layout_user_charm, false);
            helper.setGone(R.id.layout_user_vip, false);
        }
        // 根据position获取分类的首字母的Char ascii值
        if (showLetter && !TextUtils.isEmpty(data.getLetter())) {
            // Example: with letters B, B, C, the second B row at position 1 gets 0 from
            // getLetterPosition and so hides its header.
            int section = data.getLetter().charAt(0);

            // 如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
            if (helper.getAdapterPosition() == getLetterPosition(section)) {
                if ("*".equals(data.getLetter())) {
                    helper.setGone(R.id.tv_letter, false);
                } else {
                    helper.setGone(R.id.tv_letter, true);
                    helper.setText(R.id.tv_letter, data.getLetter());
                }
            } else {
                helper.setGone(R.id.tv_letter, false);
            }
        } else {
            helper.setGone(R.id.tv_letter, false);
        }


    }


    /**
     * Returns the first position whose contact's upper-cased first letter equals the given code,
     * or -1; it loops up to getItemCount() but reads from the contacts field.
     */
    public int getLetterPosition(int letter) {
        for (int i = 0; i < getItemCount(); i++) {
            int sortStr = contacts.get(i).getLetter().toUpperCase().charAt(0);
            if (sortStr == letter) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Pass the same list given to setNewData, or letter lookups will scan the old list.
     */
    public void setContacts(List<ContactMemberData> contacts) {
        this.contacts = contacts;
    }

    public void setShowLetter(boolean showLetter) {
        this.showLetter = showLetter;
    }
}
