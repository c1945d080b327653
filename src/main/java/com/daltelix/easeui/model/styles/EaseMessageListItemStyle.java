/*
 * Holds the row look options. The Builder writes straight into a single instance that build
 * returns, so later builder calls or setShowUserNick still change a style already handed out.
 */
package com.daltelix.easeui.model.styles;

import android.graphics.drawable.Drawable;

/**
 * Look of the message list rows (avatars, nicknames, bubble backgrounds), built from the
 * EaseChatMessageList attributes.
 */
public class EaseMessageListItemStyle {

    private boolean showAvatar;
    private boolean showUserNick;
    private Drawable myBubbleBg;
    private Drawable otherBubbleBg;

    public void setShowUserNick(boolean showUserNick) {
        this.showUserNick = showUserNick;
    }

    public static final class Builder {
        /**
         * One instance per Builder; build does not copy it, so calling build twice returns the
         * same object.
         */
        private final EaseMessageListItemStyle style = new EaseMessageListItemStyle();

        public Builder showAvatar(boolean showAvatar) {
            style.showAvatar = showAvatar;
            return this;
        }

        public Builder showUserNick(boolean showUserNick) {
            style.showUserNick = showUserNick;
            return this;
        }

        public Builder myBubbleBg(Drawable myBubbleBg) {
            style.myBubbleBg = myBubbleBg;
            return this;
        }

        public Builder otherBuddleBg(Drawable otherBubbleBg) {
            style.otherBubbleBg = otherBubbleBg;
            return this;
        }

        public EaseMessageListItemStyle build() {
            return style;
        }
    }
}
