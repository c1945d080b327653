/*
 * Holds only compile-time constants and has no behaviour: string keys and values for message
 * extension fields and message types, and small int codes for send results, order message kinds,
 * chat type and gift-invite status. Each field is public static final and set from a literal, so
 * the Java compiler inlines it into the code that reads it, and changing a value means recompiling
 * those callers. Several names share one string value, and two int groups both use 1 to 3, so a
 * value alone does not tell which constant it came from.
 */
package com.daltelix.easeui;

public class EaseConstant {
    /**
     * Same literal "userId" as MESSAGE_PERSON_CARD_USERID, so both names read the same field.
     */
    public static final String EXTRA_USER_ID = "userId";
    public static final String EXTRA_CHAT_TYPE = "chatType";
    /**
     * These attribute keys differ from the call type values voice_call and vd_call in
     * MESSAGE_TYPE_CALL and MESSAGE_TYPE_VIDEO_CALL, so comparing one kind against the other never
     * matches.
     */
    public static final String MESSAGE_ATTR_IS_VIDEO_CALL = "is_video_call";
    public static final String MESSAGE_ATTR_IS_VOICE_CALL = "is_voice_call";
    public static final String MESSAGE_ATTR_EXPRESSION_ID = "em_expression_id";
    public static final String MESSAGE_ATTR_IS_BIG_EXPRESSION = "em_is_big_expression";
    /**
     * Same key "message_type" as NEW_MSG_TYPE, so both names read one field.
     */
    public static final String MESSAGE_TYPE = "message_type";
    /**
     * Same value as NEW_MSG_TYPE_CUSTOM_TIP.
     */
    public static final String MESSAGE_TYPE_CUSTOM_TIP = "custom_tip";
    /**
     * 消息类型：chat_type_id
     */
    public static final String MESSAGE_CHAT_TYPE_ID = "chat_type_id";
    /**
     * 发送语音
     */
    public static final String MESSAGE_TYPE_VOICE = "msg_voice";
    /**
     * 文字
     */
    public static final String MESSAGE_TYPE_TEXT = "text";
    /**
     * 图片
     */
    public static final String MESSAGE_IMAGE = "image";
    /**
     * 视频
     */
    public static final String MESSAGE_VIDEO = "video";
    /**
     * 礼物
     */
    public static final String MESSAGE_TYPE_GIFT = "gift";
    /**
     * 扩展字段中的消息类型
     */
    public static final String NEW_MSG_TYPE_TEXT = "text";
    /**
     * Repeats the value "gift" of MESSAGE_TYPE_GIFT, as NEW_MSG_TYPE_TEXT repeats "text" from
     * MESSAGE_TYPE_TEXT. Java rejects duplicate case labels, so one switch may list only one
     * constant from each pair.
     */
    public static final String NEW_MSG_TYPE_GIFT = "gift";
    /**
     * 语音邀请后，给用户展示用户接收礼物的状态
     */
    public static final String MESSAGE_INVITE_GIFT_STATUS = "message_invite_status";
    /**
     * "键盘上方提示"、"弹窗提示"
     */
    public static final String MESSAGE_SEND_STATUS = "send_fail";
    /**
     * immediate message send result status : success
     */
    public static final int MESSAGE_SEND_SUCCESS = 0;
    /**
     * immediate message send result status : failureWrongRule
     */
    public static final int MESSAGE_SEND_FAILED_WRONG_RULE = 1;
    /**
     * immediate message send result status : failureWrongNet
     */
    public static final int MESSAGE_SEND_FAILED_WRONG_NET = 2;

    /**
     * remove friends
     */
    public static final String MESSAGE_TYPE_REMOVE_FRIEND = "remove_friend";

    /**
     * Tip(content) message
     */
    public static final String MESSAGE_TYPE_REMOVE_FRIEND_RECORD = "remove_pm_record";

    /**
     * update red point
     */
    public static final String MESSAGE_TYPE_UPDATE_RED_POINT = "redpoint_update";

