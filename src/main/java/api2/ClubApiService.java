/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Each abstract method maps one server
 * path, relative to the Retrofit base URL, to a GET, POST, PUT or DELETE call. Most arguments
 * become query parameters; four methods send an @Body instead. Every method returns an RxJava
 * Observable of BaseData, typed with the route's payload or left raw when only the status matters,
 * and the request is made when that Observable is subscribed rather than when the method is
 * called. Older routes carry userId and token as explicit query values while newer ones declare no
 * identity parameters, and the one default method unpacks a request bean into the long positional
 * updateUserInfo call.
 */
package api2;

import com.norviza.clubprogram.easemob.order.IncomeBean;
import com.norviza.clubprogram.entiy.AccostsListData;
import com.norviza.clubprogram.entiy.ActivityBean;
import com.norviza.clubprogram.entiy.ApplyVideoGirlResultBean;
import com.norviza.clubprogram.entiy.AvatarFrameBean;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.BaseGiftInfoData;
import com.norviza.clubprogram.entiy.BlackListUserInfoBean;
import com.norviza.clubprogram.entiy.BlinkBoxResultBean;
import com.norviza.clubprogram.entiy.CollectionRewardsData;
import com.norviza.clubprogram.entiy.CustomGiftSubmitBean;
import com.norviza.clubprogram.entiy.FragmentDetailData;
import com.norviza.clubprogram.entiy.FragmentRewardData;
import com.norviza.clubprogram.entiy.FriendListData;
import com.norviza.clubprogram.entiy.GameDetailData;
import com.norviza.clubprogram.entiy.GameInfoData;
import com.norviza.clubprogram.entiy.GameRankInfoData;
import com.norviza.clubprogram.entiy.GiftCollectionData;
import com.norviza.clubprogram.entiy.GuardInfoData;
import com.norviza.clubprogram.entiy.HomeLayoutBean;
import com.norviza.clubprogram.entiy.IncomeConfigBean;
import com.norviza.clubprogram.entiy.IntimacyData;
import com.norviza.clubprogram.entiy.LuckyBagDetailBean;
import com.norviza.clubprogram.entiy.LuckyBagFragmentBean;
import com.norviza.clubprogram.entiy.MessageResultBean;
import com.norviza.clubprogram.entiy.MoneyValueBean;
import com.norviza.clubprogram.entiy.MySingerInfoBean;
import com.norviza.clubprogram.entiy.PriceConfigBean;
import com.norviza.clubprogram.entiy.ProfileModifyConfigBean;
import com.norviza.clubprogram.entiy.PubGiftResultBean;
import com.norviza.clubprogram.entiy.PubSkillResultBean;
import com.norviza.clubprogram.entiy.PubUserInfoBean;
import com.norviza.clubprogram.entiy.QuickAccostInfoBean;
import com.norviza.clubprogram.entiy.QuickAccostResultBean;
import com.norviza.clubprogram.entiy.RankResultBean;
import com.norviza.clubprogram.entiy.RedPointBean;
import com.norviza.clubprogram.entiy.RefundResultBean;
import com.norviza.clubprogram.entiy.RefundSubmitBean;
import com.norviza.clubprogram.entiy.SignInfoBean;
import com.norviza.clubprogram.entiy.SignRewardInfoBean;
import com.norviza.clubprogram.entiy.SignShopListBean;
import com.norviza.clubprogram.entiy.SimpleUserData;
import com.norviza.clubprogram.entiy.SingerInfoBean;
import com.norviza.clubprogram.entiy.SkillData;
import com.norviza.clubprogram.entiy.SongDynamicBean;
import com.norviza.clubprogram.entiy.SongOrderDynamicData;
import com.norviza.clubprogram.entiy.SongOrderInBean;
import com.norviza.clubprogram.entiy.SongOrderOutBean;
import com.norviza.clubprogram.entiy.StickerGroupData;
import com.norviza.clubprogram.entiy.TaskDtoBean;
import com.norviza.clubprogram.entiy.UserLuckyBagDetailBean;
import com.norviza.clubprogram.entiy.VersionData;
import com.norviza.clubprogram.entiy.VideoUserData;
import com.norviza.clubprogram.entiy.VoiceSearchUserBean;
import com.norviza.clubprogram.entiy.VoiceUserData;
import com.norviza.clubprogram.entiy.WeeklyRankResultBean;
import com.norviza.clubprogram.entiy.WishData;
import com.norviza.clubprogram.entiy.club.AccostTemplateResultBean;
import com.norviza.clubprogram.entiy.club.AgoraData;
import com.norviza.clubprogram.entiy.club.GiftSceneTemplateData;
import com.norviza.clubprogram.entiy.club.GiftSendData;
import com.norviza.clubprogram.entiy.club.GrabData;
import com.norviza.clubprogram.entiy.club.HeartBeatChallengeBean;
import com.norviza.clubprogram.entiy.club.PublishDynamicData;
import com.norviza.clubprogram.entiy.club.SongOrderGrabData;
import com.norviza.clubprogram.entiy.community.CommentData;
import com.norviza.clubprogram.entiy.community.InteractData;
import com.norviza.clubprogram.entiy.community.SongOrderCommentData;
import com.norviza.clubprogram.entiy.community.VoiceData;
import com.norviza.clubprogram.entiy.dynamic.DynamicData;
import com.norviza.clubprogram.entiy.login.CheckData;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.entiy.login.UserExtInfo;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.entiy.my.BagCardBean;
import com.norviza.clubprogram.entiy.my.CashOutData;
import com.norviza.clubprogram.entiy.my.CommodityBean;
import com.norviza.clubprogram.entiy.my.CommodityDetailBean;
import com.norviza.clubprogram.entiy.my.DecorationBean;
import com.norviza.clubprogram.entiy.my.DiamondDetailListData;
import com.norviza.clubprogram.entiy.my.ForwardPlatformBean;
import com.norviza.clubprogram.entiy.my.GiftListBean;
import com.norviza.clubprogram.entiy.my.IdCardBean;
import com.norviza.clubprogram.entiy.my.InviteSummaryData;
import com.norviza.clubprogram.entiy.my.InviteSummaryItemBean;
import com.norviza.clubprogram.entiy.my.LabelData;
import com.norviza.clubprogram.entiy.my.MyIncomeBean;
import com.norviza.clubprogram.entiy.my.OrderAddressBean;
import com.norviza.clubprogram.entiy.my.OrderBean;
import com.norviza.clubprogram.entiy.my.OrderCourierBean;
import com.norviza.clubprogram.entiy.my.ReceivedOrderBean;
import com.norviza.clubprogram.entiy.my.ReportTemlateData;
import com.norviza.clubprogram.entiy.my.ShopOrderBean;
import com.norviza.clubprogram.entiy.my.SkillTabItemBean;
import com.norviza.clubprogram.entiy.my.WithdrawData;
import com.norviza.clubprogram.entiy.recharge.RechargeData;
import com.norviza.clubprogram.entiy.recharge.RechargeSummaryBean;
import com.norviza.clubprogram.entiy.summon.CardBean;
import com.norviza.clubprogram.entiy.summon.ChatOrderBean;
import com.norviza.clubprogram.entiy.summon.VideoOrderBean;
import com.norviza.clubprogram.entiy.summon.VideoOrderData;
import com.norviza.clubprogram.entiy.summon.VoiceOrderData;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface ClubApiService {

    /**
     * Together with applyForwardAsReceiver, approveForwardAsSender and rejectForwardAsSender, this
     * is one of four messageForward POST calls keyed by a single long platformId. Each returns raw
     * BaseData, so callers read the outcome only from its status fields.
     */
    @POST("messageForward/closeAsReceiver")
    Observable<BaseData> closeForwardAsReceiver(@Query("platformId") long platformId);

    /**
     * Deletion here is a POST with the id in the query, whereas deleteComment uses the HTTP DELETE
     * verb. The commentId is a long here but a String in deleteComment.
     */
    @POST("songordercomments/delete")
    Observable<BaseData>  deleteSongOrderComment(@Query("commentId") long commentId);

    /**
     * Both arguments are primitive longs, so taskId and taskType are sent on every call; neither
     * can be dropped by passing null.
     */
    @POST("userBenefitsTask/claimPower")
    Observable<BaseData>  claimBenefitsPower(@Query("taskId") long taskId,@Query("taskType") long taskType);
    /**
     * The Java parameter is named isGuardOpen, but its value goes out under the key isAnonymous.
     * The server sees only isAnonymous, so that key is the one to keep in step with it.
     */
    @POST("guards/updateGuardIsAnonymous")
    Observable<BaseData> updateGuardAnonymous(@Query("targetUserId") String targetUserId,@Query("isAnonymous") int isGuardOpen);
    /**
     * Identifies the guard relation only by targetUserId as a String; guard list calls page by int
     * instead.
     */
    @POST("guards/deleteGuard")
    Observable<BaseData> deleteGuard(@Query("targetUserId") String targetUserId);

    /**
     * Sends just the one int flag, with no user id or credentials in the request.
     */
    @POST("singers/updateIsSongOrder")
    Observable<BaseData> updateIsSongOrder(@Query("isSongOrder") int isSongOrder);

    /**
     * Compared with sendSkillTemplate, this takes an int template id and a long target, sends no
     * userId or token, links the message to chatOrderId, and returns PubSkillResultBean instead of
     * MessageResultBean.
     */
    @POST("skillTemplates/pub")
    Observable<BaseData<PubSkillResultBean>> publishSkillTemplate(@Query("skillTemplateId") int skillTemplateId,
                                                           @Query("targetUserId") long targetUserId,
                                                          @Query("easemobContent") String easemobContent,
                                                          @Query("chatOrderId") long chatOrderId);

    /**
     * Similar in shape to sendGift, but it takes chatOrderId instead of targetType and sourceType
     * and carries no credentials. count is passed through unchanged, so a quantity of 3 arrives at
     * the server as count=3.
     */
    @POST("giftTemplates/pub")
    Observable<BaseData<PubGiftResultBean>> publishGiftTemplate(@Query("targetId") long targetId,
                                                         @Query("giftTemplateId") int giftTemplateId,
                                                         @Query("count") int count,
                                                         @Query("easemobContent") String easemobContent,
                                                         @Query("chatOrderId") long chatOrderId);

    /**
     * The text travels twice, as content and as easemobContent, and the payload is an Integer.
     * cardId is a String, so passing null drops it from the query, while chatOrderId is a
     * primitive long and is always present.
     */
    @POST("pms/pubPmAndEasemob")
    Observable<BaseData<Integer>> publishPmAndEasemob(@Query("targetUserId") long targetUserId,
                                         @Query("content") String content,
                                         @Query("easemobContent") String easemobContent, //环信需要的参数
                                         @Query("cardId") String cardId,
                                         @Query("chatOrderId") long chatOrderId);

    /**
     * Changes only the avatar, which updateUserInfo otherwise sends among its twenty-four profile
     * fields; the reply data is a String.
     */
    @POST("users/modifyAvatar")
    Observable<BaseData<String>> modifyAvatar(@Query("avatar") String avatar);

    /**
     * Single-field counterpart to the nickname slot of updateUserInfo; like modifyAvatar, the
     * reply data is a String.
     */
    @POST("users/modifyNickname")
    Observable<BaseData<String>> modifyNickname(@Query("nickname") String nickname);

    /**
     * dynamicId is a String and isLike a primitive int, so both keys are present in every request.
     */
    @POST("dynamics/updateLike")
    Observable<BaseData> updateDynamicLike(@Query("dynamicId") String dynamicId, @Query("isLike") int isLike);

    /**
     * Even on PUT, identity goes in the query as userId and token, and no body is sent.
     * deleteDynamic takes the same three values on the same path with DELETE.
     */
    @PUT("dynamics")
    Observable<BaseData> updateDynamic(@Query("userId") String userId,
                               @Query("token") String token,
                               @Query("dynamicId") String dynamicId);

    /**
     * The flags are boxed Integers, and Retrofit leaves a null query value out. For example,
     * updateDynamicStatus(id, 1, null, null, null) sends only dynamicId and isVisible=1, so a
     * single flag can be changed without touching the other three.
     */
    @POST("dynamics/dynamicStatus")
    Observable<BaseData<DynamicData>> updateDynamicStatus(@Query("dynamicId") String dynamicId,
                                                   @Query("isVisible") Integer isVisible,
                                                   @Query("isOnlyVisibleToFriend") Integer isOnlyVisibleToFriend,
                                                   @Query("isVisibleToCheckAccount") Integer isVisibleToCheckAccount,
                                                   @Query("isRecommend") Integer isRecommend);


    /**
     * Only type and vercode are sent. No mobile goes with them, unlike getSmsCode and
     * loginWithSmsCode, which both send the mobile number.
     */
    @POST("verfications/verifyCode")
    Observable<BaseData> verifySmsCode(@Query("type") int type,
                               @Query("vercode") String vercode);

    /**
     * Shares the dynamics path with updateDynamic; only the verb separates the two, so changing
     * the annotation turns one operation into the other.
     */
    @DELETE("dynamics")
    Observable<BaseData> deleteDynamic(@Query("userId") String userId,
                               @Query("token") String token,
                               @Query("dynamicId") String dynamicId);

    /**
     * 申请成为歌手
     */
    @POST("singers/apply")
    Observable<BaseData> applySinger(@Query("songName") String songName,
                                @Query("songRecording") String songRecording,
                                @Query("songList") String songList);

    /**
     * 更新视频订单
     */
    @PUT("videoorders/update")
    Observable<BaseData<VideoOrderBean>> updateVideoOrder(@Query("targetUserId") String targetUserId,
                                                     @Query("orderNum") String orderNum,
                                                     @Query("type") int type,
                                                     @Query("channelName") String channelName,
                                                     @Query("sourceType") int sourceType);

    /**
     * chatOrderId is a String here, while publishSkillTemplate and several other calls pass it as
     * a long. Both forms reach the query as the same decimal text.
     */
    @POST("chatOrders/accept")
    Observable<BaseData> acceptChatOrder(
            @Query("chatOrderId") String chatOrderId);

    /**
     * targetCommentId is a primitive long and is sent on every call. photo is a String and is
     * dropped when null. The reply is SongOrderGrabData, not the GrabData that postComment
     * returns.
     */
    @POST("songordercomments/pubComment")
    Observable<BaseData<SongOrderGrabData>> publishSongOrderComment(@Query("songOrderId") long songOrderId,
                                                         @Query("targetCommentId") long targetCommentId,
                                                         @Query("contentType") int contentType,
                                                         @Query("content") String content,
                                                         @Query("photo") String photo);

    /**
     * Posts to comments/v2 with credentials in the query. contentType is an int here, though
     * publishDynamic sends its contentType as a String. Null photo or easemobContent values are
     * simply left out.
     */
    @POST("comments/v2")
    Observable<BaseData<GrabData>> postComment(@Query("userId") String userId,
                                    @Query("token") String token,
                                    @Query("targetId") String targetId,
                                    @Query("type") int type,
                                    @Query("content") String content,
                                    @Query("photo") String photo,
                                    @Query("contentType") int contentType,
                                    @Query("easemobContent") String easemobContent);

    /**
     * Returns a list for one target user. askGiftForCollection posts into the same giftDetails
     * area for a single giftTemplateId.
     */
    @GET("giftDetails/collection")
    Observable<BaseData<List<GiftCollectionData>>> getGiftCollection(@Query("targetUserId") String targetUserId);

    /**
     * Same target key and list shape as getGiftCollection, but the elements are
     * CollectionRewardsData.
     */
    @GET("giftDetails/collectionRewards")
    Observable<BaseData<List<CollectionRewardsData>>> getCollectionRewards(@Query("targetUserId") String targetUserId);

    /**
     * 礼物
     */
    @GET("giftDetails/map")
    Observable<BaseData<GiftListBean>> getGiftMap(@Query("userId") String userId,
                                             @Query("token") String token,
                                             @Query("targetUserId") String targetUserId);

//榜单
    @GET("giftDetails/board")
    Observable<BaseData<BaseGiftInfoData>> getGiftBoard(@Query("targetUserId") String targetUserId);
//送礼
    @POST("giftTemplates/v6")
    Observable<BaseData<GiftSendData>> sendGift(@Query("userId") String userId,
                                           @Query("token") String token,
                                           @Query("targetId") String targetId,
                                           @Query("giftTemplateId") int giftTemplateId,
                                           @Query("count") int count,
                                           @Query("targetType") int targetType,
                                           @Query("easemobContent") String giftName,
                                           @Query("sourceType") int sourceType);

    //提交自定义礼物
    @POST("giftDetails/submitGiftCustom")
    Observable<BaseData> submitCustomGift(@Body CustomGiftSubmitBean submitBean);

    /**
     * Takes no parameters. doHeartbeatChallenge returns a single element of the same
     * HeartBeatChallengeBean type this list holds.
     */
    @GET("heartbeatChallenge/list")
    Observable<BaseData<List<HeartBeatChallengeBean>>> getHeartbeatChallenges();

    /**
     * targetUserId is a long here, while many other user-targeted calls take a String. The reply
     * reuses the bean type of the challenge list.
     */
    @POST("heartbeatChallenge/doChallenge")
    Observable<BaseData<HeartBeatChallengeBean>> doHeartbeatChallenge(@Query("targetUserId") long targetUserId);

    /**
     * Both type and page are primitive ints, so the server receives both on every page request.
     */
    @GET("invites/summary")
    Observable<BaseData<InviteSummaryData>> getInviteSummary(@Query("type") int type,
                                                        @Query("page") int page);

    /**
     * The Java parameter is named inviteUserId, but the value goes out under the key search.
     */
    @GET("invites/search")
    Observable<BaseData<List<InviteSummaryItemBean>>> searchInvites(@Query("search") String inviteUserId);

    /**
     * Despite the names, this call yields SignInfoBean and signShop yields SignShopListBean; the
     * declared types are what the converter produces.
     */
    @GET("signShop/getSignShopList")
    Observable<BaseData<SignInfoBean>> getSignShopList();
    /**
     * A POST with no arguments; the reply is parsed as SignShopListBean.
     */
    @POST("signShop/sign")
    Observable<BaseData<SignShopListBean>>signShop();

    /**
     * Pages with a long page value, where most other paged lists here use an int.
     */
    @GET("shopProduct/getProductListByPage")
    Observable<BaseData<List<CommodityBean>>> getProductList(@Query("page") long page);
    //提交订单
    @POST("shopOrder/submitShopOrder")
    Observable<BaseData<ShopOrderBean>>submitShopOrder(@Query("orderType") long orderType,
                                                @Query("shopProductSkuId")long shopProductSkuId,
                                                @Query("productNumber") long productNumber,
                                                @Query("shopUserAddressId") long shopUserAddressId,@Query("targetUserId") long targetUserId);

    /**
     * The parameter is named shopProductSkuId, yet it is sent under the key shopOrderId, so
     * callers must pass an order id.
     */
    @GET("shopOrder/getOrderDetail")
    Observable<BaseData<ReceivedOrderBean>>getShopOrderDetail(@Query("shopOrderId")long shopProductSkuId);

    /**
     * The parameter is named id and sent as shopProductId; the detail bean differs from the
     * CommodityBean items in getProductList.
     */
    @GET("shopProduct/getProductDetail")
    Observable<BaseData<CommodityDetailBean>>getProductDetail(@Query("shopProductId") long id);

    /**
     * orderStatus is a String, so its value reaches the server exactly as the caller formats it,
     * with no numeric conversion in between.
     */
    @POST("shopOrder/updateOrderStatus")
    Observable<BaseData>updateShopOrderStatus(@Query("shopOrderId")long shopOrderId,@Query("orderStatus")String orderStatus);

    /**
     * orderType and page are both longs and both always sent; the same orderType key appears on
     * submitShopOrder.
     */
    @GET("shopOrder/getOrderList")
    Observable<BaseData<List<OrderBean>>> getShopOrderList(@Query("orderType") long orderType,
                                                    @Query("page") long page);

    /**
     * Seven String fields are dropped from the query when null, while isDefault is a primitive
     * long and is sent on every call.
     */
    @POST("shopUserAddress/addUserAddress")
    Observable<BaseData>addUserAddress(@Query("province") String province,
                                @Query("city") String city,
                                @Query("area") String area,
                                @Query("street") String street,
                                @Query("detailAddress") String detailAddress,
                                @Query("receiverName") String receiverName,
                                @Query("receiverMobile") String receiverMobile,
                                @Query("isDefault") long isDefault);
    /**
     * Returns a single OrderAddressBean with no arguments, whereas getUserAddressList returns
     * every address as a list of the same type.
     */
    @GET("shopUserAddress/getOrderAddress")
    Observable<BaseData<OrderAddressBean>>getOrderAddress();

    /**
     * Takes the same eight fields as addUserAddress, plus shopUserAddressId to pick the record.
     * Arguments are matched positionally in Java but travel under their keys, so reordering the
     * parameters must be mirrored at every call site.
     */
    @POST("shopUserAddress/updateUserAddress")
    Observable<BaseData>updateUserAddress(@Query("province") String province,
                                @Query("city") String city,
                                @Query("area") String area,
                                @Query("street") String street,
                                @Query("detailAddress") String detailAddress,
                                @Query("receiverName") String receiverName,
                                @Query("receiverMobile") String receiverMobile,
                                @Query("isDefault") long isDefault,
                                   @Query("shopUserAddressId") long shopUserAddressId
                                   );
    /**
     * The only key is shopUserAddressId, the same long that submitShopOrder and
     * bindOrderReceiverAddress accept.
     */
    @POST("shopUserAddress/deleteUserAddress")
    Observable<BaseData>deleteUserAddress(@Query("shopUserAddressId") long shopUserAddressId);

   /**
    * Sends both courierNumber and receiverMobile as Strings; either is left out if null.
    */
   @GET("shopOrder/getOrderCourier")
   Observable<BaseData<OrderCourierBean>>getOrderCourier(@Query("courierNumber")String courierNumber,@Query("receiverMobile")String receiverMobile);

    /**
     * Links an existing shopOrderId to an address id, the same pair of longs that submitShopOrder
     * can set at creation time.
     */
    @POST("shopOrder/orderAddReceiverAddress")
    Observable<BaseData>bindOrderReceiverAddress(@Query("shopOrderId") long shopOrderId,@Query("shopUserAddressId") long shopUserAddressId);

    /**
     * Returns one result bean rather than a list. addAccostTemplate and deleteAccostTemplate
     * change the same template set by contentType/content and by id.
     */
    @GET("accosttemplates/list")
    Observable<BaseData<AccostTemplateResultBean>>getAccostTemplates();
    /**
     * Voice and video price options share PriceConfigBean and differ only in path;
     * updateVideoPrice later sends the chosen value as an int.
     */
    @GET("incomePercents/voicePriceOptions")
    Observable<BaseData<List<PriceConfigBean>>>getVoicePriceOptions();
    @GET("incomePercents/videoPriceOptions")
    Observable<BaseData<List<PriceConfigBean>>>getVideoPriceOptions();

    /**
     * GET by inviteCode alone. verifyInviteCode instead pairs the code with a mobile number and
     * returns CheckData.
     */
    @GET("invites/byInviteCode")
    Observable<BaseData<SimpleUserData>> getUserByInviteCode(@Query("inviteCode") String inviteCode);

    /**
     * Returns UserData, the same type that registerUser and both login calls yield, for the user
     * named by targetUserId.
     */
    @GET("users/v6")
    Observable<BaseData<UserData>> getUserV6(@Query("userId") String userId, @Query("token") String token, @Query("targetUserId") String targetUserId);

    /**
     * No arguments. getValidCards returns a separate CardBean list and takes credentials.
     */
    @GET("cards/getCardList")
    Observable<BaseData<List<BagCardBean>>> getCardList();

    /**
     * Returns the configuration bean for profile editing, with no request parameters.
     */
    @GET("users/profileModifyConfig")
    Observable<BaseData<ProfileModifyConfigBean>> getProfileModifyConfig();

    /**
     * Carries credentials and returns raw BaseData, so no payload is parsed from the reply.
     */
    @GET("cards/vip")
    Observable<BaseData> getVipCard(@Query("userId") String userId, @Query("token") String token);

    /**
     * 同意点歌订单
     */
    @POST("songorders/accept")
    Observable<BaseData<MoneyValueBean>> acceptSongOrder(@Query("songOrderId") long songOrderId, @Query("songRecording") String recording);

    /**
     * 拒绝点歌订单
     */
    @POST("songorders/reject")
    Observable<BaseData<MoneyValueBean>> rejectSongOrder(@Query("songOrderId") long songOrderId);


    /**
     * 删除我的点歌订单
     */
    @POST("songorders/hide")
    Observable<BaseData> hideSongOrder(@Query("songOrderId") long songOrderId);


    /**
     * 获取别人点我的歌 订单
     */
    @GET("songorders/receivedOrders")
    Observable<BaseData<List<SongOrderInBean>>> getReceivedSongOrders(@Query("status") int status, @Query("page") int page);

    /**
     * 获取我点歌 订单
     */
    @GET("songorders/pubedOrders")
    Observable<BaseData<List<SongOrderOutBean>>> getPublishedSongOrders(@Query("status") int status, @Query("page") int page);


    /**
     * 获取点歌动态
     */
    @GET("songorders/plaza")
    Observable<BaseData<List<SongDynamicBean>>> getSongOrderPlaza(@Query("songOrderId") long songOrderId);


    /**
     * 点歌动态 详情
     */
    @GET("songorders/detail")
    Observable<BaseData<SongOrderDynamicData>> getSongOrderDetail(@Query("songOrderId") long songOrderId);

    /**
     * 更新点歌费用
     */
    @POST("singers/updateSongOrderPrice")
    Observable<BaseData> updateSongOrderPrice(@Query("songOrderPrice") int songOrderPrice);


    /**
     * 更新录音
     */
    @POST("singers/updateSongRecording")
    Observable<BaseData> updateSongRecording(@Query("songName") String songName,
                                        @Query("songRecording") String songRecording);

    /**
     * 更新歌单
     */
    @POST("singers/updateSongList")
    Observable<BaseData> updateSongList(@Query("songList") String songList);

    /**
     * 获取歌手列表
     */
    @GET("singers/singerList")
    Observable<BaseData<List<SingerInfoBean>>> getSingerList(@Query("page") int page);

    /**
     * 获取我的歌手信息
     */
    @GET("singers/info")
    Observable<BaseData<MySingerInfoBean>> getMySingerInfo();


    /**
     * 获取歌手信息
     */
    @GET("singers/targetSingerInfo")
    Observable<BaseData<SingerInfoBean>> getTargetSingerInfo(@Query("targetUserId") String targetUserId);


    /**
     * 获取首页分类
     */
    @GET("chatTypes/homeLayout")
    Observable<BaseData<List<HomeLayoutBean>>> getHomeLayout();


    /**
     * 获取pub信息
     */
    @GET("pubs/info")
    Observable<BaseData<PubUserInfoBean>> getPubInfo(@Query("targetUserId") long targetUserId, @Query("chatOrderId") long chatOrderId);

    /**
     * The RequestBody is sent as the POST body exactly as built, bypassing the converter, so its
     * media type and content are set by whoever creates it. targetUserId rides in the query.
     */
    @POST("messageForward/rtcCallWithAgora")
    Observable<BaseData> rtcCallWithAgora(@Body RequestBody channelName,
                                     @Query("targetUserId") long targetUserId);

    /**
     * Thirteen query values go out, and any null String among them is omitted. The parameter
     * dynamicPhoto is sent under the key beautyVideo, and sex is a String rather than a number.
     */
    @POST("users/register/v3")
    Observable<BaseData<UserData>> registerUser(@Query("mobile") String mobile,
                                       @Query("vercode") String vercode,
                                       @Query("nickname") String nickname,
                                       @Query("avatar") String avatar,
                                       @Query("sex") String sex,
                                       @Query("beautyVideo") String dynamicPhoto,
                                       @Query("deviceSystemInfo") String deviceSystemInfo,
                                       @Query("sourceFor") String sourceFor,
                                       @Query("deviceId") String deviceId,
                                       @Query("inviteCode") String inviteCode,
                                       @Query("imei") String imei,
                                       @Query("oaid") String oaid,
                                       @Query("ua") String ua
    );

    /**
     * Interest tags and getSelfTags return the same LabelData type from different tagTemplates
     * paths.
     */
    @GET("tagTemplates/interest")
    Observable<BaseData<List<LabelData>>> getInterestTags();

    /**
     * Returns the activity list with no parameters.
     */
    @GET("activities")
    Observable<BaseData<List<ActivityBean>>> getActivities();

    /**
     * Full address list; getOrderAddress returns a single bean of the same type.
     */
    @GET("shopUserAddress/getUserAddressList")
    Observable<BaseData<List<OrderAddressBean>>> getUserAddressList();

    /**
     * Returns VersionData with no parameters.
     */
    @GET("version")
    Observable<BaseData<VersionData>> getVersion();

    /**
     * The payload is a bare String rather than a bean.
     */
    @GET("faceBeautyAuthPath")
    Observable<BaseData<String>> getFaceBeautyAuthPath();

    /**
     * 得到动态列表
     */
    @GET("dynamics/byTime")
    Observable<BaseData<List<DynamicData>>> getDynamicsByTime(@Query("userId") String userId,
                                                         @Query("token") String token,
                                                         @Query("targetUserId") String targetUserId,
                                                         @Query("topTimestamp") String topTimestamp,
                                                         @Query("isVideo") int isVideo);

    /**
     * 动态V6
     */
    @GET("dynamics/v6")
    Observable<BaseData<DynamicData>> getDynamicInfo(@Query("userId") String userId,
                                              @Query("token") String token,
                                              @Query("dynamicId") String dynamicId);

    /**
     * Friend, recommend and video feeds each take a dynamicId, while getTopDynamics takes none and
     * getDynamicsByTime pages by topTimestamp. A null dynamicId is left out of the query.
     */
    @GET("dynamics/friends")
    Observable<BaseData<List<DynamicData>>> getFriendDynamics(@Query("userId") String userId,
                                                         @Query("token") String token,
                                                         @Query("dynamicId") String dynamicId);

    /**
     * Only credentials are sent; there is no paging or cursor parameter.
     */
    @GET("dynamics/top")
    Observable<BaseData<List<DynamicData>>> getTopDynamics(@Query("userId") String userId,
                                                      @Query("token") String token);

    /**
     * Same credentials and dynamicId shape as getFriendDynamics, just on a different path.
     */
    @GET("dynamics/recommends")
    Observable<BaseData<List<DynamicData>>> getRecommendDynamics(@Query("userId") String userId,
                                                            @Query("token") String token,
                                                            @Query("dynamicId") String dynamicId);

    /**
     * Takes only dynamicId, with no credentials in the request.
     */
    @GET("dynamics/videos")
    Observable<BaseData<List<DynamicData>>> getVideoDynamics(@Query("dynamicId") String dynamicId);

    /**
     * The parameter is named pageIndex but is sent as page, an int present on every call.
     */
    @GET("dynamicDetails")
    Observable<BaseData<List<InteractData>>> getDynamicDetails(@Query("userId") String userId,
                                                          @Query("token") String token,
                                                          @Query("page") int pageIndex);

    /**
     * Shares the POST dynamics/v2 path with sendRedPacket; the two send different query keys.
     * contentType is a String here, while allowRecommend and forwardToPlatforms are ints and
     * always present.
     */
    @POST("dynamics/v2")
    Observable<BaseData<PublishDynamicData>> publishDynamic(@Query("userId") String userId,
                                                       @Query("token") String token,
                                                       @Query("content") String content,
                                                       @Query("photo") String photo,
                                                       @Query("topicId") String topicId,
                                                       @Query("contentType") String contentType,
                                                       @Query("cardId") String cardId,
                                                       @Query("allowRecommend") int allowRecommend,
                                                       @Query("forwardToPlatforms") int forwardToPlatforms);

    /**
     * Store frames and getMyAvatarFrames share AvatarFrameBean; buy, use and send all identify a
     * frame by a long avatarFrameId.
     */
    @GET("decorations/avatarFrameStore")
    Observable<BaseData<List<AvatarFrameBean>>> getAvatarFrameStore();

    /**
     * Same ForwardPlatformBean list type as getForwardList, taken from a different path.
     */
    @GET("messageForward/platforms")
    Observable<BaseData<List<ForwardPlatformBean>>> getForwardPlatforms();

    /**
     * Paged by int; getMyGuardUserList pages the opposite direction of the guard relation with the
     * same GuardInfoData type.
     */
    @GET("guards/getGuardMeUserList")
    Observable<BaseData<List<GuardInfoData>>> getGuardMeUserList(@Query("page") int page);
    /**
     * Returns a single GuardInfoData for a String targetUserId.
     */
    @GET("guards/guardInfo")
    Observable<BaseData<GuardInfoData>> getGuardInfo(@Query("targetUserId") String targetUserId);


    /**
     * 我发起的转发
     */
    @GET("messageForward/list")
    Observable<BaseData<List<ForwardPlatformBean>>> getForwardList();

    /**
     * getThanksWays returns a list of Strings, the same type this call takes as waysToThank. The
     * two counts are longs and always sent.
     */
    @POST("wishlists/add")
    Observable<BaseData> addWishlist(@Query("giftTemplateId") long giftTemplateId,@Query("giftCount") long giftCount,@Query("waysToThank") String waysToThank);

   /**
    * Lists wishes for a String target user; deleteWishlist removes one by its long wishlistId.
    */
   @GET("wishlists/getList")
   Observable<BaseData<List<WishData>>>getWishlist(@Query("targetUserId")String targetUserId);

   /**
    * type is a String, and the reply is one RedPointBean, while getAllRedPoints returns a list.
    */
   @POST("redpoints/reset")
   Observable<BaseData<RedPointBean>>resetRedPoint(@Query("type")String type);

   /**
    * No parameters; the list elements are plain Strings.
    */
   @GET("wishlists/thanksWays")
   Observable<BaseData<List<String>>>getThanksWays();

   /**
    * Identifies a wish only by wishlistId.
    */
   @POST("wishlists/deleteWishlist")
   Observable<BaseData>deleteWishlist(@Query("wishlistId")long wishlistId);

   /**
    * Identifies the frame by avatarFrameId alone; no target user is involved.
    */
   @POST("decorations/useAvatarFrame")
   Observable<BaseData>useAvatarFrame(@Query("avatarFrameId")long avatarFrameId);
   /**
    * Same single avatarFrameId key as useAvatarFrame, on the buy path.
    */
   @POST("decorations/buyAvatarFrame")
   Observable<BaseData>buyAvatarFrame(@Query("avatarFrameId")long avatarFrameId);

   /**
    * targetUserId is a String here, whereas sendMessageDecoration sends it as a long.
    */
   @POST("decorations/sendAvatarFrame")
   Observable<BaseData>sendAvatarFrame(@Query("avatarFrameId") long avatarFrameId,@Query("targetUserId")String targetUserId);

   /**
    * Both ids are primitive longs, so both keys appear in every request.
    */
   @POST("messageDecoration/sendMessageDecoration")
   Observable<BaseData>sendMessageDecoration(@Query("messageDecorationId") long messageDecorationId,@Query("targetUserId")long targetUserId);

    /**
     * Decoration buy and use calls take only messageDecorationId.
     */
    @POST("messageDecoration/buyMessageDecoration")
    Observable<BaseData>buyMessageDecoration(@Query("messageDecorationId") long messageDecorationId);


    /**
     * Same single key as buyMessageDecoration.
     */
    @POST("messageDecoration/useMessageDecoration")
    Observable<BaseData>useMessageDecoration(@Query("messageDecorationId") long messageDecorationId);

   /**
    * Returns owned frames with no parameters.
    */
   @GET("decorations/myAvatarFrame")
   Observable<BaseData<List<AvatarFrameBean>>>getMyAvatarFrames();

   /**
    * Store and owned decoration lists both return DecorationBean.
    */
   @GET("messageDecoration/messageDecorationsStore")
   Observable<BaseData<List<DecorationBean>>>getMessageDecorationStore();

   /**
    * Owned decorations, with no request parameters.
    */
   @GET("messageDecoration/myMessageDecoration")
   Observable<BaseData<List<DecorationBean>>>getMyMessageDecorations();

   /**
    * int type is always sent; the reply is MyIncomeBean.
    */
   @GET("users/incomeSummary")
    Observable<BaseData<MyIncomeBean>>getIncomeSummary(@Query("type")int type);

    /**
     * The reply is the IncomeBean imported from the easemob.order package, not MyIncomeBean from
     * the my package.
     */
    @GET("users/todayIncome")
    Observable<BaseData<IncomeBean>>getTodayIncome(@Query("userId") String userId,@Query("token") String token);

    /**
     * Weekly and regular rank calls both pick a board by an int type, but they parse into
     * different result beans.
     */
    @GET("ranks/weeklyRankByType")
    Observable<BaseData<WeeklyRankResultBean>>getWeeklyRankByType(@Query("type") int type);

    /**
     * Reuses RankResultBean, as getGiftCollectionRank does.
     */
    @GET("ranks/rankByType")
    Observable<BaseData<RankResultBean>>getRankByType(@Query("type") int type);

    /**
     * Returns a list rather than a rank result bean.
     */
    @GET("ranks/gameRankList")
    Observable<BaseData<List<GameRankInfoData>>>getGameRankList();

    /**
     * Takes no type argument and shares RankResultBean with getRankByType.
     */
    @GET("ranks/giftCollectionRank")
    Observable<BaseData<RankResultBean>>getGiftCollectionRank();

    /**
     * platform is a boxed Long, so passing null omits it and the request carries no query at all.
     */
    @GET("games/list")
    Observable<BaseData<List<GameInfoData>>> getGameList(@Query("platform") Long platform);


    /**
     * Single long gameId; getGameHouseInfo returns the same GameDetailData type with no id.
     */
    @GET("games/detail")
    Observable<BaseData<GameDetailData>> getGameDetail(@Query("gameId") long gameId);

    /**
     * Returns a list of UserInfo for the given gameId.
     */
    @GET("games/gameMatchGirls")
    Observable<BaseData<List< UserInfo >>> getGameMatchGirls(@Query("gameId") long gameId);

    /**
     * Both flags are primitive ints and are always sent together, so changing one requires passing
     * the current value of the other.
     */
    @POST("games/updateAcceptGameStatus")
    Observable<BaseData> updateAcceptGameStatus(@Query("isAcceptGameChat") int isAcceptGameChat,@Query("isAcceptGameMatch") int isAcceptGameMatch);

    /**
     * No parameters, yet it yields the same type as getGameDetail.
     */
    @GET("games/getGameHouseInfo")
    Observable<BaseData<GameDetailData>> getGameHouseInfo();

       /**
        * Same LabelData list type as getInterestTags.
        */
       @GET("tagTemplates/self")
    Observable<BaseData<List<LabelData>>>getSelfTags();

    /**
     * Sends credentials with String ids. publishRemark sets the same name with a long target and
     * no credentials.
     */
    @POST("remarks")
    Observable<BaseData>setRemark(@Query("userId")String userId,@Query("token") String token,@Query("targetUserId") String targetUserId,@Query("name")String name);

    /**
     * No parameters; a single FriendListData holds the whole result.
     */
    @GET("talks/friendList")
    Observable<BaseData<FriendListData>>getFriendList(); //关系列表

    /**
     * One String targetUserId in, one IntimacyData out.
     */
    @GET("talks/intimacy")
    Observable<BaseData<IntimacyData> >getIntimacy(@Query("targetUserId") String targetUserId);//亲密度

    /**
     * long targetUserId and no credentials, unlike setRemark.
     */
    @POST("remarks/pub")
    Observable<BaseData>publishRemark(@Query("targetUserId") long targetUserId,@Query("name")String  name);
    /**
     * Paged by int; add and remove identify a user by a String targetUserId.
     */
    @GET("talkblacklist/list")
    Observable<BaseData<List<BlackListUserInfoBean>>>getBlacklist(@Query("page")int page);

    /**
     * The parameter is named user but is sent as targetUserId.
     */
    @POST("talkblacklist/add")
    Observable<BaseData>addToBlacklist(@Query("targetUserId")String user);


    /**
     * A DELETE with credentials in the query, and no body.
     */
    @DELETE("talks")
    Observable<BaseData>deleteTalk(@Query("userId")String userId,@Query("token") String token,@Query("targetUserId") String targetUserId);

    /**
     * Mirrors addToBlacklist on the remove path, with the same key and type.
     */
    @POST("talkblacklist/remove")
    Observable<BaseData>removeFromBlacklist(@Query("targetUserId")String  user);


    /**
     * A single int flag, always present in the request.
     */
    @POST("users/updatePreventAccostStatus")
    Observable<BaseData>updatePreventAccostStatus(@Query("isPreventAccost") int isPreventAccost);
    /**
     * No parameters; returns ApplyVideoGirlResultBean.
     */
    @GET("videochecks/status")
    Observable<BaseData<ApplyVideoGirlResultBean>>getVideoCheckStatus();//进度
    /**
     * All three flags are primitives and sent together, so each call must carry the current value
     * of every switch it does not mean to change.
     */
    @POST("videochecks/updateVideoOpenStatus")
    Observable<BaseData>updateVideoOpenStatus(@Query("isAcceptVideoChat") int isAcceptVideoChat,@Query("isAcceptVideoOrder") int isAcceptVideoOrder,@Query("isVideoAvatarOpen") int isVideoAvatarOpen); //视频开关
    /**
     * The price is an int, and so is every value sent, so a price can't be left out of the
     * request.
     */
    @POST("videochecks/updateVideoPrice")
    Observable<BaseData>updateVideoPrice(@Query("videoPrice") int videoPrice); //改视频价格

    /**
     * Ten parameters. gameId, chatSkillId and chatOrderId are primitive longs, so 0 is sent rather
     * than omitted, while the null Strings disappear from the query.
     */
    @PUT("voices")
    Observable<BaseData<VoiceData>>updateVoice(@Query("userId") String userId,
                                          @Query("token") String token,
                                          @Query("targetUserId") String targetUserId,
                                          @Query("orderNum") String orderNum,
                                          @Query("type") int type ,
                                          @Query("channelName") String channelName,
                                          @Query("sourceType") int sourceType,
                                          @Query("chatOrderId") long chatOrderId,
                                          @Query("gameId") long gameId,
                                          @Query("chatSkillId") long chatSkillId);

    /**
     * Only orderNum is sent, with no credentials; finishVoiceOrder adds userId and token.
     */
    @PUT("videoorders/over")
    Observable<BaseData>finishVideoOrder(@Query("orderNum") String orderNum); //结束视频聊天订单

    /**
     * PUT with credentials and orderNum in the query, and no body.
     */
    @PUT("voices/over")
    Observable<BaseData>finishVoiceOrder(@Query("userId") String userId,@Query("token") String token,@Query("orderNum") String orderNum); //结束语音聊天订单


    /**
     * Both steps post the same RefundSubmitBean type as the body, serialized by the configured
     * converter; getRefundResult reads the outcome with no arguments.
     */
    @POST("underagerefunds/submitStep1")
    Observable<BaseData>submitRefundStep1(@Body RefundSubmitBean submitBean);

    /**
     * Same body type as step one; the path alone distinguishes the two steps.
     */
    @POST("underagerefunds/submitStep2")
    Observable<BaseData>submitRefundStep2(@Body RefundSubmitBean submitBean);

    /**
     * Returns RefundResultBean with no parameters.
     */
    @GET("underagerefunds/result")
    Observable<BaseData<RefundResultBean>>getRefundResult();

    /**
     * Keyed by bagTemplateId, as are getUserFragmentsDetail and getFragmentsShop.
     */
    @GET("exchangeDetail")
    Observable<BaseData<List<FragmentRewardData>>>getExchangeDetail(@Query("bagTemplateId") long bagTemplateId);

    /**
     * Needs both bagTemplateId and giftFragmentsShopId; getExchangeRewardTips takes the latter
     * alone.
     */
    @POST("exchangeDetail/exchangeReward")
    Observable<BaseData>exchangeReward(@Query("bagTemplateId") long bagTemplateId, @Query("giftFragmentsShopId") long giftFragmentsShopId);

    /**
     * reportTemplateId and type are ints and always sent. photo, remark and targetId are left out
     * when null.
     */
    @POST("reports")
    Observable<BaseData>submitReport(@Query("userId") String userId,
                                @Query("token") String token,
                                @Query("targetUserId") String targetUserId,
                                @Query("reportTemplateId") int reportTemplateId,
                                @Query("photo") String photo,
                                @Query("remark") String remark,
                                @Query("targetId") String targetId,
                                @Query("type") int type); //举报用户


    /**
     * Returns the list of ReportTemlateData with no parameters.
     */
    @GET("reportTemplates")
    Observable<BaseData<List<ReportTemlateData>>>getReportTemplates();//举报清单

    /**
     * A DELETE with a String commentId. removeComment posts to comments/remove with a content
     * value as well.
     */
    @DELETE("comments")
    Observable<BaseData>deleteComment(@Query("userId") String userId,
                                 @Query("token") String token,
                                 @Query("commentId") String commentId);


    /**
     * Paged by page and rows; for example page=2 with rows=20 asks for the second block of twenty
     * records.
     */
    @GET("diamondDetails")
    Observable<BaseData<List<DiamondDetailListData>>>getDiamondDetails(@Query("userId") String userId,
                                                                  @Query("token") String token,
                                                                  @Query("page") int page,
                                                                  @Query("rows") int rows);

    /**
     * timestamp is a long and type an int, and both are sent on every call.
     */
    @GET("accosts/listByType")
    Observable<BaseData<AccostsListData>>getAccostsByType(@Query("timestamp") long timestamp,@Query("type") int type );

    /**
     * Lucky bag and user lucky bag detail take the same long giftTemplateId but return different
     * beans.
     */
    @GET("giftTemplates/bagDetail")
    Observable<BaseData<LuckyBagDetailBean>>getLuckyBagDetail(@Query("giftTemplateId") long  giftTemplateId);

    /**
     * Same key as getLuckyBagDetail, parsed into UserLuckyBagDetailBean.
     */
    @GET("giftTemplates/userBagDetail")
    Observable<BaseData<UserLuckyBagDetailBean>>getUserLuckyBagDetail(@Query("giftTemplateId") long  giftTemplateId);

    /**
     * Keyed by bagTemplateId; returns a list of FragmentDetailData.
     */
    @GET("userFragmentsDetail")
    Observable<BaseData<List<FragmentDetailData>>>getUserFragmentsDetail(@Query("bagTemplateId") long bagTemplateId);

    /**
     * GET on verfications returns a String payload, while POST on the same path is
     * loginWithSmsCode.
     */
    @GET("verfications")
    Observable<BaseData<String>> getSmsCode(@Query("mobile") String mobile, @Query("type") int type);

    /**
     * A single long key; the reply is a String.
     */
    @GET("exchangeDetail/getExchangeRewardTips")
    Observable<BaseData<String>>getExchangeRewardTips(@Query("giftFragmentsShopId") long giftFragmentsShopId);

    /**
     * Returns one LuckyBagFragmentBean for the given bag template.
     */
    @GET("fragmentsShop")
    Observable<BaseData<LuckyBagFragmentBean>>getFragmentsShop(@Query("bagTemplateId") long bagTemplateId);

    /**
     * The url is sent as a query value, which Retrofit URL-encodes; type is an int and always
     * present.
     */
    @GET("censors/ishumei")
    Observable<BaseData<String>>checkCensor(@Query("userId") String userId,
                                       @Query("token") String token,
                                       @Query("url") String url,
                                       @Query("type")  int type);

    /**
     * Both values are Strings and are dropped when null.
     */
    @POST("event/clientEvent")
    Observable<BaseData> reportClientEvent(@Query("eventType") String eventType,
                                    @Query("eventParam") String eventParam);

    /**
     * Seven device values, all Strings, so any null one is omitted from the query.
     */
    @POST("event/active")
    Observable<BaseData> reportActivation(@Query("imei") String imei,
                                   @Query("oaid") String oaid,
                                   @Query("deviceId") String deviceId,
                                   @Query("model") String model,
                                   @Query("sourceFor") String sourceFor,
                                   @Query("ua") String ua,
                                   @Query("androidId") String androidId);

    /**
     * Returns a list of results and takes no target, while accostWithTemplate names one
     * targetUserId and returns a single result.
     */
    @POST("pms/accostQuicklyWithTemplate")
    Observable<BaseData<List<QuickAccostResultBean>>> quickAccostWithTemplate(@Query("accostTemplateId") int accostTemplateId,
                                                                       @Query("photo") String photo);

    /**
     * The template id is an int and always sent; photo is omitted when null.
     */
    @POST("pms/accostWithTemplate")
    Observable<BaseData<QuickAccostResultBean>> accostWithTemplate(@Query("targetUserId") String targetUserId,
                                                            @Query("accostTemplateId") int accostTemplateId,
                                                            @Query("photo") String photo);

    /**
     * Credentials go with both content and easemobContent; sourceType is an int and always
     * present.
     */
    @POST("pms/pmAndEasemob")
    Observable<BaseData<MessageResultBean>> sendPmAndEasemob(@Query("userId") String userId,
                                                      @Query("token") String token,
                                                      @Query("targetUserId") String targetUserId,
                                                      @Query("content") String content,
                                                      @Query("cardId") String cardId,
                                                      @Query("easemobContent") String easemobContent,
                                                      @Query("sourceType") int sourceType);

    /**
     * The payload is a list of plain Strings.
     */
    @GET("accosts/recommendPhotos")
    Observable<BaseData<List<String>>> getRecommendAccostPhotos();

    /**
     * Returns QuickAccostInfoBean with no parameters.
     */
    @GET("accosts/quickAccostInfo")
    Observable<BaseData<QuickAccostInfoBean>> getQuickAccostInfo();

    /**
     * contentType is an int; content is a String that is omitted when null.
     */
    @POST("accosttemplates/add")
    Observable<BaseData> addAccostTemplate(@Query("contentType") int contentType,
                                    @Query("content") String content);

    /**
     * accostTemplateId is an int, unlike the long ids used by most other delete calls here.
     */
    @POST("accosttemplates/delete")
    Observable<BaseData> deleteAccostTemplate(@Query("accostTemplateId") int accostTemplateId);

    /**
     * targetUserId is a long here, while buildVoiceToken takes it as a String.
     */
    @GET("voices/inProcess")
    Observable<BaseData<VoiceOrderData>> getInProcessVoiceOrder(@Query("userId") String userId,
                                                         @Query("token") String token,
                                                         @Query("targetUserId") long targetUserId);

    /**
     * Both token builders return AgoraData. The voice variant adds credentials and gameId, and
     * gameId is always sent as a primitive long.
     */
    @GET("voices/buildTokenWithUserAccount")
    Observable<BaseData<AgoraData>> buildVoiceToken(@Query("userId") String userId,
                                             @Query("token") String token,
                                             @Query("channelName") String channelName,
                                             @Query("targetUserId") String targetUserId,
                                             @Query("easemobContent") String easemobContent,
                                             @Query("type") int type,
                                             @Query("gameId") long gameId);

    /**
     * Voice girls and voice champions share VoiceUserData and are paged by int.
     */
    @GET("voices/voiceGirls")
    Observable<BaseData<List<VoiceUserData>>> getVoiceGirls(@Query("page") int page);

    /**
     * Same paging and type as getVoiceGirls, on a different path.
     */
    @GET("voices/voiceChampions")
    Observable<BaseData<List<VoiceUserData>>> getVoiceChampions(@Query("page") int page);

    /**
     * type is an int and always present.
     */
    @POST("voices/uploadCallNoAnswer")
    Observable<BaseData> uploadCallNoAnswer(@Query("targetUserId") String targetUserId,
                                     @Query("type") int type);

    /**
     * Takes a type rather than a page.
     */
    @GET("videoorders/videoGirls")
    Observable<BaseData<List<VideoUserData>>> getVideoGirls(@Query("type") int type);

    /**
     * Unlike buildVoiceToken, it sends no credentials and no gameId.
     */
    @GET("videoorders/buildToken")
    Observable<BaseData<AgoraData>> buildVideoToken(@Query("channelName") String channelName,
                                             @Query("targetUserId") String targetUserId,
                                             @Query("easemobContent") String easemobContent,
                                             @Query("type") int type);

    /**
     * A single long target, with no credentials.
     */
    @GET("videoorders/inProcess")
    Observable<BaseData<VideoOrderData>> getInProcessVideoOrder(@Query("targetUserId") long targetUserId);

    /**
     * Video avatar and video check submissions each send a single String.
     */
    @POST("videochecks/submitVideoAvatar")
    Observable<BaseData> submitVideoAvatar(@Query("videoAvatar") String videoAvatar);

    /**
     * Same single-String shape as submitVideoAvatar.
     */
    @POST("videochecks/submit")
    Observable<BaseData> submitVideoCheck(@Query("video") String video);

    /**
     * page is a long here, while the other voice lists use an int.
     */
    @GET("chatskills/girlsWithChatSkill")
    Observable<BaseData<List<VoiceUserData>>> getGirlsWithChatSkill(@Query("chatSkillId") long chatSkillId,
                                                             @Query("page") long page);

    /**
     * Returns SkillTabItemBean entries with no parameters.
     */
    @GET("chatskills/listInVoicePlaza")
    Observable<BaseData<List<SkillTabItemBean>>> getVoicePlazaSkills();

    /**
     * Lists skills for a String targetUserId.
     */
    @GET("chatskills/list")
    Observable<BaseData<List<SkillData>>> getChatSkills(@Query("targetUserId") String targetUserId);

    /**
     * Three primitive longs are always sent together, so enabling or pricing a skill needs both
     * values each time.
     */
    @POST("chatskills/update")
    Observable<BaseData> updateChatSkill(@Query("chatSkillId") long chatSkillId,
                                  @Query("isEnabled") long isEnabled,
                                  @Query("voicePrice") long voicePrice);

    /**
     * Credentials plus a videoUrl String.
     */
    @POST("skillChecks")
    Observable<BaseData> submitSkillCheck(@Query("userId") String userId,
                                   @Query("token") String token,
                                   @Query("videoUrl") String videoUrl);

    /**
     * skillTemplateId is a String, whereas publishSkillTemplate takes an int.
     */
    @POST("skillTemplates/v4")
    Observable<BaseData<MessageResultBean>> sendSkillTemplate(@Query("userId") String userId,
                                                       @Query("token") String token,
                                                       @Query("targetUserId") String targetUserId,
                                                       @Query("skillTemplateId") String skillTemplateId,
                                                       @Query("easemobContent") String easemobContent,
                                                       @Query("sourceType") int sourceType);

    /**
     * Returns the created ChatOrderBean. type is an int and always sent; the String ids are
     * dropped when null.
     */
    @POST("chatOrders")
    Observable<BaseData<ChatOrderBean>> createChatOrder(@Query("userId") String userId,
                                                 @Query("token") String token,
                                                 @Query("chatTypeId") String chatTypeId,
                                                 @Query("chatTopicId") String chatTopicId,
                                                 @Query("chatTopicName") String chatTopicName,
                                                 @Query("cardId") String cardId,
                                                 @Query("type") int type);

    /**
     * Credentials only; returns a list.
     */
    @GET("chatOrders")
    Observable<BaseData<List<ChatOrderBean>>> getChatOrders(@Query("userId") String userId,
                                                     @Query("token") String token);

    /**
     * Returns one ongoing order for the given int type.
     */
    @GET("chatOrders/ongoing")
    Observable<BaseData<ChatOrderBean>> getOngoingChatOrder(@Query("userId") String userId,
                                                     @Query("token") String token,
                                                     @Query("type") int type);

    /**
     * Even an ignore call returns a ChatOrderBean payload.
     */
    @POST("chatOrders/ignore")
    Observable<BaseData<ChatOrderBean>> ignoreChatOrder(@Query("userId") String userId,
                                                 @Query("token") String token,
                                                 @Query("chatOrderId") String chatOrderId);

    /**
     * contentType is an int and always present; the other String fields disappear when null.
     */
    @POST("chatReplys")
    Observable<BaseData> replyChatOrder(@Query("userId") String userId,
                                 @Query("token") String token,
                                 @Query("chatOrderId") String chatOrderId,
                                 @Query("content") String content,
                                 @Query("contentType") int contentType,
                                 @Query("photo") String photo,
                                 @Query("easemobContent") String easemobContent);

    /**
     * Single long platformId, like the other messageForward calls.
     */
    @POST("messageForward/applyAsReceiver")
    Observable<BaseData> applyForwardAsReceiver(@Query("platformId") long platformId);

    /**
     * Same key and raw reply as applyForwardAsReceiver.
     */
    @POST("messageForward/approveAsSender")
    Observable<BaseData> approveForwardAsSender(@Query("platformId") long platformId);

    /**
     * Same key as approveForwardAsSender, on the reject path.
     */
    @POST("messageForward/rejectAsSender")
    Observable<BaseData> rejectForwardAsSender(@Query("platformId") long platformId);

    /**
     * Returns one ForwardPlatformBean for a platformId.
     */
    @GET("messageForward/detail")
    Observable<BaseData<ForwardPlatformBean>> getForwardDetail(@Query("platformId") long platformId);

    /**
     * type is an int and always sent alongside targetUserId.
     */
    @POST("pubs/handleOpenInvite")
    Observable<BaseData> handleOpenInvite(@Query("targetUserId") long targetUserId,
                                   @Query("type") int type);

    /**
     * A single long target.
     */
    @POST("pubs/sendOpenInvite")
    Observable<BaseData> sendOpenInvite(@Query("targetUserId") long targetUserId);

    /**
     * A single long target, on the quit path.
     */
    @POST("pubs/quit")
    Observable<BaseData> quitPub(@Query("targetUserId") long targetUserId);

    /**
     * A POST with no parameters; returns BlinkBoxResultBean.
     */
    @POST("users/openHeartBlinkBox")
    Observable<BaseData<BlinkBoxResultBean>> openHeartBlinkBox();

    /**
     * Asset and basic info both return UserInfo from credentials alone.
     */
    @GET("users/asset")
    Observable<BaseData<UserInfo>> getUserAsset(@Query("userId") String userId,
                                         @Query("token") String token);

    /**
     * Same inputs and type as getUserAsset, on a different path.
     */
    @GET("users/basicInfo")
    Observable<BaseData<UserInfo>> getUserBasicInfo(@Query("userId") String userId,
                                             @Query("token") String token);

    /**
     * No parameters; returns UserExtInfo.
     */
    @GET("users/getExtInfo")
    Observable<BaseData<UserExtInfo>> getUserExtInfo();

    /**
     * A list of VoiceSearchUserBean with no parameters.
     */
    @GET("users/heartVoiceSearch")
    Observable<BaseData<List<VoiceSearchUserBean>>> heartVoiceSearch();

    /**
     * A POST with no parameters and a raw reply.
     */
    @POST("users/useLevelUpCard")
    Observable<BaseData> useLevelUpCard();

    /**
     * A PUT carrying credentials and vercode in the query.
     */
    @PUT("users/deleteWithVercode")
    Observable<BaseData> deleteAccount(@Query("userId") String userId,
                                @Query("token") String token,
                                @Query("vercode") String vercode);

    /**
     * Every field is a String, including numeric ones such as age or voicePrice, and a null value
     * is omitted. Passing null for all fields except one therefore sends only that one, which the
     * bean overload below relies on.
     */
    @PUT("users")
    Observable<BaseData> updateUserInfo(@Query("userId") String userId,
                                 @Query("token") String token,
                                 @Query("avatar") String avatar,
                                 @Query("sign") String sign,
                                 @Query("age") String age,
                                 @Query("nickname") String nickname,
                                 @Query("clubTagIds") String clubTagIds,
                                 @Query("musicTagIds") String musicTagIds,
                                 @Query("height") String height,
                                 @Query("weight") String weight,
                                 @Query("measurement") String measurement,
                                 @Query("isHidePush") String isHidePush,
                                 @Query("isHidePosition") String isHidePosition,
                                 @Query("isHideOnline") String isHideOnline,
                                 @Query("isHideIdentity") String isHideIdentity,
                                 @Query("profession") String profession,
                                 @Query("isHideBeauty") String isHideBeauty,
                                 @Query("isOrder") String isOrder,
                                 @Query("isAvi") String isAvi,
                                 @Query("cityCode") String cityCode,
                                 @Query("voicePrice") String voicePrice,
                                 @Query("voiceIntroduce") String voiceIntroduce,
                                 @Query("selfTagIds") String selfTagIds,
                                 @Query("interestTagIds") String interestTagIds,
                                 @Query("isAvmi") String isAvmi,
                                 @Query("profileCover") String profileCover);

    /**
     * Pairs mobile and inviteCode and returns CheckData.
     */
    @GET("users/verifyInviteCode")
    Observable<BaseData<CheckData>> verifyInviteCode(@Query("mobile") String mobile,
                                              @Query("inviteCode") String inviteCode);

    /**
     * Same path as getSmsCode but POST; it returns UserData.
     */
    @POST("verfications")
    Observable<BaseData<UserData>> loginWithSmsCode(@Query("mobile") String mobile,
                                             @Query("vercode") String vercode,
                                             @Query("deviceSystemInfo") String deviceSystemInfo,
                                             @Query("deviceId") String deviceId);

    /**
     * Returns UserData from a mobile and faceUrl.
     */
    @POST("faces")
    Observable<BaseData<UserData>> loginWithFace(@Query("mobile") String mobile,
                                          @Query("faceUrl") String faceUrl);

    /**
     * Shares POST certifications with certifyAlipayAccount; only the query keys differ, and only
     * this one parses an IdCardBean.
     */
    @POST("certifications")
    Observable<BaseData<IdCardBean>> certifyIdCard(@Query("userId") String userId,
                                            @Query("token") String token,
                                            @Query("cardNo") String cardNo,
                                            @Query("realName") String realName);

    /**
     * Same path as certifyIdCard, sending alipayAccount instead of the card fields.
     */
    @POST("certifications")
    Observable<BaseData> certifyAlipayAccount(@Query("userId") String userId,
                                       @Query("token") String token,
                                       @Query("alipayAccount") String alipayAccount);

    /**
     * source is an int and always sent.
     */
    @GET("payTemplates/summary")
    Observable<BaseData<RechargeSummaryBean>> getRechargeSummary(@Query("source") int source);

    /**
     * payTemplateId and payType are Strings and are omitted when null.
     */
    @POST("orders/v2")
    Observable<BaseData<RechargeData>> createRechargeOrder(@Query("userId") String userId,
                                                    @Query("token") String token,
                                                    @Query("payTemplateId") String payTemplateId,
                                                    @Query("payType") String payType);

    /**
     * withdrawDiamond is an int here but a String in withdrawV2, under the same key.
     */
    @POST("withdraws")
    Observable<BaseData<CashOutData>> withdraw(@Query("userId") String userId,
                                        @Query("token") String token,
                                        @Query("withdrawDiamond") int withdrawDiamond);

    /**
     * Sends the same withdrawDiamond key as a String.
     */
    @POST("withdraws/v2")
    Observable<BaseData> withdrawV2(@Query("userId") String userId,
                             @Query("token") String token,
                             @Query("withdrawDiamond") String withdrawDiamond);

    /**
     * Credentials with an int page.
     */
    @GET("withdraws")
    Observable<BaseData<List<WithdrawData>>> getWithdrawList(@Query("userId") String userId,
                                                      @Query("token") String token,
                                                      @Query("page") int page);

    /**
     * No parameters; returns a list of IncomeConfigBean.
     */
    @GET("incomePercents/list")
    Observable<BaseData<List<IncomeConfigBean>>> getIncomeConfigs();

    /**
     * No parameters; returns a list of SignRewardInfoBean.
     */
    @GET("signUser/getUserRewardList")
    Observable<BaseData<List<SignRewardInfoBean>>> getSignRewardList();

    /**
     * minId is a long and always sent.
     */
    @GET("userBenefitsTask/getUserBenefitsTaskList")
    Observable<BaseData<TaskDtoBean>> getBenefitsTaskList(@Query("minId") long minId);

    /**
     * No parameters; returns a list of sticker groups.
     */
    @GET("stickers")
    Observable<BaseData<List<StickerGroupData>>> getStickers();

    /**
     * Returns the full RedPointBean list, while resetRedPoint returns one bean.
     */
    @GET("redpoints/all")
    Observable<BaseData<List<RedPointBean>>> getAllRedPoints();

    /**
     * No parameters; returns templates grouped as GiftSceneTemplateData.
     */
    @GET("giftTemplates/listByScene")
    Observable<BaseData<List<GiftSceneTemplateData>>> getGiftTemplatesByScene();

    /**
     * Both ids are longs and always present.
     */
    @POST("giftDetails/askGiftForCollection")
    Observable<BaseData> askGiftForCollection(@Query("targetUserId") long targetUserId,
                                       @Query("giftTemplateId") long giftTemplateId);

    /**
     * Paged by int, returning GuardInfoData like getGuardMeUserList.
     */
    @GET("guards/getMyGuardUserList")
    Observable<BaseData<List<GuardInfoData>>> getMyGuardUserList(@Query("page") int page);

    /**
     * A single int flag, always sent.
     */
    @POST("guards/updateGuardOpenSetting")
    Observable<BaseData> updateGuardOpenSetting(@Query("isGuardOpen") int isGuardOpen);

    /**
     * Same path as publishDynamic, but sends redpacketAssignId and dynamicType in place of the
     * content fields.
     */
    @POST("dynamics/v2")
    Observable<BaseData> sendRedPacket(@Query("userId") String userId,
                                @Query("token") String token,
                                @Query("redpacketAssignId") String redpacketAssignId,
                                @Query("dynamicType") String dynamicType);

    /**
     * Credentials, a String dynamicId and an int page.
     */
    @GET("comments")
    Observable<BaseData<List<CommentData>>> getComments(@Query("userId") String userId,
                                                 @Query("token") String token,
                                                 @Query("dynamicId") String dynamicId,
                                                 @Query("page") int page);

    /**
     * Returns MoneyValueBean, as acceptSongOrder and rejectSongOrder do.
     */
    @POST("songorders/pub")
    Observable<BaseData<MoneyValueBean>> publishSongOrder(@Query("targetUserId") long targetUserId,
                                                   @Query("songName") String songName);

    /**
     * A long songOrderId with an int page.
     */
    @GET("songordercomments/list")
    Observable<BaseData<List<SongOrderCommentData>>> getSongOrderComments(@Query("songOrderId") long songOrderId,
                                                                   @Query("page") int page);

    /**
     * Credentials only; returns CardBean entries.
     */
    @GET("cards/vaild")
    Observable<BaseData<List<CardBean>>> getValidCards(@Query("userId") String userId,
                                                @Query("token") String token);

    /**
     * updateUserInfo with the fields taken from the request bean; null fields are left out of the
     * query, as there.
     */
    default Observable<BaseData> updateUserInfo(String userId, String token,
                                                com.norviza.clubprogram.entiy.my.UpdateUserInfoReqBean b) {
        // Fields are passed positionally into twenty-four String slots, so a swapped pair would
        // still compile. b.inputCityCode fills the cityCode slot, and null fields drop out of the
        // query.
        return updateUserInfo(userId, token, b.avatar, b.sign, b.age, b.nickname, b.clubTagIds,
                b.musicTagIds, b.height, b.weight, b.measurement, b.isHidePush, b.isHidePosition,
                b.isHideOnline, b.isHideIdentity, b.profession, b.isHideBeauty, b.isOrder, b.isAvi,
                b.inputCityCode, b.voicePrice, b.voiceIntroduce, b.selfTagIds, b.interestTagIds,
                b.isAvmi, b.profileCover);
    }

    /**
     * Address of the customer-service page (data is the URL).
     */
    @GET("users/customerServiceUrl")
    Observable<BaseData<String>> getCustomerServiceUrl();

    /*
     * Routes reached only through app.network.ApiRepository (and api.ApiDelegate), whose wrappers
     * name these jobs; nothing else in the app calls them.
     */
    @POST("users/updateSwitchStatus")
    Observable<BaseData> updateSwitchStatus(@Query("type") int type, @Query("status") int status);
    /**
     * All three ints are always sent together.
     */
    @POST("users/updatePriceSettings")
    Observable<BaseData> updatePriceSettings(@Query("type") int type, @Query("price") int price, @Query("status") int status);
    /**
     * Credentials, vercode and mobile are the only keys.
     */
    @POST("users/changePassword")
    Observable<BaseData> changePassword(@Query("userId") String userId, @Query("token") String token,
                                        @Query("vercode") String vercode, @Query("mobile") String mobile);
    /**
     * A single int status, always present.
     */
    @POST("users/updateRemindSwitch")
    Observable<BaseData> updateRemindSwitch(@Query("status") int status);
    /**
     * location is one String value in the query.
     */
    @POST("users/updateLocation")
    Observable<BaseData> updateLocation(@Query("userId") String userId, @Query("token") String token,
                                        @Query("location") String location);
    /**
     * A String target in, SimpleUserData out.
     */
    @GET("users/simpleInfo")
    Observable<BaseData<SimpleUserData>> getSimpleUserInfo(@Query("targetUserId") String targetUserId);
    /**
     * Three Strings, each dropped when null.
     */
    @POST("bindAccounts/bind")
    Observable<BaseData> updateBinding(@Query("account") String account, @Query("name") String name,
                                       @Query("vercode") String vercode);
    /**
     * id is a long and targetUserId a String.
     */
    @POST("bindAccounts/update")
    Observable<BaseData> updateBindAccount(@Query("id") long id, @Query("targetUserId") String targetUserId);
    /**
     * All three ids are longs and always present.
     */
    @POST("orders/rate")
    Observable<BaseData> rateOrder(@Query("orderId") long orderId, @Query("targetUserId") long targetUserId,
                                   @Query("scoreType") long scoreType);
    /**
     * Only orderId is sent.
     */
    @POST("orders/cancel")
    Observable<BaseData> cancelOrder(@Query("orderId") long orderId);
    /**
     * Same single key as cancelOrder.
     */
    @POST("orders/complete")
    Observable<BaseData> completeOrder(@Query("orderId") long orderId);
    /**
     * A single long shopOrderId.
     */
    @POST("shopOrder/confirmReceive")
    Observable<BaseData> confirmReceive(@Query("shopOrderId") long shopOrderId);
    /**
     * Credentials and a String chatOrderId; returns one ChatOrderBean.
     */
    @GET("chatOrders/detail")
    Observable<BaseData<ChatOrderBean>> getChatOrder(@Query("userId") String userId, @Query("token") String token,
                                                     @Query("chatOrderId") String chatOrderId);
    /**
     * A GET with a raw BaseData reply.
     */
    @GET("chatTickets")
    Observable<BaseData> getChatTicket(@Query("id") long id);
    /**
     * Two longs, both always sent.
     */
    @POST("songorders/follow")
    Observable<BaseData> followSongOrder(@Query("songOrderId") long songOrderId, @Query("targetUserId") long targetUserId);
    /**
     * Two longs, both always sent.
     */
    @POST("comments/like")
    Observable<BaseData> likeComment(@Query("commentId") long commentId, @Query("targetUserId") long targetUserId);
    /**
     * A String commentId plus content.
     */
    @POST("comments/remove")
    Observable<BaseData> removeComment(@Query("commentId") String commentId, @Query("content") String content);
    /**
     * ids is a single String value.
     */
    @POST("messages/markAllRead")
    Observable<BaseData> markAllRead(@Query("userId") String userId, @Query("token") String token,
                                     @Query("ids") String ids);
    /**
     * No parameters and a raw reply.
     */
    @POST("notifications/clear")
    Observable<BaseData> clearNotifications();
    /**
     * The payload is a String.
     */
    @GET("notices")
    Observable<BaseData<String>> getNotice();
    /**
     * A String id in, a String out.
     */
    @GET("shares/url")
    Observable<BaseData<String>> getShareUrl(@Query("id") String id);
    /**
     * Credentials and a content String.
     */
    @POST("feedbacks")
    Observable<BaseData> submitFeedback(@Query("userId") String userId, @Query("token") String token,
                                        @Query("content") String content);
    /**
     * Same three keys as submitFeedback.
     */
    @POST("letterGifts")
    Observable<BaseData> submitLetterGiftInfo(@Query("userId") String userId, @Query("token") String token,
                                              @Query("content") String content);
    /**
     * A single String id.
     */
    @POST("playTemplates/close")
    Observable<BaseData> closePlayTemplate(@Query("id") String id);
    /**
     * A single String id on the history delete path.
     */
    @POST("histories/delete")
    Observable<BaseData> deleteHistory(@Query("id") String id);

}
