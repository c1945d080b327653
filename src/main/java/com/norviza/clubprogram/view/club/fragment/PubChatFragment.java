/*
 * Runs a paid one-to-one chat screen with a single peer, whose id gets the "co.user." prefix in
 * onActivityCreated. The presenter's showUserInfo callback drives setup: it stores peerInfo, loads
 * the conversation and first history page, and wires the message list, so many actions first check
 * peerInfo. Outgoing text, stickers, voice and uploaded media are appended to the local messages
 * list at once and then handed to sendMessageToServer. Echoes from the chat listener replace the
 * local entry that carries the same message_id attribute. System commands, EventBus events and SDK
 * callbacks reach the UI through EventHandler or runOnUiThread. Upload results come back through
 * UploadManager and become messages in sendUploadedMedia, according to pendingMediaType.
 */
package com.norviza.clubprogram.view.club.fragment;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.daltelix.AdapterCallBack;
import com.daltelix.AdapterMessageListener;
import com.daltelix.chat.AdapterClient;
import com.daltelix.chat.AdapterConversation;
import com.daltelix.chat.AdapterMessage;
import com.daltelix.easecallkit.EaseCallKit;
import com.daltelix.exceptions.AdapterException;
import com.daltelix.util.AdapterLog;
import com.daltelix.wrapper.AdapterValueCallback;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.opensource.svgaplayer.SVGAImageView;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.fragment.EaseFragment;
import com.norviza.clubprogram.easemob.domain.EaseGift;
import com.norviza.clubprogram.easemob.domain.EaseUser;
import com.norviza.clubprogram.easemob.widget.EaseChatInputMenu;
import com.norviza.clubprogram.easemob.widget.EaseChatMessageList;
import com.norviza.clubprogram.easemob.widget.EaseVoiceRecorderView;
import com.norviza.clubprogram.entiy.MoreMenuBean;
import com.norviza.clubprogram.entiy.PubUserInfoBean;
import com.norviza.clubprogram.entiy.StickerData;
import com.norviza.clubprogram.entiy.SystemBarData;
import com.norviza.clubprogram.entiy.VersionData;
import com.norviza.clubprogram.entiy.club.GiftSendData;
import com.norviza.clubprogram.entiy.club.GiftTemplateData;
import com.norviza.clubprogram.entiy.club.MemberData;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.utils.pictureselector.ImageEngineFactory;
import com.norviza.clubprogram.utils.pictureselector.MimeTypeUtils;
import com.norviza.clubprogram.view.club.activity.ChatLiveCameraActivity;
import com.norviza.clubprogram.view.club.activity.ReportActivity;
import com.norviza.clubprogram.view.club.activity.VoiceCallActivity;
import com.norviza.clubprogram.view.club.dialog.CallConfirmDialog;
import com.norviza.clubprogram.view.club.dialog.CameraDialogFragment;
import com.norviza.clubprogram.view.club.dialog.ChatNoDiamondDialog;
import com.norviza.clubprogram.view.club.dialog.PubChatDialogFragment;
import com.norviza.clubprogram.view.fun.dialog.HoldPartyBalanceNotEnoughDialogFragment;
import com.norviza.clubprogram.view.main.activity.VideoActivity;
import com.norviza.clubprogram.view.main.activity.WebviewActivity;
import com.norviza.clubprogram.view.microphone.GiftDialogFragment;
import com.norviza.clubprogram.view.my.activity.UserHomepageActivity;
import com.norviza.clubprogram.view.my.dialog.EditTextInfoDialogFragment;
import com.norviza.clubprogram.widget.RechargeDialogFragment;

import event.ChatActionEvent;
import event.BalanceInsufficientEvent;
import event.ConversationRefreshEvent;
import event.DiamondRefreshEvent;
import event.DynamicIdEvent;
import event.TalkCountChangedEvent;

import app.chat2.ChatHelper;
import app.chat2.ImChatManager;
import app.club.UserProfilePresenter;
import app.club.UserProfileView;
import app.dialog.LuckyBoxWinnerDialog;
import app.dialog.RechargeNoticeDialog;
import app.dialog2.OpenInviteDialog;
import app.message.ChatMessages;
import app.util.AppUtils;
import app.util.DialogUtils;
import app.util.ImageLoader;
import app.util.JsonUtil;
import app.util.MicrophoneChecker;
import app.util.PermissionLists;
import app.util.StringUtils;
import app.util.ClickThrottle;
import app.util.UploadManager;
import app.util.UploadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import permission.PermissionHelper;

import loading.LoadingDialog;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import shengyi.chat.app.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

public class PubChatFragment extends EaseFragment<UserProfilePresenter> implements UserProfileView, AdapterMessageListener, PubChatDialogFragment.PubChatListener, UploadManager.UploadListener {
    protected Bundle arguments;
    protected EaseChatInputMenu inputMenu;
    protected EaseChatMessageList messageList;
    protected ListView listView;
    protected boolean loadingHistory;
    protected AdapterConversation conversation;
    /**
     * Bound to the thread that constructs the fragment. It carries only the delayed history load,
     * and onPause clears everything queued on it.
     */
    protected Handler handler = new Handler();
    /**
     * Cleared once a history page comes back empty or shorter than pageSize; after that
     * loadMoreHistory only shows the no-more-messages toast.
     */
    protected boolean hasMoreHistory = true;
    /**
     * Page size for both the first load in loadConversation and each later loadMoreHistory page; a
     * page of exactly this size keeps hasMoreHistory true.
     */
    protected int pageSize = 20;
    /**
     * After onActivityCreated this holds the prefixed form. Many calls strip the prefix with
     * replace to get the bare user id for the presenter and ChatHelper.
     */
    protected String chatId;                                                                    //聊天对象id
    protected EaseVoiceRecorderView voiceRecorder;
    protected InputMethodManager inputMethodManager;
    protected ClipboardManager clipboardManager;
    protected SwipeRefreshLayout refreshLayout;
    /**
     * Last bubble the user long-pressed; it is set only in onBubbleLongClick.
     */
    protected AdapterMessage selectedMessage;
    /**
     * Null until showUserInfo receives a profile; several handlers return early or skip work while
     * it is null.
     */
    protected PubUserInfoBean peerInfo;
    /**
     * Set at the end of setupMessageList; onResume refreshes the list only once this is true,
     * because messageList has no adapter before that.
     */
    private boolean chatReady;
    private TextView titleView;
    private LinearLayout backLayout;
    private LinearLayout rightMenuLayout;
    private Unbinder unbinder;
    /**
     * Gallery picks waiting to be uploaded. They are held until the fragment is resumed, and
     * flushPendingMedia takes the list and clears this field before sending, so each pick is sent
     * once.
     */
    private ArrayList<LocalMedia> pendingMedia;
    /**
     * True while a delayed flush is posted, so further dispatchPendingMedia calls during the wait
     * do not post a second flush.
     */
    private boolean mediaDispatchQueued;
    private LoadingDialog loadingDialog;
    /**
     * Time of the last progress update posted to the UI. onUploadProgress uses it to post at most
     * one update every 200 ms, shared across all running uploads.
     */
    private long lastProgressTime = 0;
    /**
     * Local message list handed to messageList.setMsgList in loadConversation. History pages are
     * prepended, new and echoed messages appended, and edits are followed by a list refresh.
     */
    private List<AdapterMessage> messages = new ArrayList<>();
    /**
     * Earliest message loaded so far, used as the cursor for the next older page; it is null
     * before the first page arrives.
     */
    private AdapterMessage oldestMessage = null;
    /**
     * Order id read from the chatOrderId attribute of the conversation's last message in
     * loadConversation; it stays 0 until then and is passed with paid sends, gifts, skills, calls
     * and profile loads.
     */
    private long chatOrderId = 0L;

    @BindView(R.id.svgaImageView)
    SVGAImageView svgaImageView;
    @BindView(R.id.giftNumAnimation)
    SVGAImageView giftNumAnimation;
    @BindView(R.id.tv_chat_count)
    TextView tvChatCount;
    @BindView(R.id.iv_chat_gift)
    ImageView ivChatGift;
    @BindView(R.id.img_invite_open_status)
    ImageView imgOpenStatus;
    @BindView(R.id.layout_chat_gift_animation)
    RelativeLayout layoutChatGiftAnimation;
    @BindView(R.id.layout_warn)
    ImageView layoutWarn;
    /**
     * Package-private so InviteStatusUpdater can set it. It is set for quit_pub, pub_open_accept,
     * an accepted invite lookup, or a deleted peer profile. checkCanInteract refuses actions while
     * it is true, and loadConversation clears it when it finds an order id.
     */
    boolean peerQuit = false;

