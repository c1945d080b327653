/*
 * Vertical chat input bar built in code: init stacks a primary input row above a hidden emoji
 * panel and wires both to each other and to one outer ChatInputMenuListener. Panel events go back
 * into the input row, inserting or deleting emoji text. Send, sticker, voice, more-menu, dice,
 * finger and heart-beat clicks are forwarded to the listener when one is set. The emoji panel is
 * shown only by its toggle and is hidden by the voice, edit-text, hide and back actions. init must
 * run before any method that touches the menus.
 */
package com.norviza.clubprogram.easemob.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.daltelix.easeui.widget.EaseChatPrimaryMenuBase;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.easemob.widget.emojicon.EaseEmojiconMenu;
import com.norviza.clubprogram.easemob.widget.emojicon.EaseEmojiconMenuBase;
import com.norviza.clubprogram.entiy.MoreMenuBean;
import com.norviza.clubprogram.entiy.StickerData;

import java.util.List;

/**
 * 聊天输入区：输入栏（文字/语音/更多菜单）加上可展开的表情面板。
 */
public class EaseChatInputMenu extends LinearLayout {

    /**
     * Created in init and null until then, so setMoreMenuData, configureMenus, refreshMenu,
     * clearInput, hideExtendMenuContainer and onBackPressed throw a NullPointerException if called
     * earlier.
     */
    private EaseChatPrimaryMenu primaryMenu;
    private EaseEmojiconMenu emojiconMenu;
    /**
     * May stay null. Every forwarding callback checks it, and with none set the two boolean
     * callbacks answer false.
     */
    private ChatInputMenuListener listener;

    public EaseChatInputMenu(Context context) {
        super(context);
    }