    /**
     * update user info
     */
    public static final String MESSAGE_TYPE_UPDATE_USER_INFO = "userinfo_update";

    /**
     * callMessage
     */
    public static final String MESSAGE_TYPE_CALL = "voice_call";
    /**
     * Paired with MESSAGE_TYPE_CALL, but the two values share no prefix, so a single startsWith
     * test cannot match both.
     */
    public static final String MESSAGE_TYPE_VIDEO_CALL = "vd_call";

    /**
     * pub session quit
     */
    public static final String MESSAGE_PUB_QUIT = "quit_pub";
    /**
     * pub open invite / accept / reject
     */
    public static final String MESSAGE_TYPE_PUB_OPEN_INVITE = "pub_open_invite";
    /**
     * With MESSAGE_TYPE_PUB_OPEN_INVITE this forms an invite, accept and reject triple whose
     * values differ only in the last word.
     */
    public static final String MESSAGE_TYPE_PUB_OPEN_ACCEPT = "pub_open_accept";
    public static final String MESSAGE_TYPE_PUB_OPEN_REJECT = "pub_open_reject";


    /**
     * 点击聊天页顶部广播/私人召集令进入，自动发送消息类型
     * 文字接受的广播,图片私人召集令,语音其他
     */
    public static final String MESSAGE_CHAT_ORDER_TYPE = "chat_order_type";
    /**
     * Sibling of MESSAGE_PUB_ORDER_CONTENT and MESSAGE_CHAT_ORDER_CONTENT; each of the three keys
     * names its own field.
     */
    public static final String MESSAGE_VOICE_ORDER_CONTENT = "voice_order_content";
    /**
     * 广播
     */
    public static final String MESSAGE_PUB_ORDER_CONTENT = "pub_order_content";
    /**
     * Unlike the other content keys, this one is the bare word content with no message_ or order
     * prefix.
     */
    public static final String MESSAGE_OWNER_CONTENT = "content";
    /**
     * 接受私人搜友令/私人召集令,图片的展示
     */
    public static final String MESSAGE_CHAT_ORDER_CONTENT = "chat_order_content";
    /**
     * Codes for the chat_order_type key: 1 text, 2 voice, 3 image. MESSAGE_INVITE_GIFT_STATUS_*
     * uses the same numbers 1 to 3, so an int read without knowing its field can match either
     * group.
     */
    public static final int ORDER_MESSAGE_TYPE_TEXT = 1;
    public static final int ORDER_MESSAGE_TYPE_VOICE = 2;
    public static final int ORDER_MESSAGE_TYPE_IMAGE = 3;
    /**
     * The key message_content is a different field from the plain content key in
     * MESSAGE_OWNER_CONTENT.
     */
    public static final String MESSAGE_CONTENT = "message_content";
    public static final String MESSAGE_USERINFO = "message_userinfo";

    /*最新消息形式 extension 字段*/
    public static final String NEW_MSG_TYPE = "message_type";
    /**
     * Values from here to NEW_MSG_TYPE_VOICE go with the NEW_MSG_TYPE key; NEW_MSG_TYPE_TEXT and
     * NEW_MSG_TYPE_GIFT sit further up.
     */
    public static final String NEW_MSG_TYPE_SKILL = "skill";
    public static final String NEW_MSG_TYPE_STICKER = "sticker";
    public static final String NEW_MSG_TYPE_ASK_GIFT = "ask_gift";
    /**
     * The value is luckbox_result, so it does not follow the spelling of the constant name.
     */
    public static final String NEW_MSG_TYPE_LUCKY_BOX_RESULT = "luckbox_result";
    public static final String NEW_MSG_TYPE_CALL_INVITE = "call_invite";
    public static final String NEW_MSG_TYPE_CUSTOM_TIP = "custom_tip";
    public static final String NEW_MSG_TYPE_IMAGE = "image";
    public static final String NEW_MSG_TYPE_VIDEO = "video";
    /**
     * The value is voice, while MESSAGE_TYPE_VOICE above is msg_voice, so the two never compare
     * equal.
     */
    public static final String NEW_MSG_TYPE_VOICE = "voice";
    /**
     * im conversation type: user
     */
    public static final int CHATTYPE_SINGLE = 1;
    /**
     * 互动通知
     */
    public static final String MESSAGE_TYPE_INTERACTIVE_NOTIFICATION = "interactive_notification";
    /**
     * 互动猜拳
     */
    public static final String MESSAGE_TYPE_FINGER = "finger_guess";
    /**
     * 新手引导完成赠送指定礼物
     */
    public static final String MESSAGE_TYPE_NEW_CHAT_REWARD = "new_chat_reward";
    /**
     * This value and the ETM_ values below are mixed case, and String.equals is case-sensitive, so
     * the casing must match exactly.
     */
    public static final String MESSAGE_TYPE_SEND_SUMMON_ORDER = "ETM_SendSummonOrder";

