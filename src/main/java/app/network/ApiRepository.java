/*
 * Turns app-level calls into calls on one ClubApiService, with one public method per server
 * request, and gives back the service's Observable. Apart from a cast in sendVerifyCode, nothing
 * is added to the returned stream. Any other work happens eagerly, when the wrapper is called:
 * reading MyApplication's current user for userId and token, parsing string ids, reading device
 * identifiers, or building a JSON request body. Many wrappers reach a service method with a
 * different name, and some pass arguments in a different order. The method body, not its name,
 * shows which service call runs.
 */
package app.network;

import api2.ClubApiService;
import app.util.DeviceIdentifier;
import app.util.DeviceInfo;

import com.norviza.clubprogram.application.MyApplication;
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
import com.norviza.clubprogram.entiy.club.GiftSceneTemplateData;
import com.norviza.clubprogram.entiy.club.GiftSendData;
import com.norviza.clubprogram.entiy.club.GrabData;
import com.norviza.clubprogram.entiy.club.HeartBeatChallengeBean;
import com.norviza.clubprogram.entiy.club.PublishDynamicData;
import com.norviza.clubprogram.entiy.club.SongOrderGrabData;
import com.norviza.clubprogram.entiy.community.CommentData;
import com.norviza.clubprogram.entiy.community.InteractData;
import com.norviza.clubprogram.entiy.community.SongOrderCommentData;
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
import com.norviza.clubprogram.entiy.my.UpdateUserInfoReqBean;
import com.norviza.clubprogram.entiy.my.WithdrawData;
import com.norviza.clubprogram.entiy.recharge.RechargeData;
import com.norviza.clubprogram.entiy.recharge.RechargeSummaryBean;
import com.norviza.clubprogram.entiy.summon.CardBean;
import com.norviza.clubprogram.entiy.summon.ChatOrderBean;
import com.norviza.clubprogram.entiy.summon.VideoOrderData;
import com.norviza.clubprogram.entiy.summon.VoiceOrderData;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * API Repository
 * 统一数据访问层
 */
public class ApiRepository {
    
    /**
     * Set only by the constructor. Every method hands its arguments to this service and returns
     * the service's Observable as is, with no caching, retry or error mapping in this class, so handling
     * of failed responses belongs to whoever subscribes.
     */
    private ClubApiService apiService;
    
    /**
     * Takes the single service that every wrapper uses. The argument is not checked for null, so a
     * null service only shows up as a NullPointerException on the first wrapper call.
     */
    public ApiRepository(ClubApiService apiService) {
        this.apiService = apiService;
    }

    public Observable<BaseData> quitPub(long id) {
        return apiService.quitPub(id);
    }

    /**
     * Takes no arguments. Both values sent come from the stored user: first the userId, then the
     * token.
     */
    public Observable<BaseData<List<ChatOrderBean>>> getChatOrderList() {
        // Wrappers that read MyApplication's user do so when the wrapper is invoked, not when the
        // returned Observable runs. The userId and token sent are the values returned at that
        // moment, so a Observable built before a re-login still carries the earlier credentials. If
        // getUserInfo returns null, this line throws NullPointerException before any request
        // exists.
        UserInfo user = MyApplication.getInstance().getUserInfo();
        return apiService.getChatOrders(user.getUserId(), user.getToken());
    }

    /**
     * Passes no credentials and does not read the stored user, so it can be called before any
     * login.
     */
    public Observable<BaseData<VersionData>> getVersion() {
        return apiService.getVersion();
    }

    /**
     * Sends the content string through the service's updateDynamic, after the stored user's id and
     * token.
     */
    public Observable<BaseData> submitTopic(String content) {
        UserInfo user = MyApplication.getInstance().getUserInfo();
        return apiService.updateDynamic(user.getUserId(), user.getToken(), content);
    }

    /**
     * Calls deleteAccount with the stored id and token followed by the verification code.
     */
    public Observable<BaseData> deleteUserWithVercode(String verCode) {
        UserInfo user = MyApplication.getInstance().getUserInfo();
        return apiService.deleteAccount(user.getUserId(), user.getToken(), verCode);
    }

    public Observable<BaseData<GuardInfoData>> getGuardInfo(String userId) {
        return apiService.getGuardInfo(userId);
    }

    /**
     * Calls the service's getVideoCheckStatus with no arguments; nothing about the caller is sent
     * from here.
     */
    public Observable<BaseData<ApplyVideoGirlResultBean>> applyVideoGirl() {
        return apiService.getVideoCheckStatus();
    }

    public Observable<BaseData> updateSwitchStatus(int type, int status) {
        return apiService.updateSwitchStatus(type, status);
    }

    public Observable<BaseData> buyAvatarFrame(long id) {
        return apiService.buyAvatarFrame(id);
    }

    /**
     * Calls getMyGuardUserList. The similar getGuardList below calls getGuardMeUserList, so keep
     * the two wrappers apart.
     */
    public Observable<BaseData<List<GuardInfoData>>> getGuardPrivileges(int status) {
        return apiService.getMyGuardUserList(status);
    }

    /**
     * The service receives the fixed value 1, so callers cannot choose another value through this
     * wrapper.
     */
    public Observable<BaseData<List<VideoUserData>>> getRecommendVideoUsers() {
        return apiService.getVideoGirls(1);
    }

    /**
     * All five filters are boxed Integers and are handed on unchanged, nulls included. The call
     * goes to the service's updateDynamicStatus.
     */
    public Observable<BaseData<DynamicData>> queryDynamic(String dynamicId, Integer type, Integer tagId, Integer sort,
            Integer direction) {
        return apiService.updateDynamicStatus(dynamicId, type, tagId, sort, direction);
    }

    public Observable<BaseData> rejectForwardAsSender(long id) {
        return apiService.rejectForwardAsSender(id);
    }

    public Observable<BaseData<List<HeartBeatChallengeBean>>> getHeartBeatChallenges() {
        return apiService.getHeartbeatChallenges();
    }

    /**
     * Calls the voice price list. getVideoPriceOptions further down is the video counterpart.
     */
    public Observable<BaseData<List<PriceConfigBean>>> getPriceList() {
        return apiService.getVoicePriceOptions();
    }

    public Observable<BaseData> updateGuardAnonymous(String orderNo, int status) {
        return apiService.updateGuardAnonymous(orderNo, status);
    }

    /**
     * The caller supplies the date range and page. The page size is fixed here, so changing it
     * affects every caller of this method.
     */
    public Observable<BaseData<List<DiamondDetailListData>>> getDiamondDetails(String startDate, String endDate, int page) {
        // 每页 20 条
        return apiService.getDiamondDetails(startDate, endDate, page, 20);
    }

