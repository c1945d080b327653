/*
 * Renders one chat message as a row view: it picks a sent or received layout, then shows only the
 * bubble that matches the message's message_type attribute. updateContent first sets the bubble
 * backgrounds. These come either from a drawable resource or from a decoration image that Glide
 * loads, scales by screen density, caches per URL and wraps as a nine-patch. It then parses
 * message_content as JSON, hides every bubble and turns on the views that one type needs. Image,
 * video and sticker rows size their ImageView through adjustImageSize, which pins one side at 204
 * or 405 pixels. Dice and finger-guess rows play a frame animation once per message and record
 * that in a local message attribute, so later binds show the result directly.
 */
package com.norviza.clubprogram.easemob.widget.chatrow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.net.Uri;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.message.ChatMessages;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.daltelix.chat.AdapterMessage;
import com.daltelix.chat.AdapterMessage.Direct;
import com.daltelix.easeui.utils.EaseSmileUtils;
import com.daltelix.exceptions.AdapterException;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.easemob.domain.EaseDice;
import com.norviza.clubprogram.easemob.domain.EaseFinger;
import com.norviza.clubprogram.easemob.domain.EaseGift;
import com.norviza.clubprogram.entiy.club.MemberData;
import com.norviza.clubprogram.widget.RoundRectImageView;
import com.norviza.clubprogram.widget.RoundedImageView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import shengyi.chat.app.R;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.request.transition.Transition;

import app.util.ImageLoader;
import app.util.BitmapCache;
import app.util.StringUtils;
import app.util.DateUtils;
import app.util.AppUtils;

/**
 * 文本
 */
public class EaseChatRowText extends EaseChatRow {

    RelativeLayout messageItem; //消息布局
    TextView chatContent; //文字类型
    LinearLayout textBubble; //文本类型背景
    RoundedImageView image; //图片类型
    FrameLayout bubbleImage; //图片类型背景
    FrameLayout videoBubble; //视频类型背景
    RoundedImageView videoImage; //视频类型
    TextView videoTime; //视频时长
    TextView imageOnlineIcon; //在线图标
    TextView videoOnlineIcon; //在线图标

    FrameLayout giftBubble; //礼物类型背景
    LinearLayout askGiftBubble; // 索要礼物背景气泡
    TextView askGiftContent; // 索要礼物文本
    ImageView askGiftAvatar; // 索要礼物头像
    TextView askGiftName; // 索要礼物名字
    TextView askGiftDiamond; // 索要礼物钻石数量
    ImageView acceptStatus; // 礼物状态
    RoundRectImageView giftAvatar; //礼物头像
    TextView giftName; //礼物标题
    TextView giftDiamond; //礼物价格

    TextView noticeMessage; //系统消息类型

    LinearLayout callBubble; //语音通话背景
    TextView callContent; //语音通话内容

    LinearLayout videoCallBubble; //视频通话背景
    TextView videoCallContent; //视频通话内容

    private ImageView diceIcon; //骰子类型
    private ImageView fingerIcon; //猜拳类型
    LinearLayout personCardBubble; //名片背景
    TextView cardContent; //名片内容

    /**
     * Shown over the video preview only while the video has not expired; the video branch sets its
     * visibility both ways.
     */
    private ImageView playVideoIcon;
    /**
     * Bound to the looper of the thread that constructs the row; the dice and finger animations
     * post their delayed start and stop steps through it.
     */
    Handler handler = new Handler();

    private LinearLayout heartBeatBubble; //心动挑战背景
    private ImageView taskIcon; //心动挑战icon
    private TextView challengeContent; //心动挑战描述


    /**
     * Passes every argument to EaseChatRow unchanged; this class adds nothing at construction
     * beyond its field initializers.
     */
    public EaseChatRowText(Context context, final AdapterMessage message, int position, BaseAdapter adapter,
            List<MemberData> mMemberData) {
        super(context, message, position, adapter, mMemberData);
    }

    @Override
    protected void inflateLayout() {
        // RECEIVE picks the received layout and any other direction the sent one. Both layouts
        // must declare every id that initSubViews looks up, because hideBubbles calls
        // setVisibility on each view without a null check.
        inflater.inflate(message.direct() == Direct.RECEIVE ? R.layout.ease_row_received_message
                : R.layout.ease_row_sent_message, this);

    }

