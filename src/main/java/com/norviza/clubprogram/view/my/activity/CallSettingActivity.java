/*
 * Shows and edits the user's call settings: on/off switches for private video, video orders, video
 * avatar, private calls, voice match, game chat and game match, plus per-minute voice and video
 * prices. initView draws each control from the stored UserInfo and hides rows by sex and by
 * AppUtils.matchesStoreVersion. It also wires listeners that flip an icon at once and ask
 * ProfileSettingPresenter to send the change. The presenter answers through the CallSettingView
 * callbacks, which write values into the UserData held by MyApplication, save it, and redraw
 * through updateVideoSwitches or updateGameSwitches. The restore callbacks do the same with old
 * values after a toast.
 */
package com.norviza.clubprogram.view.my.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.view.my.dialog.SelectListDialogFragment;

import java.util.ArrayList;
import java.util.List;

import permission.PermissionHelper;

import app.presenter.CallSettingView;
import app.presenter.ProfileSettingPresenter;

import app.util.AppUtils;
import app.util.DialogUtils;
import app.util.PermissionLists;
import app.util.TitleBarHolder;

import shengyi.chat.app.R;

/**
 * Implements CallSettingView so the presenter can report results back, and OnClickListener so the
 * three ButterKnife-bound rows reach onClick. Every other switch gets its own anonymous listener
 * in initView.
 */
public class CallSettingActivity extends BaseMvpActivity<ProfileSettingPresenter> implements CallSettingView, OnClickListener {
    @BindView(R.id.tv_beauty_setting)
    TextView beautySettingTv;

    @BindView(R.id.layout_video_chat)
    RelativeLayout videoChatLayout;
    @BindView(R.id.switch_video_chat)
    ImageView videoChatSwitch;
    @BindView(R.id.tv_video_chat_status)
    TextView videoChatStatusTv;

    @BindView(R.id.layout_video_order)
    RelativeLayout videoOrderLayout;
    @BindView(R.id.switch_video_order)
    ImageView videoOrderSwitch;
    @BindView(R.id.tv_video_order_status)
    TextView videoOrderStatusTv;

    @BindView(R.id.layout_video_avatar)
    RelativeLayout videoAvatarLayout;
    @BindView(R.id.switch_video_avatar)
    ImageView videoAvatarSwitch;
    @BindView(R.id.tv_video_avatar_status)
    TextView videoAvatarStatusTv;

    @BindView(R.id.tv_video_price)
    TextView videoPriceTv;

    @BindView(R.id.layout_voice_price)
    RelativeLayout layoutVoicePrice;
    @BindView(R.id.layout_video_price)
    RelativeLayout layoutVideoPrice;

    @BindView(R.id.switch_close_call)
    ImageView switchCloseCall;
    @BindView(R.id.tv_chat_call_status)
    TextView tvChatCallStatus;
    @BindView(R.id.switch_voice_match)
    ImageView switchVoiceMatch;
    @BindView(R.id.tv_square_call_status)
    TextView tvSquareCallStatus;

    @BindView(R.id.tv_voice_price)
    TextView tvVoicePrice;

    @BindView(R.id.layout_game_chat)
    RelativeLayout  gameChatLayout;
    @BindView(R.id.switch_game_chat)
    ImageView gameChatSwitch;
    @BindView(R.id.tv_game_chat_status)
    TextView gameChatStatusTv;

    @BindView(R.id.layout_game_match)
    RelativeLayout  gameMatchLayout;
    @BindView(R.id.switch_game_match)
    ImageView gameMatchSwitch;
    @BindView(R.id.tv_game_match_status)
    TextView gameMatchStatusTv;
    @BindView(R.id.layout_voice_match)
    RelativeLayout layout_voice_match;

    @BindView(R.id.layout_call_close)
    RelativeLayout layout_call_close;

    /**
     * Both lists start empty, so tapping a price row before the presenter has supplied options
     * opens a dialog with no choices. showVoicePriceOptions and showVideoPriceOptions replace the
     * reference outright rather than adding to it.
     */
    List<String> voicePriceOptions = new ArrayList<>();
    List<String> videoPriceOptions = new ArrayList<>();