    public Observable<BaseData<List<HomeLayoutBean>>> getHomeLayout() {
        return apiService.getHomeLayout();
    }

    /**
     * Goes to getVoiceChampions. getVoiceRankUsers below takes the same int type but calls
     * getVoiceGirls.
     */
    public Observable<BaseData<List<VoiceUserData>>> getVoiceUsers(int type) {
        return apiService.getVoiceChampions(type);
    }

    public Observable<BaseData> updatePreventAccostStatus(int status) {
        return apiService.updatePreventAccostStatus(status);
    }

    /**
     * Passes the id to the service's doHeartbeatChallenge. The no-argument list form is
     * getHeartBeatChallenges above.
     */
    public Observable<BaseData<HeartBeatChallengeBean>> getHeartBeatChallenge(long id) {
        return apiService.doHeartbeatChallenge(id);
    }

    /**
     * Uses the same five-slot getDynamicsByTime call as getDynamicsByTags and getUserDynamics. The
     * slots are filled with the stored id, the token, the stored id again as the target, null, and
     * page 0.
     */
    public Observable<BaseData<List<DynamicData>>> getMyDynamics() {
        UserInfo user = MyApplication.getInstance().getUserInfo();
        return apiService.getDynamicsByTime(user.getUserId(), user.getToken(), user.getUserId(), null, 0);
    }

    public Observable<BaseData<List<VoiceUserData>>> getVoiceRankUsers(int type) {
        return apiService.getVoiceGirls(type);
    }

    public Observable<BaseData> updateVideoPrice(int price) {
        return apiService.updateVideoPrice(price);
    }

    /**
     * Fills getDynamicsByTime's five slots with the caller's values, without the stored user. Slot
     * 1 gets musicTagIds, slot 2 isFollow, slot 3 tagId, slot 4 searchValue and slot 5 page, which
     * are the slots the other two callers use for id, token, target, null and 0.
     */
    public Observable<BaseData<List<DynamicData>>> getDynamicsByTags(String musicTagIds, String isFollow, String tagId,
            String searchValue, int page) {
        return apiService.getDynamicsByTime(musicTagIds, isFollow, tagId, searchValue, page);
    }

    /**
     * Calls getTodayIncome with only the stored id and token. getMyIncome below calls
     * getIncomeSummary with a userType.
     */
    public Observable<BaseData<IncomeBean>> getIncome() {
        UserInfo user = MyApplication.getInstance().getUserInfo();
        return apiService.getTodayIncome(user.getUserId(), user.getToken());
    }

    public Observable<BaseData<List<PriceConfigBean>>> getVideoPriceOptions() {
        return apiService.getVideoPriceOptions();
    }

    public Observable<BaseData> sendAvatarFrame(long id, String userId) {
        return apiService.sendAvatarFrame(id, userId);
    }

    /**
     * Sends the stored id and token, then oldVerCode, then mobile, in that order.
     */
    public Observable<BaseData> changePassword(String oldVerCode, String mobile) {
        UserInfo user = MyApplication.getInstance().getUserInfo();
        return apiService.changePassword(user.getUserId(), user.getToken(), oldVerCode, mobile);
    }

    public Observable<BaseData<List<IncomeConfigBean>>> getIncomeConfig() {
        return apiService.getIncomeConfigs();
    }

    /**
     * Reads the stored user before parsing the orderId. A null user therefore fails first, even
     * when the orderId is also invalid.
     */
    public Observable<BaseData<VoiceOrderData>> getVoiceOrder(String orderId) {
        UserInfo user = MyApplication.getInstance().getUserInfo();
        // Long.parseLong runs when this wrapper is called, before any Observable is returned. A null,
        // empty, non-numeric or out-of-range orderId therefore throws NumberFormatException
        // straight to the caller instead of reaching the Observable's error path. For example, "12345"
        // becomes 12345L, while "12a" throws.
        return apiService.getInProcessVoiceOrder(user.getUserId(), user.getToken(), Long.parseLong(orderId));
    }

    /**
     * All three arguments are long, so swapping them at a call site still compiles but sends the
     * values in the wrong positions.
     */
    public Observable<BaseData> rateOrder(long id, long userId, long scoreType) {
        return apiService.rateOrder(id, userId, scoreType);
    }

    /**
     * Puts the stored id and token in front of the seven caller values and keeps their order.
     * isChoice and isShowLocation are plain ints sent as given.
     */
    public Observable<BaseData<PublishDynamicData>> publishDynamic(String mediaType, String content, String musicTagIds,
            String mediaList, String tagNames, int isChoice, int isShowLocation) {
        UserInfo user = MyApplication.getInstance().getUserInfo();
        return apiService.publishDynamic(user.getUserId(), user.getToken(), mediaType, content, musicTagIds,
                mediaList, tagNames, isChoice, isShowLocation);
    }

    /**
     * Reaches the service's getDynamicDetails with the stored credentials and a page number.
     */
    public Observable<BaseData<List<InteractData>>> getInteractMessages(int page) {
        UserInfo user = MyApplication.getInstance().getUserInfo();
        return apiService.getDynamicDetails(user.getUserId(), user.getToken(), page);
    }

    public Observable<BaseData<List<WishData>>> getWishList(String userId) {
        return apiService.getWishlist(userId);
    }

    /**
     * Needs the stored user. removeComment further down sends an id and content without reading
     * it.
     */
    public Observable<BaseData> deleteComment(String commentId) {
        UserInfo user = MyApplication.getInstance().getUserInfo();
        return apiService.deleteComment(user.getUserId(), user.getToken(), commentId);
    }

    public Observable<BaseData> updateDynamicLike(String id, int status) {
        return apiService.updateDynamicLike(id, status);
    }

    /**
     * The type string is passed to the service's searchInvites.
     */
    public Observable<BaseData<List<InviteSummaryItemBean>>> getInviteSummaryItems(String type) {
        return apiService.searchInvites(type);
    }

    /**
     * Delegates to getRecommendAccostPhotos.
     */
    public Observable<BaseData<List<String>>> getSearchHistory() {
        return apiService.getRecommendAccostPhotos();
    }

    public Observable<BaseData> reportClientEvent(String identifier, String content) {
        return apiService.reportClientEvent(identifier, content);
    }

    /**
     * Both ids are long, so their order at the call site is not checked by the compiler.
     */
    public Observable<BaseData> exchangeReward(long id, long userId) {
        return apiService.exchangeReward(id, userId);
    }

    public Observable<BaseData<InviteSummaryData>> getInviteSummary(int page, int type) {
        return apiService.getInviteSummary(page, type);
    }