    @Override
    protected void initSubViews() {
        // updateContent and both animation helpers use these fields directly, so the lookups must
        // finish before any of them runs.
        messageItem = findViewById(R.id.layout_message_item);
        textBubble = findViewById(R.id.bubble_text);
        chatContent = findViewById(R.id.tv_chatcontent);
        bubbleImage = findViewById(R.id.bubble_image);
        image = findViewById(R.id.im_image);
        imageOnlineIcon = findViewById(R.id.tv_image_online_icon);

        videoBubble = findViewById(R.id.bubble_video);
        videoImage = findViewById(R.id.im_video);
        videoOnlineIcon = findViewById(R.id.tv_video_online_icon);
        videoTime = findViewById(R.id.tv_video_time);

        giftBubble = findViewById(R.id.bubble_gift);
        askGiftBubble = findViewById(R.id.bubble_ask_gift);
        askGiftContent = findViewById(R.id.tv_ask_gift_content);
        askGiftAvatar = findViewById(R.id.im_ask_gift_avatar);
        askGiftName = findViewById(R.id.tv_ask_gift_name);
        askGiftDiamond = findViewById(R.id.tv_ask_gift_diamond);
        // giftView is not declared in this class and comes from EaseChatRow; only the gift and
        // ask_gift branches toggle it.
        giftView = findViewById(R.id.tv_light_gift);
        acceptStatus = findViewById(R.id.img_accept_status);
        giftAvatar = findViewById(R.id.im_gift_avatar);
        giftName = findViewById(R.id.tv_gift_name);
        giftDiamond = findViewById(R.id.tv_diamond);

        noticeMessage = findViewById(R.id.tv_notice_message);
        callBubble = findViewById(R.id.bubble_call);
        callContent = findViewById(R.id.tv_callcontent);
        videoCallBubble = findViewById(R.id.bubble_video_call);
        videoCallContent = findViewById(R.id.tv_video_call_content);
        diceIcon = findViewById(R.id.bubble_interaction_dice);
        fingerIcon = findViewById(R.id.bubble_interaction_finger);
        playVideoIcon = findViewById(R.id.img_play_video);
        personCardBubble = findViewById(R.id.bubble_person_card);
        cardContent = findViewById(R.id.tv_card_content);
        heartBeatBubble = findViewById(R.id.bubble_heart_beat);
        taskIcon = findViewById(R.id.img_task_icon);
        challengeContent = findViewById(R.id.tv_challenge_content);
    }

    /**
     * 隐藏背景view
     */
    private void hideBubbles() {
        // Each type branch only turns views on, so this reset runs first. acceptStatus, giftView,
        // playVideoIcon, videoTime and the two online icons are not reset here, so the branches
        // that use them set their visibility explicitly.
        textBubble.setVisibility(GONE);
        bubbleImage.setVisibility(GONE);
        videoBubble.setVisibility(GONE);
        giftBubble.setVisibility(GONE);
        askGiftBubble.setVisibility(GONE);
        diceIcon.setVisibility(GONE);
        noticeMessage.setVisibility(GONE);
        messageItem.setVisibility(GONE);
        personCardBubble.setVisibility(GONE);
        callBubble.setVisibility(GONE);
        videoCallBubble.setVisibility(GONE);
        fingerIcon.setVisibility(GONE);
        heartBeatBubble.setVisibility(GONE);
    }

