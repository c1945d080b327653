/*
 * Binds ContactMemberData rows into the item_simple_contact layout, showing a name, an avatar, a
 * badge icon, an optional letter header and a send button. Each row reads its fields from the
 * attached UserInfo when getUserBox() is non-null, and from the row's own fields otherwise. A
 * letter header appears only on the first row of its letter group, which getLetterPosition finds
 * by scanning the list. The send button passes the row's user id and nickname to the SendCallback,
 * then adds that user to ChatHelper's member map if the map lacks it. The flag setters only change
 * fields, so they affect rows bound after the call.
 */
package com.norviza.clubprogram.contact.model;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norviza.clubprogram.entiy.ContactMemberData;
import com.norviza.clubprogram.entiy.club.MemberData;
import com.norviza.clubprogram.entiy.login.UserInfo;

import java.util.List;

import app.chat2.ChatHelper;
import app.util.AppUtils;
import app.util.ImageLoader;

import shengyi.chat.app.R;

public class SimpleSortAdapter extends BaseQuickAdapter<ContactMemberData, BaseViewHolder> {
    /**
     * Same list handed to the base adapter; getLetterPosition reads each row's letter from it by
     * adapter position.
     */
    private List<ContactMemberData> contacts;
    private boolean showLetter = true;
    private SendCallback listener;
    private boolean showLight = false;

    public SimpleSortAdapter(@Nullable List<ContactMemberData> data) {
        super(R.layout.item_simple_contact, data);
        this.contacts = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactMemberData data) {
        // When UserInfo is attached, it wins over the row's own nickname, avatar, sex and vip
        // fields.
        if (data.getUserBox() != null) {
            UserInfo userInfo = data.getUserBox();
            helper.setText(R.id.tv_contact_name, userInfo.getNickname());
            String name = userInfo.getAvatar();
            ImageLoader.loadSmallImageWithPlaceholder(helper.getView(R.id.iv_avatar), name, R.mipmap.club_icon_club_group_noatavar);
            // setGone(id, true) makes the view visible and false makes it gone; when sex is 2 the
            // vip icon is hidden, otherwise it is shown and filled from the vip value.
            if (userInfo.getSex() == 2) {
                helper.setGone(R.id.iv_vip_icon, false);
            } else {
                helper.setGone(R.id.iv_vip_icon, true);
                AppUtils.setVipAvatar(helper.getView(R.id.iv_vip_icon), userInfo.getVip());
            }
        } else {
            helper.setText(R.id.tv_contact_name, data.getNickname());
            String name = data.getAvatar();
            ImageLoader.loadSmallImageWithPlaceholder(helper.getView(R.id.iv_avatar), name, R.mipmap.club_icon_club_group_noatavar);
            if (data.getSex() == 2) {
                helper.setGone(R.id.iv_vip_icon, false);
            } else {
                helper.setGone(R.id.iv_vip_icon, true);
                AppUtils.setVipAvatar(helper.getView(R.id.iv_vip_icon), data.getVip());
            }
        }

        // 根据position获取分类的首字母的Char ascii值
        if (showLetter && !TextUtils.isEmpty(data.getLetter())) {
            // Char code of the row's first letter as stored. Example: rows with letters A, A, B
            // give 0 for 'A' and 2 for 'B', so only positions 0 and 2 show a header.
            int section = data.getLetter().charAt(0);

            // 如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
            if (helper.getAdapterPosition() == getLetterPosition(section)) {
                // A row whose letter is "*" never shows a header, even when it is first in its
                // group.
                if ("*".equals(data.getLetter())) {
                    helper.setGone(R.id.tv_letter, false);
                } else {
                    helper.setGone(R.id.tv_letter, true);
                    helper.setText(R.id.tv_letter, data.getLetter());
                }
            } else {
                // Later rows of the same letter hide the header, which also clears any header left
                // on a recycled view.
                helper.setGone(R.id.tv_letter, false);
            }
        } else {
            helper.setGone(R.id.tv_letter, false);
        }
        TextView textView = helper.getView(R.id.tv_send);
        // Label and background both follow showLight; the two strings are shown to the user
        // verbatim.
        if (showLight) {
            textView.setText("求点亮");
            textView.setBackgroundResource(R.drawable.pink_gradient_shape_bg);
        } else {
            textView.setText("赠送");
            textView.setBackgroundResource(R.drawable.yelllow_gradient_shape_bg);
        }
        // A new listener is set on every bind, so a recycled view acts on the row it currently
        // shows rather than an earlier one.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener nothing happens, not even the member map update.
                if (listener != null) {
                    if (data.getUserBox() != null) {
                        listener.onSend(data.getUserBox().getUserId(), data.getUserBox().getNickname());
                        // The entry is built only when ChatHelper's map lacks this id, so repeat
                        // clicks keep the existing entry; intimacy is converted to an int by
                        // AppUtils.
                        if (!ChatHelper.getInstance().getMembers().containsKey(data.getUserBox().getUserId())) {
                            UserInfo userInfo = data.getUserBox();
                            MemberData memberData = new MemberData(userInfo.getUserId(), userInfo.getNickname(), userInfo.getAvatar(),
                                    userInfo.getSex(), userInfo.getCharmValue(), userInfo.getVip(), AppUtils.floorToInt(data.getUserBox().getIntimacy()));
                            ChatHelper.getInstance().updateMemberAvatar(memberData, userInfo.getAvatarFrame());
                        }
                    } else {
                        listener.onSend(String.valueOf(data.getUserId()), data.getNickname());
                        if (!ChatHelper.getInstance().getMembers().containsKey(String.valueOf(data.getUserId()))) {
                            MemberData memberData = new MemberData(String.valueOf(data.getUserId()), data.getNickname(), data.getAvatar(),
                                    data.getSex(), data.getCharmLevel(), data.getVip(), AppUtils.parseFloorInt(data.getIntimacy()));
                            // Rows without UserInfo have no avatar frame, so an empty string is
                            // passed.
                            ChatHelper.getInstance().updateMemberAvatar(memberData, "");
                        }
                    }
                }
            }
        });

    }


    /**
     * Linear scan that returns the first position whose upper-cased first letter equals the given
     * char code, or -1 when none does; it runs once for every bound row that has a letter.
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

    public void setShowLight(boolean showLight) {
        this.showLight = showLight;
    }

    public interface SendCallback {
        void onSend(String userId, String nickName);
    }

    public void setOnSendListener(SendCallback listener) {
        this.listener = listener;
    }

    /**
     * When false, every row bound afterwards hides its letter header.
     */
    public void setShowLetter(boolean showLetter) {
        this.showLetter = showLetter;
    }
}