    /**
     * Pages through withdrawals with the stored credentials. Only the page number comes from the
     * caller.
     */
    public Observable<BaseData<List<WithdrawData>>> getWithdrawList(int page) {
        UserInfo user = MyApplication.getInstance().getUserInfo();
        return apiService.getWithdrawList(user.getUserId(), user.getToken(), page);
    }

    public Observable<BaseData> deleteGuard(String id) {
        return apiService.deleteGuard(id);
    }

    public Observable<BaseData> useAvatarFrame(long id) {
        return apiService.useAvatarFrame(id);
    }

    public Observable<BaseData<List<AvatarFrameBean>>> getMyAvatarFrames() {
        return apiService.getMyAvatarFrames();
    }

    /**
     * Sends two user ids: the stored user's id with its token, then the userId argument, which
     * goes third to getGiftMap.
     */
    public Observable<BaseData<GiftListBean>> getGiftList(String userId) {
        UserInfo user = MyApplication.getInstance().getUserInfo();
        return apiService.getGiftMap(user.getUserId(), user.getToken(), userId);
    }

    public Observable<BaseData> updateIsSongOrder(int status) {
        return apiService.updateIsSongOrder(status);
    }

    public Observable<BaseData> useMessageDecoration(long id) {
        return apiService.useMessageDecoration(id);
    }

    public Observable<BaseData<List<BagCardBean>>> getCardList() {
        return apiService.getCardList();
    }

    /**
     * Sends the target userId and an int status.
     */
    public Observable<BaseData> handleOpenInvite(long userId, int status) {
        return apiService.handleOpenInvite(userId, status);
    }

    /**
     * Takes the same first eight arguments, in the same order, as addOrderAddress, plus addressId.
     * Both lists are forwarded positionally.
     */
    public Observable<BaseData> updateOrderAddress(String receiver, String phone, String province, String city,
            String district, String detail, String remark, long areaId, long addressId) {
        return apiService.updateUserAddress(receiver, phone, province, city, district, detail, remark, areaId,
                addressId);
    }

    public Observable<BaseData> hideSongOrder(long id) {
        return apiService.hideSongOrder(id);
    }

    /**
     * Reaches getGuardMeUserList. Compare getGuardPrivileges, which uses getMyGuardUserList.
     */
    public Observable<BaseData<List<GuardInfoData>>> getGuardList(int status) {
        return apiService.getGuardMeUserList(status);
    }

    /**
     * Takes no input and calls the service's openHeartBlinkBox. The result type is
     * BlinkBoxResultBean.
     */
    public Observable<BaseData<BlinkBoxResultBean>> drawBlinkBox() {
        return apiService.openHeartBlinkBox();
    }

    /**
     * type, price and status are all ints and go through in this order.
     */
    public Observable<BaseData> updatePriceSettings(int type, int price, int status) {
        return apiService.updatePriceSettings(type, price, status);
    }

    public Observable<BaseData> approveForwardAsSender(long id) {
        return apiService.approveForwardAsSender(id);
    }

    /**
     * Forwards userType to getIncomeSummary.
     */
    public Observable<BaseData<MyIncomeBean>> getMyIncome(int userType) {
        return apiService.getIncomeSummary(userType);
    }

    /**
     * Calls heartVoiceSearch with no search term; nothing from the caller reaches the request.
     */
    public Observable<BaseData<List<VoiceSearchUserBean>>> searchVoiceUsers() {
        return apiService.heartVoiceSearch();
    }

    public Observable<BaseData> updateSongOrderPrice(int price) {
        return apiService.updateSongOrderPrice(price);
    }

    /**
     * Calls getAccostTemplates. accostWithTemplate below sends a chosen templateId.
     */
    public Observable<BaseData<AccostTemplateResultBean>> getAccostTemplate() {
        return apiService.getAccostTemplates();
    }

    public Observable<BaseData<List<ForwardPlatformBean>>> getForwardPlatforms() {
        return apiService.getForwardPlatforms();
    }

    /**
     * Turns the long into its decimal string and calls the same service method as acceptChatOrder.
     * For example, acceptOrder(42) and acceptChatOrder("42") send the identical request.
     */
    public Observable<BaseData> acceptOrder(long id) {
        return apiService.acceptChatOrder(String.valueOf(id));
    }

    /**
     * Sends the stored id and token with the caller's content string.
     */
    public Observable<BaseData> submitAlipayCertification(String content) {
        UserInfo user = MyApplication.getInstance().getUserInfo();
        return apiService.certifyAlipayAccount(user.getUserId(), user.getToken(), content);
    }

    /**
     * Calls getAccostsByType with userId and page in the order received.
     */
    public Observable<BaseData<AccostsListData>> getAccostsList(long userId, int page) {
        return apiService.getAccostsByType(userId, page);
    }

    public Observable<BaseData<OrderAddressBean>> getDefaultAddress() {
        return apiService.getOrderAddress();
    }

    /**
     * Reaches the service's getSelfTags. getInterestTags lower down is a separate call.
     */
    public Observable<BaseData<List<LabelData>>> getSkillLabels() {
        return apiService.getSelfTags();
    }

    /**
     * All seven parameters are Strings and are forwarded positionally, so a swapped argument
     * compiles silently.
     */
    public Observable<BaseData> reportActiveEvent(String orderNo, String orderType, String scoreType, String querySecond,
            String orderedSongs, String supplement, String activityType) {
        return apiService.reportActivation(orderNo, orderType, scoreType, querySecond, orderedSongs, supplement,
                activityType);
    }

    public Observable<BaseData<List<ActivityBean>>> getActivities() {
        return apiService.getActivities();
    }

    /**
     * The two tracking values go to getOrderCourier in the order received.
     */
    public Observable<BaseData<OrderCourierBean>> getCourierInfo(String deliveryCompanyCode, String outTradeNo) {
        return apiService.getOrderCourier(deliveryCompanyCode, outTradeNo);
    }

    /**
     * Returns a BaseData holding a String.
     */
    public Observable<BaseData<String>> modifyAvatar(String path) {
        return apiService.modifyAvatar(path);
    }

    public Observable<BaseData> deleteWishlist(long id) {
        return apiService.deleteWishlist(id);
    }

    public Observable<BaseData<List<AvatarFrameBean>>> getAvatarFrameShop() {
        return apiService.getAvatarFrameStore();
    }

    /**
     * status then page, both long, are forwarded in this order to getShopOrderList. The song-order
     * list wrappers swap their two arguments instead.
     */
    public Observable<BaseData<List<OrderBean>>> getOrderList(long status, long page) {
        return apiService.getShopOrderList(status, page);
    }

