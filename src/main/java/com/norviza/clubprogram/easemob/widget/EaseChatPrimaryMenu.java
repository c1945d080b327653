/*
 * Builds a chat input bar and forwards its events to the listener field inherited from
 * EaseChatPrimaryMenuBase. The bar switches between a text mode and a voice mode. In text mode the
 * send button replaces the more icon once there is text. In voice mode a press-to-speak button
 * takes the place of the edit area. Which of the two face icons is visible records whether the
 * emoji panel is open; toggleEmojiMenu and the more-icon handler read that state. setupMode stores
 * isRestricted, which keeps the voice and keyboard switch buttons hidden and hides the free chat
 * indicator. A four-column grid of extra items, filled by setMoreMenuData, reports the type of the
 * tapped item.
 */
package com.norviza.clubprogram.easemob.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daltelix.easeui.widget.EaseChatPrimaryMenuBase;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.MoreMenuBean;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.widget.GridSpaceItemDecoration;

import java.util.List;

import app.util.StringUtils;
import app.util.AppUtils;

import shengyi.chat.app.R;

/**
 * chat input menu
 */
public class EaseChatPrimaryMenu extends EaseChatPrimaryMenuBase implements View.OnClickListener {

    private EditText editText;
    private View sendButton;
    private ImageView moreIcon;
    private ImageView faceNormalIcon, faceCheckedIcon;
    private View voiceModeButton;
    private View keyboardModeButton;
    //语音
    private RelativeLayout editTextLayout;
    private View pressToSpeakButton;
    //文字提示
    private TextView pressToSpeakText;
    // 最大输入法长度
    private int maxInputLength=200;

    //是否是限制聊天
    private boolean isRestricted = false;
    //其它菜单
    private RecyclerView moreMenuRecycler;
    /**
     * Holds the extra menu items; a tap sends the item's type, not its position, to
     * onMoreMenuClicked.
     */
    private MoreMenuAdapter moreMenuAdapter;

    // 免费聊天
    private View freeChatLayout;
    private ImageView freeChatIcon;
    private TextView freeChatText;
    // 心动挑战
    private View heartBeatChallengeView;
    //摇骰子
    private View diceView;
    //猜拳
    private View fingerView;
    // 输入框文字提示
    private TextView inputInfoText;

    public EaseChatPrimaryMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EaseChatPrimaryMenu(Context context, AttributeSet attrs, int defStyle) {
        super (context, attrs, defStyle);
        initView(context, attrs);
    }

