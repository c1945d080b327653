/*
 * Base class for one row of the chat message list, showing a message's time, the sender's avatar
 * and content drawn by a subclass. The constructor inflates the layout through inflateLayout,
 * finds the shared views, then calls initSubViews, and keeps the adapter so the row can compare
 * times with the previous message. Each bind call points the row at a message and listeners, sets
 * the time and avatar, lets updateContent fill the content, then attaches click handlers to the
 * bubble, status icon, avatar and gift view. Clicks go first to the list's MessageItemListener,
 * and ChatRowListener is the fallback for bubble clicks.
 */
package com.norviza.clubprogram.easemob.widget.chatrow;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.daltelix.chat.AdapterMessage;
import com.daltelix.easeui.model.styles.EaseMessageListItemStyle;
import com.daltelix.exceptions.AdapterException;
import com.daltelix.util.AdapterDateUtils;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.easemob.domain.EaseGift;
import com.norviza.clubprogram.easemob.domain.EaseUser;
import com.norviza.clubprogram.easemob.widget.EaseChatMessageList;
import com.norviza.clubprogram.entiy.MessageBean;
import com.norviza.clubprogram.entiy.club.MemberData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.widget.AvatarFrameView;

import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.StringUtils;
import app.util.TimeUtils;

import shengyi.chat.app.R;

import app.chat2.ChatHelper;

public abstract class EaseChatRow extends LinearLayout {
    protected Context context;
    protected AdapterMessage message;
    protected LayoutInflater inflater;
    /**
     * The item at position minus one is read from this adapter as the previous message for the
     * timestamp rule.
     */
    protected BaseAdapter adapter;

    protected int position;
    protected TextView timestamp;
    /**
     * Not looked up by this class; a subclass may set it in initSubViews, and it gets a click
     * handler only when it is not null.
     */
    protected TextView giftView;
    /**
     * 用户头像
     */
    protected AvatarFrameView avatarView;
    protected View bubble;
    protected TextView ackView;
    protected TextView deliveredView;
    protected List<MemberData> members;
    protected EaseChatMessageList.MessageItemListener listener;
    protected Activity activity;
    protected EaseMessageListItemStyle itemStyle;
    private ChatRowListener chatRowListener;
    ImageView selfMsgStatus;
    protected String bubbleUrl;
    /**
     * When false, received messages show the launcher icon instead of the sender's avatar.
     */
    protected boolean showAvatar = true;
    protected boolean showVipChatBg;

    /**
     * When not empty, this replaces the account avatar for sent messages and is shown without a
     * frame.
     */
    protected String myPubAvatar;

    public EaseChatRow(Context context, AdapterMessage message, int position, BaseAdapter adapter, List<MemberData> members) {
        super(context);
        this.context = context;
        this.message = message;
        this.position = position;
        this.adapter = adapter;
        this.members = members;
        // The context must be an Activity, since it is cast here.
        activity = (Activity) context;
        inflater = LayoutInflater.from(context);
        // The abstract hooks run from this super constructor, so a subclass's own field
        // initializers have not yet run when inflateLayout and initSubViews execute.
        initViews();
    }

    private void initViews() {
        inflateLayout();
        // Views missing from a subclass layout come back null; the setup methods here check the
        // views they use for null.
        timestamp = findViewById(R.id.timestamp);
        // item_userAvatar view
        avatarView = findViewById(R.id.iv_userhead);
        bubble = findViewById(R.id.bubble);
        // message status view
        ackView = findViewById(R.id.tv_ack);
        deliveredView = findViewById(R.id.tv_delivered);
        selfMsgStatus = findViewById(R.id.self_msg_status);
        initSubViews();

    }