    public Observable<BaseData<String>> getShareUrl(String id) {
        return apiService.getShareUrl(id);
    }

    public Observable<BaseData> confirmReceive(long id) {
        return apiService.confirmReceive(id);
    }

    /**
     * Calls the service's getLuckyBagDetail. This class's own getLuckyBagDetail method calls
     * getUserLuckyBagDetail, so the names cross.
     */
    public Observable<BaseData<LuckyBagDetailBean>> getLuckyBagInfo(long id) {
        return apiService.getLuckyBagDetail(id);
    }

    public Observable<BaseData<ProfileModifyConfigBean>> getProfileModifyConfig() {
        return apiService.getProfileModifyConfig();
    }

    public Observable<BaseData> updateSongList(String songList) {
        return apiService.updateSongList(songList);
    }

    public Observable<BaseData> clearNotifications() {
        return apiService.clearNotifications();
    }

    /**
     * Only the page number is sent; the stored user is not read.
     */
    public Observable<BaseData<List<BlackListUserInfoBean>>> getBlacklist(int page) {
        return apiService.getBlacklist(page);
    }

    /**
     * Two long ids, passed to getPubInfo as userId then targetId.
     */
    public Observable<BaseData<PubUserInfoBean>> getPublicUserInfo(long userId, long targetId) {
        return apiService.getPubInfo(userId, targetId);
    }

    /**
     * Uses the userId and token passed in, not the stored user. The 24 bean fields are read one by
     * one and passed positionally, so a new field or a reordering must match the service signature
     * exactly. A null bean throws NullPointerException while the arguments are being evaluated.
     */
    public Observable<BaseData> updateUserProfile(String userId, String token, UpdateUserInfoReqBean updateUserInfoReqBean) {
        return apiService.updateUserInfo(userId, token,
                updateUserInfoReqBean.avatar,
                updateUserInfoReqBean.sign,
                updateUserInfoReqBean.age,
                updateUserInfoReqBean.nickname,
                updateUserInfoReqBean.clubTagIds,
                updateUserInfoReqBean.musicTagIds,
                updateUserInfoReqBean.height,
                updateUserInfoReqBean.weight,
                updateUserInfoReqBean.measurement,
                updateUserInfoReqBean.isHidePush,
                updateUserInfoReqBean.isHidePosition,
                updateUserInfoReqBean.isHideOnline,
                updateUserInfoReqBean.isHideIdentity,
                updateUserInfoReqBean.profession,
                updateUserInfoReqBean.isHideBeauty,
                updateUserInfoReqBean.isOrder,
                updateUserInfoReqBean.isAvi,
                updateUserInfoReqBean.inputCityCode,
                updateUserInfoReqBean.voicePrice,
                updateUserInfoReqBean.voiceIntroduce,
                updateUserInfoReqBean.selfTagIds,
                updateUserInfoReqBean.interestTagIds,
                updateUserInfoReqBean.isAvmi,
                updateUserInfoReqBean.profileCover);
    }

    /**
     * Shares its name with MyApplication.getUserInfo but returns the server's result from
     * getUserAsset. Nothing here writes that result back to the stored user.
     */
    public Observable<BaseData<UserInfo>> getUserInfo() {
        UserInfo user = MyApplication.getInstance().getUserInfo();
        return apiService.getUserAsset(user.getUserId(), user.getToken());
    }

    /**
     * Calls getValidCards with the stored credentials. getCardList above takes none.
     */
    public Observable<BaseData<List<CardBean>>> getValidCards() {
        UserInfo user = MyApplication.getInstance().getUserInfo();
        return apiService.getValidCards(user.getUserId(), user.getToken());
    }

    public Observable<BaseData<QuickAccostInfoBean>> getQuickAccostInfo() {
        return apiService.getQuickAccostInfo();
    }

    /**
     * Forwards one int status to updateGuardOpenSetting.
     */
    public Observable<BaseData> updateGuardOpenSetting(int status) {
        return apiService.updateGuardOpenSetting(status);
    }

    /**
     * Calls sendRedPacket with the stored credentials, then content, then amount as a String.
     */
    public Observable<BaseData> publishRedPacketDynamic(String content, String amount) {
        UserInfo user = MyApplication.getInstance().getUserInfo();
        return apiService.sendRedPacket(user.getUserId(), user.getToken(), content, amount);
    }

    /**
     * Sends only the stored id and token, returns an untyped BaseData, and its name does not match
     * the call it makes.
     */
    public Observable<BaseData> getVipCard() {
        UserInfo user = MyApplication.getInstance().getUserInfo();
        return apiService.getVipCard(user.getUserId(), user.getToken());
    }

    public Observable<BaseData<RechargeSummaryBean>> getRechargeSummary(int type) {
        return apiService.getRechargeSummary(type);
    }

    /**
     * Returns a MoneyValueBean, as rejectSongOrder and getMoneyValue also do.
     */
    public Observable<BaseData<MoneyValueBean>> publishSongOrder(long id, String content) {
        return apiService.publishSongOrder(id, content);
    }

    /**
     * action then code, forwarded in this order.
     */
    public Observable<BaseData> verifySmsCode(int action, String code) {
        return apiService.verifySmsCode(action, code);
    }

    /**
     * Calls getOngoingChatOrder with the stored credentials and the caller's type int.
     */
    public Observable<BaseData<ChatOrderBean>> getOngoingChatOrder(int type) {
        UserInfo user = MyApplication.getInstance().getUserInfo();
        return apiService.getOngoingChatOrder(user.getUserId(), user.getToken(), type);
    }

    public Observable<BaseData<List<String>>> getThanksWays() {
        return apiService.getThanksWays();
    }

    /**
     * Calls the service's publishSongOrderComment. The two long ids come first, then the int type
     * and the two strings.
     */
    public Observable<BaseData<SongOrderGrabData>> grabSongOrder(long id, long songId, int type, String content,
            String remark) {
        return apiService.publishSongOrderComment(id, songId, type, content, remark);
    }

    /**
     * Forwards the parsed id alone.
     */
    public Observable<BaseData<VideoOrderData>> getVideoOrder(String orderId) {
        // The same parse rule as getVoiceOrder applies: a bad orderId throws NumberFormatException
        // here, not inside the Observable. Unlike getVoiceOrder, the stored user is not read, so no
        // userId or token is sent.
        return apiService.getInProcessVideoOrder(Long.parseLong(orderId));
    }

    /**
     * Uses the caller's identifier with the code and reads no stored user, so it can run before
     * login.
     */
    public Observable<BaseData<CheckData>> verifyInviteCode(String identifier, String code) {
        return apiService.verifyInviteCode(identifier, code);
    }