    /**
     * im提示消息  ETM_GetVoiceMatch
     */
    public static final String MESSAGE_TYPE_ETM_GETVOICEMATCH = "ETM_GetVoiceMatch";
    /**
     * 广播匹配成功
     */
    public static final String MESSAGE_TYPE_ETM_MatchChatOrder = "ETM_MatchChatOrder";

    /**
     * 卖家推送
     */
    public static final String MESSAGE_TYPE_ETM_SEND_PM = "ETM_SendPm";
    /**
     * 充钻石im推送
     */
    public static final String MESSAGE_TYPE_RECHARGE_SUCCESS = "ETM_rechargeSuccess";

    /**
     * Security judgment
     */
    public static final String SECURITY_IMG_KEY = "YOUR_SECURITY_IMG_KEY";

    /**
     * Same value as EXTRA_USER_ID.
     */
    public static final String MESSAGE_PERSON_CARD_USERID = "userId";
    public static final String MESSAGE_TYPE_PERSON_CARD = "person_card";

    /**
     * 账号被屏蔽 或 账号被注销
     * notice_type：{"notice_type":"ETM_AccountBlock/ETM_AccountDelete"}
     */
    public static final String NOTICE_MESSAGE_TYPE = "notice_type";
    /**
     * A value for the notice_type key, as the JSON example above shows.
     */
    public static final String MESSAGE_ACCOUNT_BLOCK = "ETM_AccountBlock";
    /**
     * notice_message is a type value, while NOTICE_MESSAGE_TYPE is the key notice_type; the two
     * are different strings.
     */
    public static final String MESSAGE_TYPE_NOTICE_MESSAGE = "notice_message";

    /**
     * im提示消息  拉取IM日志ETM_MESSAGE_UPLOAD_TIM_LOG
     */
    public static final String MESSAGE_TYPE_ETM_MESSAGE_UPLOAD_TIM_LOG = "tim_log_upload";
    /**
     * Unlike tim_log_upload just above, these two values carry the ETM_ prefix and mixed case.
     */
    public static final String MESSAGE_TYPE_ETM_MESSAGE_FORWARD_OPEN = "ETM_MessageForwardOpen";
    public static final String MESSAGE_TYPE_ETM_MESSAGE_FORWARD_APPLY = "ETM_MessageForwardApply";

    /**
     * 主播审核状态推送 - 提交成功 - 审核拒绝  SingerApplySuccess
     * notice_type：{"notice_type":" ETM_SingerApplySuccess/ETM_SingerApplyDeny"}
     */
    public static final String MESSAGE_TYPE_ETM_SINGER_APPLY_SUCCESS = "ETM_SingerApplySuccess";
    /**
     * Per the example above, both ETM_SingerApply values arrive under the notice_type key.
     */
    public static final String MESSAGE_TYPE_ETM_SINGER_APPLY_DENY = "ETM_SingerApplyDeny";