    @Override
    protected void updateContent() {
        //设置状态标记以及背景
        if (message.direct() == Direct.SEND) {
            // ackView may be null. For sent rows it is visible only once the peer has read the
            // message.
            if (ackView != null) {
                if (message.isPeerRead()) {
                    ackView.setVisibility(View.VISIBLE);
                } else {
                    ackView.setVisibility(View.GONE);
                }
            }
            // A null or empty decoration URL in the app-wide user info falls back to the stock
            // sent bubble. Otherwise the decoration image replaces the background of all five
            // text-like bubbles.
            if (StringUtils.isEmptyOrNull(MyApplication.getInstance().getUserInfo().getMessageDecoration())) {
                textBubble.setBackgroundResource(R.drawable.ease_chatfrom_send_bg);
                callBubble.setBackgroundResource(R.drawable.ease_chatfrom_send_bg);
                giftBubble.setBackgroundResource(R.drawable.ease_chatfrom_send_bg);
                askGiftBubble.setBackgroundResource(R.drawable.ease_chatfrom_send_bg);
                videoCallBubble.setBackgroundResource(R.drawable.ease_chatfrom_send_bg);
            } else {
                String messageDecoration = MyApplication.getInstance().getUserInfo().getMessageDecoration();
                // 检查缓存
                if (BitmapCache.getCachedBitmap(messageDecoration) == null) {
                    // 缓存中没有，加载并缩放
                    Glide.with(context)
                            .asBitmap()
                            .load(messageDecoration)
                            .into(new CustomTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    // Glide delivers the bitmap asynchronously, so the bubbles
                                    // keep their earlier background until this callback runs.
                                    int originalWidth = resource.getWidth();
                                    int originalHeight = resource.getHeight();

                                    float baseDensity = 480.0f;
                                    float targetDensity = getResources().getDisplayMetrics().densityDpi;
                                    // Treats the source as drawn for 480 dpi. On a 320 dpi screen
                                    // the ratio is 320/480 ≈ 0.667, so a 300x150 source becomes
                                    // 200x100 after the int casts; on 480 dpi the size is
                                    // unchanged.
                                    float ratio = targetDensity / baseDensity;

                                    int width = (int) (originalWidth * ratio);
                                    int height = (int) (originalHeight * ratio);

                                    // 使用缩放后的Bitmap创建NinePatchDrawable
                                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(resource, width, height, true);
                                    // Caching the scaled bitmap under its URL lets the next bind
                                    // with the same decoration skip Glide and take the cached
                                    // branch below.
                                    BitmapCache.cacheBitmap(messageDecoration, scaledBitmap);

                                    byte[] ninePatch = BitmapCache.getBubbleNinePatch(context);
                                    // The chunk from BitmapCache gives the stretch layout, and the
                                    // one drawable instance is then shared by all five bubbles.
                                    NinePatchDrawable npd = new NinePatchDrawable(context.getResources(), scaledBitmap, ninePatch, new Rect(), null);
                                    textBubble.setBackgroundDrawable(npd);
                                    callBubble.setBackgroundDrawable(npd);
                                    giftBubble.setBackgroundDrawable(npd);
                                    askGiftBubble.setBackgroundDrawable(npd);
                                    videoCallBubble.setBackgroundDrawable(npd);
                                }

                                @Override
                                public void onLoadCleared(Drawable placeholder) {

                                }
                            });
                } else {
                    // 使用缓存中的资源创建NinePatchDrawable
                    Bitmap cachedBitmap = BitmapCache.getCachedBitmap(messageDecoration);
                    // A cache hit reuses the already scaled bitmap, so density scaling is not
                    // repeated; only the NinePatchDrawable is rebuilt on each bind.
                    byte[] ninePatch = BitmapCache.getBubbleNinePatch(context);
                    NinePatchDrawable npd = new NinePatchDrawable(context.getResources(), cachedBitmap, ninePatch, new Rect(), null);
                    textBubble.setBackgroundDrawable(npd);
                    callBubble.setBackgroundDrawable(npd);
                    giftBubble.setBackgroundDrawable(npd);
                    askGiftBubble.setBackgroundDrawable(npd);
                    videoCallBubble.setBackgroundDrawable(npd);
                }
            }
        } else {
            // Received rows never show the ack view. Their background comes from bubbleUrl, a
            // field of EaseChatRow, through the same load, scale and cache flow as the sent side.
            if (ackView != null) {
                ackView.setVisibility(View.GONE);
            }
            if (StringUtils.isEmptyOrNull(bubbleUrl)) {
                textBubble.setBackgroundResource(R.drawable.ease_chatfrom_receive_bg);
                callBubble.setBackgroundResource(R.drawable.ease_chatfrom_receive_bg);
                giftBubble.setBackgroundResource(R.drawable.ease_chatfrom_receive_bg);
                askGiftBubble.setBackgroundResource(R.drawable.ease_chatfrom_receive_bg);
                videoCallBubble.setBackgroundResource(R.drawable.ease_chatfrom_receive_bg);
            } else {
                // 检查缓存
                if (BitmapCache.getCachedBitmap(bubbleUrl) == null) {
                    // 缓存中没有，加载并缩放
                    Glide.with(context)
                            .asBitmap()
                            .load(bubbleUrl)
                            .into(new CustomTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    int originalWidth = resource.getWidth();
                                    int originalHeight = resource.getHeight();

                                    float baseDensity = 480.0f;
                                    // Same 480 dpi base as the sent side: on a 640 dpi screen the
                                    // ratio is 1.333, so a 90x60 source becomes 120x80.
                                    float targetDensity = getResources().getDisplayMetrics().densityDpi;
                                    float ratio = targetDensity / baseDensity;

                                    int width = (int) (originalWidth * ratio);
                                    int height = (int) (originalHeight * ratio);

                                    // 使用缩放后的Bitmap创建NinePatchDrawable
                                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(resource, width, height, true);
                                    // Sent decorations and received bubbles share one cache keyed
                                    // only by URL, so an identical URL on either side resolves to
                                    // the same scaled bitmap.
                                    BitmapCache.cacheBitmap(bubbleUrl, scaledBitmap);

                                    byte[] ninePatch = BitmapCache.getBubbleNinePatch(context);
                                    NinePatchDrawable npd = new NinePatchDrawable(context.getResources(), scaledBitmap, ninePatch, new Rect(), null);

                                    textBubble.setBackgroundDrawable(npd);
                                    callBubble.setBackgroundDrawable(npd);
                                    giftBubble.setBackgroundDrawable(npd);
                                    askGiftBubble.setBackgroundDrawable(npd);
                                    videoCallBubble.setBackgroundDrawable(npd);
                                }

                                @Override
                                public void onLoadCleared(Drawable placeholder) {

                                }
                            });
                } else {
                    // 使用缓存中的资源创建NinePatchDrawable
                    Bitmap cachedBitmap = BitmapCache.getCachedBitmap(bubbleUrl);
                    byte[] ninePatch = BitmapCache.getBubbleNinePatch(context);
                    NinePatchDrawable npd = new NinePatchDrawable(context.getResources(), cachedBitmap, ninePatch, new Rect(), null);

                    textBubble.setBackgroundDrawable(npd);
                    callBubble.setBackgroundDrawable(npd);
                    giftBubble.setBackgroundDrawable(npd);
                    askGiftBubble.setBackgroundDrawable(npd);
                    videoCallBubble.setBackgroundDrawable(npd);
                }
            }
        }

        // A missing message_type defaults to text, so a message carrying only message_content is
        // drawn as a text bubble.
        String messageType = message.getStringAttribute("message_type", "text");
        // This stays empty when message_content is missing or not valid JSON, because the ""
        // default never parses; each branch then skips its missing keys.
        JSONObject messageContent = new JSONObject();
        String messageContentStr = message.getStringAttribute("message_content", "");
        try {
            messageContent = new JSONObject(messageContentStr);
        } catch (JSONException ignored) {
        }
        // Must come after the parse and before every branch. If updateContent runs again for
        // another type, the earlier bubble would otherwise stay visible next to the new one.
        hideBubbles();
        // selfMsgStatus may be null. A status of exactly 0 hides it, and any other status value
        // shows it.
        if (message.direct() == Direct.SEND && selfMsgStatus != null) {
            int status = message.getStatus();
            if (status == 0) {
                selfMsgStatus.setVisibility(View.GONE);
            } else {
                selfMsgStatus.setVisibility(View.VISIBLE);
            }
        }
        if ("text".equals(messageType)) {
            messageItem.setVisibility(VISIBLE);
            textBubble.setVisibility(VISIBLE);
            Spannable span = null;
            try {
                // A missing text key throws and leaves span null. When the key is present,
                // getSmiledText returns a Spannable, which is why the text is set with
                // BufferType.SPANNABLE.
                span = EaseSmileUtils.getSmiledText(context, messageContent.getString("text"));
            } catch (JSONException ignored) {
            }
            chatContent.setText(span, TextView.BufferType.SPANNABLE);
        } else if ("image".equals(messageType)) {
            messageItem.setVisibility(VISIBLE);
            String isOnLine = null;
            // -1 marks the ratio as unknown; adjustImageSize turns it into a 405x405 square.
            float aspectRatio = -1;
            try {
                // A missing key leaves isOnLine null; the url's query parameter is then consulted
                // below.
                isOnLine = messageContent.getString("online");
            } catch (JSONException ignored) {
            }
            Uri uri = null;
            try {
                String uriString = messageContent.getString("url");
                uri = Uri.parse(uriString);
            } catch (JSONException ignored) {
            }

            // Without a url the method returns here with every bubble already hidden by
            // hideBubbles, so the row shows nothing.
            if (uri == null) {
                return;
            }
            // Image dimensions travel as url query parameters. For example, ?width=600&height=800
            // gives 0.75, which adjustImageSize sizes to about 303x405. Missing or non-numeric
            // values keep -1.
            String widthStr = uri.getQueryParameter("width");
            String heightStr = uri.getQueryParameter("height");
            if (widthStr != null && heightStr != null) {
                try {
                    float width = Float.valueOf(widthStr);
                    float height = Float.valueOf(heightStr);
                    aspectRatio = width / height;
                } catch (NumberFormatException ignored) {
                }
            }
            // The content's online flag is kept only when it is exactly "1". Any other value, null
            // included, is replaced by the url's online parameter, which may itself be null.
            if (!"1".equals(isOnLine)) {
                // 从url参数读取在线标记
                isOnLine = uri.getQueryParameter("online");
            }
            // 调整ImageView尺寸
            adjustImageSize(aspectRatio, image);

            // 展示到View
            bubbleImage.setVisibility(VISIBLE);
            String sendTime = null;
            try {
                // The AdapterException catch leaves sendTime null when the attribute cannot be
                // read, and that null goes straight into the expiry check.
                sendTime = message.getStringAttribute("send_time");
            } catch (AdapterException ignored) {
            }
            // Sent messages whose send type is "2" skip the expiry check and always load the url.
            // Every other image is replaced by the invalid-image icon once isTimestampExpired
            // reports its send_time expired.
            if (message.direct() == Direct.SEND && "2".equals(ChatMessages.getSendType(message))) {
                ImageLoader.loadImageFromModelWithPlaceholder(image, uri.toString(), R.mipmap.club_bg_picture_preload_06);
            } else {
                // 需要判断是否过期
                if (AppUtils.isTimestampExpired(sendTime)) {
                    ImageLoader.loadResourceImage(image, R.mipmap.icon_invalid_img);
                } else {
                    ImageLoader.loadImageFromModelWithPlaceholder(image, uri.toString(), R.mipmap.club_bg_picture_preload_06);
                }
            }
            // Set in both directions because hideBubbles leaves the online icons untouched.
            imageOnlineIcon.setVisibility("1".equals(isOnLine) ? VISIBLE : View.GONE);
        } else if ("video".equals(messageType)) {
            messageItem.setVisibility(VISIBLE);
            Uri uri = null;
            try {
                String uriString = messageContent.getString("url");
                uri = Uri.parse(uriString);
            } catch (JSONException ignored) {
            }
            if (uri == null) {
                return;
            }
            String widthStr = uri.getQueryParameter("width");
            String heightStr = uri.getQueryParameter("height");
            // duration is kept as the raw query string and formatted below only when it is
            // non-empty.
            String durationStr = uri.getQueryParameter("duration");

            float aspectRatio = -1;
            if (widthStr != null && heightStr != null) {
                try {
                    float width = Float.valueOf(widthStr);
                    float height = Float.valueOf(heightStr);
                    // The height > 0 guard keeps a zero or negative height from producing a ratio;
                    // such a url falls back to the -1 square size.
                    if (height > 0) {
                        aspectRatio = width / height;
                    }
                } catch (NumberFormatException ignored) {
                }
            }
            // 调整ImageView尺寸
            adjustImageSize(aspectRatio, videoImage);
            // Unlike the image branch, the online flag comes only from message_content, with no
            // url fallback.
            String isOnLine = null;
            try {
                isOnLine = messageContent.getString("online");
            } catch (JSONException ignored) {
            }
            videoBubble.setVisibility(VISIBLE);
            String sendTime = null;
            try {
                sendTime = message.getStringAttribute("send_time");
            } catch (AdapterException ignored) {
            }
            // 判断是否过期
            if (AppUtils.isTimestampExpired(sendTime)) {
                playVideoIcon.setVisibility(GONE);
                ImageLoader.loadResourceImage(videoImage, R.mipmap.icon_invalid_video);
            } else {
                playVideoIcon.setVisibility(VISIBLE);
                ImageLoader.loadPreviewImage(videoImage, uri.toString());
            }
            if (!StringUtils.isEmptyOrNull(durationStr)) {
                videoTime.setVisibility(VISIBLE);
                // The raw duration string goes to DateUtils.formatDuration; a missing or empty
                // duration hides the label rather than showing blank text.
                videoTime.setText(DateUtils.formatDuration(durationStr));
            } else {
                videoTime.setVisibility(GONE);
            }
            videoOnlineIcon.setVisibility("1".equals(isOnLine) ? VISIBLE : View.GONE);
        } else if ("skill".equals(messageType)) {
            //技能展装表情
            messageItem.setVisibility(VISIBLE);
            String skillType = null;
            try {
                skillType = messageContent.getString("skill_type");
            } catch (JSONException ignored) {
            }
            // Only interaction_dice and finger_guess are drawn. Any other or missing skill_type
            // leaves just the empty messageItem visible.
            if ("interaction_dice".equals(skillType)) {
                //骰子
                diceIcon.setVisibility(VISIBLE);
                // Gson re-reads the whole content JSON as EaseDice. hasAnimation is a local
                // attribute that stays false until showDiceAnimation sets it, so the roll animates
                // only on the first bind of the message.
                EaseDice dice = new Gson().fromJson(messageContent.toString(), EaseDice.class);
                boolean hasAnimation = message.getLocalBooleanAttribute("hasAnimation", false);
                showDiceAnimation(dice.getMale_number(), hasAnimation, message.direct());
            } else if ("finger_guess".equals(skillType)) {
                //猜拳
                fingerIcon.setVisibility(VISIBLE);
                // Same flow as the dice: the content JSON is parsed as EaseFinger, and the local
                // hasAnimation flag decides whether the hand animates or appears directly.
                EaseFinger ease_finger = new Gson().fromJson(messageContent.toString(), EaseFinger.class);
                boolean hasAnimation = message.getLocalBooleanAttribute("hasAnimation", false);
                showFingerAnimation(ease_finger.getFinger_number(), hasAnimation, message.direct());
            }
        } else if ("gift".equals(messageType)) {
            //礼物
            EaseGift gift = new Gson().fromJson(messageContent.toString(), EaseGift.class);
            String isAskGift = gift.getIs_ask_gift();
            // 索要礼物消息类型，数据结构跟礼物一样，但是页面逻辑不同；
            if ("1".equals(isAskGift)) {
                messageItem.setVisibility(VISIBLE);
                askGiftBubble.setVisibility(VISIBLE);
                // This fulfilled ask-gift variant shows the unlocked gift_url, whereas the
                // ask_gift type further down shows gift_url_locked.
                ImageLoader.loadSmallImage(askGiftAvatar, gift.getGift_url());
                askGiftContent.setText("已为你点亮啦~");
                // Name and count are concatenated into HTML. For a gift named Rose with count 3,
                // the result is Rose followed by a bold, colored " x3".
                askGiftName.setText(Html.fromHtml(
                        gift.getGift_name() + "<span style='color:#FF3399; font-weight:bold'> x" + gift.getCount() + "</span>"));
                // The diamond label shows whatever string AppUtils.multiplyDecimal returns for the
                // count and the gift's diamond value.
                String multiplyDecimal = AppUtils.multiplyDecimal(gift.getCount(), gift.getGift_diamond());
                askGiftDiamond.setText(multiplyDecimal);
                // For this variant giftView is hidden whatever the direction.
                giftView.setVisibility(View.GONE);
            } else {
                messageItem.setVisibility(VISIBLE);
                giftBubble.setVisibility(VISIBLE);
                ImageLoader.loadSmallImage(giftAvatar, gift.getGift_url());
                giftName.setText(Html.fromHtml(
                        gift.getGift_name() + "<span style='color:#FF3399; font-weight:bold'> x" + gift.getCount() + "</span>"));
                String multiplyDecimal = AppUtils.multiplyDecimal(gift.getCount(), gift.getGift_diamond());
                giftDiamond.setText(multiplyDecimal);

                // message_invite_status is a local attribute: 1, 2 and 3 pick the unaccepted,
                // accepted and returned icons, and the default 0 or any other value hides
                // acceptStatus.
                int messageInviteStatus = message.getLocalIntAttribute("message_invite_status", 0);
                if (messageInviteStatus == 1) {
                    // 待接收
                    acceptStatus.setVisibility(VISIBLE);
                    ImageLoader.loadResourceImage(acceptStatus, R.mipmap.icon_invite_gift_unaccept);
                } else if (messageInviteStatus == 2) {
                    // 已接收
                    acceptStatus.setVisibility(VISIBLE);
                    ImageLoader.loadResourceImage(acceptStatus, R.mipmap.icon_invite_gift_accepted);
                } else if (messageInviteStatus == 3) {
                    // 已退回
                    acceptStatus.setVisibility(VISIBLE);
                    ImageLoader.loadResourceImage(acceptStatus, R.mipmap.icon_invite_gift_return);
                } else {
                    acceptStatus.setVisibility(View.GONE);
                }
                // 有卡通动图时显示卡通标记
                if (!StringUtils.isEmptyOrNull(gift.getCartoonUrl())) {
                    // This check runs after the invite status, so a non-empty cartoon url replaces
                    // whichever status icon was chosen with the cartoon mark.
                    acceptStatus.setVisibility(VISIBLE);
                    ImageLoader.loadResourceImage(acceptStatus, R.mipmap.icon_gift_cartoon_logo);

                }
            }
        } else if ("custom_tip".equals(messageType)) {
            //系统消息
            noticeMessage.setVisibility(VISIBLE);
            // messageItem stays hidden for system tips, so only the notice line is visible.
            try {
                String contentText = messageContent.getString("text");
                noticeMessage.setText(contentText);
            } catch (JSONException ignored) {
            }
        } else if ("luckbox_result".equals(messageType)) {
            //抽奖结果系统消息
            if (messageContent == null) {
                return;
            }
            noticeMessage.setVisibility(VISIBLE);
            // 是否中奖
            String isLuck = null;
            try {
                // is_luck "1" builds a win line around total_award, which stays empty if absent.
                // "0" builds a consolation line. Each wording differs by direction, so the sender
                // reads about its own result and the receiver about the other side.
                isLuck = messageContent.getString("is_luck");
            } catch (JSONException ignored) {
            }
            if ("1".equals(isLuck)) {
                String totalAward = "";
                try {
                    totalAward = messageContent.getString("total_award");
                } catch (JSONException ignored) {
                }

                String contentText = "";
                if (message.direct() == Direct.SEND) {
                    contentText = "中奖啦！获得" + totalAward + "电量";
                } else {
                    contentText = "中奖啦！对方获得" + totalAward + "电量，恭喜TA吧~";
                }
                noticeMessage.setText(contentText);
            } else if ("0".equals(isLuck)) {
                // 未中奖
                String contentText = "";
                if (message.direct() == Direct.SEND) {
                    contentText = "未中奖，祝您好运。";
                } else {
                    contentText = "未中奖，快去安慰一下吧~";
                }
                noticeMessage.setText(contentText);

            }

        } else if ("call_invite".equals(messageType)) {
            //电话视频通话
            messageItem.setVisibility(VISIBLE);
            String isVideo = null;
            try {
                isVideo = messageContent.getString("is_video");
            } catch (JSONException ignored) {
            }
            // is_video "1" picks the video-call bubble. Any other value or a missing key falls to
            // the voice-call bubble, and both display the content's text.
            if ("1".equals(isVideo)) {
                videoCallBubble.setVisibility(VISIBLE);
                try {
                    String contentText = messageContent.getString("text");
                    videoCallContent.setText(contentText);
                } catch (JSONException ignored) {
                }
            } else {
                callBubble.setVisibility(VISIBLE);
                try {
                    String contentText = messageContent.getString("text");
                    callContent.setText(contentText);
                } catch (JSONException ignored) {
                }
            }
        } else if ("person_card".equals(messageType)) {
            //名片
            messageItem.setVisibility(VISIBLE);
            personCardBubble.setVisibility(VISIBLE);
            // The content JSON is not read here; every card shows the same fixed sentence with the
            // highlighted label, rendered through fromHtmlCompat.
            String str = "这是我的<font color=\"#FFDB5B\">%s</font>";
            str = String.format(str, "【个人主页】");
            cardContent.setText(AppUtils.fromHtmlCompat(str));
        } else if ("heartbeat_challenge".equals(messageType)) {
            //心动挑战
            messageItem.setVisibility(VISIBLE);
            heartBeatBubble.setVisibility(VISIBLE);
            // text and challenge_icon share one try block, so a missing text also skips the icon,
            // while a missing icon still leaves the text set.
            try {
                String text = messageContent.getString("text");
                challengeContent.setText(text);
                String challenge_icon = messageContent.getString("challenge_icon");
                ImageLoader.loadImageDefault(taskIcon, challenge_icon);
            } catch (JSONException ignored) {
            }
        } else if ("sticker".equals(messageType)) {
            //动图表情
            messageItem.setVisibility(VISIBLE);
            String url = null;
            try {
                url = messageContent.getString("url");
            } catch (JSONException ignored) {
            }
            // A missing or empty url returns with every bubble hidden.
            if (StringUtils.isEmptyOrNull(url)) {
                return;
            }
            // Stickers carry no size, so -1 always gives the 405x405 square.
            float aspectRatio = -1;
            // 调整ImageView尺寸
            adjustImageSize(aspectRatio, image);
            // 展示到View
            bubbleImage.setVisibility(VISIBLE);
            // Loaded through Glide directly instead of ImageLoader, with no placeholder and no
            // expiry check.
            Glide.with(bubbleImage.getContext()).load(url).into(image);
            imageOnlineIcon.setVisibility(View.GONE);
        } else if ("ask_gift".equals(messageType)) {
            //索要礼物
            messageItem.setVisibility(VISIBLE);
            askGiftBubble.setVisibility(VISIBLE);
            //礼物
            EaseGift gift = new Gson().fromJson(messageContent.toString(), EaseGift.class);
            // The request shows the locked gift image. giftView appears only on received rows, so
            // the sender never sees it on its own request.
            ImageLoader.loadSmallImage(askGiftAvatar, gift.getGift_url_locked());
            askGiftName.setText(Html.fromHtml(
                    gift.getGift_name() + "<span style='color:#FF3399; font-weight:bold'> x" + gift.getCount() + "</span>"));
            String multiplyDecimal = AppUtils.multiplyDecimal(gift.getCount(), gift.getGift_diamond());
            askGiftDiamond.setText(multiplyDecimal);
            askGiftContent.setText("可以为我点亮这个礼物嘛~");
            if (message.direct() == Direct.SEND) {
                giftView.setVisibility(View.GONE);
            } else {
                giftView.setVisibility(VISIBLE);
            }

        } else {
            //以上都未拦截，为未知消息
            messageItem.setVisibility(VISIBLE);
            textBubble.setVisibility(VISIBLE);
            chatContent.setText("该版本暂不支持此消息");
        }
    }


    /**
     * 根据图片宽高比例计算图片的显示尺寸
     */
    public void adjustImageSize(float aspectRatio, ImageView imageView) {
        // Pins one side to 204 or 405 pixels across six ratio bands. Ratios below 0.4 and from 2.5
        // up clamp to 204x510 and 510x204. 0.4–0.5 fixes width at 204 (0.45 → 204x453). 0.5–1
        // fixes height at 405 (0.75 → 303x405). 1–2 fixes width at 405 (1.5 → 405x270). 2–2.5
        // fixes height at 204 (2.2 → 448x204).
        float maxSideSize = 405f; // 最大边长为405
        float minSideSize = 204f; // 最小边长为204
        float newWidth=0f ;
        float newHeight=0f;
        // Zero, negative values and the -1 sentinel all yield a 405x405 square.
        if(aspectRatio<=0){
            newWidth = maxSideSize ;
            newHeight = maxSideSize ;
        } else {
            if (aspectRatio < 0.4 ) {
                newWidth = minSideSize;
                // 5/2f keeps the division in float; 5/2 alone would be the integer 2 and give 408
                // instead of 510.
                newHeight = minSideSize * (5 / 2f);
            } else if (aspectRatio >= 0.4 && aspectRatio <= 0.5) {
                newWidth = minSideSize;
                newHeight = minSideSize / aspectRatio;
            } else if (aspectRatio > 0.5 && aspectRatio < 1) {
                newWidth = maxSideSize * aspectRatio;
                newHeight = maxSideSize;
            } else if (aspectRatio >= 1 && aspectRatio < 2) {
                newWidth = maxSideSize;
                newHeight = maxSideSize * (1 / aspectRatio);
            } else if (aspectRatio >= 2 && aspectRatio < 2.5) {
                // Dividing by 1/aspectRatio equals multiplying by it, so width is 204 times the
                // ratio: 2 gives 408 and 2.4 gives 489.6.
                newWidth = minSideSize / (1 / aspectRatio);
                newHeight = minSideSize;
            } else if (aspectRatio >= 2.5) {
                newWidth = minSideSize * (5 / 2f);
                newHeight = minSideSize;
            }

        }

        // 获取ImageView的布局参数
        ViewGroup.LayoutParams imageParams = imageView.getLayoutParams();

        // 更新布局参数的宽高
        imageParams.width = (int) newWidth;
        // The int casts truncate, so 303.75 becomes 303. The sizes are pixels written into the
        // view's existing LayoutParams, which must already be set.
        imageParams.height = (int) newHeight;

        // 应用调整后的布局参数
        imageView.setLayoutParams(imageParams);

    }


    private void showDiceAnimation(int diceNumber, boolean hasAnimated, Direct direct) {
        int imageResId;
        // Faces 2 through 6 map to their own images. 1 and every other value, such as 0 or 7, use
        // the face-one image.
        switch (diceNumber) {
            case 2:
                imageResId = R.mipmap.club_icon_message_chat_dice_two;
                break;
            case 3:
                imageResId = R.mipmap.club_icon_message_chat_dice_three;

                break;
            case 4:
                imageResId = R.mipmap.club_icon_message_chat_dice_four;

                break;
            case 5:
                imageResId = R.mipmap.club_icon_message_chat_dice_five;

                break;
            case 6:
                imageResId = R.mipmap.club_icon_message_chat_dice_six;

                break;
            default:
                imageResId = R.mipmap.club_icon_message_chat_dice_one;

                break;
        }
        // hasAnimated reflects the message's local hasAnimation attribute, so a message that has
        // already rolled shows its face at once on later binds.
        if (hasAnimated) {

            // 如果动画已经演示过，直接显示最终结果
            diceIcon.setImageResource(imageResId);
        } else {
            // 设置动画
            diceIcon.setImageResource(R.drawable.animation_dice_icon);
            // The cast relies on animation_dice_icon being a frame animation drawable.
            final AnimationDrawable animationDrawable = (AnimationDrawable) diceIcon.getDrawable();
            // 启动动画
            animationDrawable.start();
            // 做标记，表明该消息已展示过动画，
            message.setLocalAttribute("hasAnimation", true);

            // The flag is already set before this delayed step, so a rebind within the 1500 ms
            // window shows the final face instead of rolling again.
            int finalImageResId = imageResId;
            // The stop is fixed at 1500 ms and ignores the frame durations, unlike the finger
            // animation, which sums them.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 动画运行结束
                    animationDrawable.stop();
                    diceIcon.setImageResource(finalImageResId);

                }
            }, 1500);

        }

    }


    private void showFingerAnimation(int fingerNumber, boolean hasAnimated, Direct direct) {
        int imageResId;
        // 1 is scissors, 2 is cloth and every other value is stone. SEND uses the right-facing
        // images and any other direction the left-facing ones.
        switch (fingerNumber) {
            case 1:
                if (direct == Direct.SEND) {
                    imageResId = R.mipmap.club_icon_message_chat_bubble_fingerguessing_scissors_r;
                } else {
                    imageResId = R.mipmap.club_icon_message_chat_bubble_fingerguessing_scissors_l;
                }
                break;
            case 2:
                if (direct == Direct.SEND) {
                    imageResId = R.mipmap.club_icon_message_chat_bubble_fingerguessing_cloth_r;
                } else {
                    imageResId = R.mipmap.club_icon_message_chat_bubble_fingerguessing_cloth_l;
                }
                break;
            default:
                if (direct == Direct.SEND) {
                    imageResId = R.mipmap.club_icon_message_chat_bubble_fingerguessing_stone_r;
                } else {
                    imageResId = R.mipmap.club_icon_message_chat_bubble_fingerguessing_stone_l;
                }
                break;
        }
        if (hasAnimated) {

            // 如果动画已经演示过，直接显示最终结果
            fingerIcon.setImageResource(imageResId);
        } else {
            // 设置动画
            fingerIcon.setImageResource(direct == Direct.SEND ? R.drawable.animation_finger_icon_r : R.drawable.animation_finger_icon_l);
            final AnimationDrawable animationDrawable = (AnimationDrawable) fingerIcon.getDrawable();

            int totalDuration = 0;
            for (int j = 0; j < animationDrawable.getNumberOfFrames(); j++) {
                // Summing every frame's duration lets the final image replace the animation just
                // as the sequence ends; for example, 8 frames of 100 ms give 800.
                totalDuration += animationDrawable.getDuration(j);
            }
            // 启动动画
            if (message.direct() == Direct.RECEIVE) {
                animationDrawable.start();
            } else {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        animationDrawable.start();
                    }
                }, 200);
                totalDuration = totalDuration + 200;
            }

            // 做标记，表明该消息已展示过动画，
            message.setLocalAttribute("hasAnimation", true);
            int finalImageResId = imageResId;
            // After totalDuration the animation stops and the chosen hand image replaces it,
            // following the same end step as the dice.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 动画运行结束
                    animationDrawable.stop();
                    fingerIcon.setImageResource(finalImageResId);

                }
            }, totalDuration);

        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