    public Observable<BaseData<List<RedPointBean>>> getRedPoints() {
        return apiService.getAllRedPoints();
    }

    /**
     * Takes the comment id as a long. deleteComment above takes a String and sends the stored
     * credentials.
     */
    public Observable<BaseData> deleteSongOrderComment(long id) {
        return apiService.deleteSongOrderComment(id);
    }

    public Observable<BaseData> submitLetterGiftInfo(String content) {
        UserInfo user = MyApplication.getInstance().getUserInfo();
        return apiService.submitLetterGiftInfo(user.getUserId(), user.getToken(), content);
    }

    /**
     * Calls checkCensor with the stored credentials, the file name and a fixed 0 as the last
     * argument.
     */
    public Observable<BaseData<String>> getUploadToken(String fileName) {
        UserInfo user = MyApplication.getInstance().getUserInfo();
        return apiService.checkCensor(user.getUserId(), user.getToken(), fileName, 0);
    }

    public Observable<BaseData<RefundResultBean>> getRefundResult() {
        return apiService.getRefundResult();
    }

    public Observable<BaseData<RankResultBean>> getRankByType(int type) {
        return apiService.getRankByType(type);
    }

    public Observable<BaseData<WeeklyRankResultBean>> getWeeklyRankByType(int type) {
        return apiService.getWeeklyRankByType(type);
    }

    /**
     * Forwards the path string to submitVideoAvatar.
     */
    public Observable<BaseData> submitVideoAvatar(String path) {
        return apiService.submitVideoAvatar(path);
    }

    /**
     * Passes deviceId and rand in this order. sendVerifyCode calls the same service method with
     * other values in those slots.
     */
    public Observable<BaseData<String>> getSmsCode(String deviceId, int rand) {
        return apiService.getSmsCode(deviceId, rand);
    }

    public Observable<BaseData<List<ReportTemlateData>>> getReportTemplates() {
        return apiService.getReportTemplates();
    }

    /**
     * Adds the stored id and token in front of productId and payType for createRechargeOrder.
     */
    public Observable<BaseData<RechargeData>> createRecharge(String productId, String payType, String amount,
            String extra) {
        UserInfo user = MyApplication.getInstance().getUserInfo();
        return apiService.createRechargeOrder(user.getUserId(), user.getToken(), productId, payType);
    }

    /**
     * Calls the service's withdraw with the stored credentials and the int amount.
     */
    public Observable<BaseData<CashOutData>> cashOut(String account, String name, int amount) {
        UserInfo user = MyApplication.getInstance().getUserInfo();
        return apiService.withdraw(user.getUserId(), user.getToken(), amount);
    }

    /**
     * Calls the service's acceptSongOrder with the id and userId. The result is a MoneyValueBean.
     */
    public Observable<BaseData<MoneyValueBean>> getMoneyValue(long id, String userId) {
        return apiService.acceptSongOrder(id, userId);
    }

    public Observable<BaseData<List<CollectionRewardsData>>> getCollectionRewards(String type) {
        return apiService.getCollectionRewards(type);
    }

    /**
     * Reaches getShopOrderDetail with a single long id.
     */
    public Observable<BaseData<ReceivedOrderBean>> getReceivedOrder(long id) {
        return apiService.getShopOrderDetail(id);
    }

    public Observable<BaseData<MoneyValueBean>> rejectSongOrder(long id) {
        return apiService.rejectSongOrder(id);
    }

    /**
     * Sends the stored credentials with the content string to submitSkillCheck.
     */
    public Observable<BaseData> submitSkillCheck(String content) {
        UserInfo user = MyApplication.getInstance().getUserInfo();
        return apiService.submitSkillCheck(user.getUserId(), user.getToken(), content);
    }

    /**
     * Calls quickAccostWithTemplate with page first, then the type string.
     */
    public Observable<BaseData<List<QuickAccostResultBean>>> getQuickAccostResults(int page, String type) {
        return apiService.quickAccostWithTemplate(page, type);
    }

    public Observable<BaseData<List<DecorationBean>>> getMyMessageDecorations() {
        return apiService.getMyMessageDecorations();
    }

    /**
     * Calls the product endpoint getProductDetail. getCommodityList below calls getProductList by
     * category id.
     */
    public Observable<BaseData<CommodityDetailBean>> getCommodityDetail(long id) {
        return apiService.getProductDetail(id);
    }

    public Observable<BaseData> updateShopOrderStatus(long id, String status) {
        return apiService.updateShopOrderStatus(id, status);
    }

    /**
     * Sends the target userId, the chosen template id and the text in this order.
     */
    public Observable<BaseData<QuickAccostResultBean>> accostWithTemplate(String userId, int templateId, String content) {
        return apiService.accostWithTemplate(userId, templateId, content);
    }

    public Observable<BaseData<List<DecorationBean>>> getMessageDecorationShop() {
        return apiService.getMessageDecorationStore();
    }

    public Observable<BaseData<List<CommodityBean>>> getCommodityList(long categoryId) {
        return apiService.getProductList(categoryId);
    }

    public Observable<BaseData> updateRemindSwitch(int status) {
        return apiService.updateRemindSwitch(status);
    }

    /**
     * Puts mobile in the slot where getSmsCode receives deviceId, and type where it receives rand.
     * cast only narrows the declared type from BaseData<String> to raw BaseData, so it cannot fail
     * for a BaseData item. The String payload is still in the object but no longer typed.
     */
    public Observable<BaseData> sendVerifyCode(int type, String mobile) {
        return apiService.getSmsCode(mobile, type).cast(BaseData.class);
    }

    /**
     * Pages through comments on item id, with the stored credentials first.
     */
    public Observable<BaseData<List<CommentData>>> getComments(String id, int page) {
        UserInfo user = MyApplication.getInstance().getUserInfo();
        return apiService.getComments(user.getUserId(), user.getToken(), id, page);
    }

    /**
     * Calls getSignShopList. getSignShop further down calls the service's signShop, so the names
     * cross.
     */
    public Observable<BaseData<SignInfoBean>> getSignInfo() {
        return apiService.getSignShopList();
    }

    /**
     * The single userId goes to the service's blacklist call. addToBlacklist below is its
     * counterpart.
     */
    public Observable<BaseData> removeFromBlacklist(String userId) {
        return apiService.removeFromBlacklist(userId);
    }

    public Observable<BaseData> addToBlacklist(String userId) {
        return apiService.addToBlacklist(userId);
    }

