/*
 * Abstract chat input bar. Subclasses provide the edit field and react to emoji input, emoji
 * deletion, text insertion and the extend menu hiding, while user actions go out through the
 * listener the host sets. The listener field is protected and stays null until
 * setChatPrimaryMenuListener is called, so subclasses must check it before use.
 */
package com.daltelix.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

/**
 * Base of the chat input bar: holds its listener and hides the soft keyboard.
 */
public abstract class EaseChatPrimaryMenuBase extends RelativeLayout {

    protected EaseChatPrimaryMenuListener listener;

    public EaseChatPrimaryMenuBase(Context context) {
        super(context);
    }

    public EaseChatPrimaryMenuBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EaseChatPrimaryMenuBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setChatPrimaryMenuListener(EaseChatPrimaryMenuListener listener) {
        this.listener = listener;
    }

    public void hideKeyboard() {
        // Closes the soft keyboard for the window this bar is attached to, using the bar's own
        // window token.
        InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(getWindowToken(), 0);
    }

    public abstract EditText getEditText();

    public abstract void onEmojiconInputEvent(CharSequence text);

    public abstract void onEmojiconDeleteEvent();

    public abstract void onExtendMenuContainerHide();

    public abstract void onTextInsert(CharSequence text);

    /**
     * Callbacks the bar raises to its host, one for each user action on the bar.
     */
    public interface EaseChatPrimaryMenuListener {
        void onSendBtnClicked(String content);

        void onTyping(CharSequence s, int start, int before, int count);

        /**
         * Gets the view and the raw event of each press-to-speak touch, so the host can follow
         * down, move and up itself.
         */
        boolean onPressToSpeakBtnTouch(View v, MotionEvent event);

        /**
         * Returns true when voice mode may be entered.
         */
        boolean onVoiceBtnClicked();

        void onToggleVoiceBtnClicked();

        void onToggleEmojiconClicked();

        void onEditTextClicked();

        void onHideEmoji();

        void onMoreMenuClicked(int type);

        void onDiceClicked();

        void onFingerClicked();

        void onHeartBeatClicked();
    }
}
