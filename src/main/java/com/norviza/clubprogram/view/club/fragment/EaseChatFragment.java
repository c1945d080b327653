/*
 * Runs a one-to-one chat screen. History pages from the chat manager are prepended to the shared
 * messages list that EaseChatMessageList renders, and IM callbacks, EventBus events and uiHandler
 * codes add, replace, remove or refresh entries in that list. Text and stickers appear at once and
 * are then sent with a JSON ext, while voice, images and video go through UploadManager first and
 * are sent from sendMediaMessage. The peer profile given to onUserLoaded drives the header, the
 * menu icons and the gates on calls, gifts and media. onActivityCreated must normalize chatUserId
 * before initView builds the views and handler that initData uses.
 */
package com.norviza.clubprogram.view.club.fragment;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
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
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.penfeizhou.animation.apng.APNGDrawable;
import com.google.gson.Gson;
import com.daltelix.AdapterCallBack;
import com.daltelix.AdapterMessageListener;
import com.daltelix.chat.AdapterClient;
import com.daltelix.chat.AdapterConversation;
import com.daltelix.chat.AdapterMessage;
import com.daltelix.easecallkit.EaseCallKit;
import com.daltelix.easecallkit.base.EaseCallType;
import com.daltelix.exceptions.AdapterException;
import com.daltelix.util.AdapterLog;
import com.daltelix.wrapper.AdapterValueCallback;
import com.luck.picture.lib.basic.PictureSelector;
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
import com.norviza.clubprogram.entiy.SkillData;
import com.norviza.clubprogram.entiy.StickerData;
import com.norviza.clubprogram.entiy.SystemBarData;
import com.norviza.clubprogram.entiy.VersionData;
import com.norviza.clubprogram.entiy.WishData;
import com.norviza.clubprogram.entiy.club.GiftSendData;
import com.norviza.clubprogram.entiy.club.GiftTemplateData;
import com.norviza.clubprogram.entiy.club.MemberData;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.entiy.my.ForwardPlatformBean;
import com.norviza.clubprogram.utils.pictureselector.ImageEngineFactory;
import com.norviza.clubprogram.utils.pictureselector.MimeTypeUtils;
import com.norviza.clubprogram.view.club.activity.ChatLiveCameraActivity;
import com.norviza.clubprogram.view.club.activity.IntimacyValueActivity;
import com.norviza.clubprogram.view.club.activity.ReportActivity;
import com.norviza.clubprogram.view.club.activity.VideoCallActivity;
import com.norviza.clubprogram.view.club.activity.VoiceCallActivity;
import com.norviza.clubprogram.view.club.dialog.CallConfirmDialog;
import com.norviza.clubprogram.view.club.dialog.CameraDialogFragment;
import com.norviza.clubprogram.view.club.dialog.ChatNoDiamondDialog;
import com.norviza.clubprogram.view.club.dialog.PrivateChatDialogFragment;
import com.norviza.clubprogram.view.community.activity.VideoShowActivity;
import com.norviza.clubprogram.view.fun.dialog.HoldPartyBalanceNotEnoughDialogFragment;
import com.norviza.clubprogram.view.main.activity.GameListActivity;
import com.norviza.clubprogram.view.main.activity.VideoActivity;
import com.norviza.clubprogram.view.main.activity.WebviewActivity;
import com.norviza.clubprogram.view.microphone.GiftDialogFragment;
import com.norviza.clubprogram.view.microphone.HeartbeatChallengeFragment;
import com.norviza.clubprogram.view.microphone.SkillDialogFragment;
import com.norviza.clubprogram.view.microphone.WishListDialogFragment;
import com.norviza.clubprogram.view.my.dialog.EditTextInfoDialogFragment;
import com.norviza.clubprogram.widget.GradientTextView;
import com.norviza.clubprogram.widget.MultiSampleVideo;
import com.norviza.clubprogram.widget.RechargeDialogFragment;
import com.norviza.clubprogram.widget.RemovableView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import beauty.BeautyEngine;
import app.chat2.ChatHelper;
import app.chat2.ImChatManager;
import chat.custom.CustomRowProvider;
import app.club.ChatPresenter;
import app.club.ChatView;
import loading.LoadingDialog;
import playback.PlaybackGate;
import app.dialog.CommonWarningDialog;
import app.dialog.IntimacyLimitDialog;
import app.dialog.LuckyBoxWinnerDialog;
import app.dialog.NoChooseWarningDialog;
import app.dialog.RechargeNoticeDialog;
import event.DiamondRefreshEvent;
import event.DynamicIdEvent;
import event.BalanceInsufficientEvent;
import event.ChatActionEvent;
import app.event.ChatStateEvent;
import app.event.GiftAnimationEvent;
import event.IntimacyChangedEvent;
import app.event.MessageRefreshEvent;
import app.message.ChatMessages;
import permission.PermissionHelper;
import app.util.AppUtils;
import app.util.ClickThrottle;
import app.util.ConstantPrefs;
import app.util.DialogUtils;
import app.util.ImageLoader;
import app.util.JsonUtil;
import app.util.MicrophoneChecker;
import app.util.PermissionLists;
import app.util.StringUtils;
import app.util.UploadManager;
import app.util.UploadTask;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import shengyi.chat.app.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EaseChatFragment extends EaseFragment<ChatPresenter> implements ChatView, AdapterMessageListener,
        PrivateChatDialogFragment.PrivateChatListener, UploadManager.UploadListener {
    private static final String TAG = "EaseChatFragment";

    /**
     * Request codes passed by openCameraCapture to startActivityForResult and matched again in
     * onActivityResult to tell a captured photo from a captured video.
     */
    public static final int REQUEST_CODE_CAMERA_PHOTO = 100;
    public static final int REQUEST_CODE_CAMERA_VIDEO = 101;

    /**
     * to username or chatroom id or group id
     */
    protected String chatUserId;

    /**
     * Null until getConversation succeeds and assigns it on the UI thread. onMessageReceived drops
     * every incoming batch while it is null, and updateMessageSource reads its last message to
     * resolve fromSource.
     */
    protected AdapterConversation conversation;

    protected EaseChatMessageList messageList;
    protected EaseChatInputMenu inputMenu;
    protected EaseVoiceRecorderView voiceRecorderView;
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected ListView listView;
    /**
     * Guards loadMoreMessages against overlapping page requests. It is set before the request and
     * cleared in the success runnable or in onError.
     */
    protected boolean isLoadingMore;
    protected Bundle arguments;
    /**
     * Set by onBubbleLongClick to the message whose bubble was long-pressed, before the host
     * listener is told.
     */
    protected AdapterMessage selectedMessage;
    protected ClipboardManager clipboardManager;
    /**
     * Built with the no-argument Handler constructor, so it posts to the looper of the thread that
     * creates the fragment. It carries the delayed pull-to-refresh, and onPause clears it, which
     * drops a refresh still pending at pause time.
     */
    protected Handler mainHandler = new Handler();
    protected EaseChatFragment.ChatActionListener actionListener;

    protected InputMethodManager inputMethodManager;

    /**
     * Paging state: a page shorter than pageSize (20) marks the end of history. After that,
     * loadMoreMessages only shows the no-more toast.
     */
    protected boolean hasMoreMessages = true;
    protected int pageSize = 20;

    /**
     * Timestamp of the last progress update shown by onUploadProgress, used to throttle progress
     * refreshes.
     */
    private long lastProgressTime = 0;

    /**
     * Created on first use by showUploadProgress and reused for every later upload; dismissed by
     * dismissUploadDialog.
     */
    private LoadingDialog uploadDialog;

    /**
     * Gallery picks waiting to be uploaded. processPendingMedia consumes them only while the
     * fragment is resumed, so picks that arrive while paused wait for the next onResume.
     */
    private ArrayList<LocalMedia> pendingMedia;
    /**
     * True while a delayed upload of pendingMedia is scheduled, so a second processPendingMedia
     * call during the 500 ms wait does not schedule another one.
     */
    private boolean isMediaProcessing;
    /**
     * The list object handed to messageList.setMsgList, so it is the one the view renders. Every
     * change here is followed by refresh or refreshMessages, and the callbacks make their changes
     * inside UI-thread runnables.
     */
    private List<AdapterMessage> messages = new ArrayList<>();
    private Unbinder unbinder;
    /**
     * ButterKnife fields are null until onViewCreated binds them and become unusable after
     * onDestroy unbinds.
     */
    @BindView(R.id.video_item_player)
    MultiSampleVideo videoPlayer;

    @BindView(R.id.img_friend_level)
    ImageView friendLevelImg;
    @BindView(R.id.img_intimacy_level)
    ImageView intimacyLevelImg;
    @BindView(R.id.tv_intimacy_value)
    TextView intimacyValueTv;
    @BindView(R.id.view_float_video)
    RemovableView floatVideoView;
    @BindView(R.id.img_close_window)
    ImageView closeWindowImg;
    @BindView(R.id.layout_user_vip)
    FrameLayout userVipView;
    @BindView(R.id.layout_user_charm)
    FrameLayout userCharmView;
    @BindView(R.id.img_cartoon)
    ImageView cartoonImg;
    @BindView(R.id.iv_chat_gift)
    ImageView ivChatGift;
    @BindView(R.id.layout_chat_gift_animation)
    RelativeLayout layoutChatGiftAnimation;
    @BindView(R.id.svgaImageView)
    SVGAImageView svgaImageView;
    @BindView(R.id.giftNumAnimation)
    SVGAImageView giftNumAnimation;
    @BindView(R.id.layout_warn)
    ImageView layoutWarn;
    private GradientTextView titleText;
    private LinearLayout intimacyTitleLayout;
    private LinearLayout backButtonLayout;
    @BindView(R.id.view_title_right)
    LinearLayout titleRightView;
    private LoadingDialog loadingDialog;
    /**
     * The peer's profile from the presenter. It stays null until onUserLoaded runs, and many
     * actions return early or refuse while it is null.
     */
    protected UserData userData;
    /**
     * Highest intimacy seen for this peer. onIntimacyLoaded only raises it and onUserLoaded keeps
     * the maximum of it and the profile value, so a lower later report does not lower the header.
     */
    private int intimacyValue;
    /**
     * Created in initView. Its message codes are 2 (peer cleared the chat), 3 (dismiss progress),
     * 7 (refresh input menu), 8 (relation removed), 20/21 (cartoon load and play-once) and 31
     * (title width).
     */
    private Handler uiHandler = null;
    private LinearLayout rightMenuLayout;
    /**
     * Read by sendMediaMessage when an upload finishes: 0 sends an image or video, 3 sends voice.
     * It is one field for all uploads, so the mode set last decides how each finishing upload is
     * sent.
     */
    private int sendMode = 0;
    /**
     * "1" for camera captures and "0" for gallery picks and voice. It goes into the media JSON,
     * and "1" makes the upload callbacks delete tempFilePath.
     */
    private String onlineFlag = "0";
    private String voicePath = null;
    private int voiceDuration = 0;
    private Uri pendingUri = null;
    /**
     * Taken from the "from" argument. 0 means unresolved and is turned into 1 or 2 by
     * updateMessageSource before anything that sends it.
     */
    private int fromSource = 0;
    /**
     * Written through setCancelled and read inside runnables posted by upload callbacks.
     */
    volatile boolean progressSuppressed = false;
    long lastSyncTime = 0;
    /**
     * The forward-platform entry whose id matches platformId. onActivityCreated finishes the
     * screen if none matches, so isForwardPlatformChat can read its name whenever platformId is
     * non-zero.
     */
    private ForwardPlatformBean forwardPlatform = null;
    /**
     * Set at the end of initMessageList. onResume refreshes the list only after this, so an early
     * resume does not touch an uninitialized list.
     */
    private boolean hasLoadedMessages;

    /**
     * Decides which outgoing message may carry the peer-read mark. Voice messages qualify by type.
     * Others qualify by their message_type attribute, which counts as "text" when missing, so for
     * example a "sticker" or "voice"-typed text message does not qualify.
     */
    private boolean isSupportedMessage(AdapterMessage message) {
       if(message.getType() == AdapterMessage.Type.VOICE){
           return true;
       }
        String messageType = message.getStringAttribute("message_type", "text");
        return "text".equals(messageType) || "image".equals(messageType) || "video".equals(messageType) || "skill".equals(messageType) || "gift".equals(messageType);
    }

    /**
     * Gate used before most outgoing actions. A customer-service peer passes at once. Otherwise,
     * if the peer profile is not loaded, this call requests it and refuses, so the user must retry
     * after onUserLoaded. A same-sex pair shows a toast, deletes the conversation and finishes the
     * screen.
     */
    private boolean canSendMessage() {
        String targetUserId = chatUserId.replace("co.user.", "");
        if(AppUtils.isCustomerService(targetUserId)){
            return true;
        }

        if(userData == null){
            presenter.loadUserDetail(targetUserId);
            return false;
        }

        int mySex = MyApplication.getInstance().getUserInfo().getSex();
        int peerSex = userData.getUserInfo().getSex();

        if(mySex == peerSex){
            showToast("同性之间无法发送消息");
            hideChatAfterDelete();
            return false;
        }

        return true;
    }

    /**
     * True when the configured payment customer-service id equals chatUserId without its
     * "co.user." prefix. Any exception while reading the configuration, such as missing version
     * data, gives false.
     */
    private boolean isServiceAccount(){

        try {
            if(!StringUtils.isEmptyOrNull(MyApplication.getInstance().getVersionData().getWxPayCustomerServiceId()) &&

                    MyApplication.getInstance().getVersionData().getWxPayCustomerServiceId().equals(chatUserId.replace("co.user.", ""))){

                return true;

            }
        } catch (Exception e) {

            return false;

        }
        return false;
    }

    /**
     * True for either kind of service chat. initData uses it to drop call, gift and video items
     * from the more menu, and onUserLoaded uses it to skip the message-cost notice.
     */
    private boolean isSpecialChat() {
        return isServiceAccount() || AppUtils.isCustomerService(chatUserId.replace("co.user.", ""));
    }

    /**
     * Opens the notification URL from the parsed system bar config; the clicked view is not used.
     */
    private void openSystemNotification(SystemBarData systemBarData, View view) {
        WebviewActivity.startWithUrl(getActivity(),systemBarData.getPmSystemNotificationUrl());
    }

    /**
     * Waits 600 ms before paging. The runnable goes through mainHandler, so onPause cancels a
     * refresh that has not started yet.
     */
    private void onRefreshMessages() {
        mainHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                loadMoreMessages();
            }
        }, 600);
    }

    /**
     * Loads one older page only when the top row is visible, no load is running and more history
     * may exist; otherwise it toasts that there is nothing more. It passes oldestMessage as the
     * anchor and 0 as the remote sync window, whereas loadInitialMessages passes a time-based
     * window.
     */
    final void loadMoreMessages() {
        if (listView.getFirstVisiblePosition() == 0 && !isLoadingMore && hasMoreMessages) {
            isLoadingMore = true;
            // onSuccess moves to the UI thread before touching the list, but onError clears
            // isLoadingMore on the callback thread directly.
            AdapterClient.getInstance().chatManager().loadMoreOldMsgFromDB(chatUserId, oldestMessage, pageSize, 0L, MyApplication.getInstance().getUserInfo().getSex(), new AdapterValueCallback<List<AdapterMessage>>() {

                @Override
                public void onSuccess(final List<AdapterMessage> result) {
                    getActivity().runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            swipeRefreshLayout.setRefreshing(false);
                            // The anchor is taken from the raw result before cmd messages are
                            // filtered out, so filtered entries still move paging back. For
                            // example, 20 results with 3 cmd messages insert 17 entries at the
                            // top, and refreshItem(16) moves to the last inserted one.
                            if (result.size() > 0) {
                                oldestMessage = result.get(0);
                                List<AdapterMessage> filteredMessages = AppUtils.removeCmdMessages(result);
                                messages.addAll(0, filteredMessages);
                                messageList.refresh();
                                messageList.refreshItem(Math.max(filteredMessages.size() - 1, 0));
                                // Only a full page keeps hasMoreMessages true. A short or empty
                                // page ends paging for the rest of this screen.
                                if (result.size() != pageSize) {
                                    hasMoreMessages = false;
                                }
                            } else {
                                hasMoreMessages = false;
                            }
                            isLoadingMore = false;
                        }
                    });
                }

                @Override
                public void onError(int code, String errorMsg) {
                    isLoadingMore = false;
                    // Error code 100000 is not toasted here. loadInitialMessages handles the same
                    // code as a status carrying a read flag in errorMsg.
                    if (code != 100000) {
                        showToast(errorMsg);
                    }
                }
            });
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.no_more_messages), Toast.LENGTH_SHORT).show();
        }
        // The refreshing spinner is cleared right after the request starts as well as in the
        // success runnable.
        swipeRefreshLayout.setRefreshing(false);
    }

    private void onBackButtonClick(View view) {
        handleBackPress();
    }

    /**
     * Needs both the peer profile and an attached activity. The three dialog flags are: relation
     * active and not in the post-removal block, intimacy at or above the friend threshold, and
     * peer in my blacklist. The fragment is the dialog listener, so choices come back through
     * onDeleteRelation, onReport, onRemark, onHomePage and onAddRemoveBlacklist.
     */
    private void onRightMenuClick(View view) {
        if (userData == null) return;
        if (getActivity() == null) {
            return;
        }
        PrivateChatDialogFragment dialog = PrivateChatDialogFragment.newInstance(userData.getUserInfo().getIsTalkRelation() == 1 && userData.getInDeleteRelationBlock() != 1,
                intimacyValue >= MyApplication.getInstance().getVersionData().getIntimacyConfig().getBecomeFriendValue(),
                userData.getUserInfo().getIsInMyBlacklist() == 1);
        dialog.setListener(this);
        dialog.showDialog(getChildFragmentManager());
    }



    private void saveRemark(String input) {
        String value = input;
        if (TextUtils.isEmpty(value)) {
            value = "null";
        }
        // The presenter reports back through onRemarkSaved, which updates both the cached alias
        // and userData.
        presenter.saveRemark(userData.getUserInfo().getUserId(), value);
    }

    /**
     * A remark containing "null" anywhere is shown as empty. saveRemark stores an empty remark as
     * the string "null", so the two round-trip.
     */
    private void showEditRemarkDialog(String remark, String title, int maxLength, String hint) {
        EditTextInfoDialogFragment dialog = new EditTextInfoDialogFragment(remark.contains("null") ? "" : remark, title);
        dialog.setMaxLength(maxLength);
        dialog.setHint(hint);
        dialog.showDialog(getChildFragmentManager());
        dialog.setSubmitListener(text -> saveRemark(text));
    }

    private void showRechargeDialog() {
        new RechargeDialogFragment().show(getChildFragmentManager(), "RechargeDialogFragment");
    }


    /**
     * More-menu items keyed by type: 1 media, 2 call, 3 gift, 4 video, 5 game call, 6 skill, 7
     * wish list. sortMoreMenu keeps them ordered by type, and onMoreMenuClicked switches on the
     * same ids.
     */
    private List<MoreMenuBean> moreMenuItems = new ArrayList<>();
    /**
     * Path of the last camera capture. It is deleted after upload success or failure when
     * onlineFlag is "1".
     */
    private String tempFilePath = null;
    /**
     * Paging anchor: the first message of the last page loaded. It is null until the initial page
     * arrives.
     */
    private AdapterMessage oldestMessage = null;
    /**
     * The single outgoing message whose peer-read flag updateReadStatus toggles. Replacing it
     * through updateLastOutgoingMessage first clears the old message's flag.
     */
    private AdapterMessage lastOutgoingMessage = null;
    /**
     * updateReadStatus compares these two times. The receipt time only moves forward, and
     * lastSendTime is stamped after each send.
     */
    private long lastReadReceiptTime = 0;
    private long lastSendTime = 0;
    /**
     * Non-zero when the chat runs through a forward platform. This removes the call, gift, video,
     * wish and skill menu items and blocks profile, remark, report, blacklist and relation
     * actions.
     */
    private long platformId;

    @Override
    public void onMessageSend(AdapterMessage message) {
        // Only messages to or from this chat's peer are handled; the match is on the full
        // "co.user."-prefixed id.
        if (message.getFrom().equals(chatUserId) || message.getTo().equals(chatUserId)) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The local placeholder added at send time carries the same message_id.
                    // Scanning from the end removes the newest match only, so the manager's copy
                    // replaces the placeholder instead of showing twice.
                    String messageId = message.getStringAttribute("message_id", "");
                    if (!StringUtils.isEmptyOrNull(messageId)) {
                        for (int i = messages.size() - 1; i >= 0; i--) {
                            AdapterMessage item = messages.get(i);
                            if (messageId.equals(item.getStringAttribute("message_id", ""))) {
                                messages.remove(item);
                                break;
                            }
                        }
                    }
                    // With an empty list the safety tip is added before the first message, unless
                    // the peer is the payment service account.
                    if (messages.size() == 0 && isServiceAccount() == false) {
                        messages.add(ChatMessages.createCustomTipMessage("tips: 谨防诱导打赏和网络诈骗，注意隐私和财产安全；一切以投资、理财、炒币、色情引诱等理由，要求加微信或者其他三方软件立即举报。", null));
                    }
                    messages.add(message);
                    messageList.refreshMessages();
                }
            });
        }
    }

    /**
     * Only a sex-1 user with unresolved fromSource inspects the conversation: a last message with
     * chat_order_content, as a remote or local attribute, gives 1, anything else gives 2. Every
     * other unresolved case falls through to 2, so a sex-2 user opening from source 0 gets 2. Once
     * non-zero, the value is not changed again.
     */
    private void updateMessageSource() {
        if (MyApplication.getInstance().getUserInfo().getSex() == 1 && fromSource == 0) {
            AdapterConversation conversation = this.conversation;

            if (conversation != null) {
                AdapterMessage message = conversation.getLastMessage();
                if (message != null && (!StringUtils.isEmptyOrNull(message.getStringAttribute("chat_order_content", "")) || !StringUtils.isEmptyOrNull(message.getLocalStringAttribute("chat_order_content", "")))) {
                    fromSource = 1;
                } else {
                    fromSource = 2;
                }
            }
        }
        if (fromSource == 0) {
            fromSource = 2;
        }
    }

    /**
     * Sends a message that has already been added to the list. Nothing is sent while the peer is
     * not loaded. During the post-removal block, the local status is set to 2 and a
     * MessageRefreshEvent and an action-8 ChatActionEvent are posted on EventBus instead.
     */
    private void sendMessage(String content, AdapterMessage message, String ext) {
        // Reads userData once into a local so the block check and the null check apply to the same
        // profile object.
        UserData peer = userData;
        if (peer == null) {
            return;
        }
        if (peer.getInDeleteRelationBlock() == 1) {
            message.setStatus(2);
            EventBus.getDefault().post(new MessageRefreshEvent());
            ChatActionEvent event = new ChatActionEvent(8);
            event.setMessage("解除关系72小时内，无法发起互动");
            EventBus.getDefault().post(event);
            return;
        }
        // fromSource is resolved before sending because the chat manager receives it with the
        // message.
        updateMessageSource();
        if (MyApplication.getInstance().getChatManager() == null) {
            return;
        }
        MyApplication.getInstance().getChatManager().sendChatMessage(userData.getUserInfo().getUserId(), content, message, ext, fromSource);
        // The sent message becomes the read-receipt target whatever its type. lastSendTime is then
        // stamped so updateReadStatus marks it unread until a newer receipt arrives.
        updateLastOutgoingMessage(message);
        lastSendTime = System.currentTimeMillis();
        updateReadStatus();
    }

    /**
     * Uploads pending media only while resumed and only once at a time. The 500 ms delay is posted
     * on the root view; without a view the upload starts immediately. onMediaSelected and onResume
     * both call this.
     */
    private void processPendingMedia() {
        if (pendingMedia != null && !isMediaProcessing && isResumed()) {
            isMediaProcessing = true;
            View view = getView();
            if (view != null) {
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isMediaProcessing = false;
                        uploadPendingMedia();
                    }
                }, 500);
            } else {
                isMediaProcessing = false;
                uploadPendingMedia();
            }
        }
    }

    /**
     * pendingMedia is cleared before uploading, so a later processPendingMedia call finds nothing
     * and cannot upload the same picks twice.
     */
    private void uploadPendingMedia() {
        ArrayList<LocalMedia> media = pendingMedia;
        if (media == null) {
            return;
        }
        pendingMedia = null;
        uploadMediaList(media);
    }

    /**
     * Checks run in order: peer loaded, canSendMessage, voice verification for a sex-2 user, not
     * already in a call. Only then does the microphone check lead to startVoiceCallOrGame.
     */
    private void startCall(boolean isGame, SkillData skillData) {
        if (userData == null) return;

        if (!canSendMessage()) return;

        if(MyApplication.getInstance().getUserInfo().getSex() == 2){
            if(MyApplication.getInstance().getUserInfo().getIsVoiceOpen() == 0){
                showToast("请在【我的】页面完成\"声音认证\"");
                return;
            }
        }
        // While isInCall() is true, calls are refused with the in-call toast.
        if(MyApplication.getInstance().isInCall()){
            showToast("正在通话中");
            return;
        }

        checkMicPermission(isGame, skillData);
    }

    /**
     * The minimum VIP level defaults to 5 when version data is missing. A sex-1 user needs their
     * own VIP at or above it and a peer with video open. A sex-2 user needs their own video open
     * and a peer VIP at or above it. For example, with a minimum of 5, a sex-1 user at VIP 4 gets
     * the unlock toast and nothing else.
     */
    private void startVideoCall() {
        if (userData == null) return;
        VersionData versionData = MyApplication.getInstance().getVersionData();
        int minVip = 5;
        if (versionData != null) {
            minVip = versionData.getVideoChatMinVip();
        }
        if(MyApplication.getInstance().getUserInfo().getSex() == 1){
            if (MyApplication.getInstance().getUserInfo().getVip() >= minVip) {
                if (userData.getUserInfo().getIsVideoOpen() != 1) {
                    showToast("对方还未申请通过视频功能");
                    return;
                }
            } else {
                showToast(minVip + "级即可解锁视频功能");
                return;
            }
        }

        if(MyApplication.getInstance().getUserInfo().getSex() == 2){
            if(MyApplication.getInstance().getUserInfo().getIsVideoOpen() != 1){
                showToast("请在【我的】页面,申请视频女神入口申请视频功能");
                return;
            }
            if(userData.getUserInfo().getVip() < minVip ){
                showToast("对方等级低于3级,暂时无法视频");
                return;
            }
        }

        // The shared gate and the in-call check run after the video rules, so a refused video rule
        // shows its own toast first.
        if (!canSendMessage()) return;
        if(MyApplication.getInstance().isInCall()){
            showToast("正在通话中");
            return;
        }
        showVideoCallConfirm();

    }

    /**
     * Rebuilds the more menu from scratch. Item 1 is always present. Items 2–4, plus 5 when game
     * voice is supported, are added only when the argument is false and platformId is 0. initData
     * passes isSpecialChat(), so service chats keep only the media item.
     */
    private void refreshMoreMenu(boolean canStartCall) {
        if (inputMenu != null) {
            moreMenuItems.clear();
            moreMenuItems.add(new MoreMenuBean("照片/视频", R.mipmap.club_icon_message_chat_pic, 1));
            if (!canStartCall && platformId == 0) {
                moreMenuItems.add(new MoreMenuBean("连麦", R.mipmap.club_icon_message_chat_call, 2));
                moreMenuItems.add(new MoreMenuBean("礼物", R.mipmap.club_icon_message_chat_gift, 3));
                moreMenuItems.add(new MoreMenuBean("视频", R.mipmap.club_icon_message_chat_video, 4));
                if (MyApplication.getInstance().getVersionData().getSupportGameVoice() == 1) {
                    moreMenuItems.add(new MoreMenuBean("游戏连麦", R.mipmap.club_icon_message_chat_game, 5));
                }
            }


            sortMoreMenu();
            inputMenu.setMoreMenuData(moreMenuItems);
        }
    }

    /**
     * Restarts the cartoon sequence. Pending code 21 is removed so an older play-once step cannot
     * run on the new drawable. Code 20 loads the URL and, once loaded, schedules 21 after one
     * second, which limits an APNG to one loop and hides the view when it ends. uiHandler must
     * already exist, so this only works after initView.
     */
    private void showCartoonAnimation(String cartoonUrl) {
        uiHandler.removeMessages(21);
        Message message = new Message();
        message.what = 20;
        Bundle data = new Bundle();
        data.putString("url", cartoonUrl);
        message.setData(data);
        uiHandler.sendMessage(message);
    }

    @Override
    protected void initView() {
        // chatUserId comes from onActivityCreated; without it the screen closes before any view is
        // used.
        if (StringUtils.isEmptyOrNull(chatUserId)) {
            activity.finish();
            return;
        }
        titleText = (GradientTextView) getView().findViewById(R.id.tv_title);
        intimacyTitleLayout = (LinearLayout) getView().findViewById(R.id.view_intimacy_title);
        backButtonLayout = (LinearLayout) getView().findViewById(R.id.rl_btn_back);
        rightMenuLayout = (LinearLayout) getView().findViewById(R.id.layout_right_menu);

        // 初始化语音录制控件
        voiceRecorderView = (EaseVoiceRecorderView) getView().findViewById(R.id.voice_recorder);
        messageList = (EaseChatMessageList) getView().findViewById(R.id.message_list);
        listView = messageList.getListView();

        inputMenu = (EaseChatInputMenu) getView().findViewById(R.id.input_menu);

        inputMenu.init();
        inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {

            private void openRecharge() {
                RechargeDialogFragment.newInstance("0").show(getChildFragmentManager(), "RechargeDialogFragment");
            }

            @Override
            public void onStickerClicked(StickerData stickerData) {
                // Throttled by ClickThrottle. The message_id is chatUserId plus the current
                // millis, for example "co.user.42" followed by the time. onMessageSend and
                // onMessageReceived use it to find this placeholder. The sticker is added to the
                // list before sending so it shows immediately. If building the JSON throws,
                // sendMessage receives a null ext.
                if (!ClickThrottle.isFastClick()) {
                    if (!canSendMessage()) return;
                    String messageId = chatUserId + System.currentTimeMillis();
                    AdapterMessage message = ChatMessages.createStickerMessage(chatUserId, stickerData, buildPeerUser(), messageId);
                    messages.add(message);
                    messageList.refreshMessages();
                    JSONObject jsonObject = new JSONObject();
                    String msg = null;
                    try {
                        jsonObject.put("im_type", "tim");
                        jsonObject.put("message_id", messageId);
                        jsonObject.put("message_type", "sticker");
                        JSONObject contentObject = new JSONObject();
                        contentObject.put("text", stickerData.getName());
                        contentObject.put("url", stickerData.geturl());
                        jsonObject.put("message_content", contentObject);
                        msg = jsonObject.toString();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    sendMessage("表情", message, msg);
                }
            }

            @Override
            public void onSendMessage(String text) {
                if (!ClickThrottle.isFastClick()) {
                    // Input is trimmed first, so whitespace-only text is dropped and "  hi " is
                    // sent as "hi". The trimmed text is both the visible content and the JSON
                    // text.
                    String msgText = text.trim();
                    if (msgText.length() < 1) return;
                    if (!canSendMessage()) return;
                    String messageId = chatUserId + System.currentTimeMillis();
                    AdapterMessage message = ChatMessages.createTextMessageWithId(chatUserId, msgText, buildPeerUser(), messageId);
                    messages.add(message);
                    messageList.refreshMessages();
                    JSONObject jsonObject = new JSONObject();
                    String msg = null;
                    try {
                        jsonObject.put("im_type", "tim");
                        jsonObject.put("message_id", messageId);
                        jsonObject.put("message_type", "text");
                        JSONObject contentObject = new JSONObject();
                        contentObject.put("text", msgText);
                        jsonObject.put("message_content", contentObject);
                        msg = jsonObject.toString();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    sendMessage(msgText, message, msg);

                }
            }

            @Override
            public void onDiceClicked() {
                // The dice roll is sent through presenter.sendAccostMessage with type "5" and is
                // not added to the list locally. nextInt(6) + 1 gives 1..6, female_number is fixed
                // at "1", and message_id here is the millis alone, without the chatUserId prefix.
                if (!canSendMessage()) return;
                Random random = new Random();
                int result = random.nextInt(6) + 1;
                JSONObject jsonObject = new JSONObject();
                String msg = null;
                try {
                    jsonObject.put("im_type", "tim");
                    jsonObject.put("message_id", String.valueOf(System.currentTimeMillis()));
                    jsonObject.put("message_type", "skill");
                    JSONObject contentObject = new JSONObject();
                    contentObject.put("skill_type", "interaction_dice");
                    contentObject.put("male_number", String.valueOf(result));
                    contentObject.put("female_number", String.valueOf(1));
                    jsonObject.put("message_content", contentObject);
                    msg = jsonObject.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                updateMessageSource();
                presenter.sendAccostMessage(chatUserId.replace("co.user.", ""), "5", msg, result, fromSource);
                lastSendTime = System.currentTimeMillis();
                updateReadStatus();

            }

            @Override
            public void onFingerClicked() {
                // Same path as the dice with type "7". nextInt(3) gives 0, 1 or 2 as
                // finger_number.
                if (!canSendMessage()) return;
                Random random = new Random();
                int result = random.nextInt(3);
                JSONObject jsonObject = new JSONObject();
                String msg = null;
                try {
                    jsonObject.put("im_type", "tim");
                    jsonObject.put("message_id", String.valueOf(System.currentTimeMillis()));
                    jsonObject.put("message_type", "skill");
                    JSONObject contentObject = new JSONObject();
                    contentObject.put("skill_type", "finger_guess");
                    contentObject.put("finger_number", String.valueOf(result));
                    jsonObject.put("message_content", contentObject);
                    msg = jsonObject.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                updateMessageSource();
                presenter.sendAccostMessage(chatUserId.replace("co.user.", ""), "7", msg, result, fromSource);
                lastSendTime = System.currentTimeMillis();
                updateReadStatus();
            }

            @Override
            public void onHeartBeatClicked() {
                // Passes the peer id without its "co.user." prefix, as every presenter and dialog
                // call in this class does.
                HeartbeatChallengeFragment.newInstance(chatUserId.replace("co.user.", "")).showDialog(getChildFragmentManager());
            }


            @Override
            public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
                // The recorder consumes the touch sequence and calls sendVoiceMessage once a
                // recording finishes.
                return voiceRecorderView.handleTouch(v, event, new EaseVoiceRecorderView.VoiceSendCallback() {
                    @Override
                    public void onVoiceRecorded(String voiceFilePath, int duration) {
                        sendVoiceMessage(voiceFilePath, duration);
                    }
                });
            }

            @Override
            public void onTyping(CharSequence s, int start, int before, int count) {
            }

            @Override
            public boolean onVoiceBtnClicked() {
                // Only the first microphone permission is checked. When it is missing, the request
                // is made and this tap is refused even if permission is granted, because onGranted
                // does nothing, so the user taps again.
                if (ContextCompat.checkSelfPermission(getActivity(), PermissionLists.microphonePermissions()[0]) != PackageManager.PERMISSION_GRANTED) {
                    PermissionHelper.request(getActivity(), "语音功能需要手机的麦克风权限", PermissionLists.microphonePermissions(), new PermissionHelper.PermissionCallback() {
                        @Override
                        public void onGranted() {

                        }

                        @Override
                        public void onDenied() {
                            DialogUtils.createConfirmDialog(activity, "去申请录音权限", "录音权限被你禁止了，是否要去重新设置？", (d, w) -> {
                                AppUtils.openAppSettings(activity);
                                d.dismiss();
                            }).show();
                        }
                    });
                    return false;
                }
                if (!canSendMessage()) {
                    return false;
                }
                if (MyApplication.getInstance().getUserInfo().getSex() == 2) {
                    if (MyApplication.getInstance().getUserInfo().getIsVoiceOpen() == 0) {
                        showToast("请在【我的】页面完成\"声音认证\"");
                        return false;
                    }
                }
                // The post-removal block is reported through an action-8 ChatActionEvent, which
                // onEvent shows as a toast.
                if (userData.getInDeleteRelationBlock() == 1) {
                    ChatActionEvent events = new ChatActionEvent(8);
                    events.setMessage("解除关系72小时内，无法发起互动");
                    EventBus.getDefault().post(events);
                    return false;
                } else {
                    if (!checkIntimacyUnlock(1)) {
                        return false;
                    }
                }
                return true;
            }

            @Override
            public void onMoreMenuClicked(int itemId) {
                // The ids match the MoreMenuBean types built in refreshMoreMenu, addSkillMenuItem
                // and addWishMenuItem.
                switch (itemId) {
                    case 1:
                        if (getActivity() == null) {
                            return;
                        }
                        if (!canSendMessage()) return;
                        //选择拍照或照片视频
                        CameraDialogFragment cameraDialogFragment = CameraDialogFragment.newInstance(chatUserId);
                        cameraDialogFragment.show(getChildFragmentManager(), "CameraDialogFragment");
                        cameraDialogFragment.setActionListener(new CameraDialogFragment.CameraActionListener() {
                            @Override
                            public void onLiveVideo() {
                                if(MyApplication.getInstance().isInCall()){
                                    showToast("通话中，无法拍摄视频");
                                    return;
                                }
                                // Live video is refused during a call before the intimacy and
                                // camera checks.
                                if(!checkIntimacyUnlock(3))return;
                                PermissionHelper.request(getActivity(), "拍照功能需要手机的相机权限", PermissionLists.cameraPermissions(), new PermissionHelper.PermissionCallback() {
                                    @Override
                                    public void onGranted() {
                                        sendMode = 0;
                                        //发送动态拍摄视频
                                        openCameraCapture(false);
                                    }

                                    @Override
                                    public void onDenied() {
                                        DialogUtils.createConfirmDialog(activity, "去申请权限", "相机权限被你禁止了，无法完成拍照功能，是否要去重新设置？", (d, w) -> {
                                            AppUtils.openAppSettings(activity);
                                            d.dismiss();
                                        }).show();
                                    }
                                });
                            }

                            @Override
                            public void onLivePic() {
                                if (!checkIntimacyUnlock(2)) return;
                                PermissionHelper.request(getActivity(), "拍照功能需要手机的相机权限", PermissionLists.cameraPermissions(), new PermissionHelper.PermissionCallback() {
                                    @Override
                                    public void onGranted() {
                                        sendMode = 0;
                                        //发送动态拍摄照片
                                        openCameraCapture(true);

                                    }

                                    @Override
                                    public void onDenied() {
                                        DialogUtils.createConfirmDialog(activity, "去申请权限", "相机权限被你禁止了，无法完成拍照功能，是否要去重新设置？", (d, w) -> {
                                            AppUtils.openAppSettings(activity);
                                            d.dismiss();
                                        }).show();
                                    }
                                });
                            }

                            @Override
                            public void onNormalPic() {
                                if(!checkIntimacyUnlock(2)) return;
                                sendMode = 0;
                                //普通照片
                                pickMedia(true);
                            }

                            @Override
                            public void onNormalVideo() {
                                if(!checkIntimacyUnlock(3)) return;
                                sendMode = 0;
                                //普通视频
                                pickMedia(false);
                            }
                        });
                        break;
                    case 2:
                        startCall(false, null);
                        break;
                    case 4:
                        //发起视频通话请求
                        startVideoCall();
                        break;
                    case 3:
                        if (getActivity() == null) {
                            return;
                        }
                        if (!canSendMessage()) return;
                        // A sex-1 user with VIP 0 is sent to the recharge notice. A sex-2 user
                        // cannot gift a sex-1 peer whose VIP is 0. Either refusal returns before
                        // the gift dialog opens.
                        String giftTargetUid = chatUserId.replace("co.user.", "");
                        updateMessageSource();
                        if (MyApplication.getInstance().getUserInfo().getSex() == 1) {
                            if (MyApplication.getInstance().getUserInfo().getVip() == 0) {
                                new RechargeNoticeDialog(getActivity(), this::openRecharge).show();
                                return;
                            }
                        } else {
                            if (userData.getUserInfo().getSex() == 1 && userData.getUserInfo().getVip() == 0) {
                                showToast("非VIP男用户无法接收礼物");
                                return;
                            }
                        }


                        // The same stripped id is passed twice, and fromSource, already resolved
                        // above, goes with the gift.
                        GiftDialogFragment giftDialogFragment = GiftDialogFragment.newChatInstanceWithUser(giftTargetUid, giftTargetUid, 1, true, fromSource, buildPeerUser());
                        giftDialogFragment.setGiftListener(new GiftDialogFragment.GiftSendListener() {
                            @Override
                            public void onBalanceInsufficient() {
                                // 唤起充值界面
                                new RechargeDialogFragment().show(getChildFragmentManager(), "RechargeDialogFragment");
                            }

                            @Override
                            public void onGiftSendComplete(GiftTemplateData gift, int quantity, GiftSendData giftSendData) {
                                if (MyApplication.getInstance().getUserInfo().getSex() == 1) {
                                    onIntimacyLoaded(AppUtils.floorToInt(giftSendData.getIntimacy()));
                                }
                                lastSendTime = System.currentTimeMillis();
                                updateReadStatus();
                            }
                        });
                        giftDialogFragment.show(getChildFragmentManager(), "GiftDialogFragment");
                        break;
                    case 5:
                        startCall(true, null);
                        break;
                    case 6:
                        // A picked skill starts a voice call that carries the skill's id, name and
                        // price.
                        SkillDialogFragment skillDialogFragment = SkillDialogFragment.newInstance(chatUserId.replace("co.user.", ""));
                        skillDialogFragment.setSkillSelectListener(new SkillDialogFragment.SkillSelectListener() {
                            @Override
                            public void onSkillSelected(SkillData skill) {
                                startCall(false, skill);
                            }
                        });
                        skillDialogFragment.showDialog(getChildFragmentManager());
                        break;
                    case 7:
                        // The wish list needs a loaded peer. A sent wish only refreshes the
                        // visible list.
                        if (userData == null) return;
                        if (getActivity() == null) {
                            return;
                        }
                        WishListDialogFragment wishListDialogFragment = WishListDialogFragment.newInstance(chatUserId.replace("co.user.", ""));
                        wishListDialogFragment.setWishSendListener(new WishListDialogFragment.WishSendListener() {
                            @Override
                            public void onWishSent() {
                                messageList.refreshMessages();
                            }
                        });
                        wishListDialogFragment.showDialog(getChildFragmentManager());
                        break;
                    default:
                        break;
                }
            }
        });

        swipeRefreshLayout = messageList.getSwipeRefreshLayout();
        swipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_green_light,
                R.color.holo_orange_light, R.color.holo_red_light);
        // System services are fetched from the activity; hideKeyboard uses inputMethodManager.
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // Keeps the soft keyboard hidden when the screen opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        VersionData versionData = MyApplication.getInstance().getVersionData();

        // Banner priority: customer-service peer, then payment service account, then the system
        // bar config. When version data is missing, none of these run and the banner keeps its
        // layout visibility.
        if(AppUtils.isCustomerService(chatUserId.replace("co.user.", ""))){
            layoutWarn.setVisibility(View.VISIBLE);
            ImageLoader.loadResourceImage(layoutWarn, R.mipmap.bg_service_warnning);
        }else if(isServiceAccount()){
            layoutWarn.setVisibility(View.VISIBLE);
            ImageLoader.loadResourceImage(layoutWarn, R.mipmap.bg_recharge_helper_warnning);
        }else if (versionData != null) {
            // The banner config is a JSON string inside version data, parsed with Gson into
            // SystemBarData.
            SystemBarData systemBarData = new Gson().fromJson(versionData.getSystemNotificationBarContent(), SystemBarData.class);
            if(systemBarData.getIsPmSystemNotificationOpen() == 1){
                layoutWarn.setVisibility(View.VISIBLE);
                ImageLoader.loadSmallImage(layoutWarn, systemBarData.getPmSystemNotificationTitle());
                // The click handler is set only when the URL is neither null nor the literal
                // "null".
                if(systemBarData.getPmSystemNotificationUrl() != null && !"null".equals(systemBarData.getPmSystemNotificationUrl()))
                layoutWarn.setOnClickListener((v) -> openSystemNotification(systemBarData, v));
            }else{
                layoutWarn.setVisibility(View.GONE);
            }
        }

        // Created without a Looper argument, so it runs on the thread that runs initView. Codes 2,
        // 8 and 3 come from other threads' callbacks through sendEmptyMessage, so their view work
        // happens here.
        uiHandler = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                switch (msg.what) {
                    case 0:
                    case 4:
                        break;
                    case 3:
                        dismissProgress();
                        break;
                    case 2:
                        // Code 2 comes from a remove_pm_record command from the peer: toast and
                        // close.
                        showToast("对方已与你解除聊天关系");
                        activity.finish();
                        break;
                    // Limits the title so the badges fit. The wider of back and right areas is
                    // counted twice to keep the title centered, then each visible badge adds its
                    // width plus a dp gap. For example, a 1080 px screen with a 200 px right area
                    // and one 60 px badge plus a 12 px gap leaves 1080 − 472 = 608 px.
                    case 31: {
                        int allWidth = AppUtils.getScreenWidth(MyApplication.getInstance());
                        int w = backButtonLayout.getWidth() > titleRightView.getWidth() ? backButtonLayout.getWidth() : titleRightView.getWidth();
                        int all = w * 2;
                        if (friendLevelImg.getWidth() != 0) {
                            all += friendLevelImg.getWidth() + AppUtils.dpToPx(MyApplication.getInstance(), 4);
                        }
                        if (userVipView.getWidth() != 0) {
                            all += userVipView.getWidth() + AppUtils.dpToPx(MyApplication.getInstance(), 6);
                        }
                        if (userCharmView.getWidth() != 0) {
                            all += userCharmView.getWidth() + AppUtils.dpToPx(MyApplication.getInstance(), 6);
                        }

                        titleText.setMaxWidth(allWidth - all);
                        break;
                    }
                    case 20:
                        cartoonImg.setVisibility(View.VISIBLE);
                        ImageLoader.loadImageWithCallback(cartoonImg, msg.getData().getString("url"), new ImageLoader.ImageLoadListener() {
                            @Override
                            public void onLoaded() {
                                uiHandler.sendEmptyMessageDelayed(21, 1000);
                            }
                        });
                        break;
                    // Runs one second after the cartoon image loads. Only APNG drawables are
                    // limited to one loop and hidden at the end; other drawables stay visible.
                    case 21: {
                        Drawable drawable = cartoonImg.getDrawable();
                        if (drawable instanceof APNGDrawable) {
                            APNGDrawable apngDrawable = (APNGDrawable) drawable;
                            apngDrawable.setLoopLimit(1);
                            apngDrawable.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                                @Override
                                public void onAnimationEnd(Drawable drawable) {
                                    super.onAnimationEnd(drawable);
                                    if (cartoonImg != null) {
                                        cartoonImg.setVisibility(View.GONE);

                                    }
                                }
                            });
                        }
                        break;
                    }
                    case 7:
                        inputMenu.refreshMenu();
                        break;
                    // Code 8 comes from a remove_friend command: the relation is cleared, profile
                    // intimacy is zeroed and the post-removal block is set, so sendMessage refuses
                    // from then on. The intimacyValue field itself is not reset.
                    case 8:
                        userData.getUserInfo().setIsTalkRelation(0);
                        userData.getUserInfo().setIntimacy(0.0);
                        userData.setInDeleteRelationBlock(1);
                        messageList.refresh();
                        break;
                    default:
                        super.handleMessage(msg);
                }
            }
        };

        // Registers for IM callbacks; onDestroy removes the same listener.
        AdapterClient.getInstance().chatManager().addMessageListener(this);

        // Skills are loaded only for a sex-1 user. onSkillsLoaded adds menu item 6 when any come
        // back.
        if (MyApplication.getInstance().getUserInfo().getSex() == 1) {
            presenter.loadSkills(chatUserId.replace("co.user.", ""));
        }

    }

    @Override
    protected void initData() {
        // initData uses views and uiHandler created in initView, so it must run after it.
        if (StringUtils.isEmptyOrNull(chatUserId)) {
            activity.finish();
            return;
        }
        // The third flag tells the input menu whether this is a forward-platform chat.
        inputMenu.configureMenus(isSpecialChat(), false, platformId != 0);
        refreshMoreMenu(isSpecialChat());
        inputMenu.refreshMenu();
        // The right menu stays hidden until onUserLoaded shows it, so the dialog cannot open
        // without a peer profile.
        rightMenuLayout.setVisibility(View.GONE);
        // Loading starts before initMessageList, but its result lands later on the UI thread, so
        // messageList.init runs before setMsgList.
        loadInitialMessages();
        initMessageList();
        backButtonLayout.setOnClickListener(view -> onBackButtonClick(view));
        intimacyTitleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (userData != null && userData.getUserInfo() != null) {
                    IntimacyValueActivity.start(activity, MyApplication.getInstance().getUserInfo().getAvatar(),
                            userData.getUserInfo().getAvatar(), userData.getUserInfo().getUserId());
                }
            }
        });
        rightMenuLayout.setOnClickListener(view -> onRightMenuClick(view));
        initRefreshListener();
    }

    protected void loadInitialMessages() {
        // Marks the conversation read before loading. The remote sync window is the number of
        // seconds since login, capped by configuration: logged in 90 s ago with a cap of 300 gives
        // 90.
        AdapterClient.getInstance().chatManager().markAllMessagesAsRead(chatUserId);
        showLoading("加载中...");
        long interval = (System.currentTimeMillis() - MyApplication.getInstance().getLoginTime()) / 1000;
        long localRemoteSyncTime = Math.min(interval, MyApplication.getInstance().getVersionData().getSyncRemoteMessageMaxSeconds());
        AdapterClient.getInstance().chatManager().loadMoreOldMsgFromDB(chatUserId, oldestMessage, pageSize, localRemoteSyncTime, MyApplication.getInstance().getUserInfo().getSex(), new AdapterValueCallback<List<AdapterMessage>>() {

            // The parameter named messages is the loaded page and hides the field;
            // EaseChatFragment.this.messages is the shared list.
            @Override
            public void onSuccess(final List<AdapterMessage> messages) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        dismissLoading();
                        messageList.setMsgList(EaseChatFragment.this.messages);
                        if (messages != null && messages.size() > 0) {
                            oldestMessage = messages.get(0);
                            List<AdapterMessage> filteredMessages = AppUtils.removeCmdMessages(messages);
                            // History goes in front and the safety tip is appended after it,
                            // unless this is the payment service account.
                            EaseChatFragment.this.messages.addAll(0, filteredMessages);
                            if(isServiceAccount() == false){
                                EaseChatFragment.this.messages.add(ChatMessages.createCustomTipMessage("tips: 谨防诱导打赏和网络诈骗，注意隐私和财产安全；一切以投资、理财、炒币、色情引诱等理由，要求加微信或者其他三方软件立即举报。", null));
                            }
                            // Only for charm-eligible users, the newest outgoing message of a
                            // supported type becomes the read-receipt target, so stickers and
                            // other types are skipped.
                            if (isCharmLevelEligible()) {
                                for (int i = EaseChatFragment.this.messages.size() - 1; i >= 0; i--) {
                                    if (EaseChatFragment.this.messages.get(i).direct() == AdapterMessage.Direct.SEND) {
                                        if (isSupportedMessage(EaseChatFragment.this.messages.get(i))) {
                                            updateLastOutgoingMessage(EaseChatFragment.this.messages.get(i));
                                            break;
                                        }
                                    }
                                }
                            }
                            messageList.refreshMessages();
                            // A page shorter than pageSize ends paging; a full page allows
                            // loadMoreMessages to continue.
                            if (messages.size()<pageSize) {
                                hasMoreMessages = false;
                            } else {
                                hasMoreMessages = true;
                            }
                        } else {
                            hasMoreMessages = false;
                            // With no history, the payment service account gets a custom tip sent
                            // to the peer instead of a local one.
                            if (isServiceAccount()) {
                                ChatMessages.sendCustomTip(chatUserId.replace("co.user.", ""), "联系微信充值助手，添加助手微信好友后，根据提示完成微信充值", null, buildPeerUser());
                            }
                        }

                    }
                });
            }

            @Override
            public void onError(int code, String errorMsg) {
                if (getActivity() == null) {
                    return;
                }
                // Code 100000 is not treated as a failure. When errorMsg is "1", the last outgoing
                // message counts as read as of now. Any other code toasts and closes the screen.
                if (code == 100000) {
                    String readTime = errorMsg;
                    if ("1".equals(readTime)) {
                        lastReadReceiptTime = System.currentTimeMillis();
                        updateReadStatus();
                    }
                } else {
                    showToast("code:" + code + " " + errorMsg);
                    getActivity().finish();
                }
            }
        });

        AdapterClient.getInstance().chatManager().getConversation(chatUserId, new AdapterValueCallback<AdapterConversation>() {
            @Override
            public void onSuccess(final AdapterConversation conv) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The conversation is assigned on the UI thread. From then on
                        // onMessageReceived accepts messages and updateMessageSource can inspect
                        // it.
                        conversation = conv;
                        if (conversation.getUnreadMsgCount() == 0) {
                            ChatHelper.getInstance().onConversationUpdated(conv);
                        }
                    }
                });
            }

            @Override
            public void onError(int code, String message) {
                if (getActivity() == null) {
                    return;
                }
                showToast("code:" + code + " " + message);
                getActivity().finish();
            }
        });
    }

    protected void initMessageList() {
        // The row provider comes from the host listener only if it was set before this call.
        messageList.init(chatUserId, actionListener != null ? actionListener.getMessageProvider() : null, null);

        setMessageItemClickListener();
        messageList.getListView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the list hides the keyboard and the extended menu. Returning false
                // leaves the touch to the list so scrolling still works.
                hideKeyboard();
                inputMenu.hideExtendMenuContainer();
                return false;
            }
        });
        hasLoadedMessages = true;
    }

    @Override
    public void onGiftFailed(String msg) {
        // A failure whose text contains the balance-insufficient phrase opens the no-diamond
        // dialog without a toast; other failures are toasted as given.
        if (msg.contains("余额不足")) {
            showNoDiamondDialog(false);
            return;
        }
        showToast(msg);
    }

    public void pickMedia(boolean isImage) {
        PermissionHelper.request(this, "获取手机图片，需要获取读取多媒体权限", PermissionLists.storagePermissions(), new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                // Images: gallery mode 1, GIFs excluded, up to 6 picks with selection mode 2.
                // Videos: gallery mode 2, one pick of at most 180 seconds. Both results go to
                // onMediaSelected; cancel and denial do nothing.
                if (isImage) {
                    PictureSelector.create(EaseChatFragment.this).openGallery(1)
                            .setImageEngine(ImageEngineFactory.create())
                            .isPageSyncAlbumCount(true).isGif(false).setSelectionMode(2).isDisplayCamera(false)
                            .setMaxSelectNum(6).forResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onCancel() {
                                }

                                @Override
                                public void onResult(ArrayList<LocalMedia> result) {
                                    onMediaSelected(result);
                                }
                            });
                } else {
                    PictureSelector.create(EaseChatFragment.this).openGallery(2)
                            .setImageEngine(ImageEngineFactory.create())
                            .isPageSyncAlbumCount(true).isUseSystemVideoPlayer(true).isGif(false)
                            .setSelectMaxDurationSecond(180).setSelectionMode(1).isDisplayCamera(false)
                            .setMaxSelectNum(1).setMaxVideoSelectNum(1)
                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onCancel() {
                                }

                                @Override
                                public void onResult(ArrayList<LocalMedia> result) {
                                    onMediaSelected(result);
                                }
                            });
                }
            }

            @Override
            public void onDenied() {
            }
        });
    }

    @Override
    public void onMessageSent(String message, int type) {
    }

    protected void sendVoiceMessage(String filePath, int length) {
        // The recording is kept in fields and sendMode is set to 3 before the upload, so
        // onUploadSuccess sends voice. onlineFlag "0" keeps the recorded file from being deleted.
        if (presenter == null) {
            activity.finish();
            return;
        }
        voicePath = filePath;
        voiceDuration = length;
        sendMode = 3;
        onlineFlag = "0";
        UploadTask uploadTask = new UploadTask();
        uploadTask.setSourcePath(filePath);
        uploadTask.setType(1);
        uploadTask.setDuration(length);
        UploadManager.getInstance().upload("pm/voice", uploadTask, this);
    }

    @Override
    public void onDeleteRelation() {
        // Forward-platform chats show a notice instead. Confirming calls presenter.cancelOrder,
        // which leads to onCancelSuccess.
        if (isForwardPlatformChat()) return;
        CommonWarningDialog dialog = new CommonWarningDialog(getActivity(), new CommonWarningDialog.CommonWarningListener() {
            @Override
            public void onConfirm() {
                presenter.cancelOrder(chatUserId.replace("co.user.", ""));
            }

            @Override
            public void cancel() {
            }
        }, "解除关系后，聊天记录将清空且" + MyApplication.getInstance().getVersionData().getDeleteRelationBlockHours() + "小时内无法建立联系");
        dialog.setConfirmText("解除关系");
        dialog.show();
    }

    public void setChatActionListener(ChatActionListener listener) {
        actionListener = listener;
    }

    protected void initRefreshListener() {
        swipeRefreshLayout.setOnRefreshListener(() -> onRefreshMessages());
    }

    @Override
    public void onStatusUpdated() {
        // Presenter result of refreshUserStatus, started from onAddRemoveBlacklist when the peer
        // was in my blacklist.
        showToast("移除成功");
        userData.getUserInfo().setIsInMyBlacklist(0);
    }

    @Override
    public void onRemarkSaved(String remark) {
        ChatHelper.getInstance().setUserAlias(userData.getUserInfo().getUserId(),remark);
        userData.getUserInfo().setRemark(remark);
    }

    @Override
    public void onDiamondLoaded(String balance) {
        // Writes the fetched balance into the app-wide user data; startVoiceCallOrGame and
        // showVideoCallConfirm later parse that balance.
        UserData userData1 = MyApplication.getInstance().getUserData();
        userData1.getUserInfo().setAssetDiamond(balance);
        MyApplication.getInstance().setUserData(userData1);
    }

    @Override
    public void onInsufficientBalance() {
        new RechargeDialogFragment().show(getChildFragmentManager(), "RechargeDialogFragment");
    }

    @Override
    public void onHomePage() {
        if (isForwardPlatformChat()) return;
        if (userData != null) {
            actionListener.openUserProfile(userData.getUserInfo().getUserId());
        }
    }

    @Override
    public boolean isCancelled() {
        return progressSuppressed;
    }

    @Override
    public void onIntimacyLoaded(int intimacy) {
        // Only an increase is applied. Receiving 120 and then 80 keeps 120, and the header and
        // ChatHelper update only on the rise.
        if (intimacy > intimacyValue) {
            intimacyValue = intimacy;
            refreshUserHeader();
            ChatHelper.getInstance().updateIntimacy(chatUserId.replace("co.user.",""),intimacyValue);
        }
    }

    @Override
    public void onCancelSuccess() {
        // ChatStateEvent(false) is posted before deletion. Success and error of the delete both
        // drop the cached conversation and member and close the screen.
        EventBus.getDefault().post(new ChatStateEvent(false));
        try {
            AdapterClient.getInstance().chatManager().deleteConversation(chatUserId, true, new AdapterCallBack() {
                final String userId = chatUserId.replace("co.user.", "");

                @Override
                public void onSuccess() {
                    activity.runOnUiThread(() -> {
                        ChatHelper.getInstance().removeConversation(userId);
                        ChatHelper.getInstance().removeMember(userId);
                        activity.finish();
                    });
                }

                @Override
                public void onError(int code, String errorMsg) {
                    activity.runOnUiThread(() -> {
                        ChatHelper.getInstance().removeConversation(userId);
                        ChatHelper.getInstance().removeMember(userId);
                        activity.finish();
                    });
                }

                @Override
                public void onProgress(int progress, String status) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Supplied by the host through setChatActionListener. getMessageProvider is read once in
     * initMessageList, and playVoiceMessage's result becomes the bubble-click result for voice
     * messages.
     */
    public interface ChatActionListener {
        boolean playVoiceMessage(AdapterMessage message);

        void onMessageLongPress(AdapterMessage message);

        void openUserProfile(String userId);

        CustomRowProvider getMessageProvider();
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Registers on EventBus for the onEvent subscribers; onDestroy unregisters.
        EventBus.getDefault().register(this);
        arguments = getArguments();
        chatUserId = arguments.getString("userId");
        platformId = arguments.getLong("platformId", 0L);
        // A non-zero platformId must match a known forward platform; otherwise the activity
        // finishes and super still runs before returning.
        if (platformId != 0) {
            for (ForwardPlatformBean b : MyApplication.getInstance().getForwardPlatforms()) {
                if (b.getPlatformId() == platformId) {
                    forwardPlatform = b;
                    break;
                }
            }
            if (forwardPlatform == null) {
                activity.finish();
                super.onActivityCreated(savedInstanceState);
                return;
            }
        }
        // Adds the "co.user." prefix when missing, so "42" becomes "co.user.42". Code elsewhere
        // strips it again with replace when it needs the bare id.
        if (!chatUserId.contains("co.user.")) {
            chatUserId = "co.user." + chatUserId;
        }
        fromSource = arguments.getInt("from", 0);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A camera photo is uploaded to "pm/images" with its reported size, compression on, and
        // encryption when the codec config enables it. onlineFlag "1" marks tempFilePath for
        // deletion after the upload.
        if (requestCode == REQUEST_CODE_CAMERA_PHOTO && resultCode == Activity.RESULT_OK) {
            tempFilePath = data.getStringExtra("intent_path");
            onlineFlag = "1";
            UploadTask uploadTask = new UploadTask();
            uploadTask.setType(2);
            uploadTask.setWidth(data.getIntExtra("media_width", 0));
            uploadTask.setHeight(data.getIntExtra("media_height", 0));
            uploadTask.setSourcePath(tempFilePath);
            if (MyApplication.getInstance().getVersionData().getPmMessageCodecConfig().getImageEncryptEnable()) {
                uploadTask.setEncrypted(true);
            }
            uploadTask.setNeedCompress(true);
            UploadManager.getInstance().upload("pm/images", uploadTask, this);
        } else if (requestCode == REQUEST_CODE_CAMERA_VIDEO && resultCode == Activity.RESULT_OK) {
            tempFilePath = data.getStringExtra("intent_path");
            long duration = data.getLongExtra("duration", 0);
            onlineFlag = "1";
            UploadTask uploadTask = new UploadTask();
            uploadTask.setType(3);
            uploadTask.setSourcePath(tempFilePath);
            uploadTask.setDuration(duration);
            UploadManager.getInstance().upload("pm/video", uploadTask, this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views inside this layout are bound in onViewCreated and looked up again in initView.
        return inflater.inflate(R.layout.ease_fragment_chat, container, false);

    }

    @Override
    public void onDestroy() {
        // The player is released before views are unbound. The handler is cleared so delayed steps
        // 21 and 31 cannot run on unbound views. The IM listener is removed last.
        if (videoPlayer != null) {
            videoPlayer.N();
        }
        if (unbinder != null && unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
            unbinder = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
        if (messageList != null) {
            messageList.clearMessages();
        }
        AdapterClient.getInstance().chatManager().removeMessageListener(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChatActionEvent events) {
        // Once the peer is loaded, an event naming a different user is ignored; events without a
        // user id are handled.
        if (userData != null) {
            if (!AppUtils.isEmptyOrNullLiteral(events.getUserId()) && !events.getUserId().equals(userData.getUserInfo().getUserId()))
                return;
        }
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // Action 1 restores the relation and shows the right menu. 2 closes. 3 reacts to
                // low balance. 5 and 6 toast and refresh. 8 toasts the given text. 9 and 12
                // refresh the input menu. 10 clears input. 13 marks that a message reached the
                // target. 14 re-renders messages.
                if (events.getAction() == 1) {
                    if (userData == null)
                        return;
                    userData.getUserInfo().setIsTalkRelation(1);
                    rightMenuLayout.setVisibility(View.VISIBLE);
                } else if (events.getAction() == 2) {

                    activity.finish();
                } else if (events.getAction() == 3) {
                    if (userData == null) return;
                    // A VIP user sends a recharge reminder to the peer as a text message; others
                    // see the no-diamond dialog.
                    if (MyApplication.getInstance().getUserInfo().getVip() > 0) {
                        ChatMessages.sendText(chatUserId, "当前余额不足，请充值延续这段缘分", null, buildPeerUser());
                    } else {
                        if (getActivity() == null) {
                            return;
                        }
                        showNoDiamondDialog(false);
                    }
                } else if (events.getAction() == 5) {
                    showToast("您的内容涉嫌违规，请重新编辑");
                    messageList.refresh();
                } else if (events.getAction() == 6) {
                    showToast("内容发送失败，请重新发送");
                    messageList.refresh();
                } else if (events.getAction() == 7) {
                } else if (events.getAction() == 8) {
                    showToast(events.getMessage());
                } else if (events.getAction() == 9) {
                    uiHandler.sendEmptyMessage(7);
                } else if (events.getAction() == 10) {

                    inputMenu.clearInput();
                    messageList.refresh();
                } else if (events.getAction() == 12) {
                    messageList.refresh();
                    uiHandler.sendEmptyMessage(7);
                } else if (events.getAction() == 13) {
                    if (userData == null) return;
                    userData.setHasSendToTarget(1);
                } else if (events.getAction() == 14) {
                    messageList.refreshMessages();
                }
            }
        });
    }

    @Override
    public void onMessageChange(final AdapterMessage msg) {
        if (StringUtils.isEmptyOrNull(chatUserId)) {
            return;
        }
        // The whole list is scanned, so every entry with the same msgId is replaced. If the
        // replaced entry was the read-receipt target, the new object takes that role.
        if (chatUserId.equals(msg.getFrom()) || chatUserId.equals(msg.getTo())) {
            // 在UI线程刷新
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < messages.size(); i++) {
                        if (messages.get(i).getMsgId().equals(msg.getMsgId())) {
                            if (messages.get(i) == lastOutgoingMessage) {
                                updateLastOutgoingMessage(msg);
                            }
                            messages.set(i, msg);
                            messageList.refresh();
                        }
                    }

                }
            });
        }
    }

    @Override
    public void onMessageDelete(final List<AdapterMessage> messages) {
        // No peer filter is applied. For each deleted message, at most one matching entry is
        // removed, and the list refreshes only if something was removed.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                boolean isChange = false;
                for (AdapterMessage msg : messages) {
                    Iterator<AdapterMessage> iterator = EaseChatFragment.this.messages.iterator();
                    while (iterator.hasNext()) {
                        AdapterMessage to = iterator.next();
                        if (to.getMsgId().equals(msg.getMsgId())) {
                            iterator.remove();
                            isChange = true;
                            break;
                        }
                    }
                }

                // 刷新ui
                if (isChange) {
                    messageList.refresh();
                }

            }
        });

    }

    @Override
    public void onMessageReceived(final List<AdapterMessage> messages) {
        // Messages arriving before the conversation loads are not added, because conversation is
        // still null.
        if(conversation == null){
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (AdapterMessage message : messages) {
                    // System commands are handled only when from_user_id equals this peer:
                    // remove_friend posts code 8 and remove_pm_record posts code 2. Malformed JSON
                    // is ignored, and command messages are never added to the list.
                    if (message.getFrom().equals("system_cmd")) {
                        String msgContent = message.getStringAttribute("message_content", "");
                        try {
                            JSONObject jsonObject = new JSONObject(msgContent);
                            String fromUserId = JsonUtil.getJsonString(jsonObject, "from_user_id", "");
                            if (chatUserId.replace("co.user.", "").equals(fromUserId)) {
                                String action = message.getStringAttribute("action", "");
                                if ("remove_friend".equals(action)) {
                                    uiHandler.sendEmptyMessage(8);
                                } else if ("remove_pm_record".equals(action)) {
                                    uiHandler.sendEmptyMessage(2);
                                }
                            }
                        } catch (JSONException e) {
                        }
                        continue;
                    }
                    if (message.getTo().equals(chatUserId) || message.getFrom().equals(chatUserId)) {

                        String messageType = message.getStringAttribute("message_type", "text");

                        if ("cmd".equals(messageType)) {
                            // A cmd message is skipped, and later messages in the same list are
                            // still handled.
                            continue;
                        }

                        try {
                            // Each message's intimacy attribute can only raise intimacyValue. If
                            // reading or parsing it throws AdapterException, only this step is
                            // skipped.
                            int newIntimacy = AppUtils.parseFloorInt(message.getStringAttribute("intimacy"));
                            onIntimacyLoaded(newIntimacy);
                        } catch (AdapterException e) {
                            e.printStackTrace();
                        }

                        // For outgoing messages, a supported type becomes the read-receipt target,
                        // and the local placeholder with the same message_id is removed before
                        // this copy is added. Gift messages keep their placeholder.
                        if (message.direct() == AdapterMessage.Direct.SEND) {
                            if (isSupportedMessage(message)) {
                                updateLastOutgoingMessage(message);
                            }

                            String messageId = message.getStringAttribute("message_id", "");

                            if (!StringUtils.isEmptyOrNull(messageId) && TextUtils.equals(messageType, "gift") == false) {
                                for (int i = EaseChatFragment.this.messages.size() - 1; i >= 0; i--) {
                                    AdapterMessage item = EaseChatFragment.this.messages.get(i);
                                    if (messageId.equals(item.getStringAttribute("message_id", ""))) {
                                        EaseChatFragment.this.messages.remove(item);
                                        break;
                                    }
                                }
                            }


                        }

                        EaseChatFragment.this.messages.add(message);
                        messageList.refreshMessages();

                        // The conversation is marked read for every accepted message, and a sex-1
                        // user also marks the single message read.
                        AdapterClient.getInstance().chatManager()
                                .markAllMessagesAsRead(chatUserId);

                        if (MyApplication.getInstance().getUserInfo().getSex() == 1) {
                            AdapterClient.getInstance().chatManager().markMessageAsRead(message);
                        }

                        if (message.getType() == AdapterMessage.Type.TXT) {
                            try {

                                // A gift with a cartoon URL plays the animation. A sex-2 user
                                // outside customer-service chats then reloads the balance.
                                if ("gift".equals(message.getStringAttribute("message_type"))) {
                                    String json = null;
                                    try {
                                        json = message.getStringAttribute("message_content");
                                    } catch (AdapterException e) {
                                        e.printStackTrace();
                                    }
                                    if (!StringUtils.isEmptyOrNull(json)) {
                                        Gson gson = new Gson();
                                        EaseGift talkMsgBean = gson.fromJson(json, EaseGift.class);
                                        if (!StringUtils.isEmptyOrNull(talkMsgBean.getCartoonUrl())) {
                                            //展示卡通动画
                                            showCartoonAnimation(talkMsgBean.getCartoonUrl());
                                        }
                                    }
                                }

                                UserData userData = MyApplication.getInstance().getUserData();
                                if (!AppUtils.isCustomerService(chatUserId.replace("co.user.", ""))
                                        && userData.getUserInfo().getSex() == 2) {
                                    presenter.loadDiamondBalance();
                                }
                            } catch (AdapterException e) {
                                e.printStackTrace();
                            }
                        } else if (message.getType() == AdapterMessage.Type.VOICE) {
                            UserData userData = MyApplication.getInstance().getUserData();
                            if (EaseChatFragment.this.userData != null) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        String result = AppUtils.addDecimal(userData.getUserInfo().getAssetDiamond(), "1");
                                        userData.getUserInfo().setAssetDiamond(result);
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
    public void onPause() {
        super.onPause();
        // Drops this activity from ImChatManager's tracked set; onResume adds it back.
        ImChatManager.getInstance().removeActivity(getActivity());
        // Cancels a pending pull-to-refresh so it cannot page while paused.
        mainHandler.removeCallbacksAndMessages(null);
        videoPlayer.d();
    }

    @Override
    public void onRecvMessageReadReceipts(String from, long time) {
        // Only receipts from this peer count, only for charm-eligible users, and only when newer
        // than the stored receipt time.
        if (from.equals(chatUserId)) {
            if (isCharmLevelEligible() && time > lastReadReceiptTime) {
                lastReadReceiptTime = time;
                updateReadStatus();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads the balance and the peer profile, so onUserLoaded runs again and
        // resets header, menu icons and click listeners.
        if (hasLoadedMessages) {
            messageList.refresh();
        }
        presenter.loadDiamondBalance();
        presenter.loadUserDetail(this.chatUserId.replace("co.user.", ""));
        ImChatManager.getInstance().addActivity(getActivity());
        videoPlayer.L(false);
        if (presenter == null) {
            activity.finish();
            return;
        }
        // Gallery picks that arrived while paused are uploaded now.
        processPendingMedia();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The unbinder is kept so onDestroy can release the bindings.
        unbinder = ButterKnife.bind(this, view);
    }


    @Override
    public void onConfirmSuccess() {
        showToast("添加成功");
        userData.getUserInfo().setIsInMyBlacklist(1);
    }

    @Override
    public void onUploadSuccess(UploadTask task) {
        // The message is built and sent on the UI thread. Temp-file deletion runs on the
        // callback's own thread, which is possible because sendMediaMessage uses the uploaded URL
        // and not the local path.
        activity.runOnUiThread(() -> {
            dismissUploadDialog();
            sendMediaMessage(task);
        });

        if ("1".equals(onlineFlag)) {
            //如果是拍照或视频则需要删除临时文件
            deleteTempFile();
        }
    }

    @Override
    public void onConfirmFailed(String msg) {
        showToast(msg);
    }

    @Override
    public void onUserLoaded(UserData user) {
        // The field is assigned before the null check, so a null result puts the screen back into
        // the not-loaded state.
        userData = user;
        if (user == null) return;

        int userIntimacy = AppUtils.floorToInt(user.getUserInfo().getIntimacy());

        // The profile value is floored to an int and can only raise intimacyValue, never lower it.
        intimacyValue = Math.max(intimacyValue, userIntimacy);

        MemberData member = new MemberData(user.getUserInfo().getUserId(),
                user.getUserInfo().getNickname(),
                user.getUserInfo().getAvatar(),
                user.getUserInfo().getSex(),
                user.getUserInfo().getCharmValue(),
                user.getUserInfo().getVip(), intimacyValue);


        refreshUserHeader();

        ChatHelper.getInstance().updateMemberColor(member, user.getUserInfo().getAvatarFrame(), user.getUserInfo().getNicknameChangeColor());

        if (user.getUserInfo().getNicknameChangeColor() == 1) {
            titleText.enableGradient();
        } else {
            titleText.disableGradient();
        }
        titleText.setText(user.getUserInfo().getNickname());
        rightMenuLayout.setVisibility(View.VISIBLE);

        UserInfo mUserInfo = MyApplication.getInstance().getUserInfo();
        // Call-icon state is shown only to a sex-1 user looking at a sex-2 peer; every other pair
        // keeps the plain icon.
        if (mUserInfo.getSex() == 1 && user.getUserInfo().getSex() == 2) {
            if (user.getUserInfo().getIsAvi() == 1) { // 可连麦
                updateMenuIcon(2, R.mipmap.club_icon_message_chat_call_free);
            } else { // 不可连麦
                updateMenuIcon(2, R.mipmap.club_icon_message_chat_call_busy);
            }
        } else { // 男男、女女或女对男都用原图标
            updateMenuIcon(2, R.mipmap.club_icon_message_chat_call);
        }

        // 视频按钮状态(客服号不改变)
        if (!AppUtils.isCustomerService(this.chatUserId.replace("co.user.", "")) && !AppUtils.isCustomerService(mUserInfo.getUserId().replace("co.user.", ""))) {
            if (user.getUserInfo().getIsAcceptVideoChat() == 1) { // 可视频通话
                updateMenuIcon(4, R.mipmap.club_icon_message_chat_video_free);
            } else {
                updateMenuIcon(4, R.mipmap.club_icon_message_chat_video_busy);
            }
        }

        if (!AppUtils.isCustomerService(this.chatUserId.replace("co.user.", "")) && !AppUtils.isCustomerService(mUserInfo.getUserId().replace("co.user.", ""))) {
            // 游戏连麦按钮状态
            if (user.getUserInfo().getIsAcceptGameChat() == 1) { // 可游戏连麦
                updateMenuIcon(5, R.mipmap.club_icon_message_chat_game_free);
            } else {
                updateMenuIcon(5, R.mipmap.club_icon_message_chat_game_busy);
            }
        }

        // 设置聊天背景
        messageList.setVipChatBG(!StringUtils.isEmptyOrNull(user.getUserInfo().getVoiceMsgSkin()));
        messageList.setChatBubbleBackground(user.getUserInfo().getMessageDecoration());
        messageList.refresh();

        // A sex-1 peer gets the wish item directly; for others it is added only if loadWishes
        // returns any wishes.
        if (user.getUserInfo().getSex() == 1) {
            addWishMenuItem();
        } else {
            presenter.loadWishes(user.getUserInfo().getUserId());
        }
        // The floating video is shown and played only when the peer has a video avatar.
        if (StringUtils.isEmptyOrNull(user.getUserInfo().getVideoAvatar())) {
            floatVideoView.setVisibility(View.GONE);
        } else {
            floatVideoView.setVisibility(View.VISIBLE);
            playFloatVideo(user.getUserInfo().getVideoAvatar(), user.getUserInfo().getVideoAvatarCover());
            startFloatVideoDelayed();
        }
        closeWindowImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoPlayer.N();
                floatVideoView.setVisibility(View.GONE);
            }
        });
        floatVideoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), VideoShowActivity.class));
            }
        });

        // The cost notice is shown once per logged-in user: the flag is stored under the user id
        // plus "costTip".
        if(MyApplication.getInstance().getUserInfo().getSex() == 1 && !isSpecialChat()){
           if(!ConstantPrefs.getBoolean(MyApplication.getInstance().getUserInfo().getUserId() + "costTip")){
               new NoChooseWarningDialog(getContext(), null, "您可免费聊天15条\n" +
                       "其次每次发送1条消息将消耗" + MyApplication.getInstance().getVersionData().getTalkMessagePrice() + "电量").show();
               ConstantPrefs.putBoolean(MyApplication.getInstance().getUserInfo().getUserId() + "costTip", true);
           }
        }

    }


    private void onMediaSelected(ArrayList<LocalMedia> result) {
        // The pick is stored first so processPendingMedia can delay or defer it depending on the
        // fragment state.
        pendingMedia = result;
        processPendingMedia();
    }


    @Override
    public void onReport() {

        if(isForwardPlatformChat()) return;

        if (userData != null) {

            ReportActivity.start(activity, userData.getUserInfo().getUserId(), userData.getUserInfo().getSex(), userData.getUserInfo().getAvatar(), userData.getUserInfo().getNickname(), userData.getUserInfo().getUserId(),2);
        }
    }

    @Override
    public void onAddRemoveBlacklist() {
        if(isForwardPlatformChat()) return;
        // Already blacklisted: refreshUserStatus removes it and reports back in onStatusUpdated.
        // Otherwise a confirmation leads to confirmRequest and onConfirmSuccess.
        if (userData.getUserInfo().getIsInMyBlacklist() == 1) {
            presenter.refreshUserStatus(userData.getUserInfo().getUserId());
        } else {
            new CommonWarningDialog(getActivity(), new CommonWarningDialog.CommonWarningListener() {
                @Override
                public void onConfirm() {
                    presenter.confirmRequest(userData.getUserInfo().getUserId());
                }

                @Override
                public void cancel() {
                }
            }, "拉黑后Ta将无法与你发消息，且不会看见对方的动态。").show();
        }
    }

    protected void hideKeyboard() {
        // The keyboard is hidden only when the soft input is not in the hidden state and some view
        // has focus.
        if ((getActivity().getWindow().getAttributes().softInputMode) != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN && getActivity().getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    @Override
    public void onGiftSent(GiftSendData giftSendData) {
        // Result of presenter.sendGift from onGiftClick. As with the gift dialog, only a sex-1
        // sender applies the returned intimacy.
        if (MyApplication.getInstance().getUserInfo().getSex() == 1) {
            onIntimacyLoaded(AppUtils.floorToInt(giftSendData.getIntimacy()));
        }

    }

    @Override
    public void onSkillsLoaded(List<SkillData> skills) {
        if (skills != null && skills.size() > 0) {
            addSkillMenuItem();
        }
    }

    @Override
    public void setCancelled(boolean suppressed) {
        // Upload callbacks read this flag inside their UI runnables; true stops them from showing
        // progress or recording a failure.
        this.progressSuppressed = suppressed;
    }

    @Override
    public void onRemark() {
        if(isForwardPlatformChat()) return;
        // The remark dialog is limited to 8 characters.
        showEditRemarkDialog(userData.getUserInfo().getRemark(), "备注名", 8, "请输入");
    }

    protected void setMessageItemClickListener() {
        messageList.setItemClickListener(new EaseChatMessageList.MessageItemListener() {
            @Override
            public boolean onBubbleClick(AdapterMessage message) {
                // Every text-type message consumes the click. Voice goes to the host listener,
                // which must be set, and other types return false.
                if (message.getType() == AdapterMessage.Type.TXT) {
                    String messageType = "text";
                    String content = "";
                    String sendTime;
                    try {
                        // If reading throws, messageType stays "text", content stays "" and
                        // sendTime becomes "", so no media branch runs.
                        messageType = message.getStringAttribute("message_type");
                        content = message.getStringAttribute("message_content");
                        sendTime = message.getStringAttribute("send_time");
                    } catch (AdapterException e) {
                        e.printStackTrace();
                        sendTime = "";
                    }
                    JSONObject contentObject = null;
                    if (messageType.contains("image")) {
                        if (message.direct() == AdapterMessage.Direct.SEND && "2".equals(ChatMessages.getSendType(message))
                                || !AppUtils.isTimestampExpired(sendTime)) {
                            try {
                                contentObject = new JSONObject(content);
                            } catch (JSONException e) {
                            }
                            String url = JsonUtil.getJsonString(contentObject, "url", "");
                            VideoActivity.startWithVideoUrlType(getActivity(), url, 0);
                        }
                    } else if (messageType.contains("video")) {
                        if (!AppUtils.isTimestampExpired(sendTime)) {
                            try {
                                contentObject = new JSONObject(content);
                            } catch (JSONException e) {
                            }
                            String url = JsonUtil.getJsonString(contentObject, "url", "");
                            VideoActivity.startWithVideoUrlType(getActivity(), url, 1);
                        }
                    } else if ("gift".equals(messageType)) {
                        // Tapping a gift bubble replays its cartoon when it has one.
                        EaseGift gift = new Gson().fromJson(content, EaseGift.class);
                        if (!StringUtils.isEmptyOrNull(gift.getCartoonUrl())) {
                            showCartoonAnimation(gift.getCartoonUrl());
                        }
                    }
                    return true;
                }
                if (message.getType() == AdapterMessage.Type.VOICE) {
                    return actionListener.playVoiceMessage(message);
                }
                return false;
            }

            @Override
            public void onBubbleLongClick(AdapterMessage message) {
                selectedMessage = message;
                if (actionListener != null) {
                    actionListener.onMessageLongPress(message);
                }
            }

            @Override
            public void onGiftClick(EaseGift gift) {
                // Confirming sends one unit of the gift through the presenter with the resolved
                // fromSource; the result arrives in onGiftSent or onGiftFailed.
                CommonWarningDialog dialog = new CommonWarningDialog(getActivity(), new CommonWarningDialog.CommonWarningListener() {
                    @Override
                    public void onConfirm() {
                        presenter.sendGift(chatUserId.replace("co.user.", ""), gift, 1, 7, fromSource);
                    }

                    @Override
                    public void cancel() {
                    }
                }, "点亮【" + gift.getGift_name() + "】礼物需要消耗" + gift.getGift_diamond() + "电量");
                dialog.setConfirmText("确定");
                dialog.show();
            }

            @Override
            public void onUserNickClick(String userId) {
                if (actionListener != null) {
                    actionListener.openUserProfile(userId);
                }
            }
        });
    }

    @Override
    public void onWishesLoaded(List<WishData> wishes) {
        // A non-empty wish list adds menu item 7; failures change nothing.
        if (wishes != null && wishes.size() > 0) {
            addWishMenuItem();
        }
    }

    @Override
    public void onWishesFailed(String msg) {
    }

    /**
     * The screen closes only when inputMenu.onBackPressed() allows it.
     */
    public void handleBackPress() {
        if (inputMenu.onBackPressed()) {
            getActivity().finish();
        }
    }

    @Override
    protected ChatPresenter createPresenter() {
        return new ChatPresenter();
    }

    final void sendMediaMessage(UploadTask uploadTask) {
        String resultUrl = null;
        JSONObject jsonObject = null;
        String msg = null;
        // Which message is built depends on sendMode, set when the upload started, not on the
        // upload itself. Each branch adds a placeholder with a fresh message_id and then calls
        // sendMessage.
        if (sendMode == 0) {
            if (uploadTask.getType() == 3) { // 视频消息
                // Video URL: width, height and duration in whole seconds. A 720×1280 clip of 15300
                // ms gives "?width=720&height=1280&duration=15".
                resultUrl = uploadTask.getResultUrl() + "?width=" + uploadTask.getWidth() + "&height=" + uploadTask.getHeight() + "&duration=" + (int) (uploadTask.getDuration() / 1000);
                String messageId = chatUserId + System.currentTimeMillis();
                final AdapterMessage message = ChatMessages.createMediaMessageWithId(false, resultUrl, onlineFlag, chatUserId, "0", buildPeerUser(), messageId);
                messages.add(message);
                messageList.refreshMessages();
                // Code 3 dismisses the progress dialog through uiHandler.
                uiHandler.sendEmptyMessage(3);
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("im_type", "tim");
                    jsonObject.put("message_id", messageId);
                    jsonObject.put("message_type", "video");
                    JSONObject contentObject = new JSONObject();
                    contentObject.put("url", resultUrl);
                    contentObject.put("online", onlineFlag);
                    jsonObject.put("message_content", contentObject);
                    msg = jsonObject.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                sendMessage(resultUrl, message, msg);
            } else { // 图片消息
                // Images carry only width and height, such as "?width=1080&height=1920".
                resultUrl = uploadTask.getResultUrl() + "?width=" + uploadTask.getWidth() + "&height=" + uploadTask.getHeight();
                String messageId = chatUserId + System.currentTimeMillis();
                final AdapterMessage message = ChatMessages.createMediaMessageWithId(true, resultUrl, onlineFlag, chatUserId, "0", buildPeerUser(), messageId);
                messages.add(message);
                messageList.refreshMessages();
                uiHandler.sendEmptyMessage(3);
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("im_type", "tim");
                    jsonObject.put("message_id", messageId);
                    jsonObject.put("message_type", "image");
                    JSONObject contentObject = new JSONObject();
                    contentObject.put("url", resultUrl);
                    contentObject.put("online", onlineFlag);
                    jsonObject.put("message_content", contentObject);
                    msg = jsonObject.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                sendMessage(resultUrl, message, msg);
            }
        } else if (sendMode == 3) { // 语音消息
            // Voice URL carries voiceDuration, for example "?duration=7". Without a peer profile
            // nothing is added or sent.
            resultUrl = uploadTask.getResultUrl() + "?duration=" + voiceDuration;

            if (userData == null) return;
            String messageId = chatUserId + System.currentTimeMillis();
            final AdapterMessage message = ChatMessages.createVoiceMessage(chatUserId, resultUrl, voicePath, 0, buildPeerUser(), messageId);
            messages.add(message);
            messageList.refreshMessages();
            jsonObject = new JSONObject();
            try {
                jsonObject.put("im_type", "tim");
                jsonObject.put("message_id", messageId);
                jsonObject.put("message_type", "voice");
                JSONObject contentObject = new JSONObject();
                contentObject.put("url", resultUrl);
                jsonObject.put("message_content", contentObject);
                msg = jsonObject.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            sendMessage("语音", message, msg);
        }

    }

    private void addWishMenuItem() {
        // Skipped for forward-platform chats and when item 7 already exists. The list is sorted
        // before being pushed to the input menu.
        if (platformId != 0) {
            return;
        }
        for (MoreMenuBean moreMenuBean : moreMenuItems) {
            if (moreMenuBean.getType() == 7) {
                return;
            }
        }
        moreMenuItems.add(new MoreMenuBean("心愿单", R.mipmap.icon_wish_list, 7));
        sortMoreMenu();
        inputMenu.setMoreMenuData(moreMenuItems);
    }

    private void addSkillMenuItem() {
        // Same rules as addWishMenuItem for type 6.
        if (platformId != 0) {
            return;
        }
        for (MoreMenuBean moreMenuBean : moreMenuItems) {
            if (moreMenuBean.getType() == 6) {
                return;
            }
        }
        moreMenuItems.add(new MoreMenuBean("陪伴技能", R.mipmap.club_icon_message_chat_skill, 6));
        sortMoreMenu();
        inputMenu.setMoreMenuData(moreMenuItems);
    }

    private void updateMenuIcon(int itemId, int icon) {
        // Only the first item with that type changes. The list is pushed to the input menu even
        // when no item matched.
        for (MoreMenuBean moreMenuBean : moreMenuItems) {
            if (moreMenuBean.getType() == itemId) {
                moreMenuBean.setIcon(icon);
                break;
            }
        }
        inputMenu.setMoreMenuData(moreMenuItems);
    }

    private void sortMoreMenu() {
        // Ascending by type, so a skill item (6) added late still lands between the game item (5)
        // and the wish item (7).
        Collections.sort(moreMenuItems, new Comparator<MoreMenuBean>() {
            @Override
            public int compare(MoreMenuBean o1, MoreMenuBean o2) {
                return Integer.compare(o1.getType(), o2.getType());
            }
        });
    }

    private void startFloatVideoDelayed() {
        // Starts the floating video half a second after it is set up. The null check covers a
        // player that is no longer bound.
        videoPlayer.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (videoPlayer == null) {
                    return;
                }
                videoPlayer.W();
            }
        }, 500);
    }

    private void playFloatVideo(String videoUrl, String coverUrl) {
        // Configures videoPlayer for videoUrl through the bc.a_2 builder chain, tagged with this
        // class name. The callback's x3 override mutes the PlaybackGate entry keyed by
        // videoPlayer.getKey().
        new bc.a_2()
                .d(false)
                .l(videoUrl)
                .c(true)
                .j(false)
                .e(true)
                .i("EaseChatFragment")
                .g(true)
                .f(true)
                .m(new dc.b_2() {
                    @Override
                    public void x3(String url, Object... objects) {
                        super.x3(url, objects);
                        if (videoPlayer == null) {
                            return;
                        }
                        PlaybackGate.forKey(videoPlayer.getKey()).setMute(true);
                    }
                })
                .a(videoPlayer);
        videoPlayer.setVideoCover(videoUrl, coverUrl);
    }

    private boolean isCharmLevelEligible() {
        // Read marks apply only to non-sex-1 users with charm level 3 or more; a sex-2 user at
        // charm level 2 gets false.
        int sex = MyApplication.getInstance().getUserInfo().getSex();
        if (sex == 1) {
            return false;
        }
        int charmLevel = MyApplication.getInstance().getUserInfo().getCharmLevel();
        return charmLevel >= 3;
    }

    // 根据最后发送时间和已读回执时间标记最后一条发出的消息是否已读
    private void updateReadStatus() {
        if (isCharmLevelEligible()) {
            // Strictly older sends count as read. With a send at 1000 and a receipt at 1500 the
            // message is read; a new send at 2000 stays unread until a receipt later than 2000.
            if (lastSendTime < lastReadReceiptTime) {
                if (lastOutgoingMessage != null) {
                    lastOutgoingMessage.setPeerRead(true);
                }
            } else {
                if (lastOutgoingMessage != null) {
                    lastOutgoingMessage.setPeerRead(false);
                }
            }
            messageList.refresh();
        }
    }

    private void updateLastOutgoingMessage(AdapterMessage message) {
        // Clears the old target's mark so at most one message shows as read.
        if (lastOutgoingMessage != null) {
            lastOutgoingMessage.setPeerRead(false);
        }
        lastOutgoingMessage = message;
    }

    private void startVoiceCallOrGame(boolean isGame, SkillData skillData) {
        if (getActivity() == null) {
            return;
        }
        // A game call opens GameListActivity with type 6, the platform id and the peer id.
        if (isGame) {
            Intent intent = new Intent(getActivity(), GameListActivity.class);
            intent.putExtra("type", 6);
            intent.putExtra("platform", platformId);
            intent.putExtra("username", userData.getUserInfo().getUserId());
            startActivity(intent);
        } else {
            // The displayed price is the skill's voice price when a skill is given; otherwise the
            // peer's voice price for a sex-1 user and "24" for others.
            CallConfirmDialog callConfirmDialog = CallConfirmDialog.newInstance(
                    skillData == null ? MyApplication.getInstance().getUserInfo().getSex() == 1 ? userData.getUserInfo().getVoicePrice() : "24" : String.valueOf(skillData.getVoicePrice()));
            callConfirmDialog.setCallConfirmListener(new CallConfirmDialog.CallConfirmListener() {
                private void openRecharge() {
                    new RechargeDialogFragment().show(getChildFragmentManager(), "RechargeDialogFragment");
                }

                @Override
                public void onConfirm() {
                    if (!AdapterClient.getInstance().isConnected()) {
                        Toast.makeText(getActivity(), R.string.not_connect_to_server, Toast.LENGTH_SHORT).show();
                    } else {
                        // start voice call activity
                        UserInfo mUserInfo = MyApplication.getInstance().getUserInfo();
                        if (mUserInfo.getSex() == 1 && mUserInfo.getVip() == 0) {
                            new RechargeNoticeDialog(getActivity(), this::openRecharge).show();
                            return;
                        }
                        AdapterLog.i(TAG, "Intent to the ding-msg send activity.");
                        if (mUserInfo.getSex() == 1) {
                            // A sex-1 caller's balance is compared with the peer's voice price as
                            // doubles. A balance of "30" against a price of "50" opens the
                            // low-balance dialog instead of calling.
                            double money = Double.parseDouble(mUserInfo.getAssetDiamond());
                            String phonePrice = userData.getUserInfo().getVoicePrice();
                            if (money < Double.parseDouble(phonePrice)) {
                                HoldPartyBalanceNotEnoughDialogFragment holdPartyBalanceNotEnoughDialogFragment = HoldPartyBalanceNotEnoughDialogFragment.newInstance(phonePrice, "为防止因余额不足至突然断线，钱包中预留至少" + AppUtils.truncateToInt(phonePrice) + "电量后发连麦");
                                holdPartyBalanceNotEnoughDialogFragment.show(getChildFragmentManager(), "HoldPartyBalanceNotEnoughDialogFragment");
                                holdPartyBalanceNotEnoughDialogFragment.setConfirmListener(new HoldPartyBalanceNotEnoughDialogFragment.ConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        // 唤起充值界面
                                        new RechargeDialogFragment().show(getChildFragmentManager(), "RechargeDialogFragment");
                                    }
                                });
                                return;
                            }
                        } else if (userData != null && userData.getUserInfo() != null) {
                            if (userData.getUserInfo().getSex() == 1 && userData.getUserInfo().getVip() == 0) {
                                showToast("非VIP男用户无法接受连麦");
                                return;
                            }
                        }
                        updateMessageSource();
                        // The caller's own call switch must be on; this check comes after
                        // fromSource is resolved.
                        if (mUserInfo.getIsAvi() == 0) {
                            showToast("请在设置页开启私聊连麦开关");
                            return;
                        }
                        if (skillData != null) {
                            // send skill
                            Map<String, Object> ext = new HashMap<>();
                            ext.put("chatSkillId", skillData.getChatSkillId());
                            ext.put("chatSkillName", skillData.getChatSkillName());
                            ext.put("chatSkillPrice", skillData.getVoicePrice());
                            EaseCallKit.getInstance().startSingleCall(EaseCallType.SINGLE_VOICE_CALL, chatUserId,
                                    ext, VoiceCallActivity.class, 8, fromSource);
                        } else {
                            EaseCallKit.getInstance().startSingleCall(EaseCallType.SINGLE_VOICE_CALL, chatUserId, null,
                                    VoiceCallActivity.class, 1, fromSource);
                        }
                    }
                }
            });
            callConfirmDialog.show(getChildFragmentManager(), "VoiceCallConfirmDialog");
        }
    }

    private void openCameraCapture(boolean isImage) {

        Intent intent = new Intent(getActivity(),
                ChatLiveCameraActivity.class);
        // The request code tells onActivityResult whether a photo or a video came back.
        intent.putExtra("isVideo", !isImage);
        if (isImage) {
            startActivityForResult(intent, EaseChatFragment.REQUEST_CODE_CAMERA_PHOTO);
        } else {
            startActivityForResult(intent, EaseChatFragment.REQUEST_CODE_CAMERA_VIDEO);
        }
    }

    private void uploadMediaList(ArrayList<LocalMedia> result) {
        UploadTask uploadTask;
        if (result != null && result.size() > 0) {
            // Each picked item becomes its own upload with this fragment as listener. Videos are
            // compressed only when compression is enabled and the size reaches the threshold.
            // Images are always compressed and are encrypted when the codec config enables it.
            for (LocalMedia localMedia : result) {
                if (MimeTypeUtils.isVideo(localMedia.getMimeType())) {
                    showUploadProgress(3, "处理中");
                    onlineFlag = "0";
                    uploadTask = new UploadTask();
                    uploadTask.setSourcePath(localMedia.getPath());
                    uploadTask.setType(3);
                    uploadTask.setDuration(localMedia.getDuration());
                    uploadTask.setWidth(localMedia.getWidth());
                    uploadTask.setHeight(localMedia.getHeight());
                    if (MyApplication.getInstance().getVersionData().getPmMessageCodecConfig().getVideoCompressEnable() &&
                            localMedia.getSize() >= MyApplication.getInstance().getVersionData().getPmMessageCodecConfig().getVideoCompressThresholdBytes()) {
                        uploadTask.setNeedCompress(true);
                    }
                    UploadManager.getInstance().upload("pm/video", uploadTask, this);
                } else {
                    showUploadProgress(2, "处理中");
                    onlineFlag = "0";
                    uploadTask = new UploadTask();
                    uploadTask.setNeedCompress(true);
                    uploadTask.setSourcePath(localMedia.getPath());
                    uploadTask.setType(2);

                    if (MyApplication.getInstance().getVersionData().getPmMessageCodecConfig().getImageEncryptEnable()) {
                        uploadTask.setEncrypted(true);
                    }

                    uploadTask.setWidth(localMedia.getWidth());
                    uploadTask.setHeight(localMedia.getHeight());
                    UploadManager.getInstance().upload("pm/images", uploadTask, this);
                }
            }
        }
    }

    private void hideChatAfterDelete() {
        try {
            // Deletes the conversation without a callback and closes the screen; an exception is
            // only logged and the screen still closes.
            AdapterClient.getInstance().chatManager().deleteConversation(chatUserId, true, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.finish();
    }

    private void startVideoCallWithPermission() {
        PermissionHelper.request((FragmentActivity) activity, "视频功能需要手机的相机权限",
                PermissionLists.cameraAndMicPermissions(), new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        // 检查美颜模块是否可用
                        if (!BeautyEngine.getInstance().isReady()) {
                            new NoChooseWarningDialog(getContext(), null, "抱歉美颜功能未能正常启动，请尝试关闭应用后台重新进入，开启美颜后再发起视频哦~").show();
                        } else {
                            EaseCallKit.getInstance().startVideoCall(chatUserId, null, VideoCallActivity.class, 1, fromSource);
                        }
                    }

                    @Override
                    public void onDenied() {
                        DialogUtils.createConfirmDialog(activity, "去申请权限", "相机权限被你禁止了，无法完成视频功能，是否要去重新设置？", (d, w) -> {
                            AppUtils.openAppSettings(activity);
                            d.dismiss();
                        }).show();
                    }
                });
    }

    private void checkMicPermission(boolean isGame, SkillData skillData){
        // If the microphone is available the call flow continues at once; otherwise it continues
        // only after permission is granted.
        if (MicrophoneChecker.isMicrophoneAvailable(activity)) {
            startVoiceCallOrGame(isGame, skillData);
        } else {
            PermissionHelper.request((FragmentActivity) activity, "连麦功能需要手机的麦克风权限", PermissionLists.microphonePermissions(), new PermissionHelper.PermissionCallback() {
                @Override
                public void onGranted() {
                    startVoiceCallOrGame(isGame, skillData);
                }

                @Override
                public void onDenied() {
                    DialogUtils.createConfirmDialog(activity, "去申请录音权限", "录音权限被你禁止了，无法连麦，是否要去重新设置？", (d, w) -> {
                        AppUtils.openAppSettings(activity);
                        d.dismiss();
                    }).show();
                }
            });
        }
    }

    private void showVideoCallConfirm(){
        if (getActivity() == null) {
            return;
        }
        CallConfirmDialog callConfirmDialog = CallConfirmDialog.newVideoInstance(
                MyApplication.getInstance().getUserInfo().getSex() == 1 ? userData.getUserInfo().getVideoPrice() : "24", true);
        callConfirmDialog.setCallConfirmListener(new CallConfirmDialog.CallConfirmListener() {
            private void openRecharge() {
                new RechargeDialogFragment().show(getChildFragmentManager(), "RechargeDialogFragment");
            }

            @Override
            public void onConfirm() {
                if (!AdapterClient.getInstance().isConnected()) {
                    Toast.makeText(getActivity(), R.string.not_connect_to_server, Toast.LENGTH_SHORT).show();
                } else {
                    UserInfo mUserInfo = MyApplication.getInstance().getUserInfo();
                    if (mUserInfo.getSex() == 1 && mUserInfo.getVip() == 0) {
                        new RechargeNoticeDialog(getActivity(), this::openRecharge).show();
                        return;
                    }
                    AdapterLog.i(TAG, "Intent to the ding-msg send activity.");
                    if (mUserInfo.getSex() == 1) {
                        // Same balance rule as voice calls, using the peer's video price.
                        double money = Double.parseDouble(mUserInfo.getAssetDiamond());
                        String videoPrice = userData.getUserInfo().getVideoPrice();
                        if (money < Double.parseDouble(videoPrice)) {
                            HoldPartyBalanceNotEnoughDialogFragment holdPartyBalanceNotEnoughDialogFragment = HoldPartyBalanceNotEnoughDialogFragment.newInstance(videoPrice, "为防止因余额不足至突然断线，钱包中预留至少" + AppUtils.truncateToInt(videoPrice) + "电量后发连麦");
                            holdPartyBalanceNotEnoughDialogFragment.show(getChildFragmentManager(), "HoldPartyBalanceNotEnoughDialogFragment");
                            holdPartyBalanceNotEnoughDialogFragment.setConfirmListener(new HoldPartyBalanceNotEnoughDialogFragment.ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    // 唤起充值界面
                                    new RechargeDialogFragment().show(getChildFragmentManager(), "RechargeDialogFragment");
                                }
                            });
                            return;
                        }
                    }
                    updateMessageSource();
                    // A sex-2 caller must accept video chat before the permission step.
                    if (mUserInfo.getSex() == 2) {
                        if(mUserInfo.getIsAcceptVideoChat() == 0){
                            showToast("请在设置页开启私聊视频开关");
                            return;
                        }
                    }
                    startVideoCallWithPermission();
                }
            }

        });
        callConfirmDialog.show(getChildFragmentManager(), "VoiceCallConfirmDialog");
    }

    @Subscribe
    public void onEvent(DiamondRefreshEvent event) {

        // No thread mode is given, so EventBus delivers on the posting thread; the presenter call
        // does not touch views.
        if (getActivity() == null || presenter == null) return;
        presenter.loadDiamondBalance();

    }
    private void refreshUserHeader() {
        // Called from presenter callbacks and IM callbacks, so the header work is moved to the UI
        // thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (userData == null) {
                    return;
                }
                // A sex-2 peer shows a charm badge when the level is above 0; any other peer shows
                // a VIP badge.
                if (userData.getUserInfo().getSex() == 2) {
                    userVipView.setVisibility(View.GONE);
                    if (userData.getUserInfo().getCharmLevel() > 0) {
                        userCharmView.setVisibility(View.VISIBLE);
                        userCharmView.setBackgroundResource(AppUtils.getCharmIcon(userData.getUserInfo().getCharmLevel()));
                    } else {
                        userCharmView.setVisibility(View.GONE);
                    }
                } else {
                    userCharmView.setVisibility(View.GONE);
                    userVipView.setVisibility(View.VISIBLE);
                    userVipView.setBackgroundResource(AppUtils.getVipBadgeIcon(userData.getUserInfo().getVip()));
                }

                // Thresholds come from the intimacy config. With a friend value of 100 and a
                // close-friend value of 500, 300 shows the level-two icon and the friend label,
                // and 50 shows level one with no label.
                if (intimacyValue >= MyApplication.getInstance().getVersionData().getIntimacyConfig().getBecomeCloseFriendValue()) {
                    ImageLoader.loadResourceImage(intimacyLevelImg, R.mipmap.icon_intimacy_level_three);
                    friendLevelImg.setVisibility(View.VISIBLE);
                    ImageLoader.loadResourceImage(friendLevelImg, R.mipmap.icon_label_close_friend);
                    intimacyValueTv.setVisibility(View.VISIBLE);
                    intimacyValueTv.setText("心动值: " + AppUtils.formatWan(intimacyValue));


                } else if (intimacyValue >= MyApplication.getInstance().getVersionData().getIntimacyConfig().getBecomeFriendValue()) {
                    ImageLoader.loadResourceImage(intimacyLevelImg, R.mipmap.icon_intimacy_level_two);
                    friendLevelImg.setVisibility(View.VISIBLE);
                    ImageLoader.loadResourceImage(friendLevelImg, R.mipmap.icon_label_good_friend);
                    intimacyValueTv.setVisibility(View.VISIBLE);
                    intimacyValueTv.setText("心动值: " + AppUtils.formatWan(intimacyValue));

                } else {
                    ImageLoader.loadResourceImage(intimacyLevelImg, R.mipmap.icon_intimacy_level_one);
                    friendLevelImg.setVisibility(View.GONE);
                    intimacyValueTv.setVisibility(View.VISIBLE);
                    intimacyValueTv.setText("心动值: " + AppUtils.formatWan(intimacyValue));
                }

                // Code 31 runs after 500 ms so the badges have been measured before the title
                // width is recomputed.
                uiHandler.sendEmptyMessageDelayed(31, 500);
            }
        });
    }

    @Subscribe
    public void onEvent(GiftAnimationEvent event) {
        if (userData != null) {
            throw null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageRefreshEvent event) {
        // Events naming this peer are skipped; events without a user id, such as the one
        // sendMessage posts, or naming other users refresh the list.
        if (userData != null && !AppUtils.isEmptyOrNullLiteral(event.getUserId()) && event.getUserId().equals(userData.getUserInfo().getUserId())) {
            return;
        }
        messageList.refreshMessages();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IntimacyChangedEvent event) {
        UserData peer = userData;
        // Only intimacy changes for this peer are applied, and they pass through the raise-only
        // rule.
        if (peer != null && peer.getUserInfo().getUserId().equals(event.getUserId())) {
            onIntimacyLoaded(event.getIntimacy());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BalanceInsufficientEvent event) {
        UserData peer = userData;
        // Only a balance-insufficient message about this peer triggers the reminder message or the
        // no-diamond dialog.
        if (peer != null && peer.getUserInfo().getUserId().equals(event.getUserId()) && event.getMessage().contains("余额不足")
                && userData != null) {
            if (MyApplication.getInstance().getUserInfo().getVip() > 0) {
                ChatMessages.sendText(chatUserId, "当前余额不足，请充值延续这段缘分", null, buildPeerUser());
            } else {
                if (getActivity() == null) {
                    return;
                }
                showNoDiamondDialog(false);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DynamicIdEvent event) {
        if (getActivity() != null && presenter != null) {
            new LuckyBoxWinnerDialog(getActivity(), String.valueOf(event.getDynamicId())).show();
        }
    }

    private boolean isForwardPlatformChat(){
        // Shows the unsupported-action notice as a side effect and returns true. forwardPlatform
        // is set whenever platformId is non-zero, because onActivityCreated closes the screen
        // otherwise.
        boolean forward = platformId != 0;
        if(forward){
            new NoChooseWarningDialog(getActivity(), null, "暂不支持查看个人主页、备注、解除关系、拉黑、举报等操作，请前往【" + forwardPlatform.getPlatformName() + "】平台使用以上功能").show();
        }
        return forward;
    }

    @Override
    public void onUploadFailed(String msg, UploadTask uploadTask) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Unless suppressed, the failed file is handed to ChatMessages.sendMedia with its
                // local path, the dialog closes and the error is toasted. The image variant is
                // chosen only for type 2.
                if(progressSuppressed) return;
                if (uploadTask.getType() == 2) {
                    ChatMessages.sendMedia(true, chatUserId, uploadTask.getSourcePath(), "0", 2, null, null);
                } else {
                    ChatMessages.sendMedia(false, chatUserId, uploadTask.getSourcePath(), "0", 2, null, null);
                }
                dismissUploadDialog();
                showToast(msg);
            }
        });
        if ("1".equals(onlineFlag)) {
            //如果是拍照或视频则需要删除临时文件
            deleteTempFile();
        }
    }

    @Override
    public void onUploadProgress(UploadTask uploadTask, long current, long total) {
        // 进度回调至少间隔200毫秒才刷新一次
        if (current <= total && total != 0 && System.currentTimeMillis() - lastProgressTime >= 200) {
            lastProgressTime = System.currentTimeMillis();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(progressSuppressed) return;
                    showUploadProgress(uploadTask.getType(), "上传中" + current * 100 / total + "%");
                }
            });
        }
    }

    protected void showLoading(String msg) {
        // One loading dialog is reused; its text is updated whether or not it is showing.
        if (activity.isFinishing()) {
            return;
        }
        if (loadingDialog != null) {
            if (!loadingDialog.isShowing()) {
                loadingDialog.setMessage(msg);
                loadingDialog.show();
            } else {
                loadingDialog.setMessage(msg);
            }
        } else {
            loadingDialog = LoadingDialog.create(activity, msg, false, null);
            loadingDialog.show();
        }
    }

    private void dismissLoading() {
        if (!activity.isFinishing() && loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Reads the peer avatar, so it expects userData to be loaded.
     */
    private void showNoDiamondDialog(boolean showToast) {
        if (showToast) {
            showToast("电量余额不足，请充值");
        }
        ChatNoDiamondDialog chatNoDiamondDialog = ChatNoDiamondDialog.newInstance(userData.getUserInfo().getAvatar());
        chatNoDiamondDialog.setChatNoDiamondListener(new ChatNoDiamondDialog.ChatNoDiamondListener() {
            @Override
            public void onConfirm() {
                showRechargeDialog();
            }
        });
        chatNoDiamondDialog.show(getChildFragmentManager(), "ChatNoDiamondDialog");
    }

    private void showUploadProgress(int media, String msg) {
        // Off the main thread it re-posts itself to the UI thread. It then does nothing while the
        // activity is finishing or the fragment is detached, and failures to show the dialog are
        // ignored.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showUploadProgress(media, msg);
                }
            });
            return;
        }
        if (activity == null || activity.isFinishing() || !isAdded()) {
            return;
        }
        if (uploadDialog != null) {
            if (!uploadDialog.isShowing()) {
                uploadDialog.setMessage(msg);
                try {
                    uploadDialog.show();
                } catch (Exception e) {

                }
            } else {
                uploadDialog.setMessage(msg);
            }
        } else {
            uploadDialog = LoadingDialog.create(activity, msg, false, new LoadingDialog.BackPressListener() {
                @Override
                public boolean onBackPressed() {
                    return false; // 允许返回键
                }
            });
            try {
                uploadDialog.show();
            } catch (Exception e) {

            }
        }
    }

    final void dismissUploadDialog() {
        // The dialog is dismissed only while the activity is not finishing.
        if (!activity.isFinishing()) {
            if (uploadDialog != null) {
                if (uploadDialog.isShowing()) {
                    uploadDialog.dismiss();
                }
            }
        }
    }

    private void deleteTempFile() {

        // Only a real file is deleted, and the path is cleared either way, so a second call does
        // nothing.
        if (tempFilePath != null) {
            // 创建 File 对象
            File file = new File(tempFilePath);
            // 检查文件是否存在
            if (file.exists() && file.isFile()) {
                // 删除文件
                file.delete();
            }
            tempFilePath = null;
        }

    }

    private EaseUser buildPeerUser() {
        // Null until the peer loads; callers pass that null to the message builders. Sex, VIP and
        // charm level are passed as strings, followed by "0".
        if (userData == null) {
            return null;
        } else {
            return new EaseUser(userData.getUserInfo().getUserId(), userData.getUserInfo().getNickname(), String.valueOf(userData.getUserInfo().getSex()), userData.getUserInfo().getAvatar(), String.valueOf(userData.getUserInfo().getVip()), String.valueOf(userData.getUserInfo().getCharmLevel()), "0");
        }
    }

    private boolean checkIntimacyUnlock(int module){
        // Returns false without a loaded peer. The VIP override is based on the user's own VIP for
        // sex 1 and on the peer's VIP for sex 2.
        if (userData == null || userData.getUserInfo() == null) return false;

        if(MyApplication.getInstance().getUserInfo().getSex() == 1){
            if(MyApplication.getInstance().getUserInfo().getVip() >= MyApplication.getInstance().getVersionData().getIntimacyConfig().getOverrideMinVip()){
                return true;
            }
        }

        if(MyApplication.getInstance().getUserInfo().getSex() == 2){
            if(userData.getUserInfo().getVip() >= MyApplication.getInstance().getVersionData().getIntimacyConfig().getOverrideMinVip()){
                return true;
            }
        }

        int value = 0;

        // Module 1 is voice, 2 image and 3 video. Any other module keeps a threshold of 0.
        switch (module) {
            case 1:
                value = MyApplication.getInstance().getVersionData().getIntimacyConfig().getVoiceMsgUnlockValue();
                break;
            case 2:
                value = MyApplication.getInstance().getVersionData().getIntimacyConfig().getImageMsgUnlockValue();
                break;
            case 3:
                value = MyApplication.getInstance().getVersionData().getIntimacyConfig().getVideoMsgUnlockValue();
                break;
        }


        // Below the threshold the limit dialog is shown: with a voice threshold of 50 and intimacy
        // 30, the action is refused.
        if(intimacyValue < value){

            new IntimacyLimitDialog(activity,module).show();

            return false;
        }

        return true;
    }

}