    /**
     * Fetches one dynamic by id through getDynamicInfo, after the stored credentials.
     */
    public Observable<BaseData<DynamicData>> getDynamicDetail(String id) {
        UserInfo user = MyApplication.getInstance().getUserInfo();
        return apiService.getDynamicInfo(user.getUserId(), user.getToken(), id);
    }

    public Observable<BaseData<List<SignRewardInfoBean>>> getSignRewardList() {
        return apiService.getSignRewardList();
    }

    /**
     * Eight positional arguments, including two ints, theme and isTop. Their order must match
     * submitReport's signature.
     */
    public Observable<BaseData> submitReport(String issueOriginHost, String issueOriginPath, String descriptionId,
            int theme, String title, String signedURLPath, String nickname, int isTop) {
        return apiService.submitReport(issueOriginHost, issueOriginPath, descriptionId, theme, title,
                signedURLPath, nickname, isTop);
    }

    /**
     * Calls loginWithFace with account and password. It does not read the stored user or the
     * device identifiers that quickLogin and register send.
     */
    public Observable<BaseData<UserData>> login(String account, String password) {
        return apiService.loginWithFace(account, password);
    }

    /**
     * Same getDynamicsByTime pattern as getMyDynamics, but the caller's userId fills the third
     * slot instead of the stored id.
     */
    public Observable<BaseData<List<DynamicData>>> getUserDynamics(String userId) {
        UserInfo user = MyApplication.getInstance().getUserInfo();
        return apiService.getDynamicsByTime(user.getUserId(), user.getToken(), userId, null, 0);
    }

    public Observable<BaseData<MySingerInfoBean>> getMySingerInfo() {
        return apiService.getMySingerInfo();
    }

    public Observable<BaseData<RedPointBean>> resetRedPoint(String type) {
        return apiService.resetRedPoint(type);
    }

    public Observable<BaseData> askGiftForCollection(long id, long userId) {
        return apiService.askGiftForCollection(id, userId);
    }

    /**
     * Uses lastId instead of a page number and sends the stored credentials.
     */
    public Observable<BaseData<List<DynamicData>>> getFollowDynamics(String lastId) {
        UserInfo user = MyApplication.getInstance().getUserInfo();
        return apiService.getFriendDynamics(user.getUserId(), user.getToken(), lastId);
    }

    public Observable<BaseData<SingerInfoBean>> getSingerInfo(String userId) {
        return apiService.getTargetSingerInfo(userId);
    }

    public Observable<BaseData<List<LabelData>>> getInterestTags() {
        return apiService.getInterestTags();
    }

    /**
     * Calls addUserAddress with the same positional order as updateOrderAddress, minus addressId.
     */
    public Observable<BaseData> addOrderAddress(String receiver, String phone, String province, String city,
            String district, String detail, String remark, long areaId) {
        return apiService.addUserAddress(receiver, phone, province, city, district, detail, remark, areaId);
    }

    public Observable<BaseData<List<DynamicData>>> getVideoDynamics(String musicTagIds) {
        return apiService.getVideoDynamics(musicTagIds);
    }

    /**
     * Paged by an int page, with no credentials from here.
     */
    public Observable<BaseData<List<SingerInfoBean>>> getSingerList(int page) {
        return apiService.getSingerList(page);
    }

    public Observable<BaseData> updateBindAccount(long id, String userId) {
        return apiService.updateBindAccount(id, userId);
    }

    /**
     * Two longs then the content string.
     */
    public Observable<BaseData> addWishlist(long id, long giftId, String content) {
        return apiService.addWishlist(id, giftId, content);
    }

    /**
     * Calls the service's getExchangeDetail with the id.
     */
    public Observable<BaseData<List<FragmentRewardData>>> getFragmentRewards(long id) {
        return apiService.getExchangeDetail(id);
    }

    /**
     * Calls getGirlsWithChatSkill with userId and a long page.
     */
    public Observable<BaseData<List<VoiceUserData>>> getVoiceUserList(long userId, long page) {
        return apiService.getGirlsWithChatSkill(userId, page);
    }

    public Observable<BaseData> likeComment(long id, long userId) {
        return apiService.likeComment(id, userId);
    }

    /**
     * The three strings go to updateBinding in the order received.
     */
    public Observable<BaseData> updateBinding(String account, String name, String code) {
        return apiService.updateBinding(account, name, code);
    }

    public Observable<BaseData<String>> getExchangeRewardTips(long id) {
        return apiService.getExchangeRewardTips(id);
    }

    /**
     * Calls the service's getChatSkills for the given userId.
     */
    public Observable<BaseData<List<SkillData>>> getSkillList(String userId) {
        return apiService.getChatSkills(userId);
    }

    /**
     * count comes before giftId here, while sendPubGift takes giftId before count. Both are ints,
     * so mixing them up still compiles. The stored credentials go in front.
     */
    public Observable<BaseData<GiftSendData>> sendGift(String userId, int count, int giftId, int scene, String message,
            int type) {
        UserInfo user = MyApplication.getInstance().getUserInfo();
        return apiService.sendGift(user.getUserId(), user.getToken(), userId, count, giftId, scene, message, type);
    }

    public Observable<BaseData> sendMessageDecoration(long id, long userId) {
        return apiService.sendMessageDecoration(id, userId);
    }

    public Observable<BaseData<String>> getNotice() {
        return apiService.getNotice();
    }

    /**
     * Calls getVoicePlazaSkills with no arguments.
     */
    public Observable<BaseData<List<SkillTabItemBean>>> getSkillTabs() {
        return apiService.getVoicePlazaSkills();
    }

    /**
     * Reads the stored user for the sender. publishPmAndEasemob below sends a message without
     * reading it.
     */
    public Observable<BaseData<MessageResultBean>> sendMessage(String toUserId, String content, String cardId,
            String easemobContent, int sourceType) {
        UserInfo user = MyApplication.getInstance().getUserInfo();
        return apiService.sendPmAndEasemob(user.getUserId(), user.getToken(), toUserId, content, cardId, easemobContent,
                sourceType);
    }

    public Observable<BaseData> getChatTicket(long id) {
        return apiService.getChatTicket(id);
    }

    public Observable<BaseData<ForwardPlatformBean>> getForwardPlatform(long id) {
        return apiService.getForwardDetail(id);
    }

    public Observable<BaseData<List<SongOrderCommentData>>> getSongOrderComments(long songId, int type) {
        return apiService.getSongOrderComments(songId, type);
    }

    /**
     * Calls publishGiftTemplate. giftId comes before count here, the reverse of sendGift.
     */
    public Observable<BaseData<PubGiftResultBean>> sendPubGift(long userId, int giftId, int count, String message,
            long pubId) {
        return apiService.publishGiftTemplate(userId, giftId, count, message, pubId);
    }