    /**
     * Shows or updates the single loading dialog with the given text. Called off the main thread,
     * it reposts itself through runOnUiThread and returns, so the dialog is only touched on the
     * main thread. It does nothing once the activity is finishing or the fragment is detached, and
     * an exception from show is swallowed.
     */
    private void updateProgressDialog(final int mediaType, final String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateProgressDialog(mediaType, message);
                }
            });
            return;
        }

        // Checked only on the main thread, after any repost above, so it reflects the state at the
        // moment the dialog would be shown.
        if (activity == null || activity.isFinishing() || !isAdded()) {
            return;
        }

        // An existing dialog is reused: when it is hidden it gets the new text and is shown again,
        // and when it is visible only its text changes.
        if (loadingDialog != null) {
            if (!loadingDialog.isShowing()) {
                loadingDialog.setMessage(message);
                try {
                    loadingDialog.show();
                } catch (Exception e) {

                }
            } else {
                loadingDialog.setMessage(message);
            }
        } else {
            // Built once and reused afterwards. The callback leaves the back key to the dialog,
            // which is not cancelable.
            loadingDialog = LoadingDialog.create(activity, message, false, new LoadingDialog.BackPressListener() {
                @Override
                public boolean onBackPressed() {
                    return false;
                }
            });
            try {
                loadingDialog.show();
            } catch (Exception e) {

            }
        }
    }

    /**
     * Dismisses only when the activity is not finishing and the dialog exists and is showing. The
     * dialog object is kept so updateProgressDialog can reuse it.
     */
    private void hideProgressDialog() {
        if (!activity.isFinishing() && loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private EventHandler eventHandler = null;
    /**
     * Because this is one field, it reflects the most recent upload started, and sendUploadedMedia
     * applies that kind to whichever upload finishes next.
     */
    private int pendingMediaType = 0; // 当前上传的文件类型，0:图片/视频, 3:语音
    /**
     * "1" for files from the in-app camera (onActivityResult) and "0" for gallery picks and voice.
     * It is written into image and video messages and decides whether upload callbacks delete the
     * camera file.
     */
    private String onlineFlag = "0";
    /**
     * Path and length of the last recorded voice note; sendUploadedMedia puts the length into the
     * voice URL as the duration parameter and passes the path to the local voice message.
     */
    private String voicePath = null;
    private int voiceDuration = 0;
    private Uri photoUri = null;
    /**
     * Written through setCancelled and read inside runnables on the UI thread. It is volatile
     * so the latest value is seen across threads. While it is true, upload results and progress
     * leave the UI untouched.
     */
    private volatile boolean uiSuppressed;
    /**
     * Entries of the input menu's more panel, built by initMoreMenu; updateMoreMenuIcon edits one
     * of them in place and pushes the whole list back to the menu.
     */
    private List<MoreMenuBean> moreMenuItems = new ArrayList<>();
    /**
     * Temporary file written by the camera activity; deleteCameraFile removes it once its upload
     * succeeds or fails and resets this to null.
     */
    private String cameraFilePath = null;

    /**
     * Dispatcher for chat-state changes, fed by system commands, ChatActionEvent and
     * TalkCountChangedEvent. Case 1 has no break, so after storing the new talk count it runs on
     * into case 5 and redraws the counter. Case 9 likewise runs on into case 10 after showing its
     * dialog, so the invite status becomes 2.
     */
    private class EventHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (peerInfo == null) {
                        return;
                    }
                    peerInfo.setTalkCount(msg.getData().getInt("chatCount"));
                    // 继续刷新消息数
                case 5:
                    // refresh UI
                    if (tvChatCount == null)
                        return;
                    tvChatCount.setVisibility(View.VISIBLE);
                    // Builds the counter text and colours only the number: for count 12 the text
                    // is 消息数12条, indexOf finds "12" at index 3, and the span covers 3 to 5.
                    String chatCountMsg = "消息数" + peerInfo.getTalkCount() + "条";
                    SpannableString s = new SpannableString(chatCountMsg);
                    int indexOfStart = chatCountMsg.indexOf(String.valueOf(peerInfo.getTalkCount()));
                    int indexOfEnd = indexOfStart + String.valueOf(peerInfo.getTalkCount()).length();
                    s.setSpan(new ForegroundColorSpan(Color.parseColor("#FF335A")), indexOfStart, indexOfEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvChatCount.setText(s);
                    updateInviteStatusIcon();
                    break;
                case 2:
                    // Sent for remove_pm_record: the peer removed the chat, so the screen closes
                    // after the toast.
                    showToast("对方已与你解除聊天关系");
                    activity.finish();
                    break;
                case 3:
                    // Sent by sendUploadedMedia after each image or video message is queued
                    // locally.
                    dismissProgress();
                    break;
                case 7:
                    // Sent for ChatActionEvent actions 9 and 12 so the input menu redraws.
                    inputMenu.refreshMenu();
                    break;
                case 8:
                    // Sent for quit_pub: blocks further interaction through peerQuit and redraws
                    // the bubbles.
                    peerQuit = true;
                    messageList.refresh();
                    break;
                case 11:
                    // Sent for pub_open_accept: besides blocking interaction, invite status 3
                    // hides the status icon in updateInviteStatusIcon.
                    peerQuit = true;
                    peerInfo.setOpenInviteStatus(3);
                    updateInviteStatusIcon();
                    messageList.refresh();
                    break;
                case 9:
                    if (peerInfo == null) {
                        return;
                    }
                    messageList.refresh();
                    // Sent for pub_open_invite. The dialog gets 300 in the slot that showUserInfo
                    // fills with the seconds left to accept. Accept and decline go to the
                    // presenter as actions 1 and 2, and a timeout is handled as onSent(2).
                    OpenInviteDialog box = new OpenInviteDialog(activity, false, peerInfo.getOpenInviteGiftName(), peerInfo.getOpenInviteGiftPrice(), 300);
                    box.setListener(new OpenInviteDialog.OpenInviteListener() {
                        @Override
                        public void onConfirm() {
                            presenter.sendAction(peerInfo.getTargetUserId(), 1);
                        }

                        @Override
                        public void onCancel() {
                            presenter.sendAction(peerInfo.getTargetUserId(), 2);
                        }

                        @Override
                        public void onTimeout() {
                            onSent(2);
                        }
                    });
                    box.show();
                    // 继续更新邀请状态
                case 10:
                    // Status 2 shows the enabled icon; case 9 also arrives here after showing its
                    // dialog.
                    peerInfo.setOpenInviteStatus(2);
                    updateInviteStatusIcon();
                    messageList.refresh();
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    }

    /**
     * Changes the icon of the first item whose type matches, then pushes the list back. With no
     * match the list is pushed unchanged.
     */
    private void updateMoreMenuIcon(int type, int icon) {
        for (MoreMenuBean item : moreMenuItems) {
            if (item.getType() == type) {
                item.setIcon(icon);
                break;
            }
        }
        inputMenu.setMoreMenuData(moreMenuItems);
    }

    /**
     * Maps the open-invite status to the header icon. The icon is hidden when peerInfo is null or
     * the current user's sex is 2. Status 0 shows the enable icon only once the talk count reaches
     * the threshold: count 5 with threshold 5 shows it, while 4 hides it. Status 1 shows the
     * disable icon, status 2 the enable icon, and status 3 hides it. Any other value leaves the
     * icon as it was.
     */
    private void updateInviteStatusIcon() {
        if (peerInfo == null || MyApplication.getInstance().getUserInfo().getSex() == 2) {
            imgOpenStatus.setVisibility(View.GONE);
            return;
        }
        if (peerInfo.getOpenInviteStatus() == 0) {
            if (peerInfo.getTalkCount() >= peerInfo.getOpenInviteTalkCount()) {
                imgOpenStatus.setVisibility(View.VISIBLE);
                ImageLoader.loadResourceImage(imgOpenStatus, R.mipmap.icon_invite_open_status_enable);
            } else {
                imgOpenStatus.setVisibility(View.GONE);
            }
        } else if (peerInfo.getOpenInviteStatus() == 1) {
            imgOpenStatus.setVisibility(View.VISIBLE);
            ImageLoader.loadResourceImage(imgOpenStatus, R.mipmap.icon_invite_open_status_disable);
        } else if (peerInfo.getOpenInviteStatus() == 2) {
            imgOpenStatus.setVisibility(View.VISIBLE);
            ImageLoader.loadResourceImage(imgOpenStatus, R.mipmap.icon_invite_open_status_enable);
        } else if (peerInfo.getOpenInviteStatus() == 3) {
            imgOpenStatus.setVisibility(View.GONE);
        }
    }

    /**
     * An event for a different peer is ignored. An event with an empty or null-literal user id is
     * still handled, and so is any event that arrives before peerInfo loads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final ChatActionEvent event) {
        if (peerInfo != null && !AppUtils.isEmptyOrNullLiteral(event.getUserId()) && !event.getUserId().equals(String.valueOf(peerInfo.getTargetUserId()))) {
            return;
        }

        // The subscriber already runs on the main thread, so runOnUiThread runs the body at once.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Action codes: 1 shows the right menu and 2 closes the screen. 3 is the
                // low-balance case: VIP users send a balance reminder text to the peer and others
                // get the no-diamond dialog. 4 forwards a new talk count, 5 and 6 toast and
                // redraw, 8 toasts the event text, 9 and 12 rebuild the menu, 10 clears the input
                // and 14 reloads messages.
                if (event.getAction() == 1) {
                    if (peerInfo == null) {
                        return;
                    }
                    rightMenuLayout.setVisibility(View.VISIBLE);
                } else if (event.getAction() == 2) {
                    activity.finish();
                } else if (event.getAction() == 3) {
                    if (peerInfo == null) {
                        return;
                    }
                    if (MyApplication.getInstance().getUserInfo().getVip() > 0) {
                        ChatMessages.sendText(chatId, "当前余额不足，请充值延续这段缘分", null, buildPeerEaseUser());
                    } else {
                        if (getActivity() == null) {
                            return;
                        }
                        showNoDiamondDialog(false);
                    }
                } else if (event.getAction() == 4) {
                    if (eventHandler != null) {
                        // The count travels in a Bundle under chatCount, which EventHandler case 1
                        // reads back.
                        Message msg = new Message();
                        msg.what = 1;
                        Bundle bundle = new Bundle();
                        bundle.putInt("chatCount", event.getChatCount());
                        msg.setData(bundle);
                        eventHandler.sendMessage(msg);
                    }
                } else if (event.getAction() == 5) {
                    showToast("您的内容涉嫌违规，请重新编辑");
                    messageList.refresh();
                } else if (event.getAction() == 6) {
                    showToast("内容发送失败，请重新发送");
                    messageList.refresh();
                } else if (event.getAction() == 8) {
                    showToast(event.getMessage());
                } else if (event.getAction() == 9) {
                    eventHandler.sendEmptyMessage(7);
                } else if (event.getAction() == 10) {
                    inputMenu.clearInput();
                    messageList.refresh();
                } else if (event.getAction() == 12) {
                    messageList.refresh();
                    eventHandler.sendEmptyMessage(7);
                } else if (event.getAction() == 14) {
                    // 刷新消息列表
                    messageList.refreshMessages();
                }
            }
        });
    }

    /**
     * Opens the notification URL from the system bar config in the in-app web page.
     */
    private void openSystemNotification(final SystemBarData systemBarData, View view) {
        WebviewActivity.startWithUrl(getActivity(), systemBarData.getPmSystemNotificationUrl());
    }

    /**
     * Called by pull-to-refresh. The load runs 600 ms later through HistoryLoadTask, and onPause
     * removes it if the fragment pauses first.
     */
    private void refreshHistory() {
        handler.postDelayed(new HistoryLoadTask(this), 600);
    }

    private void onBackClicked(View view) {
        finishIfNeeded();
    }


    /**
     * Opens the chat action sheet, telling it whether any message has been exchanged (talk count
     * not 0). It calls back into this fragment as its listener.
     */
    private void showChatActionDialog(View view) {
        if (peerInfo == null) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        PubChatDialogFragment dialog = PubChatDialogFragment.newInstance(peerInfo.getTalkCount() != 0);
        dialog.setListener(this);
        dialog.showDialog(getChildFragmentManager());
    }

    /**
     * An empty remark is sent as the text "null"; showRemarkDialog later treats a remark
     * containing "null" as empty when it prefills the field.
     */
    private void saveRemark(String remark) {
        if (TextUtils.isEmpty(remark)) {
            remark = "null";
        }
        presenter.saveRemark(peerInfo.getTargetUserId(), remark);
    }

    private void showRechargeDialog() {
        RechargeDialogFragment dialog = new RechargeDialogFragment();
        dialog.show(getChildFragmentManager(), "RechargeDialogFragment");
    }

    /**
     * Starts the camera activity in photo mode with request code 100 or in video mode with 101;
     * onActivityResult picks the upload type by that code.
     */
    private void openCameraRecorder(boolean isCamera) {
        Intent intent = new Intent(getActivity(), ChatLiveCameraActivity.class);
        intent.putExtra("isVideo", !isCamera);
        int code = 100;
        if (isCamera) {
            code = 100;
        } else {
            code = 101;
        }
        startActivityForResult(intent, code);
    }

    /**
     * Checks run in order, and each stops the call: peer loaded, interaction allowed, voice
     * certification for sex 2 users, isInCall false (otherwise the in-call toast), then at
     * least one message exchanged.
     */
    private void tryStartCall() {
        if (peerInfo == null) {
            return;
        }
        if (!checkCanInteract()) {
            return;
        }
        if (MyApplication.getInstance().getUserInfo().getSex() == 2 && MyApplication.getInstance().getUserInfo().getIsVoiceOpen() == 0) {
            showToast("请在【我的】页面完成\"声音认证\"");
            return;
        }
        if (MyApplication.getInstance().isInCall()) {
            showToast("正在通话中");
            return;
        }
        if (peerInfo.getTalkCount() <= 0) {
            showToast("先打个招呼再连麦吧");
            return;
        }
        requestCallPermission();
    }

    /**
     * Asks for the microphone only when MicrophoneChecker reports it unavailable. On grant it goes
     * on to startVoiceCall, and on denial it offers to open the app settings.
     */
    private void requestCallPermission() {
        if (!MicrophoneChecker.isMicrophoneAvailable(activity)) {
            PermissionHelper.request((FragmentActivity) activity, "连麦功能需要手机的麦克风权限", PermissionLists.microphonePermissions(), new PermissionHelper.PermissionCallback() {
                @Override
                public void onGranted() {
                    startVoiceCall();
                }

                @Override
                public void onDenied() {
                    DialogUtils.createConfirmDialog(activity, "去申请录音权限", "录音权限被你禁止了，无法连麦，是否要去重新设置？", (dialog, which) -> {
                        AppUtils.openAppSettings(activity);
                        dialog.dismiss();
                    }).show();
                }
            });
        } else {
            startVoiceCall();
        }
    }

    /**
     * Shows the call confirm dialog with a price: the peer's voice price for sex 1 users, and the
     * fixed "24" for everyone else. On confirm the client must be connected. Sex 1 users must also
     * have VIP and a diamond balance at least the voice price before the call starts.
     */
    private void startVoiceCall() {
        if (getActivity() == null) {
            return;
        }
        CallConfirmDialog dialog = CallConfirmDialog.newInstance(MyApplication.getInstance().getUserInfo().getSex() == 1 ? peerInfo.getTargetVoicePrice() : "24");
        dialog.setCallConfirmListener(new CallConfirmDialog.CallConfirmListener() {
            @Override
            public void onConfirm() {
                if (!AdapterClient.getInstance().isConnected()) {
                    Toast.makeText(getActivity(), R.string.not_connect_to_server, Toast.LENGTH_SHORT).show();
                } else {
                    UserInfo userInfo = MyApplication.getInstance().getUserInfo();
                    if (userInfo.getSex() == 1) {
                        if (userInfo.getVip() == 0) {
                            new RechargeNoticeDialog(getActivity(), () -> {
                                showRechargeDialog();
                            }).show();
                            return;
                        }
                    }
                    AdapterLog.i("EaseChatFragment", "Intent to the ding-msg send activity.");

                    if (userInfo.getSex() == 1) {
                        // Balance and price are decimal strings compared as doubles: a balance of
                        // "10" against a price of "12.5" stops here with the recharge prompt,
                        // while "12.5" against "12.5" goes on.
                        double balance = Double.parseDouble(userInfo.getAssetDiamond());
                        String voicePrice = peerInfo.getTargetVoicePrice();
                        if (balance < Double.parseDouble(voicePrice)) {
                            HoldPartyBalanceNotEnoughDialogFragment balanceNotEnoughDialogFragment = HoldPartyBalanceNotEnoughDialogFragment.newInstance(voicePrice, "为防止因余额不足至突然断线，钱包中预留至少" + AppUtils.truncateToInt(voicePrice) + "电量后发连麦");
                            balanceNotEnoughDialogFragment.show(getChildFragmentManager(), "HoldPartyBalanceNotEnoughDialogFragment");
                            balanceNotEnoughDialogFragment.setConfirmListener(new HoldPartyBalanceNotEnoughDialogFragment.ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    showRechargeDialog();
                                }
                            });
                            return;
                        }
                    }
                    // Both ends are addressed with the co.user. prefix, the first from the peer's
                    // real id and the second from the peer's user id, and chatOrderId is passed
                    // along.
                    EaseCallKit.getInstance().startPubSingleCall("co.user." + peerInfo.getTargetUserRealId(), "co.user." + peerInfo.getTargetUserId(),
                            VoiceCallActivity.class, chatOrderId);
                }
            }
        });
        dialog.show(getChildFragmentManager(), "VoiceCallConfirmDialog");
    }

    /**
     * Gate for text, sticker, media, gift, call, skill and voice actions, and customer-service
     * chats always pass. With no peerInfo it requests the profile again and refuses this attempt.
     * Invite status 3 or peerQuit refuse with a toast.
     */
    private boolean checkCanInteract() {
        if (AppUtils.isCustomerService(chatId.replace("co.user.", ""))) {
            return true;
        }
        if (peerInfo == null) {
            presenter.loadUserInfo(chatId.replace("co.user.", ""), chatOrderId);
            return false;
        } else if (peerInfo.getOpenInviteStatus() == 3) {
            showToast("请通过个人主页与对方联系吧，小酒馆消息记录将于72小时后清空");
            return false;
        } else if (peerQuit) {
            showToast("对方已退出小酒馆，无法发起互动");
            return false;
        }
        return true;
    }

    /**
     * Prefills the current remark unless it contains "null". The submitted text goes to
     * saveRemark, and maxLength and hint go straight to the dialog.
     */
    private void showRemarkDialog(String userName, String title, int maxLength, String hint) {
        EditTextInfoDialogFragment remarkDialog = new EditTextInfoDialogFragment(userName.contains("null") ? "" : userName, title);
        remarkDialog.setMaxLength(maxLength);
        remarkDialog.setHint(hint);
        remarkDialog.showDialog(getChildFragmentManager());
        remarkDialog.setSubmitListener(remark -> saveRemark(remark));
    }

    /**
     * Shows the peer's avatar in a no-balance dialog whose action opens recharge; isEmptyMessage
     * only adds a toast first, and both callers pass false.
     */
    private void showNoDiamondDialog(boolean isEmptyMessage) {
        if (isEmptyMessage) {
            showToast("电量余额不足，请充值");
        }
        ChatNoDiamondDialog dialog = ChatNoDiamondDialog.newInstance(peerInfo.getTargetUserAvatar());
        dialog.setChatNoDiamondListener(() -> showRechargeDialog());
        dialog.show(getChildFragmentManager(), "ChatNoDiamondDialog");
    }

    /**
     * Loads an older page only when the list is scrolled to its first row, no load is marked
     * running, and more history is expected; otherwise it toasts that there are no more messages.
     * The page is prepended after dropping command messages. A page shorter than pageSize ends
     * history: with pageSize 20, a page of 20 keeps loading and a page of 13 stops.
     */
    final void loadMoreHistory() {
        if (listView.getFirstVisiblePosition() == 0 && !loadingHistory && hasMoreHistory) {
            // The 0 here sits where loadConversation passes its computed sync limit for the first
            // page.
            AdapterClient.getInstance().chatManager().loadMoreOldMsgFromDB(chatId, oldestMessage, pageSize, 0, MyApplication.getInstance().getUserInfo().getSex(), new AdapterValueCallback<List<AdapterMessage>>() {
                @Override
                public void onSuccess(final List<AdapterMessage> messages) {
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            refreshLayout.setRefreshing(false);
                            if (messages.size() > 0) {
                                oldestMessage = messages.get(0);
                                // oldestMessage is taken from the raw page, before command
                                // messages are filtered out, so the cursor can be an entry that is
                                // never shown.
                                PubChatFragment.this.messages.addAll(0, AppUtils.removeCmdMessages(messages));
                                messageList.refresh();
                                messageList.refreshItem(messages.size());
                                if (messages.size() != pageSize) {
                                    hasMoreHistory = false;
                                }
                            } else {
                                hasMoreHistory = false;
                            }
                            loadingHistory = false;
                        }
                    });

                }

                @Override
                public void onError(int code, String error) {
                    // Error code 100000 is ignored without a toast, here and in loadConversation.
                    if (code != 100000) {
                        showToast(error);
                    }

                }
            });
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.no_more_messages), Toast.LENGTH_SHORT).show();
        }
        // Runs right after the request is issued, so the spinner stops before the page arrives;
        // the success path stops it again.
        refreshLayout.setRefreshing(false);
    }

    /**
     * Closes the host at once when chatId is missing. Otherwise it finds the views and wires the
     * input menu callbacks. It shows either the customer-service banner or the configured
     * notification bar, creates EventHandler, and registers for chat messages.
     */
    @Override
    protected void initView() {
        if (StringUtils.isEmptyOrNull(chatId)) {
            activity.finish();
            return;
        }
        titleView = getView().findViewById(R.id.tv_title);
        backLayout = getView().findViewById(R.id.rl_btn_back);
        rightMenuLayout = getView().findViewById(R.id.layout_right_menu);
        voiceRecorder = getView().findViewById(R.id.voice_recorder);
        messageList = getView().findViewById(R.id.message_list);
        listView = messageList.getListView();
        inputMenu = getView().findViewById(R.id.input_menu);
        inputMenu.init();
        inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {
            @Override
            public void onSendMessage(String content) {
                // Taps that ClickThrottle rejects as too quick are dropped.
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                // Whitespace-only input is dropped after trimming, and the trimmed text is what
                // gets sent.
                String realContent = content.trim();
                if (realContent.length() < 1) {
                    return;
                }
                // send message
                if (!checkCanInteract()) {
                    return;
                }
                // The local id is chatId followed by the current millisecond, for example
                // co.user.42 at 1000 ms gives co.user.421000. The same id goes into the JSON as
                // message_id so the echo can replace this entry in onMessageReceived or
                // onMessageSend.
                String msgId = chatId + System.currentTimeMillis();
                AdapterMessage message = ChatMessages.createTextMessageWithId(chatId, realContent, buildPeerEaseUser(), msgId);
                // Shown at once, before the server has accepted it.
                messages.add(message);
                messageList.refreshMessages();

                // If building the JSON fails, the content stays null and sendMessageToServer is
                // still called with it.
                String jsonContent = null;
                try {
                    JSONObject json = new JSONObject();
                    json.put("im_type", "tim");
                    json.put("message_id", msgId);
                    json.put("message_type", "text");
                    JSONObject messageJson = new JSONObject();
                    messageJson.put("text", realContent);
                    json.put("message_content", messageJson);
                    jsonContent = json.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                sendMessageToServer(realContent, message, jsonContent);
            }

            @Override
            public void onStickerClicked(StickerData stickerData) {
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                // send message
                if (!checkCanInteract()) {
                    return;
                }
                // create an emoji message
                String msgId = chatId + System.currentTimeMillis();
                AdapterMessage sticker = ChatMessages.createStickerMessage(chatId, stickerData, buildPeerEaseUser(), msgId);
                messages.add(sticker);
                messageList.refreshMessages();
                String jsonContent = null;
                try {
                    JSONObject json = new JSONObject();
                    json.put("im_type", "tim");
                    json.put("message_id", msgId);
                    json.put("message_type", "sticker");
                    JSONObject messageJson = new JSONObject();
                    messageJson.put("text", stickerData.getName());
                    messageJson.put("url", stickerData.geturl());
                    json.put("message_content", messageJson);
                    jsonContent = json.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The text argument for a sticker is the fixed label 表情, while the JSON carries
                // the sticker name and url.
                sendMessageToServer("表情", sticker, jsonContent);
            }

            @Override
            public void onMoreMenuClicked(int menuType) {
                // Menu types match initMoreMenu: 1 photo or video, 2 call, 3 gift.
                switch (menuType) {
                    case 3:
                        if (getActivity() == null) {
                            return;
                        }
                        if (!checkCanInteract()) {
                            return;
                        }
                        chatId.replace("co.user.", "");
                        // Sex 1 users without VIP get the recharge notice instead of the gift
                        // dialog.
                        if (MyApplication.getInstance().getUserInfo().getSex() == 1) {
                            if (MyApplication.getInstance().getUserInfo().getVip() == 0) {
                                new RechargeNoticeDialog(getActivity(), () -> {
                                    RechargeDialogFragment.newInstance("0").show(getChildFragmentManager(), "RechargeDialogFragment");
                                }).show();
                                return;
                            }
                        }

                        GiftDialogFragment giftDialog = GiftDialogFragment.newChatOrderInstance(peerInfo.getTargetUserId(), chatOrderId);
                        giftDialog.setGiftListener(new GiftDialogFragment.GiftSendListener() {
                            @Override
                            public void onBalanceInsufficient() {
                                showRechargeDialog();
                            }

                            @Override
                            public void onGiftSendComplete(GiftTemplateData templateData, int number, GiftSendData sendData) {
                                // A completed gift only reloads the list from its source; no local
                                // gift entry is added here.
                                messageList.refreshMessages();
                            }
                        });
                        giftDialog.show(getChildFragmentManager(), "GiftDialogFragment");
                        break;
                    case 2:
                        tryStartCall();
                        break;
                    case 1:
                        if (getActivity() == null) {
                            return;
                        }
                        if (!checkCanInteract()) {
                            return;
                        }
                        CameraDialogFragment dialog = CameraDialogFragment.newInstance(chatId);
                        dialog.show(getChildFragmentManager(), "CameraDialogFragment");
                        dialog.setActionListener(new CameraDialogFragment.CameraActionListener() {
                            @Override
                            public void onLivePic() {
                                PermissionHelper.request(getActivity(), "拍照功能需要手机的相机权限", PermissionLists.cameraPermissions(), new PermissionHelper.PermissionCallback() {
                                    @Override
                                    public void onGranted() {
                                        // pendingMediaType 0 makes sendUploadedMedia build an
                                        // image or video message from the task type when the
                                        // camera upload finishes.
                                        pendingMediaType = 0;
                                        openCameraRecorder(true);
                                    }

                                    @Override
                                    public void onDenied() {
                                        DialogUtils.createConfirmDialog(activity, "去申请权限", "相机权限被你禁止了，无法完成拍照功能，是否要去重新设置？", (dialogInterface, which) -> {
                                            AppUtils.openAppSettings(activity);
                                            dialogInterface.dismiss();
                                        }).show();
                                    }
                                });
                            }

                            @Override
                            public void onLiveVideo() {
                                // Video capture is refused while isInCall is true; photo
                                // capture is not.
                                if (MyApplication.getInstance().isInCall()) {
                                    showToast("通话中，无法拍摄视频");
                                    return;
                                }
                                PermissionHelper.request(getActivity(), "拍照功能需要手机的相机权限", PermissionLists.cameraPermissions(), new PermissionHelper.PermissionCallback() {
                                    @Override
                                    public void onGranted() {
                                        pendingMediaType = 0;
                                        openCameraRecorder(false);
                                    }

                                    @Override
                                    public void onDenied() {
                                        DialogUtils.createConfirmDialog(activity, "去申请权限", "相机权限被你禁止了，无法完成拍照功能，是否要去重新设置？", (dialogInterface, which) -> {
                                            AppUtils.openAppSettings(activity);
                                            dialogInterface.dismiss();
                                        }).show();
                                    }
                                });
                            }

                            @Override
                            public void onNormalPic() {
                                pendingMediaType = 0;
                                pickMedia(true);
                            }

                            @Override
                            public void onNormalVideo() {
                                pendingMediaType = 0;
                                pickMedia(false);
                            }
                        });
                        break;
                }
            }

            @Override
            public void onDiceClicked() {
                if (!checkCanInteract()) {
                    return;
                }
                // male_number is a roll from 1 to 6 and female_number is always 1; the purchase is
                // sent as skill 5 with this JSON and the rolled number.
                int number = new Random().nextInt(6) + 1;
                String jsonContent = null;
                try {
                    JSONObject json = new JSONObject();
                    json.put("im_type", "tim");
                    // Unlike text and media, the skill message_id is only the current millisecond,
                    // without chatId.
                    json.put("message_id", String.valueOf(System.currentTimeMillis()));
                    json.put("message_type", "skill");
                    JSONObject messageJson = new JSONObject();
                    messageJson.put("skill_type", "interaction_dice");
                    messageJson.put("male_number", String.valueOf(number));
                    messageJson.put("female_number", String.valueOf(1));
                    json.put("message_content", messageJson);
                    jsonContent = json.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                presenter.purchaseSkill(peerInfo.getTargetUserId(), 5, jsonContent, number, chatOrderId);
            }

            @Override
            public void onFingerClicked() {
                if (!checkCanInteract()) {
                    return;
                }
                // finger_number is 0, 1 or 2, sent as skill 7.
                int number = new Random().nextInt(3);
                String jsonContent = null;
                try {
                    JSONObject json = new JSONObject();
                    json.put("im_type", "tim");
                    json.put("message_id", String.valueOf(System.currentTimeMillis()));
                    json.put("message_type", "skill");
                    JSONObject messageJson = new JSONObject();
                    messageJson.put("skill_type", "finger_guess");
                    messageJson.put("finger_number", String.valueOf(number));
                    json.put("message_content", messageJson);
                    jsonContent = json.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                presenter.purchaseSkill(peerInfo.getTargetUserId(), 7, jsonContent, number, chatOrderId);
            }

            @Override
            public void onHeartBeatClicked() {
            }

            @Override
            public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
                // The recorder view owns the whole touch sequence; a finished recording is
                // uploaded through sendVoiceMessage.
                return voiceRecorder.handleTouch(v, event, new EaseVoiceRecorderView.VoiceSendCallback() {
                    @Override
                    public void onVoiceRecorded(String voicePath, int voiceTimeLength) {
                        sendVoiceMessage(voicePath, voiceTimeLength);
                    }
                });
            }

            @Override
            public boolean onVoiceBtnClicked() {
                // Without the microphone permission it starts a request and returns false for this
                // press, and the grant callback does nothing further.
                int res = ContextCompat.checkSelfPermission(getActivity(), PermissionLists.microphonePermissions()[0]);
                if (res != PackageManager.PERMISSION_GRANTED) {
                    PermissionHelper.request(getActivity(), "语音功能需要手机的麦克风权限", PermissionLists.microphonePermissions(), new PermissionHelper.PermissionCallback() {
                        @Override
                        public void onGranted() {

                        }

                        @Override
                        public void onDenied() {
                            DialogUtils.createConfirmDialog(activity, "去申请录音权限", "录音权限被你禁止了，是否要去重新设置？", (dialog, which) -> {
                                AppUtils.openAppSettings(activity);
                                dialog.dismiss();
                            }).show();
                        }
                    });
                    return false;
                }
                if (!checkCanInteract()) {
                    return false;
                }
                if (MyApplication.getInstance().getUserInfo().getSex() == 2 && MyApplication.getInstance().getUserInfo().getIsVoiceOpen() == 0) {
                    showToast("请在【我的】页面完成\"声音认证\"");
                    return false;
                }
                return true;
            }

            @Override
            public void onTyping(CharSequence s, int start, int before, int count) {
            }
        });
        refreshLayout = messageList.getSwipeRefreshLayout();
        refreshLayout.setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_green_light, R.color.holo_orange_light, R.color.holo_red_light);
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        VersionData versionData = MyApplication.getInstance().getVersionData();
        // Customer-service chats show a fixed warning image. Other chats parse the notification
        // bar JSON from the version data. They show its image only when the open flag is 1, and
        // make it clickable only when the URL is present and not the text "null".
        if (AppUtils.isCustomerService(chatId.replace("co.user.", ""))) {
            layoutWarn.setVisibility(View.VISIBLE);
            ImageLoader.loadResourceImage(layoutWarn, R.mipmap.bg_service_warnning);
        } else if (versionData != null) {
            Gson gson = new Gson();
            SystemBarData systemBarData = gson.fromJson(versionData.getSystemNotificationBarContent(), SystemBarData.class);
            if (systemBarData.getIsPmSystemNotificationOpen() == 1) {
                layoutWarn.setVisibility(View.VISIBLE);
                ImageLoader.loadSmallImage(layoutWarn, systemBarData.getPmSystemNotificationTitle());
                if (systemBarData.getPmSystemNotificationUrl() != null && !"null".equals(systemBarData.getPmSystemNotificationUrl())) {
                    layoutWarn.setOnClickListener(view -> openSystemNotification(systemBarData, view));
                }
            } else {
                layoutWarn.setVisibility(View.GONE);
            }
        }

        // Created during view setup, so the queued codes run on that thread's looper; system
        // commands posted before this would find it null.
        eventHandler = new EventHandler();
        // Paired with removeMessageListener in onDestroy.
        AdapterClient.getInstance().chatManager().addMessageListener(this);
    }

    /**
     * Repeats the chatId check so nothing is wired on a screen that is closing. It then sets up
     * the menus, the back and right-menu clicks, pull-to-refresh and the invite status icon.
     */
    @Override
    protected void initListener() {
        if (StringUtils.isEmptyOrNull(chatId)) {
            activity.finish();
            return;
        }
        inputMenu.configureMenus(false, true, false);
        // 更多菜单
        initMoreMenu();
        inputMenu.refreshMenu();
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClicked(v);
            }
        });
        rightMenuLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChatActionDialog(v);
            }
        });
        initRefresh();
        imgOpenStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In status 0 or 2, once the talk count reaches the threshold, a tap offers to
                // start an invite and confirming calls presenter.block. The onBlocked callback,
                // when it arrives, sends the invite gift message and sets status 1.
                if (peerInfo.getOpenInviteStatus() == 0 || peerInfo.getOpenInviteStatus() == 2) {
                    if (peerInfo.getTalkCount() < peerInfo.getOpenInviteTalkCount()) {
                        return;
                    }
                    OpenInviteDialog box = new OpenInviteDialog(activity, true, peerInfo.getOpenInviteGiftName(), peerInfo.getOpenInviteGiftPrice(), 0);
                    box.setListener(new OpenInviteDialog.OpenInviteListener() {
                        @Override
                        public void onConfirm() {
                            presenter.block(peerInfo.getTargetUserId());
                        }

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onTimeout() {

                        }
                    });
                    box.show();
                }
            }
        });
    }

    /**
     * Rebuilds the three more-menu entries with types 1, 2 and 3. The type is what
     * onMoreMenuClicked switches on and what updateMoreMenuIcon matches.
     */
    private void initMoreMenu() {
        if (inputMenu == null) {
            return;
        }
        moreMenuItems.clear();
        moreMenuItems.add(new MoreMenuBean("照片/视频", R.mipmap.club_icon_message_chat_pic, 1));
        moreMenuItems.add(new MoreMenuBean("连麦", R.mipmap.club_icon_message_chat_call, 2));
        moreMenuItems.add(new MoreMenuBean("礼物", R.mipmap.club_icon_message_chat_gift, 3));
        inputMenu.setMoreMenuData(moreMenuItems);
    }

    /**
     * For a message in this chat, replaces every local entry with the same SDK message id and
     * refreshes once per match.
     */
    @Override
    public void onMessageChange(AdapterMessage message) {
        if (StringUtils.isEmptyOrNull(chatId)) {
            return;
        }
        if (chatId.equals(message.getFrom()) || chatId.equals(message.getTo())) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < messages.size(); i++) {
                        if (messages.get(i).getMsgId().equals(message.getMsgId())) {
                            messages.set(i, message);
                            messageList.refresh();
                        }
                    }
                }
            });
        }

    }

    /**
     * Removes the first local match for each deleted id. The break right after remove stops the
     * for-each over a list that has just changed. Ids are matched across all chats.
     */
    @Override
    public void onMessageDelete(List<AdapterMessage> deletes) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                boolean needRefresh = false;
                for (AdapterMessage delete : deletes) {
                    for (AdapterMessage msg : messages) {
                        if (msg.getMsgId().equals(delete.getMsgId())) {
                            messages.remove(msg);
                            needRefresh = true;
                            break;
                        }
                    }
                }
                if (needRefresh) {
                    messageList.refresh();
                }
            }
        });
    }

    /**
     * Ignores everything until loadConversation has stored the conversation. Messages from
     * system_cmd are parsed as commands and are never added to the list. Other messages in this
     * chat are appended, except the cmd and call_invite types. Before appending, any local copy
     * with the same message_id is removed, and afterwards the chat is marked read.
     */
    @Override
    public void onMessageReceived(List<AdapterMessage> messagesData) {
        if (conversation == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (AdapterMessage message : messagesData) {
                    if (message.getFrom().equals("system_cmd")) {
                        String msgContent = message.getStringAttribute("message_content", "");
                        try {
                            JSONObject jsonObject = new JSONObject(msgContent);

                            // Falls back to pub_user_id when from_pub_user_id is absent or empty;
                            // only commands about this peer are acted on.
                            String from_pub_user_id = JsonUtil.getJsonString(jsonObject, "from_pub_user_id", "");
                            if (StringUtils.isEmptyOrNull(from_pub_user_id)) {
                                from_pub_user_id = JsonUtil.getJsonString(jsonObject, "pub_user_id", "");
                            }
                            if (chatId.replace("co.user.", "").equals(from_pub_user_id)) {
                                String action = message.getStringAttribute("action", "");
                                // quit_pub maps to code 8, remove_pm_record to 2, pub_open_invite
                                // to 9, pub_open_reject to 10 and pub_open_accept to 11. Other
                                // actions are ignored, and unparsable content drops the command.
                                if ("quit_pub".equals(action)) {
                                    eventHandler.sendEmptyMessage(8);
                                } else if ("remove_pm_record".equals(action)) {
                                    eventHandler.sendEmptyMessage(2);
                                } else if ("pub_open_invite".equals(action)) {
                                    eventHandler.sendEmptyMessage(9);
                                } else if ("pub_open_reject".equals(action)) {
                                    eventHandler.sendEmptyMessage(10);
                                } else if ("pub_open_accept".equals(action)) {
                                    eventHandler.sendEmptyMessage(11);
                                }
                            }
                        } catch (JSONException ignored) {
                        }
                        continue;
                    }
                    if (message.getTo().equals(chatId) || message.getFrom().equals(chatId)) {
                        String messageType = message.getStringAttribute("message_type", "text");
                        if ("cmd".equals(messageType) || "call_invite".equals(messageType)) {
                            continue;
                        }
                        // 自己发送的消息，替换掉本地同一message_id的消息
                        if (message.direct() == AdapterMessage.Direct.SEND) {
                            String msgId = message.getStringAttribute("message_id", "");
                            String msgType = message.getStringAttribute("message_type", "");
                            // Gift echoes skip this replacement and are appended as they come.
                            if (!StringUtils.isEmptyOrNull(msgId) && !TextUtils.equals(msgType, "gift")) {
                                // Only the newest matching local entry is removed.
                                for (int i = messages.size() - 1; i >= 0; i--) {
                                    AdapterMessage msg = messages.get(i);
                                    if (msgId.equals(msg.getStringAttribute("message_id", ""))) {
                                        messages.remove(msg);
                                        break;
                                    }
                                }
                            }
                        }
                        messages.add(message);
                        messageList.refreshMessages();
                        // Marks the whole chat read on each message shown, since the screen is
                        // open.
                        AdapterClient.getInstance().chatManager().markAllMessagesAsRead(chatId);
                        if (message.getType() == AdapterMessage.Type.TXT) {
                            final UserData userData = MyApplication.getInstance().getUserData();
                            if (!AppUtils.isCustomerService(chatId.replace("co.user.", ""))) {
                                // For a sex 2 user, each incoming text outside customer service
                                // triggers a balance reload from the server.
                                if (userData.getUserInfo().getSex() == 2) {
                                    presenter.loadDiamondBalance();
                                }
                            }
                        } else if (message.getType() == AdapterMessage.Type.VOICE) {
                            final UserData userData = MyApplication.getInstance().getUserData();
                            if (peerInfo != null) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // An incoming voice message adds 1 to the stored diamond
                                        // balance locally through addDecimal, for example 10 plus
                                        // 1, without asking the server.
                                        String diamonds = AppUtils.addDecimal(userData.getUserInfo().getAssetDiamond(), "1");
                                        userData.getUserInfo().setAssetDiamond(diamonds);
                                        MyApplication.getInstance().setUserData(userData);
                                    }
                                });
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onRecvMessageReadReceipts(String s, long l) {

    }

    /**
     * Same replace-by-message_id step as for received own messages, but without the gift
     * exception; the sent message is then appended.
     */
    @Override
    public void onMessageSend(final AdapterMessage message) {
        if (message.getFrom().equals(chatId) || message.getTo().equals(chatId)) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String msgId = message.getStringAttribute("message_id", "");
                    if (!StringUtils.isEmptyOrNull(msgId)) {
                        for (int i = messages.size() - 1; i >= 0; i--) {
                            AdapterMessage msg = messages.get(i);
                            if (msgId.equals(msg.getStringAttribute("message_id", ""))) {
                                messages.remove(msg);
                                break;
                            }
                        }
                    }
                    messages.add(message);
                    messageList.refreshMessages();
                }
            });
        }

    }

    /**
     * Stores the voice path and length and switches pendingMediaType to 3 before uploading, so the
     * success callback builds a voice message. The upload uses type 1 and the pm/voice folder.
     */
    protected void sendVoiceMessage(String filePath, int length) {
        if (presenter == null) {
            activity.finish();
            return;
        }
        this.voicePath = filePath;
        this.voiceDuration = length;
        this.pendingMediaType = 3;
        this.onlineFlag = "0";
        UploadTask task = new UploadTask();
        task.setSourcePath(filePath);
        task.setType(1);
        task.setDuration(length);
        UploadManager.getInstance().upload("pm/voice", task, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.pub_ease_fragment_chat, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
    }

    /**
     * chatId is normalised before super.onActivityCreated runs: "42" becomes "co.user.42", while
     * an id that already contains the prefix is kept.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        arguments = getArguments();
        chatId = arguments.getString("userId");
        if (!chatId.contains("co.user.")) {
            chatId = "co.user." + chatId;
        }
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Each resume requests the balance and the peer profile again. The list is redrawn only after
     * setupMessageList has run.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (chatReady) {
            messageList.refresh();
        }
        presenter.loadDiamondBalance();
        presenter.loadUserInfo(chatId.replace("co.user.", ""), chatOrderId);

        // ImChatManager tracks this activity while it is resumed; onPause removes it.
        ImChatManager.getInstance().addActivity(getActivity());
        if (presenter == null) {
            activity.finish();
            return;
        } else if (pendingMedia != null) {
            dispatchPendingMedia();
        }
    }

    /**
     * Sends picked media only while resumed; if the pick arrives earlier, onResume calls this
     * again. The queued flag makes a second call during the wait a no-op.
     */
    private void dispatchPendingMedia() {
        if (pendingMedia == null || mediaDispatchQueued || !isResumed()) {
            return;
        }
        mediaDispatchQueued = true;
        View hostView = getView();
        if (hostView != null) {
            // The 500 ms wait runs on the view's queue. The flag is reset before flushing so a
            // later pick can queue again.
            hostView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mediaDispatchQueued = false;
                    flushPendingMedia();
                }
            }, 500);
        } else {
            mediaDispatchQueued = false;
            flushPendingMedia();
        }
    }

    /**
     * Turns a finished upload into a chat message. With pendingMediaType 0, task type 3 becomes a
     * video and any other type an image. With pendingMediaType 3 the upload becomes a voice note.
     * Each is shown locally, then sent with a JSON body whose message_id matches the local id.
     */
    private void sendUploadedMedia(UploadTask task) {
        if (pendingMediaType == 0) {
            if (task.getType() == 3) {
                // Duration is in ms and cut to whole seconds. A task with result u, 720 by 1280
                // and 12345 ms gives u?width=720&height=1280&duration=12.
                String videoUrl = task.getResultUrl() + "?width=" + task.getWidth() + "&height=" + task.getHeight() + "&duration=" + ((int) (task.getDuration() / 1000));
                String videoId = chatId + System.currentTimeMillis();
                AdapterMessage videoMsg = ChatMessages.createMediaMessageWithId(false, videoUrl, onlineFlag, chatId, "0", buildPeerEaseUser(), videoId);
                messages.add(videoMsg);
                messageList.refreshMessages();
                eventHandler.sendEmptyMessage(3);
                String jsonContent = null;
                try {
                    JSONObject json = new JSONObject();
                    json.put("im_type", "tim");
                    json.put("message_id", videoId);
                    json.put("message_type", "video");
                    JSONObject messageJson = new JSONObject();
                    messageJson.put("url", videoUrl);
                    messageJson.put("online", onlineFlag);
                    json.put("message_content", messageJson);
                    jsonContent = json.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                sendMessageToServer(videoUrl, videoMsg, jsonContent);
            } else {
                String imageUrl = task.getResultUrl() + "?width=" + task.getWidth() + "&height=" + task.getHeight();
                String imgId = chatId + System.currentTimeMillis();
                AdapterMessage imageMsg = ChatMessages.createMediaMessageWithId(true, imageUrl, onlineFlag, chatId, "0", buildPeerEaseUser(), imgId);
                messages.add(imageMsg);
                messageList.refreshMessages();
                eventHandler.sendEmptyMessage(3);
                String jsonContent = null;
                try {
                    JSONObject json = new JSONObject();
                    json.put("im_type", "tim");
                    json.put("message_id", imgId);
                    json.put("message_type", "image");
                    JSONObject messageJson = new JSONObject();
                    messageJson.put("url", imageUrl);
                    messageJson.put("online", onlineFlag);
                    json.put("message_content", messageJson);
                    jsonContent = json.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                sendMessageToServer(imageUrl, imageMsg, jsonContent);
            }
        } else if (pendingMediaType == 3) {
            String voiceUrl = task.getResultUrl() + "?duration=" + voiceDuration;
            // A voice upload that finishes before peerInfo loads is dropped without a local
            // message.
            if (peerInfo == null) {
                return;
            }
            String voiceId = chatId + System.currentTimeMillis();
            AdapterMessage voiceMsg = ChatMessages.createVoiceMessage(chatId, voiceUrl, voicePath, 0, buildPeerEaseUser(), voiceId);
            messages.add(voiceMsg);
            messageList.refreshMessages();

            String jsonContent = null;
            try {
                JSONObject json = new JSONObject();
                json.put("im_type", "tim");
                json.put("message_id", voiceId);
                json.put("message_type", "voice");
                JSONObject messageJson = new JSONObject();
                messageJson.put("url", voiceUrl);
                json.put("message_content", messageJson);
                jsonContent = json.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            sendMessageToServer("语音", voiceMsg, jsonContent);
        }
    }

    /**
     * Sends through the app's chat manager only when it exists and peerInfo is loaded; otherwise
     * nothing is sent and the local entry stays as shown.
     */
    private void sendMessageToServer(String text, AdapterMessage message, String content) {
        if (MyApplication.getInstance().getChatManager() != null && peerInfo != null) {
            MyApplication.getInstance().getChatManager().sendPaidMessage(peerInfo.getTargetUserId(), text, message, content, chatOrderId);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Matches addActivity in onResume. Clearing the handler below drops a pending history
        // load.
        ImChatManager.getInstance().removeActivity(getActivity());
        // remove callbacks
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Undoes the setup from onViewCreated, onActivityCreated and initView. It unbinds the views,
     * leaves EventBus, drops queued EventHandler messages, clears the list and removes the message
     * listener.
     */
    @Override
    public void onDestroy() {
        if (unbinder != null && unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
            unbinder = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (eventHandler != null) {
            eventHandler.removeCallbacksAndMessages(null);
        }
        if (messageList != null) {
            messageList.clearMessages();
        }
        AdapterClient.getInstance().chatManager().removeMessageListener(this);
        super.onDestroy();
    }

    /**
     * 点击消息item事件监听
     */
    protected void initMessageItemClick() {
        messageList.setItemClickListener(new EaseChatMessageList.MessageItemListener() {

            @Override
            public void onUserNickClick(String username) {
            }

            @Override
            public boolean onBubbleClick(AdapterMessage message) {
                // Only TXT messages are handled, and their kind comes from the message_type
                // attribute. Every TXT message returns true, so the click counts as consumed.
                if (message.getType() == AdapterMessage.Type.TXT) {
                    JSONObject json = null;
                    String type = "text";
                    String sendTime = "";
                    String messageContent = "";
                    try {
                        type = message.getStringAttribute("message_type");
                        messageContent = message.getStringAttribute("message_content");
                        sendTime = message.getStringAttribute("send_time");

                    } catch (AdapterException e) {
                        e.printStackTrace();
                    }
                    // Image and video bubbles open only while send_time is not expired, and the
                    // url comes from the message_content JSON. Expired media clicks are still
                    // reported as consumed.
                    if (type.contains("image")) { // 图片消息
                        if (!AppUtils.isTimestampExpired(sendTime)) {
                            try {
                                json = new JSONObject(messageContent);
                            } catch (JSONException ex) {

                            }
                            String url = JsonUtil.getJsonString(json, "url", "");
                            VideoActivity.startWithVideoUrlType(getActivity(), url, 0);
                        }
                    } else if (type.contains("video")) {// 视频消息
                        if (!AppUtils.isTimestampExpired(sendTime)) {
                            try {
                                json = new JSONObject(messageContent);
                            } catch (JSONException ex) {

                            }
                            String url = JsonUtil.getJsonString(json, "url", "");
                            VideoActivity.startWithVideoUrlType(getActivity(), url, 1);
                        }
                    } else if (type.contains("person_card")) {
                        // A person card opens that user's homepage when the userId attribute is
                        // set.
                        String userId = message.getStringAttribute("userId", "");// 个人名片
                        if (!StringUtils.isEmptyOrNull(userId)) {
                            UserHomepageActivity.start(activity, userId);
                        }
                    }
                    return true;
                }
                return false;
            }

            @Override
            public void onBubbleLongClick(AdapterMessage message) {
                selectedMessage = message;
            }

            @Override
            public void onGiftClick(EaseGift gift) {
            }
        });

    }

    /**
     * 设置属性，监听等
     */
    protected void setupMessageList() {
        // Needs peerInfo for the avatar, so it runs from showUserInfo; it sets chatReady at the
        // end.
        messageList.initAdapter(chatId, null, null, peerInfo.getUserAvtar());
        initMessageItemClick();
        // Touching the list hides the keyboard and the extend menu, and returns false so the list
        // still scrolls.
        messageList.getListView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                inputMenu.hideExtendMenuContainer();
                return false;
            }
        });
        chatReady = true;
    }

    protected void initRefresh() {
        refreshLayout.setOnRefreshListener(() -> refreshHistory());
    }

    private void onMediaSelected(ArrayList<LocalMedia> medias) {
        pendingMedia = medias;
        dispatchPendingMedia();
    }

    /**
     * After storage permission, opens the gallery for up to 6 images, or for a single video of at
     * most 180 seconds. Either result goes to onMediaSelected, while denial and cancel do nothing.
     */
    public void pickMedia(boolean isImage) {
        PermissionHelper.request(this, "获取手机图片和视频，需要获取读取多媒体权限", PermissionLists.storagePermissions(), new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                if (isImage) {
                    PictureSelector.create(PubChatFragment.this).openGallery(SelectMimeType.ofImage()).setImageEngine(ImageEngineFactory.create()).isPageSyncAlbumCount(true)
                            .isGif(false).setSelectionMode(SelectModeConfig.MULTIPLE).isDisplayCamera(false).setMaxSelectNum(6).forResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(ArrayList<LocalMedia> medias) {
                                    onMediaSelected(medias);
                                }

                                @Override
                                public void onCancel() {
                                }
                            });
                } else {
                    PictureSelector.create(PubChatFragment.this).openGallery(SelectMimeType.ofVideo()).setImageEngine(ImageEngineFactory.create()).isPageSyncAlbumCount(true)
                            .isUseSystemVideoPlayer(true).isGif(false).setSelectMaxDurationSecond(180).setSelectionMode(SelectModeConfig.SINGLE).isDisplayCamera(false).setMaxSelectNum(1).setMaxVideoSelectNum(1).forResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(ArrayList<LocalMedia> medias) {
                                    onMediaSelected(medias);
                                }

                                @Override
                                public void onCancel() {
                                }
                            });
                }
            }

            @Override
            public void onDenied() {
            }
        });
    }

    private void flushPendingMedia() {
        ArrayList<LocalMedia> medias = pendingMedia;
        if (medias == null) {
            return;
        }
        pendingMedia = null;
        sendSelectedMedia(medias);
    }

    /**
     * Starts one upload per selected item, each with this fragment as listener, and shows the
     * loading dialog before each one.
     */
    private void sendSelectedMedia(ArrayList<LocalMedia> selectList) {
        if (selectList != null && selectList.size() > 0) {
            for (LocalMedia media : selectList) {
                if (MimeTypeUtils.isVideo(media.getMimeType())) {
                    updateProgressDialog(3, "处理中");
                    onlineFlag = "0";
                    UploadTask task = new UploadTask();
                    task.setSourcePath(media.getPath());
                    task.setDuration(media.getDuration());
                    task.setHeight(media.getHeight());
                    task.setWidth(media.getWidth());
                    task.setType(3);

                    // Videos are compressed only when the config enables it and the file is at
                    // least the configured threshold in bytes.
                    if (MyApplication.getInstance().getVersionData().getPmMessageCodecConfig().getVideoCompressEnable()) {
                        if (media.getSize() >= MyApplication.getInstance().getVersionData().getPmMessageCodecConfig().getVideoCompressThresholdBytes()) {
                            task.setNeedCompress(true);
                        }
                    }

                    UploadManager.getInstance().upload("pm/video", task, this);
                } else {
                    updateProgressDialog(2, "处理中");
                    onlineFlag = "0";
                    UploadTask task = new UploadTask();
                    task.setSourcePath(media.getPath());
                    task.setType(2);
                    task.setWidth(media.getWidth());
                    task.setHeight(media.getHeight());
                    // Images are always compressed and are encrypted only when the config says so.
                    if (MyApplication.getInstance().getVersionData().getPmMessageCodecConfig().getImageEncryptEnable()) {
                        task.setEncrypted(true);
                    }

                    task.setNeedCompress(true);
                    UploadManager.getInstance().upload("pm/images", task, this);
                }
            }
        }
    }

    /**
     * Hides the keyboard through the focused view's window token, and does nothing when no view
     * has focus.
     */
    protected void hideKeyboard() {
        if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getActivity().getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Code 100 is a camera photo uploaded as image type 2, and code 101 a camera video uploaded as
     * type 3 with its duration. Both set onlineFlag to "1" and remember the path so the file is
     * deleted after the upload ends.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                String filePath = data.getStringExtra("intent_path");
                int width = data.getIntExtra("media_width", 0);
                int height = data.getIntExtra("media_height", 0);
                cameraFilePath = filePath;
                onlineFlag = "1";
                UploadTask task = new UploadTask();
                task.setType(2);
                task.setWidth(width);
                task.setHeight(height);
                task.setSourcePath(filePath);
                if (MyApplication.getInstance().getVersionData().getPmMessageCodecConfig().getImageEncryptEnable()) {
                    task.setEncrypted(true);
                }
                task.setNeedCompress(true);
                UploadManager.getInstance().upload("pm/images", task, this);
            }
        }
        if (requestCode == 101) {
            if (resultCode == Activity.RESULT_OK) {
                String filepath = data.getStringExtra("intent_path");
                long duration = data.getLongExtra("duration", 0);
                cameraFilePath = filepath;
                onlineFlag = "1";
                UploadTask task = new UploadTask();
                task.setType(3);
                task.setSourcePath(filepath);
                task.setDuration(duration);
                UploadManager.getInstance().upload("pm/video", task, this);
            }
        }
    }

    @Override
    public void onReport() {
        if (peerInfo != null) {
            ReportActivity.start(activity, String.valueOf(peerInfo.getTargetUserId()), peerInfo.getTargetSex(), peerInfo.getTargetUserAvatar(), peerInfo.getTargetUserNickname(), String.valueOf(peerInfo.getTargetUserId()), 2);
        }
    }

    /**
     * Sets uiSuppressed, which isCancelled returns and the upload callbacks check before touching
     * the UI.
     */
    @Override
    public void setCancelled(boolean suppressed) {
        uiSuppressed = suppressed;
    }

    /**
     * Main setup once the profile arrives. It caches the member, sets the title and right menu,
     * and picks the call icon. It then loads the conversation and list and shows the talk count
     * and invite icon. A sex 2 user with invite status 1 gets the accept dialog with the seconds
     * left. With status 2, the stored invite message is marked local status 3.
     */
    @Override
    public void showUserInfo(PubUserInfoBean info) {
        peerInfo = info;
        if (peerInfo == null) {
            return;
        }

        MemberData memberData = new MemberData(String.valueOf(peerInfo.getTargetUserId()), peerInfo.getTargetUserNickname(), peerInfo.getTargetUserAvatar(), peerInfo.getTargetSex(), 0, 0);
        ChatHelper.getInstance().updateMember(memberData);

        titleView.setText(peerInfo.getTargetUserNickname());
        titleView.setVisibility(View.VISIBLE);
        rightMenuLayout.setVisibility(View.VISIBLE);
        // The free or busy call icon applies only when the current user is sex 1 and the peer sex
        // 2; every other pair gets the plain icon.
        if (MyApplication.getInstance().getUserInfo().getSex() == 1 && peerInfo.getTargetSex() == 2) {
            if (peerInfo.getTargetVoiceOpen() == 1) {
                updateMoreMenuIcon(2, R.mipmap.club_icon_message_chat_call_free);
            } else {
                updateMoreMenuIcon(2, R.mipmap.club_icon_message_chat_call_busy);
            }
        } else {
            updateMoreMenuIcon(2, R.mipmap.club_icon_message_chat_call);
        }
        if (peerInfo.getDeleted() == 1) {
            peerQuit = true;
        }

        loadConversation();
        setupMessageList();
        if (peerInfo.getTalkCount() != 0) {
            tvChatCount.setVisibility(View.VISIBLE);
            String chatCountMsg = "消息数" + peerInfo.getTalkCount() + "条";
            SpannableString s = new SpannableString(chatCountMsg);
            int indexOfStart = chatCountMsg.indexOf(String.valueOf(peerInfo.getTalkCount()));
            int indexOfEnd = indexOfStart + String.valueOf(peerInfo.getTalkCount()).length();
            s.setSpan(new ForegroundColorSpan(Color.parseColor("#FF335A")), indexOfStart, indexOfEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvChatCount.setText(s);
        }
        updateInviteStatusIcon();

        if (peerInfo.getOpenInviteStatus() == 1 && MyApplication.getInstance().getUserInfo().getSex() == 2) {
            OpenInviteDialog box = new OpenInviteDialog(activity, false, peerInfo.getOpenInviteGiftName(), peerInfo.getOpenInviteGiftPrice(), peerInfo.getOpenInviteAcceptLeftSeconds());
            box.setListener(new OpenInviteDialog.OpenInviteListener() {
                @Override
                public void onConfirm() {
                    presenter.sendAction(info.getTargetUserId(), 1);
                }

                @Override
                public void onCancel() {
                    presenter.sendAction(info.getTargetUserId(), 2);
                }

                @Override
                public void onTimeout() {
                    onSent(2);
                }
            });
            box.show();
        }

        if (messageList != null) {
            messageList.setChatBubbleBackground(peerInfo.getTargetMessageDecoration());
        }
        if (peerInfo.getOpenInviteStatus() == 2 && MyApplication.getInstance().getUserInfo().getSex() == 2) {
            // The invite message id is read via getStoredAlias for the peer's user id, and the
            // lookup is ignored on error.
            String messageId = ChatHelper.getInstance().getStoredAlias(String.valueOf(peerInfo.getTargetUserId()));
            AdapterClient.getInstance().chatManager().getMessage(messageId, new AdapterValueCallback<AdapterMessage>() {
                @Override
                public void onSuccess(AdapterMessage message) {
                    if (message != null) {
                        message.setLocalAttribute("message_invite_status", 3);
                        if (messageList != null) {
                            messageList.refresh();
                        }
                    }
                }

                @Override
                public void onError(int i, String s) {

                }
            });
        }
    }

    @Override
    public void onRemark() {
        showRemarkDialog(peerInfo.getTargetUserRemark(), "备注名", 8, "请输入");
    }

    @Override
    public void showBlockError(String errorMessage) {
        showToast(errorMessage);
    }

    /**
     * Stores the remark as the peer's alias and shows it as the title, or the nickname when it is
     * empty.
     */
    @Override
    public void showRemark(String content) {
        ChatHelper.getInstance().setUserAlias(String.valueOf(peerInfo.getTargetUserId()), content);
        peerInfo.setTargetUserRemark(content);
        if (StringUtils.isEmptyOrNull(content)) {
            titleView.setText(peerInfo.getTargetUserNickname());
        } else {
            titleView.setText(content);
        }
    }

    /**
     * Deletes the conversation. Whether that succeeds or fails, it then removes the cached
     * conversation, alias and member and closes the screen.
     */
    @Override
    public void onFollowed() {
        AdapterClient.getInstance().chatManager().deleteConversation(chatId, true, new AdapterCallBack() {
            @Override
            public void onSuccess() {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ChatHelper.getInstance().removeConversation(chatId.replace("co.user.", ""));
                        ChatHelper.getInstance().removeUserAlias(chatId);
                        ChatHelper.getInstance().removeMember(chatId.replace("co.user.", ""));
                        activity.finish();
                    }
                });
            }

            @Override
            public void onError(int i, String s) {
                ChatHelper.getInstance().removeConversation(chatId.replace("co.user.", ""));
                ChatHelper.getInstance().removeUserAlias(chatId);
                ChatHelper.getInstance().removeMember(chatId.replace("co.user.", ""));
                activity.finish();
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }

    /**
     * Quitting calls presenter.follow for the peer; the onFollowed callback deletes the chat.
     */
    @Override
    public void onQuitPub() {
        if (peerInfo == null) {
            return;
        }
        presenter.follow(peerInfo.getTargetUserId());
    }

    @Override
    public void showSendError(String errorMessage) {
        showToast(errorMessage);
    }

    @Override
    public void showFollowError(String errorMessage) {

    }

    @Override
    public boolean isCancelled() {
        return uiSuppressed;
    }

    @Override
    public void showDiamondCount(String count) {
        final UserData userData = MyApplication.getInstance().getUserData();
        userData.getUserInfo().setAssetDiamond(count);
        MyApplication.getInstance().setUserData(userData);
    }

    /**
     * Closes the activity only when inputMenu.onBackPressed returns true.
     */
    public void finishIfNeeded() {
        if (inputMenu.onBackPressed()) {
            getActivity().finish();
        }
    }

    @Override
    public void showInsufficientBalance() {
        RechargeDialogFragment dialog = new RechargeDialogFragment();
        dialog.show(getChildFragmentManager(), "RechargeDialogFragment");
    }

    /**
     * Sends the invite gift message. On success it stores the message id for this peer, reloads
     * the list and sets invite status 1, which shows the disable icon.
     */
    @Override
    public void onBlocked() {
        ChatMessages.sendGiftMessage(peerInfo.getOpenInviteGiftName(), peerInfo.getOpenInviteGiftImage(), peerInfo.getOpenInviteGiftPrice(), 1, "co.user." + peerInfo.getTargetUserId(), buildPeerEaseUser(), new AdapterValueCallback<AdapterMessage>() {
            @Override
            public void onSuccess(AdapterMessage message) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ChatHelper.getInstance().saveUserSetting(chatId.replace("co.user.", ""), message.getMsgId());
                        messageList.refreshMessages();
                        peerInfo.setOpenInviteStatus(1);
                        updateInviteStatusIcon();
                    }
                });
            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }

    /**
     * The message is built on the UI thread unless uiSuppressed is set. The camera file check runs
     * on the callback thread right away and reads onlineFlag as it is at that moment.
     */
    @Override
    public void onUploadSuccess(UploadTask uploadTask) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (uiSuppressed) {
                    return;
                }
                hideProgressDialog();
                sendUploadedMedia(uploadTask);
            }
        });
        if ("1".equals(this.onlineFlag)) {
            deleteCameraFile();
        }
    }

    /**
     * Deletes the file only when it exists as a regular file, then forgets the path either way, so
     * a second call does nothing.
     */
    private void deleteCameraFile() {
        if (cameraFilePath != null) {
            File temp = new File(cameraFilePath);
            if (temp.exists() && temp.isFile()) {
                temp.delete();
            }
            cameraFilePath = null;
        }
    }

    /**
     * On failure, sends the local source path through ChatMessages.sendMedia, as an image for type
     * 2 and as a video otherwise. It then hides the dialog and toasts the error, unless the UI is
     * suppressed.
     */
    @Override
    public void onUploadFailed(String error, UploadTask task) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (uiSuppressed) {
                    return;
                }
                if (task.getType() == 2) {
                    ChatMessages.sendMedia(true, chatId, task.getSourcePath(), "0", 2, null, null);
                } else {
                    ChatMessages.sendMedia(false, chatId, task.getSourcePath(), "0", 2, null, null);
                }
                hideProgressDialog();
                showToast(error);
            }
        });
        if ("1".equals(this.onlineFlag)) {
            deleteCameraFile();
        }
    }

    /**
     * Posts at most one update every 200 ms, and skips reports where current exceeds total or
     * total is 0.
     */
    @Override
    public void onUploadProgress(UploadTask uploadTask, long current, long total) {
        if (current <= total) {
            if (total != 0) {
                long currentTime = System.currentTimeMillis();
                if (currentTime - lastProgressTime >= 200) {
                    lastProgressTime = currentTime;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (uiSuppressed) {
                                return;
                            }
                            // The percent is integer division: 512 of 2048 gives 512*100/2048 =
                            // 25, shown as 上传中25%.
                            updateProgressDialog(uploadTask.getType(), "上传中" + current * 100 / total + "%");
                        }
                    });
                }
            }
        }
    }

    /**
     * Looks up the stored invite message and lets InviteStatusCallback apply the outcome;
     * InviteStatusUpdater acts only on 1 and 2.
     */
    @Override
    public void onSent(int status) {
        String messageId = ChatHelper.getInstance().getStoredAlias(String.valueOf(peerInfo.getTargetUserId()));
        AdapterClient.getInstance().chatManager().getMessage(messageId, new InviteStatusCallback(PubChatFragment.this, status));
    }

    @Override
    public void onSkillSent(int type, int number) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final ConversationRefreshEvent event) {
        if (peerInfo != null && !AppUtils.isEmptyOrNullLiteral(event.getUserId()) && !event.getUserId().equals(String.valueOf(peerInfo.getTargetUserId()))) {
            return;
        }
        messageList.refreshMessages();
    }

    /**
     * Adds one to the local count for this peer and redraws through EventHandler case 5. For
     * example 4 becomes 5, which shows the invite icon when the threshold is 5.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TalkCountChangedEvent event) {
        if (peerInfo != null && peerInfo.getTargetUserId() == event.getUserId()) {
            int count = peerInfo.getTalkCount() + 1;
            peerInfo.setTalkCount(count);
            eventHandler.sendEmptyMessage(5);
        }
    }

    /**
     * For this peer and a message containing 余额不足, VIP users send a balance reminder text to the
     * peer and others see the no-diamond dialog, the same rule as ChatActionEvent action 3.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BalanceInsufficientEvent event) {
        if (peerInfo == null) {
            return;
        }
        if (String.valueOf(peerInfo.getTargetUserId()).equals(event.getUserId())) {
            if (event.getMessage().contains("余额不足")) {
                if (peerInfo == null) {
                    return;
                }
                if (MyApplication.getInstance().getUserInfo().getVip() > 0) {
                    ChatMessages.sendText(chatId, "当前余额不足，请充值延续这段缘分", null, buildPeerEaseUser());
                } else {
                    if (getActivity() == null) {
                        return;
                    }
                    showNoDiamondDialog(false);
                }
            }
        }
    }

    /**
     * Has no threadMode, so EventBus calls it on the posting thread; it only asks the presenter
     * for a fresh balance.
     */
    @Subscribe
    public void onEvent(DiamondRefreshEvent event) {
        if (getActivity() == null) {
            return;
        }
        if (presenter != null) {
            presenter.loadDiamondBalance();
        }
    }

    /**
     * Shows the lucky box winner dialog for the event's dynamic id while the fragment is attached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DynamicIdEvent event) {
        if (getActivity() == null) {
            return;
        }
        if (presenter != null) {
            LuckyBoxWinnerDialog dialog = new LuckyBoxWinnerDialog(getActivity(), String.valueOf(event.getDynamicId()));
            dialog.show();
        }
    }

    @Override
    protected UserProfilePresenter createPresenter() {
        return new UserProfilePresenter();
    }

    /**
     * Peer descriptor attached to outgoing messages. It is null before peerInfo loads, and its
     * last three fields are fixed.
     */
    private EaseUser buildPeerEaseUser() {
        if (peerInfo == null) {
            return null;
        }
        return new EaseUser(String.valueOf(peerInfo.getTargetUserId()), peerInfo.getTargetUserNickname(), String.valueOf(peerInfo.getTargetSex()),
                peerInfo.getTargetUserAvatar(), String.valueOf(0), String.valueOf(0), "0");
    }

    /**
     * Three steps start at once: fetch the conversation, mark it read, and load the first history
     * page. The conversation's last message supplies chatOrderId and clears peerQuit when present,
     * and a fetch error closes the screen.
     */
    protected void loadConversation() {
        AdapterClient.getInstance().chatManager().getConversation(chatId, new AdapterValueCallback<AdapterConversation>() {
            @Override
            public void onSuccess(final AdapterConversation aconversation) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        conversation = aconversation;
                        AdapterMessage message = conversation.getLastMessage();
                        if (message != null) {
                            String newChatOrderId = message.getStringAttribute("chatOrderId", "");
                            if (!StringUtils.isEmptyOrNull(newChatOrderId)) {
                                chatOrderId = Long.parseLong(newChatOrderId);
                                peerQuit = false;
                            }
                        }
                    }
                });
            }

            @Override
            public void onError(int i, String s) {
                if (getActivity() == null) {
                    return;
                }
                showToast(s);
                getActivity().finish();
            }
        });
        // set as read
        AdapterClient.getInstance().chatManager().markAllMessagesAsRead(chatId);
        // The first page is limited to the smaller of the config maximum and the seconds since
        // login: a login 600 s ago with a 3600 maximum gives 600.
        long remoteSyncMaxSeconds = MyApplication.getInstance().getVersionData().getSyncRemoteMessageMaxSeconds();
        long firstMessageElapseSeconds = (System.currentTimeMillis() - MyApplication.getInstance().getLoginTime()) / 1000;
        long sessionSyncLimit = Math.min(firstMessageElapseSeconds, remoteSyncMaxSeconds);
        AdapterClient.getInstance().chatManager().loadMoreOldMsgFromDB(chatId, oldestMessage, pageSize, sessionSyncLimit, MyApplication.getInstance().getUserInfo().getSex(), new AdapterValueCallback<List<AdapterMessage>>() {
            @Override
            public void onSuccess(final List<AdapterMessage> messagesInner) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        // Attaches the local list to the adapter when the first page returns, even
                        // an empty one. A page of exactly pageSize keeps hasMoreHistory true for
                        // pull-to-refresh.
                        messageList.setMsgList(messages);
                        if (messagesInner != null && messagesInner.size() > 0) {
                            oldestMessage = messagesInner.get(0);
                            // 从本地缓存中获取消息后再添加到列表中
                            PubChatFragment.this.messages.addAll(0, AppUtils.removeCmdMessages(messagesInner));
                            messageList.refresh();
                            messageList.refreshItem(messagesInner.size());
                            if (messagesInner.size() < pageSize) {
                                hasMoreHistory = false;
                            } else {
                                hasMoreHistory = true;
                            }
                        } else {
                            hasMoreHistory = false;
                        }
                    }
                });
            }

            @Override
            public void onError(int i, String errorMsg) {
                if (getActivity() == null) {
                    return;
                }
                // Any error other than 100000 toasts the code and message and closes the screen.
                if (i != 100000) {
                    showToast("code:" + i + " " + errorMsg);
                    getActivity().finish();
                }
            }
        });
    }
}