    /**
     * Passes a null attribute set, which initView accepts since it never reads attrs.
     */
    public EaseChatPrimaryMenu(Context context) {
        super (context);
        initView(context, null);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.ease_widget_chat_primary_menu, this);
        editText = findViewById(R.id.et_sendmessage);
        keyboardModeButton = findViewById(R.id.btn_set_mode_keyboard);
        editTextLayout = findViewById(R.id.edittext_layout);
        voiceModeButton = findViewById(R.id.btn_set_mode_voice);
        sendButton = findViewById(R.id.btn_send);
        pressToSpeakButton = findViewById(R.id.btn_press_to_speak);
        faceNormalIcon = findViewById(R.id.iv_face_normal);
        faceCheckedIcon = findViewById(R.id.iv_face_checked);
        RelativeLayout faceLayout = findViewById(R.id.rl_face);
        pressToSpeakText = findViewById(R.id.tv_press_to_speak_text);
        moreMenuRecycler = findViewById(R.id.recycleView);
        moreIcon = findViewById(R.id.iv_more_icon);
        moreMenuAdapter = new MoreMenuAdapter();
        // Four columns, matching the span count given to the spacing decoration on the next line.
        moreMenuRecycler.setLayoutManager(new GridLayoutManager(context,4));
        moreMenuRecycler.addItemDecoration(new GridSpaceItemDecoration(4,0,0));
        moreMenuRecycler.setAdapter(moreMenuAdapter);
        moreMenuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item's type goes to the listener, so reordering the menu list does not
                // change what a tap means.
                MoreMenuBean item = (MoreMenuBean) adapter.getItem(position);
                if (listener!=null){
                    listener.onMoreMenuClicked(item.getType());
                }
            }
        });
        freeChatLayout = findViewById(R.id.layout_free_chat);
        heartBeatChallengeView = findViewById(R.id.tv_heart_beat_challenge);
        freeChatIcon = findViewById(R.id.iv_free_chat);
        freeChatText = findViewById(R.id.tv_free_chat);

        diceView = findViewById(R.id.tv_dice);
        fingerView = findViewById(R.id.tv_finger);

        inputInfoText = findViewById(R.id.tv_input_info);

        heartBeatChallengeView.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        keyboardModeButton.setOnClickListener(this);
        voiceModeButton.setOnClickListener(this);
        faceLayout.setOnClickListener(this);
        editText.setOnClickListener(this);
        // Focus is requested at build time so the field is the active input when the bar first
        // shows.
        editText.requestFocus();
        // The multi-line flag together with setSingleLine(false) lets the text wrap, and the field
        // grows to at most five lines.
        editText.setInputType(InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE);
        editText.setSingleLine(false);
        editText.setMaxLines(5);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text present shows send and hides more, and empty text reverses that.
                // showKeyboardMode repeats the same check when returning from voice mode, because
                // no text change fires then.
                if (!TextUtils.isEmpty(s)) {
                    sendButton.setVisibility(View.VISIBLE);
                    moreIcon.setVisibility(View.GONE);
                } else {
                    sendButton.setVisibility(View.GONE);
                    moreIcon.setVisibility(View.VISIBLE);
                }
                if (listener != null) {
                    listener.onTyping(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counter = min((width + 1) / 2, maxInputLength / 2) over maxInputLength / 2,
                // using the width from StringUtils.getTextWidth. For example, a width of 7 gives
                // (7 + 1) / 2 = 4 and shows 4/100.
                inputInfoText.setText(String.format("%d/%d",
                        Math.min((StringUtils.getTextWidth(editText.getText().toString()) + 1) / 2, maxInputLength / 2),
                        maxInputLength / 2));
            }
        });
        // Replaces any filters already on the field with a single length filter built from
        // maxInputLength.
        InputFilter[] filters = new InputFilter[]{new StringUtils.LengthLimitFilter(maxInputLength)};
        editText.setFilters(filters);
        pressToSpeakButton.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The hint text flips only on down and up; other actions such as cancel or move
                // leave it as it was.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        pressToSpeakText.setText("松开结束");
                        break;
                    case MotionEvent.ACTION_UP:
                        pressToSpeakText.setText("按住说话");
                        break;
                }
                // The listener's return value decides whether the touch is consumed; without a
                // listener it is not consumed.
                if (listener != null) {
                    return listener.onPressToSpeakBtnTouch(v, event);
                }
                return false;
            }
        });
        moreIcon.setOnClickListener(this);
        diceView.setOnClickListener(this);
        fingerView.setOnClickListener(this);
    }

    private void showFaceNormal() {
        faceNormalIcon.setVisibility(View.VISIBLE);
        faceCheckedIcon.setVisibility(View.INVISIBLE);
    }

    private void showFaceChecked() {
        faceNormalIcon.setVisibility(View.INVISIBLE);
        faceCheckedIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public EditText getEditText() {
        return editText;
    }

    public void hideFreeChat() {
        // Hides the free chat layout only if it is visible; its icon and text are left as they
        // were.
        if (freeChatLayout.getVisibility() == VISIBLE) {
            freeChatLayout.setVisibility(GONE);
        }
    }

    public void hideMoreMenu(){
        moreMenuRecycler.setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. Only the views registered in initView reach this
        // method.
        int id = v.getId();
        if (id == R.id.btn_send) {
            // Without a listener nothing happens and the typed text stays. Otherwise the text is
            // read before the field is cleared, so onSendBtnClicked receives what was typed.
            if (listener != null) {
                String strContent = editText.getText().toString();
                editText.setText("");
                listener.onSendBtnClicked(strContent);
            }

        } else if (id == R.id.btn_set_mode_voice) {
            if (listener == null) {
                return;
            }
            // Voice mode is entered only when onVoiceBtnClicked returns true; on false the bar
            // stays as it is and no toggle callback fires.
            boolean handleResult = listener.onVoiceBtnClicked();
            if (handleResult) {
                showVoiceMode();
                showFaceNormal();
                listener.onToggleVoiceBtnClicked();
            }
        } else if (id == R.id.btn_set_mode_keyboard) {
            // Switching back to the keyboard needs no approval from the listener; it is told
            // afterwards through the same toggle callback used for voice.
            showKeyboardMode();
            showFaceNormal();
            if (listener != null) {
                listener.onToggleVoiceBtnClicked();
            }
        } else if (id == R.id.et_sendmessage) {
            // Tapping the field resets the face icons to the closed-emoji state before the
            // listener is told.
            faceNormalIcon.setVisibility(View.VISIBLE);
            faceCheckedIcon.setVisibility(View.INVISIBLE);
            if (listener != null) {
                listener.onEditTextClicked();
            }
        } else if (id == R.id.rl_face) {
            // The icons are flipped before the listener hears of the toggle, and the more grid is
            // then hidden so it does not stay open beside the emoji panel.
            toggleEmojiMenu();
            if (listener != null) {
                listener.onToggleEmojiconClicked();
            }
            moreMenuRecycler.setVisibility(GONE);
        }else if (id == R.id.iv_more_icon){
            //更多
            hideKeyboard();
            if (moreMenuRecycler.getVisibility() == GONE){
                moreMenuRecycler.setVisibility(VISIBLE);
                // When faceNormalIcon is not visible, the emoji panel is open. The listener is
                // asked to hide it, and toggleEmojiMenu flips the icons back to normal.
                if (faceNormalIcon.getVisibility()!=VISIBLE){
                    //隐藏表情
                    listener.onHideEmoji();
                    toggleEmojiMenu();
                }
            }else {
                moreMenuRecycler.setVisibility(GONE);
            }
        }else if (id == R.id.layout_gift){
        }else if (id == R.id.tv_dice){
            listener.onDiceClicked();
        }else if (id == R.id.tv_finger){
            listener.onFingerClicked();
        }else if (id == R.id.layout_photo){

        } else if (id == R.id.tv_heart_beat_challenge){
            listener.onHeartBeatClicked();
        }
    }


    @Override
    public void onEmojiconDeleteEvent() {
        if (!TextUtils.isEmpty(editText.getText())) {
            // Sends a delete key event to the field, and only when the field holds text.
            KeyEvent event = new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.KEYCODE_ENDCALL);
            editText.dispatchKeyEvent(event);
        }
    }

    @Override
    public void onEmojiconInputEvent(CharSequence text) {
        // append adds the text at the end of the field, wherever the cursor is.
        editText.append(text);
    }

    @Override
    public void onExtendMenuContainerHide() {
        // When the extension container closes, the face icons go back to normal and the more grid
        // is hidden, matching the closed state.
        showFaceNormal();
        moreMenuRecycler.setVisibility(GONE);
    }

    @Override
    public void onTextInsert(CharSequence text) {
        // Inserts at the selection start instead of the end. It then switches to keyboard mode, so
        // the field is visible and send shows, since the text is no longer empty.
        int start = editText.getSelectionStart();
        Editable editable = editText.getEditableText();
        editable.insert(start, text);
        showKeyboardMode();
    }



    /**
     * Shown only when getSex() returns 1, countValidCards(1) is non-zero and the chat is not
     * restricted. getUserInfo() must not be null.
     */
    public void updateFreeChat() {
        //检查免费畅聊卡的使用情况
        UserInfo info = MyApplication.getInstance().getUserInfo();
        int size = AppUtils.countValidCards(1);
        // When the indicator is hidden, only the layout is hidden; the icon and text keep their
        // earlier state.
        if (info.getSex() == 1 && size != 0 && !isRestricted) {
            freeChatLayout.setVisibility(VISIBLE);
            freeChatIcon.setVisibility(VISIBLE);
            freeChatText.setText("聊天卡正在使用中");
        } else {
            freeChatLayout.setVisibility(GONE);
        }
    }

    /**
     * Send and more follow the same rule as the text watcher. The voice button comes back only
     * when the chat is not restricted.
     */
    protected void showKeyboardMode() {
        editTextLayout.setVisibility(View.VISIBLE);
        keyboardModeButton.setVisibility(View.GONE);
        if (!isRestricted){
            voiceModeButton.setVisibility(View.VISIBLE);
        }
        editText.requestFocus();

        pressToSpeakButton.setVisibility(View.GONE);
        if (TextUtils.isEmpty(editText.getText())) {
            sendButton.setVisibility(View.GONE);
            moreIcon.setVisibility(View.VISIBLE);
        } else {
            sendButton.setVisibility(View.VISIBLE);
            moreIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the soft keyboard before hiding the edit area. Send is hidden and more shown whatever
     * was typed; the typed text stays in the field for the return to keyboard mode.
     */
    protected void showVoiceMode() {
        hideKeyboard();
        editTextLayout.setVisibility(View.GONE);
        voiceModeButton.setVisibility(View.GONE);
        if (!isRestricted){
            keyboardModeButton.setVisibility(View.VISIBLE);
        }

        sendButton.setVisibility(View.GONE);
        moreIcon.setVisibility(View.VISIBLE);
        pressToSpeakButton.setVisibility(View.VISIBLE);

        faceNormalIcon.setVisibility(View.VISIBLE);
        faceCheckedIcon.setVisibility(View.INVISIBLE);
    }

    protected void setupMode(boolean isRestricted, boolean isGroup, boolean isBlocked) {
        // isRestricted is the only argument stored; isGroup and isBlocked affect only the heart
        // beat button below.
        this.isRestricted = isRestricted;
        // Resets the bar to text mode with the emoji panel closed, whichever mode was showing
        // before.
        editTextLayout.setVisibility(View.VISIBLE);
        pressToSpeakButton.setVisibility(View.GONE);
        keyboardModeButton.setVisibility(View.GONE);
        voiceModeButton.setVisibility(isRestricted ? View.GONE : View.VISIBLE);
        faceNormalIcon.setVisibility(View.VISIBLE);
        faceCheckedIcon.setVisibility(View.GONE);
        // The heart beat button shows only when the chat is not restricted, not a group and not
        // blocked, and the version data reports a support value of 1.
        if (isRestricted || isGroup || MyApplication.getInstance().getVersionData().getSupportHeartbeatChallenge() != 1 || isBlocked) {
            heartBeatChallengeView.setVisibility(View.GONE);
        } else {
            heartBeatChallengeView.setVisibility(View.VISIBLE);
        }
    }

    public void setMoreMenuData(List<MoreMenuBean> menuList) {
        // Replaces the grid's data with menuList; the tap handler reads the item types from this
        // list.
        this.moreMenuAdapter.setNewData(menuList);
    }

    public boolean isMoreMenuVisible() {
        return moreMenuRecycler.getVisibility() == VISIBLE;
    }

    protected void toggleEmojiMenu() {
        // A visible faceNormalIcon means the panel is closed. Opening switches to the checked icon
        // and forces keyboard mode, so picking emoji from voice mode brings the text field back.
        if (faceNormalIcon.getVisibility() == View.VISIBLE) {
            showFaceChecked();
            showKeyboardMode();
        } else {
            showFaceNormal();
        }
    }
}