    //主播语音简介审核失败
    public static final String MESSAGE_TYPE_VOICE_INTRO_FAIL = "ETM_VoiceIntroFail";
    //主播语音审核不通过
    public static final String MESSAGE_TYPE_VOICE_FAIL = "ETM_VoiceCheckFail";
    //主播语音审核通过
    public static final String MESSAGE_TYPE_VOICE_SUCCESS = "ETM_VoiceCheckSuccess";
    //主播云认证成功
    public static final String MESSAGE_TYPE_COMMUNITY_SUCCESS = "ETM_CommunityCertificationSuccess";
    //主播云认证失败
    public static final String MESSAGE_TYPE_COMMUNITY_FAIL = "ETM_CommunityCertificationFail";
    //通知主播改歌单次审核未通过
    public static final String MESSAGE_TYPE_ETM_UPDATE_SONG_DENY = "ETM_SingerUpdateSongDeny";
    //视频审核通过提示  及审核未通过
    public static final String MESSAGE_TYPE_ETM_VIDEO_CHECK_SUCCESS = "ETM_VideoCheckSuccess";
    /**
     * Pairs with MESSAGE_TYPE_ETM_VIDEO_CHECK_SUCCESS and differs from it only in the last word.
     */
    public static final String MESSAGE_TYPE_ETM_VIDEO_CHECK_DENY = "ETM_VideoCheckDeny";
    // 提交视频封面审核不通过
    public static final String MESSAGE_TYPE_ETM_VIDEO_AVATAR_DENY = "ETM_VideoAvatarDeny";

    //主播视频异常、静音提醒
    public static final String MESSAGE_TYPE_ETM_VIDEO_CHAT_ALERT = "ETM_VideoChatAlert";
    //主播视频违规(警告)
    public static final String MESSAGE_TYPE_ETM_VIDEO_CHAT_VIOLATION_MUTE = "ETM_VideoChatViolationMute";
    //主播视频违规(下麦)
    public static final String MESSAGE_TYPE_ETM_VIDEO_CHAT_VIOLATION_OVER = "ETM_VideoChatViolationOver";

    //云端 sdk 透传
    public static final String MESSAGE_HEARTBEAT_CHALLENGE = "heartbeat_challenge";

    /**
     * 礼物邀请状态
     */
    public static final int MESSAGE_INVITE_GIFT_STATUS_UNACCEPT = 1;
    /**
     * Values for the message_invite_status key: 1 not yet accepted, 2 accepted, 3 rejected. An int
     * field left at its default of 0 matches none of them.
     */
    public static final int MESSAGE_INVITE_GIFT_STATUS_ACCEPT = 2;
    public static final int MESSAGE_INVITE_GIFT_STATUS_REJECT = 3;

    public static final String MESSAGE_TYPE_RANK_NOTICE = "ETM_RankNotice";
    /**
     * Same value interaction_dice as NEW_MESSAGE_CONTENT_INTERACTUIB_DICE at the end of the class.
     */
    public static final String MESSAGE_TYPE_INTERACTUIB_DICE = "interaction_dice";
    public static final String MESSAGE_TYPE_CALL_CLOSE_NOTICE = "call_close_notice";
    public static final String MESSAGE_RECALL_MESSAGE = "recall_message";
    /**
     * chat_no_diamond and call_no_diamond differ only in their first word.
     */
    public static final String MESSAGE_TYPE_CHAT_NO_DIAMOND = "chat_no_diamond";
    public static final String MESSAGE_TYPE_CALL_NO_DIAMOND = "call_no_diamond";
    public static final String MESSAGE_TYPE_CALL_HANGUP_PHONE_IN = "call_hangup_phone_in";
    /**
     * Same value as MESSAGE_TYPE_FINGER, and the next line repeats MESSAGE_TYPE_INTERACTUIB_DICE,
     * so neither pair can supply two case labels in one switch.
     */
    public static final String NEW_MESSAGE_CONTENT_FINGER = "finger_guess";
    public static final String NEW_MESSAGE_CONTENT_INTERACTUIB_DICE = "interaction_dice";
}