    public EaseChatInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EaseChatInputMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Meant to run once after construction; a second call would add a second pair of menus,
     * because addView appends.
     */
    public void init() {
        setOrientation(VERTICAL);
        primaryMenu = new EaseChatPrimaryMenu(getContext());
        addView(primaryMenu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        emojiconMenu = new EaseEmojiconMenu(getContext());
        // Starts hidden, so only the input row shows until the emoji toggle is pressed.
        emojiconMenu.setVisibility(GONE);
        addView(emojiconMenu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Sticker groups are taken from the application instance at the moment init runs.
        emojiconMenu.setStickerGroups(MyApplication.getInstance().getStickerGroups());
        emojiconMenu.setEmojiconMenuListener(new EaseEmojiconMenuBase.EmojiconMenuListener() {
            @Override
            public void onDeleteClicked() {
                primaryMenu.onEmojiconDeleteEvent();
            }

            @Override
            public void onStickerSelected(StickerData sticker) {
                // 本地表情插入到输入框
                primaryMenu.onEmojiconInputEvent(sticker.getName());
            }

            @Override
            public void onSendClicked(StickerData sticker) {
                // A non-null sticker is sent as a sticker and the method stops here. A null
                // sticker falls through to sending the text in the input box.
                if (sticker != null) {
                    if (listener != null) {
                        listener.onStickerClicked(sticker);
                    }
                    return;
                }
                String text = primaryMenu.getEditText().getText().toString();
                // Empty text is ignored, and with no listener the text is kept rather than
                // cleared. For example, "hi" with a listener set: the box is cleared first, then
                // onSendMessage("hi") is called.
                if (!TextUtils.isEmpty(text) && listener != null) {
                    primaryMenu.getEditText().setText("");
                    listener.onSendMessage(text);
                }
            }
        });
        primaryMenu.setChatPrimaryMenuListener(new EaseChatPrimaryMenuBase.EaseChatPrimaryMenuListener() {
            @Override
            public void onSendBtnClicked(String content) {
                // Unlike the emoji panel's send path, this passes content on unchanged, with no
                // empty check and no clearing of the box here.
                if (listener != null) {
                    listener.onSendMessage(content);
                }
            }

            @Override
            public void onTyping(CharSequence s, int start, int before, int count) {
                // The emoji panel is updated with the current text before the listener sees it.
                emojiconMenu.setInputText(s);
                if (listener != null) {
                    listener.onTyping(s, start, before, count);
                }
            }

            @Override
            public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
                // Returns false when no listener is set, so the touch is reported as unhandled.
                return listener != null && listener.onPressToSpeakBtnTouch(v, event);
            }

            @Override
            public boolean onVoiceBtnClicked() {
                // The emoji panel is hidden whatever the listener answers.
                emojiconMenu.setVisibility(GONE);
                return listener != null && listener.onVoiceBtnClicked();
            }

            @Override
            public void onToggleVoiceBtnClicked() {
                emojiconMenu.setVisibility(GONE);
            }

            @Override
            public void onToggleEmojiconClicked() {
                if (emojiconMenu.getVisibility() == VISIBLE) {
                    emojiconMenu.setVisibility(GONE);
                } else {
                    // The keyboard is hidden before the panel is shown, so the panel takes the
                    // keyboard's place instead of sharing space with it.
                    primaryMenu.hideKeyboard();
                    emojiconMenu.setVisibility(VISIBLE);
                }
            }

            @Override
            public void onEditTextClicked() {
                emojiconMenu.setVisibility(GONE);
            }

            @Override
            public void onHideEmoji() {
                emojiconMenu.setVisibility(GONE);
            }

            @Override
            public void onMoreMenuClicked(int type) {
                if (listener != null) {
                    listener.onMoreMenuClicked(type);
                }
            }

            @Override
            public void onDiceClicked() {
                if (listener != null) {
                    listener.onDiceClicked();
                }
            }

            @Override
            public void onFingerClicked() {
                if (listener != null) {
                    listener.onFingerClicked();
                }
            }

            @Override
            public void onHeartBeatClicked() {
                if (listener != null) {
                    listener.onHeartBeatClicked();
                }
            }
        });
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        this.listener = listener;
    }

    /**
     * Passes the list straight to the primary menu, so init must have run first.
     */
    public void setMoreMenuData(List<MoreMenuBean> menuList) {
        primaryMenu.setMoreMenuData(menuList);
    }

    /**
     * 受限聊天不能发语音；群聊和被拉黑时不显示心动挑战
     */
    public void configureMenus(boolean isRestricted, boolean isGroup, boolean isBlocked) {
        primaryMenu.setupMode(isRestricted, isGroup, isBlocked);
    }

    /**
     * 刷新聊天卡的显示
     */
    public void refreshMenu() {
        primaryMenu.updateFreeChat();
    }

    public void clearInput() {
        primaryMenu.getEditText().setText("");
    }

    /**
     * Closes both the emoji panel and the primary menu's extended area; onBackPressed uses it to
     * collapse either one.
     */
    public void hideExtendMenuContainer() {
        emojiconMenu.setVisibility(GONE);
        primaryMenu.onExtendMenuContainerHide();
    }

    /**
     * 有展开的面板时先收起它并返回 false，否则返回 true（可以退出）
     */
    public boolean onBackPressed() {
        if (emojiconMenu.getVisibility() == VISIBLE || primaryMenu.isMoreMenuVisible()) {
            hideExtendMenuContainer();
            return false;
        }
        return true;
    }

    /**
     * Outer callbacks. Only onTyping has a default body, so implementers must supply all the
     * others.
     */
    public interface ChatInputMenuListener {
        void onSendMessage(String content);

        void onStickerClicked(StickerData stickerData);

        void onMoreMenuClicked(int type);

        void onDiceClicked();

        void onFingerClicked();

        void onHeartBeatClicked();

        boolean onPressToSpeakBtnTouch(View v, MotionEvent event);

        boolean onVoiceBtnClicked();

        default void onTyping(CharSequence s, int start, int before, int count) {
        }
    }
}