    /**
     * Installed again on each bind. The handlers read the message field at click time, so they act
     * on the row's current message.
     */
    private void setClickListeners() {
        if (bubble != null) {
            bubble.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // 列表监听已处理时不再分发
                    boolean handled = listener != null && listener.onBubbleClick(message);
                    if (!handled) {
                        // 单击事件
                        if (chatRowListener != null) {
                            chatRowListener.onMessageClick(message);
                        }
                    }
                }
            });

            bubble.setOnLongClickListener(new OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    if (listener != null) {
                        listener.onBubbleLongClick(message);
                    }
                    // Long clicks are always consumed, even with no listener, so no normal click
                    // follows them.
                    return true;
                }
            });
        }
        // send status view
        if (selfMsgStatus != null) {
            selfMsgStatus.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View v) {
                    // Status 1 shows a content-violation notice and status 2 a failed-send notice;
                    // other values do nothing.
                    int sensitiveStatus = message.getStatus();
                    if (sensitiveStatus == 1) {
                        Toast.makeText(context, "您的内容涉嫌违规，请重新编辑", Toast.LENGTH_SHORT).show();
                    } else if (sensitiveStatus == 2){
                        Toast.makeText(context, "内容发送失败，请重新发送", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        if (avatarView != null) {
            avatarView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only avatars on received messages report the sender; tapping one's own
                    // avatar does nothing.
                    if (listener != null && message.direct() != AdapterMessage.Direct.SEND) {
                        listener.onUserNickClick(message.getFrom());
                    }
                }
            });
            avatarView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });
        }

        if (giftView != null) {
            giftView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        EaseGift easeGiftInfo = null;
                        try {
                            // Parsing into a JSONObject first rejects malformed content before
                            // Gson maps it to EaseGift.
                            JSONObject jsonObject = new JSONObject(message.getStringAttribute("message_content", ""));
                            easeGiftInfo = new Gson().fromJson(jsonObject.toString(), EaseGift.class);
                        } catch (JSONException e) {
                            // 解析失败时忽略
                        }
                        if (easeGiftInfo == null) {
                            return;
                        }
                        listener.onGiftClick(easeGiftInfo);
                    }
                }
            });
        }
    }

    /**
     * set property according message and position
     *
     */
    public void bind(AdapterMessage message, int position, EaseChatMessageList.MessageItemListener itemClickListener, ChatRowListener messageListItemClickListener, EaseMessageListItemStyle itemShowType) {
        // Rows are reused, so every message-bound field is replaced here before the time, avatar,
        // content and listeners are refreshed in that order.
        this.message = message;
        this.position = position;
        this.listener = itemClickListener;
        this.chatRowListener = messageListItemClickListener;
        this.itemStyle = itemShowType;
        bindTimestampAndAvatar();
        updateContent();
        // set click listener
        setClickListeners();
    }


    /**
     * 把时间和头像提出来
     */
    private void bindTimestampAndAvatar() {
        //设置时间
        setUpTime();
        //设置头像
        setupAvatar();
    }

    /**
     * Sent messages use the logged-in user's info. Received ones look up a group member and fall
     * back to user info carried inside the message.
     */
    private void setupAvatar() {
        if (avatarView == null) {
            return;
        }
        //设置头像
        if (message.direct() == AdapterMessage.Direct.SEND) {

            UserInfo userInfo = MyApplication.getInstance().getUserInfo();
            if (StringUtils.isEmptyOrNull(myPubAvatar)) {
                avatarView.setAvatarFrame(userInfo.getAvatar(), userInfo.getAvatarFrame(), userInfo.getSex(), userInfo.getVip());
            } else {
                avatarView.setAvatarFrame(myPubAvatar, null, userInfo.getSex(), userInfo.getVip());
            }
        } else {
            if (showAvatar) {
                // "text" is the fallback when the message_type attribute cannot be read.
                String messageType = "text";
                try {
                    messageType = message.getStringAttribute("message_type");
                } catch (AdapterException e) {
                    e.printStackTrace();
                }

                // Notice messages get no avatar update here.
                if (messageType.equals("notice_message")) {
                    return;
                }

                // Member keys are the sender id with "co.user." removed, so a sender "co.user.42"
                // is looked up as "42".
                MemberData memberData = ChatHelper.getInstance().getMembers().get(message.getFrom().replace("co.user.", ""));

                if (memberData != null) {
                    avatarView.setAvatarFrame(memberData.getAvatar(), memberData.getAvatarFrame(), memberData.getSex(), memberData.getVip());
                } else {
                    // ETM_SendPm messages carry the user info as JSON inside a MessageBean in the
                    // content attribute, so two Gson passes are needed; other messages carry it
                    // directly in message_userinfo.
                    if (messageType.equals("ETM_SendPm")){
                        try {
                            String content=message.getStringAttribute("content");
                            MessageBean messageBean = new Gson().fromJson(content, MessageBean.class);
                            String messageUserInfo = messageBean.getMessage_userinfo();
                            EaseUser easeUser = new Gson().fromJson(messageUserInfo, EaseUser.class);
                            if (easeUser != null) {
                                avatarView.setAvatarFrame(easeUser.getAvatar(), null, 1, 0);
                            }
                        } catch (AdapterException e) {e.printStackTrace();
                            // A missing attribute falls back to the default group avatar image.
                            avatarView.setAvatarData(R.mipmap.club_icon_club_group_noatavar,null,1,0);
                        }
                    } else {
                        try {
                            String messageUserInfo = message.getStringAttribute("message_userinfo");
                            EaseUser easeUser = new Gson().fromJson(messageUserInfo, EaseUser.class);
                            if (easeUser != null) {
                                avatarView.setAvatarFrame(easeUser.getAvatar(), null, 1, 0);
                            }
                        } catch (AdapterException e) {
                            e.printStackTrace();
                            avatarView.setAvatarData(R.mipmap.club_icon_club_group_noatavar,null,1,0);
                        }
                    }
                }

            } else {
                avatarView.setAvatarData(R.mipmap.icon_launcher, null, 1, 0);
            }

        }

    }

    public void setBubbleUrl(String resUrl2) {
        bubbleUrl = resUrl2;
    }

    protected abstract void updateContent();

    /**
     * The first row always shows its time. Later rows show it only if the previous message is
     * missing or not close enough in time, so a run of messages sent close together shares one
     * timestamp.
     */
    private void setUpTime() {
        TextView timestampView = findViewById(R.id.timestamp);
        if (timestampView != null) {
            if (position == 0) {
                timestampView.setText(TimeUtils.formatMessageTime(new Date(message.getMsgTime())));
                timestampView.setVisibility(View.VISIBLE);
            } else {
                // show time stamp unless the last message is close enough in time
                AdapterMessage prevMessage = (AdapterMessage) adapter.getItem(position - 1);
                if (prevMessage == null || !AdapterDateUtils.isCloseEnough(message.getMsgTime(), prevMessage.getMsgTime())) {
                    timestampView.setText(TimeUtils.formatMessageTime(new Date(message.getMsgTime())));
                    timestampView.setVisibility(View.VISIBLE);
                } else {
                    timestampView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {

        // chatRowListener is called without a null check, so bind must have set it before the row
        // is detached.
        chatRowListener.onDetachedFromWindow();
        super.onDetachedFromWindow();
    }

    /**
     * Lets the list react to bubble clicks that the MessageItemListener did not handle and to rows
     * leaving the window.
     */
    public interface ChatRowListener {
        void onMessageClick(AdapterMessage message);

        void onDetachedFromWindow();

    }

    /**
     * Called from the constructor before any view lookup; it must inflate a layout into this row.
     */
    protected abstract void inflateLayout();

    /**
     * Called after the shared views are found, so subclasses can look up their own views here.
     */
    protected abstract void initSubViews();

    public void setMyPubAvatar(String myPubAvatar) {
        this.myPubAvatar = myPubAvatar;
    }

    public void setCanShowAvatar(boolean showAvatar) {
    }

    public void setShowVipChatBG(boolean showVipChatBg) {
        this.showVipChatBg = showVipChatBg;
    }
}