    /**
     * BeautySettingActivity opens only once camera permission is granted. On denial, a confirm
     * dialog offers to go to the app settings; choosing it calls AppUtils.openAppSettings and then
     * dismisses the dialog.
     */
    private void requestCameraPermission() {
        PermissionHelper.request(this, "视频功能需要手机的相机权限", PermissionLists.cameraPermissions(), new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                startActivity(new Intent(CallSettingActivity.this, BeautySettingActivity.class));
            }

            @Override
            public void onDenied() {
                DialogUtils.createConfirmDialog(CallSettingActivity.this, "去申请权限", "相机权限被你禁止了，无法完成视频功能，是否要去重新设置？",
                        (dialog, which) -> {openAppSettings(dialog, which);}).show();
            }

            private void openAppSettings(DialogInterface dialog, int which) {
                AppUtils.openAppSettings(CallSettingActivity.this);
                dialog.dismiss();
            }
        });
    }

    /**
     * Stores the confirmed video price and redraws through updateVideoSwitches, which also
     * rewrites the price text through truncateToInt.
     */
    @Override
    public void showVideoPrice(int videoPrice) {
        UserData userData = MyApplication.getInstance().getUserData();
        // The video price is stored in string form, so 25 becomes "25".
        userData.getUserInfo().setVideoPrice(videoPrice + "");
        MyApplication.getInstance().saveUserData(userData);
        updateVideoSwitches();
    }

    @Override
    public void showVoicePrice(String voicePrice) {
        UserData userData = MyApplication.getInstance().getUserData();
        userData.getUserInfo().setVoicePrice(voicePrice);
        MyApplication.getInstance().saveUserData(userData);
        // The voice price string is shown as received. initView instead passes the stored voice
        // price through truncateToInt.
        tvVoicePrice.setText(String.format("%s电量/分钟", voicePrice));
    }

    @Override
    public void showVoicePriceOptions(List<String> priceOptions) {
        // Only keeps the list; it is read the next time the voice price row is tapped.
        voicePriceOptions = priceOptions;
    }

    /**
     * The three flags come in the same order as the first three arguments of sendVideoSwitches:
     * chat, order, then avatar. They are saved before the redraw, because updateVideoSwitches
     * reads the stored user.
     */
    @Override
    public void showVideoSwitches(int acceptVideoChat, int acceptVideoOrder, int videoAvatarOpen) {
        UserData userData = MyApplication.getInstance().getUserData();
        userData.getUserInfo().setIsAcceptVideoChat(acceptVideoChat);
        userData.getUserInfo().setIsAcceptVideoOrder(acceptVideoOrder);
        userData.getUserInfo().setIsVideoAvatarOpen(videoAvatarOpen);
        MyApplication.getInstance().saveUserData(userData);
        updateVideoSwitches();
    }

    @Override
    public void showVideoPriceOptions(List<String> options) {
        videoPriceOptions = options;
    }

    @Override
    public void showWarning(String warningMessage) {
        showToast(warningMessage);
    }

    @Override
    public void showVideoCallPublic(boolean isAvmi) {
        UserData userData = MyApplication.getInstance().getUserData();
        // isAvmi is stored as 1 or 0 and drives the voice match switch in initView.
        userData.getUserInfo().setIsAvmi((isAvmi ? 1 : 0));
        MyApplication.getInstance().saveUserData(userData);
    }

    /**
     * Saves both game flags, then redraws. updateGameSwitches leaves the match row untouched when
     * sex is 1.
     */
    @Override
    public void showGameSwitches(int acceptGameChat, int acceptGameMatch) {
        UserData userData = MyApplication.getInstance().getUserData();
        userData.getUserInfo().setIsAcceptGameChat(acceptGameChat);
        userData.getUserInfo().setIsAcceptGameMatch(acceptGameMatch);
        MyApplication.getInstance().saveUserData(userData);
        updateGameSwitches();
    }


    @Override
    public void showAvatarPublic(boolean isAvi) {
        UserData userData = MyApplication.getInstance().getUserData();
        // isAvi is stored as 1 or 0 and drives the call close switch in initView.
        userData.getUserInfo().setIsAvi((isAvi ? 1 : 0));
        MyApplication.getInstance().saveUserData(userData);
    }

    /**
     * This shows the message first, then stores oldVideoPrice as the video price, as showVideoPrice
     * does.
     */
    @Override
    public void restoreVideoPrice(int oldVideoPrice, String message) {
        showToast(message);
        // Saving the old price and redrawing replaces the text applyVideoPrice set on choice. For
        // example, a chosen 30 goes back to the old 25.
        UserData userData = MyApplication.getInstance().getUserData();
        userData.getUserInfo().setVideoPrice(oldVideoPrice + "");
        MyApplication.getInstance().saveUserData(userData);
        updateVideoSwitches();
    }

    /**
     * Splitting on 电量 keeps the part before the unit; for an item "20电量", split[0] is "20". An
     * item without 电量 is sent whole. The price text is not touched here; showVoicePrice sets it
     * once the presenter replies.
     */
    private void applyVoicePrice (String priceBefore) {
        String[] split = priceBefore.split("电量");
        presenter.setVoicePrice(split[0]);
    }

    /**
     * Unlike the voice path, the text is set at once from the chosen number. The presenter then
     * gets the new price and the stored one. The stored string is parsed as a double and cast, so
     * "25.0" becomes 25. Integer.parseInt throws if the part before 电量 is not a plain integer.
     */
    private void applyVideoPrice(UserInfo userInfo, String priceBefore) {
        String[] split = priceBefore.split("电量");
        videoPriceTv.setText(String.format("%s电量/分钟", split[0]));
        double videoPrice = Double.valueOf(userInfo.getVideoPrice());
        presenter.setVideoPrice(Integer.parseInt(split[0]), (int) videoPrice);
    }

    private void showVideoPriceDialog(String[] priceOptions, String title) {
        // userInfo is captured when the dialog opens, so applyVideoPrice sends the price stored at
        // that moment as the current value.
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        SelectListDialogFragment videoPriceDialog = new SelectListDialogFragment(priceOptions, title);
        videoPriceDialog.setChooseListener(price -> applyVideoPrice(userInfo, price));
        // The dialog title also serves as the fragment tag.
        videoPriceDialog.show(getSupportFragmentManager(), title);
    }

    private void showVoicePriceDialog(String[] priceOptions, String title) {
        SelectListDialogFragment voicePriceDialog = new SelectListDialogFragment(priceOptions, title);
        voicePriceDialog.setChooseListener(price -> applyVoicePrice(price));
        voicePriceDialog.show(getSupportFragmentManager(), title);
    }

    /**
     * Redraws both game rows from the stored flags; any value other than 1 shows as off.
     */
    private void updateGameSwitches() {
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        if (userInfo.getIsAcceptGameChat() == 1) {
            gameChatStatusTv.setText("私聊游戏连麦已开启");
            gameChatSwitch.setImageResource(R.mipmap.icon_switch_on);
        } else {
            gameChatStatusTv.setText("私聊游戏连麦已关闭");
            gameChatSwitch.setImageResource(R.mipmap.icon_switch_off);
        }

        // When sex is 1 the game match row is hidden in initView, so its switch and text are
        // never refreshed.
        if (userInfo.getSex() == 1) {
            return;
        }
        if (userInfo.getIsAcceptGameMatch() == 1) {
            gameMatchStatusTv.setText("游戏连麦接单已开启");
            gameMatchSwitch.setImageResource(R.mipmap.icon_switch_on);
        } else {
            gameMatchStatusTv.setText("游戏连麦接单已关闭");
            gameMatchSwitch.setImageResource(R.mipmap.icon_switch_off);
        }

    }

    /**
     * Any flag other than 1 shows as off. The price text here goes through truncateToInt, while
     * showVoicePrice and applyVideoPrice set their text without it.
     */
    private void updateVideoSwitches() {
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        if (userInfo.getIsAcceptVideoChat() == 1) {
            videoChatStatusTv.setText("私聊视频已开启");
            videoChatSwitch.setImageResource(R.mipmap.icon_switch_on);
        } else {
            videoChatStatusTv.setText("私聊视频已关闭");
            videoChatSwitch.setImageResource(R.mipmap.icon_switch_off);
        }

        if (userInfo.getIsAcceptVideoOrder() == 1) {
            videoOrderStatusTv.setText("视频接单已开启");
            videoOrderSwitch.setImageResource(R.mipmap.icon_switch_on);
        } else {
            videoOrderStatusTv.setText("视频接单已关闭");
            videoOrderSwitch.setImageResource(R.mipmap.icon_switch_off);
        }

        if (userInfo.getIsVideoAvatarOpen() == 1) {
            videoAvatarStatusTv.setText("视频形象已开启");
            videoAvatarSwitch.setImageResource(R.mipmap.icon_switch_on);
        } else {
            videoAvatarStatusTv.setText("视频形象已关闭");
            videoAvatarSwitch.setImageResource(R.mipmap.icon_switch_off);
        }

        videoPriceTv.setText(String.format("%s电量/分钟", AppUtils.truncateToInt(userInfo.getVideoPrice())));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_call_setting;
    }

    @Override
    protected void initView() {
        // The click listeners below read the user again on each tap, so they see the data saved by
        // later callbacks.
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();

        // The private call switch is drawn from isAvi. Unlike the video and game switches, it has
        // no shared refresh method, so this block and its listener are the only places it is
        // drawn.
        if (userInfo.getIsAvi() == 1) {
            tvChatCallStatus.setText("私聊连麦已开启");
            switchCloseCall.setImageResource(R.mipmap.icon_switch_on);
        } else {
            tvChatCallStatus.setText("私聊连麦已关闭");
            switchCloseCall.setImageResource(R.mipmap.icon_switch_off);
        }

        // This hides the same row whose refresh updateGameSwitches skips when sex is 1.
        if (userInfo.getSex() == 1) {
            gameMatchLayout.setVisibility(View.GONE);
        } else {
            gameMatchLayout.setVisibility(View.VISIBLE);
        }

        // Both helpers fetch the stored user again rather than using the local userInfo.
        updateVideoSwitches();
        updateGameSwitches();

        // the presenter gets the new flags followed by the current ones
        videoChatSwitch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfo userInfo = MyApplication.getInstance().getUserInfo();
                // The switch icon and text change at once, without waiting for the presenter.
                // restoreVideoSwitches and showVideoSwitches redraw all three video switches from
                // the stored flags when they run.
                if (userInfo.getIsAcceptVideoChat() == 1) {
                    // For example, with order 1 and avatar 0, turning chat off sends (0, 1, 0, 1,
                    // 1, 0).
                    presenter.sendVideoSwitches(0, userInfo.getIsAcceptVideoOrder(),
                            userInfo.getIsVideoAvatarOpen(), 1, userInfo.getIsAcceptVideoOrder(),
                            userInfo.getIsVideoAvatarOpen());
                    videoChatSwitch.setImageResource(R.mipmap.icon_switch_off);
                    videoChatStatusTv.setText("私聊视频已关闭");
                } else {
                    presenter.sendVideoSwitches(1, userInfo.getIsAcceptVideoOrder(),
                            userInfo.getIsVideoAvatarOpen(), 0, userInfo.getIsAcceptVideoOrder(),
                            userInfo.getIsVideoAvatarOpen());
                    videoChatSwitch.setImageResource(R.mipmap.icon_switch_on);
                    videoChatStatusTv.setText("私聊视频已开启");
                }
            }
        });

        videoOrderSwitch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfo userInfo = MyApplication.getInstance().getUserInfo();
                // Only the order flag differs between the new triple and the current one. With
                // chat 1 and avatar 1, turning orders on sends (1, 1, 1, 1, 0, 1).
                if (userInfo.getIsAcceptVideoOrder() == 1) {
                    presenter.sendVideoSwitches(userInfo.getIsAcceptVideoChat(), 0,
                            userInfo.getIsVideoAvatarOpen(),
                            userInfo.getIsAcceptVideoChat(), 1,
                            userInfo.getIsVideoAvatarOpen());
                    videoOrderSwitch.setImageResource(R.mipmap.icon_switch_off);
                    videoOrderStatusTv.setText("视频接单已关闭");
                } else {
                    presenter.sendVideoSwitches(userInfo.getIsAcceptVideoChat(), 1,
                            userInfo.getIsVideoAvatarOpen(),
                            userInfo.getIsAcceptVideoChat(), 0,
                            userInfo.getIsVideoAvatarOpen());
                    videoOrderSwitch.setImageResource(R.mipmap.icon_switch_on);
                    videoOrderStatusTv.setText("视频接单已开启");
                }
            }
        });

        videoAvatarSwitch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfo userInfo = MyApplication.getInstance().getUserInfo();
                // Only the avatar flag differs. With chat 0 and order 1, turning the avatar off
                // sends (0, 1, 0, 0, 1, 1).
                if (userInfo.getIsVideoAvatarOpen() == 1) {
                    presenter.sendVideoSwitches(userInfo.getIsAcceptVideoChat(),
                            userInfo.getIsAcceptVideoOrder(), 0,
                            userInfo.getIsAcceptVideoChat(),
                            userInfo.getIsAcceptVideoOrder(), 1);
                    videoAvatarSwitch.setImageResource(R.mipmap.icon_switch_off);
                    videoAvatarStatusTv.setText("视频形象已关闭");
                } else {
                    presenter.sendVideoSwitches(userInfo.getIsAcceptVideoChat(),
                            userInfo.getIsAcceptVideoOrder(), 1,
                            userInfo.getIsAcceptVideoChat(),
                            userInfo.getIsAcceptVideoOrder(), 0);
                    videoAvatarSwitch.setImageResource(R.mipmap.icon_switch_on);
                    videoAvatarStatusTv.setText("视频形象已开启");
                }
            }
        });

        switchCloseCall.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfo userInfo = MyApplication.getInstance().getUserInfo();
                // This switch toggles isAvi through setAvatarPublic. showAvatarPublic stores the
                // result.
                if (userInfo.getIsAvi() == 1) {
                    presenter.setAvatarPublic(false);
                    switchCloseCall.setImageResource(R.mipmap.icon_switch_off);
                    tvChatCallStatus.setText("私聊连麦已关闭");
                } else {
                    presenter.setAvatarPublic(true);
                    switchCloseCall.setImageResource(R.mipmap.icon_switch_on);
                    tvChatCallStatus.setText("私聊连麦已开启");
                }
            }
        });
        // The voice match switch is drawn from isAvmi here, after the other listeners are
        // attached. No listener runs before a tap, so this order has no effect.
        if (userInfo.getIsAvmi() == 1) {
            tvSquareCallStatus.setText("连麦接单已开启");
            switchVoiceMatch.setImageResource(R.mipmap.icon_switch_on);
        } else {
            tvSquareCallStatus.setText("连麦接单已关闭");
            switchVoiceMatch.setImageResource(R.mipmap.icon_switch_off);
        }
        switchVoiceMatch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfo userInfo = MyApplication.getInstance().getUserInfo();
                // This switch toggles isAvmi through setVideoCallPublic. showVideoCallPublic stores
                // the result.
                if (userInfo.getIsAvmi() == 1) {
                    presenter.setVideoCallPublic(false);
                    switchVoiceMatch.setImageResource(R.mipmap.icon_switch_off);
                    tvSquareCallStatus.setText("连麦接单已关闭");
                } else {
                    presenter.setVideoCallPublic(true);
                    switchVoiceMatch.setImageResource(R.mipmap.icon_switch_on);
                    tvSquareCallStatus.setText("连麦接单已开启");
                }
            }
        });

        // Sex 2 shows the voice match, voice price, video order, video price and avatar rows, and
        // asks the presenter for price options. It passes the charm level and whether the level-up
        // card status equals 2. Every other sex value hides these rows and never requests options,
        // so both option lists stay empty.
        if (userInfo.getSex() == 2) {
            layout_voice_match.setVisibility(View.VISIBLE);
            layoutVoicePrice.setVisibility(View.VISIBLE);
            tvVoicePrice.setText(String.format("%s电量/分钟", AppUtils.truncateToInt(userInfo.getVoicePrice())));
            presenter.loadPriceOptions(userInfo.getCharmLevel(), MyApplication.getInstance().getUserExtInfo().getLevelUpCardStatus() == 2);
            videoOrderLayout.setVisibility(View.VISIBLE);
            layoutVideoPrice.setVisibility(View.VISIBLE);
            videoAvatarLayout.setVisibility(View.VISIBLE);
        } else {
            layoutVoicePrice.setVisibility(View.GONE);
            layout_voice_match.setVisibility(View.GONE);
            videoOrderLayout.setVisibility(View.GONE);
            layoutVideoPrice.setVisibility(View.GONE);
            videoAvatarLayout.setVisibility(View.GONE);
        }

        // The video chat row is shown for every user.
        videoChatLayout.setVisibility(View.VISIBLE);
        // When matchesStoreVersion holds, the call close and voice price rows are hidden even for
        // sex 2. This check must stay after the sex branch, which would otherwise show them again.
        if (AppUtils.matchesStoreVersion(this)) {
            layout_call_close.setVisibility(View.GONE);
            layoutVoicePrice.setVisibility(View.GONE);
        }

        // This listener and the game match listener read the userInfo captured at the start of
        // initView instead of fetching the user on each tap.
        gameChatSwitch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turning chat on with match 0 sends (1, 0, 0, 0).
                if (userInfo.getIsAcceptGameChat() == 1) {
                    // sendGameSwitches follows the same order: new chat and match flags, then the
                    // current ones. Turning chat off with match 1 sends (0, 1, 1, 1).
                    presenter.sendGameSwitches(0, userInfo.getIsAcceptGameMatch(), 1, userInfo.getIsAcceptGameMatch());
                    gameChatSwitch.setImageResource(R.mipmap.icon_switch_off);
                    gameChatStatusTv.setText("私聊游戏连麦已关闭");
                } else {
                    presenter.sendGameSwitches(1, userInfo.getIsAcceptGameMatch(), 0, userInfo.getIsAcceptGameMatch());
                    gameChatSwitch.setImageResource(R.mipmap.icon_switch_on);
                    gameChatStatusTv.setText("私聊游戏连麦已开启");
                }
            }
        });

        gameMatchSwitch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userInfo.getIsAcceptGameMatch() == 1) {
                    // Only the match flag differs. With chat 1, turning match off sends (1, 0, 1,
                    // 1).
                    presenter.sendGameSwitches(userInfo.getIsAcceptGameChat(), 0, userInfo.getIsAcceptGameChat(), 1);
                    gameMatchSwitch.setImageResource(R.mipmap.icon_switch_off);
                    gameMatchStatusTv.setText("游戏连麦接单已关闭");
                } else {
                    presenter.sendGameSwitches(userInfo.getIsAcceptGameChat(), 1, userInfo.getIsAcceptGameChat(), 0);
                    gameMatchSwitch.setImageResource(R.mipmap.icon_switch_on);
                    gameMatchStatusTv.setText("游戏连麦接单已开启");
                }
            }
        });
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        TitleBarHolder titleBar = new TitleBarHolder(this);
        titleBar.setTitle("连麦视频设置");
    }

    @Override
    protected void initData() {

    }

    /**
     * This matches showGameSwitches but also shows the message.
     */
    @Override
    public void restoreGameSwitches(int oldAcceptGameChat, int oldAcceptGameMatch, String message) {
        showToast(message);
        // The old values are saved before updateGameSwitches, because it reads the stored user
        // rather than these arguments.
        UserData userData = MyApplication.getInstance().getUserData();
        userData.getUserInfo().setIsAcceptGameChat(oldAcceptGameChat);
        userData.getUserInfo().setIsAcceptGameMatch(oldAcceptGameMatch);
        MyApplication.getInstance().saveUserData(userData);
        updateGameSwitches();
    }

    @Override
    protected ProfileSettingPresenter createPresenter() {
        return new ProfileSettingPresenter();
    }

    /**
     * This matches showVideoSwitches but also shows the message.
     */
    @Override
    public void restoreVideoSwitches(int oldAcceptVideoChat, int oldAcceptVideoOrder, int oldVideoAvatarOpen, String message) {
        showToast(message);
        UserData userData = MyApplication.getInstance().getUserData();
        userData.getUserInfo().setIsAcceptVideoChat(oldAcceptVideoChat);
        userData.getUserInfo().setIsAcceptVideoOrder(oldAcceptVideoOrder);
        userData.getUserInfo().setIsVideoAvatarOpen(oldVideoAvatarOpen);
        MyApplication.getInstance().saveUserData(userData);
        updateVideoSwitches();
    }

    /**
     * ButterKnife sends taps on these three views here. The anonymous listeners in initView handle
     * every other switch, so no other ids arrive.
     */
    @OnClick({R.id.layout_video_price,
    R.id.layout_voice_price,
            R.id.tv_beauty_setting})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_beauty_setting:
                // When isInCall is true, the camera request is skipped and only a toast is
                // shown.
                if (MyApplication.getInstance().isInCall()) {
                    showToast("正在通话中");
                } else {
                    requestCameraPermission();
                }
                break;
            case R.id.layout_voice_price:
                // toArray with a zero-length array returns a String[] sized to the list; an empty
                // list gives a dialog with no items.
                showVoicePriceDialog(voicePriceOptions.toArray(new String[0]), "设置连麦价格");
                break;
            case R.id.layout_video_price:
                showVideoPriceDialog(videoPriceOptions.toArray(new String[0]), "设置视频价格");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Drops this activity's references to the option lists before the base teardown runs.
        voicePriceOptions = null;
        videoPriceOptions = null;
        super.onDestroy();
    }
}