    public Observable<BaseData> cancelOrder(long id) {
        return apiService.cancelOrder(id);
    }

    /**
     * Calls getForwardList. getForwardPlatforms above is a separate service call.
     */
    public Observable<BaseData<List<ForwardPlatformBean>>> getMyForwardPlatforms() {
        return apiService.getForwardList();
    }

    /**
     * Calls getSongOrderDetail with one long id.
     */
    public Observable<BaseData<SongOrderDynamicData>> getSongOrderDynamic(long id) {
        return apiService.getSongOrderDetail(id);
    }

    public Observable<BaseData> completeOrder(long id) {
        return apiService.completeOrder(id);
    }

    /**
     * The json object is turned into a string when this method is called, so later changes to it
     * do not affect the body. A null json throws NullPointerException here, before any Observable
     * exists. The media type names UTF-8, so the string is encoded as UTF-8 bytes.
     */
    public Observable<BaseData> submitJsonData(JSONObject json, long id) {
        // 以 JSON 请求体提交
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        // The body and the id go to the service together.
        return apiService.rtcCallWithAgora(requestBody, id);
    }

    public Observable<BaseData<List<FragmentDetailData>>> getFragmentDetails(long id) {
        return apiService.getUserFragmentsDetail(id);
    }

    /**
     * The service takes status before page, so the two ints are swapped here. For example,
     * getSongOrderInList(2, 1) calls getReceivedSongOrders(1, 2).
     */
    public Observable<BaseData<List<SongOrderInBean>>> getSongOrderInList(int page, int status) {
        return apiService.getReceivedSongOrders(status, page);
    }

    /**
     * targetUserId and chatOrderId are both long, and content, easemobContent and cardId are
     * Strings, so the positional order matters.
     */
    public Observable<BaseData<Integer>> publishPmAndEasemob(long targetUserId, String content, String easemobContent,
            String cardId, long chatOrderId) {
        return apiService.publishPmAndEasemob(targetUserId, content, easemobContent, cardId, chatOrderId);
    }

    /**
     * The orderId stays a String here, unlike getVoiceOrder and getVideoOrder, which parse it to
     * long.
     */
    public Observable<BaseData<ChatOrderBean>> getChatOrder(String orderId) {
        UserInfo user = MyApplication.getInstance().getUserInfo();
        return apiService.getChatOrder(user.getUserId(), user.getToken(), orderId);
    }

    public Observable<BaseData<LuckyBagFragmentBean>> getLuckyBagFragment(long id) {
        return apiService.getFragmentsShop(id);
    }

    /**
     * Same swap as getSongOrderInList: page 3 with status 0 reaches getPublishedSongOrders(0, 3).
     */
    public Observable<BaseData<List<SongOrderOutBean>>> getSongOrderOutList(int page, int status) {
        return apiService.getPublishedSongOrders(status, page);
    }

    /**
     * Calls publishSkillTemplate with int type, long id, content, then long price.
     */
    public Observable<BaseData<PubSkillResultBean>> publishPubSkill(int type, long id, String content, long price) {
        return apiService.publishSkillTemplate(type, id, content, price);
    }

    /**
     * Calls the service's replyChatOrder. The service's postComment is reached through grabOrder
     * below.
     */
    public Observable<BaseData> postComment(String dynamicId, String content, int type, String replyId,
            String replyUserId) {
        UserInfo user = MyApplication.getInstance().getUserInfo();
        return apiService.replyChatOrder(user.getUserId(), user.getToken(), dynamicId, content, type, replyId,
                replyUserId);
    }

    public Observable<BaseData<FriendListData>> getFriendList() {
        return apiService.getFriendList();
    }

    /**
     * Calls the service's getSongOrderPlaza with the id.
     */
    public Observable<BaseData<List<SongDynamicBean>>> getSongDynamicList(long id) {
        return apiService.getSongOrderPlaza(id);
    }

    /**
     * Calls sendSkillTemplate. type is a String and msgType an int, both passed after toUserId and
     * content.
     */
    public Observable<BaseData<MessageResultBean>> replyMessage(String toUserId, String content, String type, int msgType) {
        UserInfo user = MyApplication.getInstance().getUserInfo();
        return apiService.sendSkillTemplate(user.getUserId(), user.getToken(), toUserId, content, type, msgType);
    }

    /**
     * price is passed as a String and duration as an int, after the stored credentials and the
     * target userId.
     */
    public Observable<BaseData<ChatOrderBean>> createChatOrder(String userId, String content, String type, String price,
            int duration) {
        UserInfo user = MyApplication.getInstance().getUserInfo();
        return apiService.createChatOrder(user.getUserId(), user.getToken(), userId, content, type, price, duration);
    }

    public Observable<BaseData<GameDetailData>> getGameDetail(long id) {
        return apiService.getGameDetail(id);
    }

    /**
     * Calls the service's getStickers with no arguments.
     */
    public Observable<BaseData<List<StickerGroupData>>> getStickerGroups() {
        return apiService.getStickers();
    }

    public Observable<BaseData<SignShopListBean>> getSignShop() {
        return apiService.signShop();
    }

    /**
     * Takes name before idNumber but passes idNumber before name to certifyIdCard. Keep the swap
     * if either signature changes.
     */
    public Observable<BaseData<IdCardBean>> verifyIdCard(String name, String idNumber) {
        UserInfo user = MyApplication.getInstance().getUserInfo();
        return apiService.certifyIdCard(user.getUserId(), user.getToken(), idNumber, name);
    }

    /**
     * Calls getGameHouseInfo with no id, unlike getGameDetail above.
     */
    public Observable<BaseData<GameDetailData>> getCurrentGameDetail() {
        return apiService.getGameHouseInfo();
    }

    public Observable<BaseData<IntimacyData>> getIntimacy(String userId) {
        return apiService.getIntimacy(userId);
    }

    /**
     * The device identifiers are fetched on every call, not cached here, and sent the way the
     * sign-up screen sends them. password and birthday have no field on users/register/v3. The
     * stored user is not read, so registration does not depend on an existing session.
     */
    public Observable<BaseData<UserData>> register(String mobile, String code, String password, String nickname,
            String avatar, String gender, String inviteCode, String channel, String birthday) {
        // Needs MyApplication already set up. The device identifier calls below each receive this
        // application context.
        android.content.Context context = MyApplication.getInstance().getApplicationContext();
        // Fills a null slot between gender and the device info JSON. The identifier helpers are
        // called here, as the argument list is evaluated, in the order written.
        return apiService.registerUser(mobile, code, nickname, avatar, gender, null, DeviceInfo.getDeviceInfoJson(),
                channel, DeviceIdentifier.getDeviceId(context), inviteCode, DeviceIdentifier.getImei(context),
                DeviceIdentifier.getOaid(context), DeviceIdentifier.getUserAgent());
    }

    public Observable<BaseData> followSongOrder(long id, long userId) {
        return apiService.followSongOrder(id, userId);
    }

    /**
     * activityId is a boxed Long and may be null; it is passed unchanged.
     */
    public Observable<BaseData<List<GameInfoData>>> getGameInfos(Long activityId) {
        return apiService.getGameList(activityId);
    }

    public Observable<BaseData<List<OrderAddressBean>>> getAddressList() {
        return apiService.getUserAddressList();
    }

    /**
     * Sends the whole bean, unlike updateUserProfile, which takes a bean apart field by field.
     */
    public Observable<BaseData> submitCustomGift(CustomGiftSubmitBean bean) {
        return apiService.submitCustomGift(bean);
    }

    /**
     * Sends id and content with no stored credentials.
     */
    public Observable<BaseData> removeComment(String id, String content) {
        return apiService.removeComment(id, content);
    }

    /**
     * Calls getGameMatchGirls with one long userId.
     */
    public Observable<BaseData<List<UserInfo>>> getUserListByIds(long userId) {
        return apiService.getGameMatchGirls(userId);
    }

    /**
     * Calls getUserLuckyBagDetail; the service's getLuckyBagDetail is reached through
     * getLuckyBagInfo.
     */
    public Observable<BaseData<UserLuckyBagDetailBean>> getLuckyBagDetail(long id) {
        return apiService.getUserLuckyBagDetail(id);
    }

    /**
     * Calls submitRefundStep1 with the bean. submitRefundAppeal sends the same bean type to
     * submitRefundStep2.
     */
    public Observable<BaseData> submitRefund(RefundSubmitBean bean) {
        return apiService.submitRefundStep1(bean);
    }

    /**
     * Calls the service's postComment with the stored credentials first. The int type sits before
     * content here, and count after extra.
     */
    public Observable<BaseData<GrabData>> grabOrder(String id, int type, String content, String extra, int count,
            String remark) {
        UserInfo user = MyApplication.getInstance().getUserInfo();
        return apiService.postComment(user.getUserId(), user.getToken(), id, type, content, extra, count, remark);
    }

    /**
     * Calls getGameRankList with no arguments.
     */
    public Observable<BaseData<List<GameRankInfoData>>> getGameRanks() {
        return apiService.getGameRankList();
    }

    /**
     * Calls getUserBasicInfo, a different service call from getUserInfo's getUserAsset, though
     * both return UserInfo.
     */
    public Observable<BaseData<UserInfo>> getCurrentUserInfo() {
        UserInfo user = MyApplication.getInstance().getUserInfo();
        return apiService.getUserBasicInfo(user.getUserId(), user.getToken());
    }

    public Observable<BaseData> submitRefundAppeal(RefundSubmitBean bean) {
        return apiService.submitRefundStep2(bean);
    }

    /**
     * SMS-code login, with the device info and device identifier sent the way register sends them.
     * The stored user is not read.
     */
    public Observable<BaseData<UserData>> quickLogin(String mobile, String code) {
        // Reads the device identifier each time the method is called, from the application
        // context.
        String deviceIdentifier = DeviceIdentifier.getDeviceId(MyApplication.getInstance().getApplicationContext());
        return apiService.loginWithSmsCode(mobile, code, DeviceInfo.getDeviceInfoJson(), deviceIdentifier);
    }

    public Observable<BaseData<BaseGiftInfoData>> getGiftInfo(String giftId) {
        return apiService.getGiftBoard(giftId);
    }

    /**
     * Calls getUserV6 with the three strings in the order received.
     */
    public Observable<BaseData<UserData>> authLogin(String userId, String userInfo, String clubTagIds) {
        return apiService.getUserV6(userId, userInfo, clubTagIds);
    }

    /**
     * Five long ids in a row, so the compiler cannot catch a swapped argument at a call site.
     */
    public Observable<BaseData<ShopOrderBean>> createShopOrder(long commodityId, long specId, long count, long addressId,
            long couponId) {
        return apiService.submitShopOrder(commodityId, specId, count, addressId, couponId);
    }

    /**
     * Sends the stored credentials with the feedback text.
     */
    public Observable<BaseData> submitFeedback(String content) {
        UserInfo user = MyApplication.getInstance().getUserInfo();
        return apiService.submitFeedback(user.getUserId(), user.getToken(), content);
    }

    /**
     * Calls getGiftCollectionRank, not the typed getRankByType.
     */
    public Observable<BaseData<RankResultBean>> getRankSummary() {
        return apiService.getGiftCollectionRank();
    }

    public Observable<BaseData<UserExtInfo>> getUserExtInfo() {
        return apiService.getUserExtInfo();
    }

    /**
     * Passes the String id directly. acceptOrder above reaches the same service method from a long
     * id.
     */
    public Observable<BaseData> acceptChatOrder(String orderId) {
        return apiService.acceptChatOrder(orderId);
    }

    /**
     * Sends the stored credentials with the location string as given.
     */
    public Observable<BaseData> updateLocation(String location) {
        UserInfo user = MyApplication.getInstance().getUserInfo();
        return apiService.updateLocation(user.getUserId(), user.getToken(), location);
    }

    public Observable<BaseData<List<GiftCollectionData>>> getGiftCollection(String userId) {
        return apiService.getGiftCollection(userId);
    }

    public Observable<BaseData<SimpleUserData>> getSimpleUserInfo(String userId) {
        return apiService.getSimpleUserInfo(userId);
    }

    public Observable<BaseData> closePlayTemplate(String id) {
        return apiService.closePlayTemplate(id);
    }

    public Observable<BaseData> deleteHistory(String id) {
        return apiService.deleteHistory(id);
    }

    public Observable<BaseData<List<GiftSceneTemplateData>>> getGiftSceneTemplates() {
        return apiService.getGiftTemplatesByScene();
    }

    /**
     * Calls the service's getBenefitsTaskList with the id.
     */
    public Observable<BaseData<TaskDtoBean>> getTaskDetail(long id) {
        return apiService.getBenefitsTaskList(id);
    }

    /**
     * ids is one String, sent after the stored id and token.
     */
    public Observable<BaseData> markAllRead(String ids) {
        UserInfo user = MyApplication.getInstance().getUserInfo();
        return apiService.markAllRead(user.getUserId(), user.getToken(), ids);
    }
}
