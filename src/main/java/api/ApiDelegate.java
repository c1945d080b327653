/*
 * Exposes server operations as methods that return Observables, each forwarding to the single
 * ApiRepository held in one field. The caller builds a delegate around a repository, calls a
 * method, and subscribes to the returned Observable. The delegate keeps no other state, so its
 * methods need no particular call order. A few methods convert arguments first: decimal strings
 * become longs through Long.parseLong, and longs or ints become strings through String.valueOf.
 * Several differently named methods reach the same repository call, so two of them can have the
 * same effect.
 */
package api;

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
import com.norviza.clubprogram.entiy.summon.VideoOrderData;
import com.norviza.clubprogram.entiy.summon.VoiceOrderData;

import app.network.ApiRepository;

import io.reactivex.Observable;

import org.json.JSONObject;

/**
 * Thin pass-through over ApiRepository. Every method hands its arguments to exactly one repository
 * call, in the same order, and returns that call's Observable unchanged. Nothing is mapped, cached,
 * retried, validated or moved to another thread here, so scheduling, error handling and request
 * shape are decided by the repository and by whoever subscribes. Because nothing is wrapped, this
 * class adds no side effect of its own beyond making the repository call.
 */
public class ApiDelegate {

/**
 * This is the delegate's only state. It is assigned in the constructor and read by every method,
 * so all calls made through one delegate share this repository instance.
 */
private ApiRepository service;

/**
 * The constructor makes no null check. A null repository is stored as given, and each later method
 * call then throws NullPointerException when it dereferences the field, rather than failing here
 * at construction.
 */
public ApiDelegate(ApiRepository service){
this.service=service;
}

public Observable<BaseData> removeFriend(long id){
        // The numeric id is turned into decimal text before forwarding, so 42 becomes "42".
        // removeTag reaches the same deleteGuard call, but with a caller-supplied string and no
        // conversion.
        return service.deleteGuard(String.valueOf(id));
        }

public Observable<BaseData<java.util.List<com.norviza.clubprogram.entiy.summon.ChatOrderBean>>> fetchChatOrderList(){
        return service.getChatOrderList();
        }

public Observable<BaseData<VersionData>> fetchVersion(){
        return service.getVersion();
        }

public Observable<BaseData> cancelOrder(String value){
        // Long.parseLong runs when this method is called, not when the Observable is subscribed. A
        // null, empty, non-numeric or out-of-range string such as "12a" or "9223372036854775808"
        // therefore throws NumberFormatException straight to the caller, and no Observable is
        // returned. A valid input such as "1024" becomes 1024L.
        return service.cancelOrder(Long.parseLong(value));
        }

public Observable<BaseData> deleteDynamic(String value){
        // This parses exactly like cancelOrder(String) and reaches the same repository cancelOrder
        // call. For "77", both methods pass 77L to that call, and a bad string fails the same way.
        return service.cancelOrder(Long.parseLong(value));
        }

public Observable<BaseData<GuardInfoData>> fetchGuardInfo(String value){
        return service.getGuardInfo(value);
        }

public Observable<BaseData<ApplyVideoGirlResultBean>> fetchApplyVideoGirlResult(){
        return service.applyVideoGirl();
        }

public Observable<BaseData> updateSetting(int first,int second){
        // The two ints reach updateSwitchStatus in the order given. No range check happens here,
        // so any values the caller picks, including zero or negatives, pass through unchanged.
        return service.updateSwitchStatus(first,second);
        }

public Observable<BaseData> blockUser(long id){
        // As in removeFriend, the id is converted to its decimal string first. unblockUser and
        // removeBlacklist apply the same conversion before calling removeFromBlacklist.
        return service.addToBlacklist(String.valueOf(id));
        }

public Observable<BaseData<java.util.List<GuardInfoData>>> fetchGuardList(int value){
        // fetchGuards returns the same GuardInfoData list type but reaches getGuardPrivileges.
        // This method reaches getGuardList, passing the int unchanged.
        return service.getGuardList(value);
        }

public Observable<BaseData<java.util.List<VideoUserData>>> fetchVideoUsers(){
        return service.getRecommendVideoUsers();
        }

public Observable<BaseData<DynamicData>> fetchDynamicPage(String first,Integer second,Integer third,Integer fourth,Integer fifth){
        // The five filters are passed by position. Swapping two Integer arguments changes which
        // filter the repository receives, and no type error warns the caller. The boxed values are
        // forwarded as given.
        return service.queryDynamic(first,second,third,fourth,fifth);
        }

public Observable<BaseData> unblockUser(long id){
        // The body is identical to removeBlacklist. Both reach removeFromBlacklist with the id's
        // decimal text, while deleteFollow reaches it with a raw string.
        return service.removeFromBlacklist(String.valueOf(id));
        }

public Observable<BaseData<java.util.List<HeartBeatChallengeBean>>> fetchHeartBeatChallenges(){
        return service.getHeartBeatChallenges();
        }

/**
 * Returns the same type as fetchPriceConfigList but reaches a different repository call
 * (getVideoPriceOptions rather than getPriceList). The two are not interchangeable.
 */
public Observable<BaseData<java.util.List<PriceConfigBean>>> fetchPriceConfigs(){
        return service.getVideoPriceOptions();
        }

public Observable<BaseData> updateStatus(String first,int second){
        // Two conversions happen before forwarding. The first string is parsed to a long, throwing
        // NumberFormatException at call time if it is not a decimal long, and the int becomes its
        // decimal string. So ("55", 2) arrives as (55L, "2"). submitCommodityRemark reaches the
        // same repository call with a long and a string, skipping both conversions.
        return service.updateShopOrderStatus(Long.parseLong(first),String.valueOf(second));
        }

public Observable<BaseData<java.util.List<DiamondDetailListData>>> fetchDiamondDetails(String first,String second,int third){
        return service.getDiamondDetails(first,second,third);
        }

public Observable<BaseData<java.util.List<HomeLayoutBean>>> fetchHomeLayouts(){
        return service.getHomeLayout();
        }

public Observable<BaseData<java.util.List<VoiceUserData>>> fetchVoiceUsers(int value){
        // Three methods return VoiceUserData lists. This one takes an int and uses getVoiceUsers.
        // fetchVoiceUsersByType takes an int and uses getVoiceRankUsers. fetchVoiceUsersByPair
        // takes two longs and uses getVoiceUserList.
        return service.getVoiceUsers(value);
        }

public Observable<BaseData> confirmReceipt(int value){
        return service.confirmReceive(value);
        }

public Observable<BaseData<HeartBeatChallengeBean>> fetchHeartBeatChallenge(long id){
        return service.getHeartBeatChallenge(id);
        }

public Observable<BaseData<java.util.List<DynamicData>>> fetchDynamicList(){
        // This takes no argument and reaches getMyDynamics. fetchDynamicsByUser instead reaches
        // getUserDynamics with a string.
        return service.getMyDynamics();
        }

public Observable<BaseData<java.util.List<VoiceUserData>>> fetchVoiceUsersByType(int value){
        return service.getVoiceRankUsers(value);
        }

public Observable<BaseData> cancelRefund(int value){
        return service.updateVideoPrice(value);
        }

public Observable<BaseData<java.util.List<DynamicData>>> fetchFilteredDynamics(String first,String second,String third,String fourth,int fifth){
        // Four strings and an int are forwarded by position to getDynamicsByTags. The strings
        // share a type, so the compiler cannot catch two of them swapped.
        return service.getDynamicsByTags(first,second,third,fourth,fifth);
        }

public Observable<BaseData<IncomeBean>> fetchIncome(){
        return service.getIncome();
        }

public Observable<BaseData<java.util.List<PriceConfigBean>>> fetchPriceConfigList(){
        return service.getPriceList();
        }

public Observable<BaseData> submitReport(long first,String second){
        return service.updateBindAccount(first,second);
        }

public Observable<BaseData> bindAccount(String first,String second){
        // This reaches changePassword with the same two strings, exactly as the changePassword
        // method does, so calling either has the same repository effect.
        return service.changePassword(first,second);
        }

public Observable<BaseData<java.util.List<IncomeConfigBean>>> fetchIncomeConfigs(){
        return service.getIncomeConfig();
        }

public Observable<BaseData<VoiceOrderData>> fetchVoiceOrder(String value){
        return service.getVoiceOrder(value);
        }

public Observable<BaseData> sendGift(long first,long second,long third){
        // The three longs reach rateOrder in order. Because all three share a type, the compiler
        // cannot catch arguments passed in the wrong position. sendGiftSubmit is the method that
        // reaches the repository's sendGift.
        return service.rateOrder(first,second,third);
        }

public Observable<BaseData<PublishDynamicData>> publishDynamic(String first,String second,String third,String fourth,String fifth,int sixth,int seventh){
        // Seven positional parameters, five strings then two ints, map one-to-one onto
        // publishDynamic. A misordered string argument still compiles but lands in the wrong slot.
        return service.publishDynamic(first,second,third,fourth,fifth,sixth,seventh);
        }

public Observable<BaseData<java.util.List<InteractData>>> fetchInteractions(int value){
        return service.getInteractMessages(value);
        }

public Observable<BaseData<java.util.List<WishData>>> fetchWishes(String value){
        return service.getWishList(value);
        }

public Observable<BaseData> deleteWish(String value){
        // The string is parsed with Long.parseLong before forwarding, so a non-numeric id throws
        // NumberFormatException immediately. cancelGift reaches the same deleteWishlist call with
        // a long and no parsing.
        return service.deleteWishlist(Long.parseLong(value));
        }

public Observable<BaseData> updateWish(String first,int second){
        return service.updateDynamicLike(first,second);
        }

public Observable<BaseData<java.util.List<InviteSummaryItemBean>>> fetchInviteSummaryItems(String value){
        return service.getInviteSummaryItems(value);
        }

/**
 * Returns a plain list of String, like fetchStringOptions. This one comes from getThanksWays and
 * that one from getSearchHistory, so the two lists are not interchangeable.
 */
public Observable<BaseData<java.util.List<String>>> fetchStringList(){
        return service.getThanksWays();
        }

public Observable<BaseData> changePassword(String first,String second){
        return service.changePassword(first,second);
        }

public Observable<BaseData> followUser(long first,long second){
        // The two longs go unchanged to likeComment. With same-typed parameters, getting the order
        // right is the caller's job.
        return service.likeComment(first,second);
        }

public Observable<BaseData<InviteSummaryData>> fetchInviteSummary(int first,int second){
        return service.getInviteSummary(first,second);
        }

public Observable<BaseData<java.util.List<WithdrawData>>> fetchWithdrawals(int value){
        return service.getWithdrawList(value);
        }

public Observable<BaseData> withdrawCash(String value){
        return service.submitAlipayCertification(value);
        }

public Observable<BaseData> unfollowUser(long id){
        return service.acceptOrder(id);
        }

/**
 * Same return type as fetchAvatarFrameList, but this one goes to getMyAvatarFrames and that one to
 * getAvatarFrameShop. Pick by the repository call needed, not by the shape of the result.
 */
public Observable<BaseData<java.util.List<AvatarFrameBean>>> fetchAvatarFrames(){
        return service.getMyAvatarFrames();
        }

public Observable<BaseData<GiftListBean>> fetchGiftList(String value){
        return service.getGiftList(value);
        }

public Observable<BaseData> buyAvatarFrame(int value){
        return service.buyAvatarFrame(value);
        }

public Observable<BaseData> cancelOrderById(long id){
        // Unlike cancelOrder(String), deleteDynamic and cancelOrderByNo, this takes the id as a
        // long, so it cannot throw NumberFormatException. All four methods reach the same
        // repository cancelOrder.
        return service.cancelOrder(id);
        }

public Observable<BaseData<java.util.List<BagCardBean>>> fetchBagCards(){
        return service.getCardList();
        }

public Observable<BaseData> useBagCard(long first,int second){
        return service.handleOpenInvite(first,second);
        }

public Observable<BaseData> updateProfile(String first,String second,String third,String fourth,String fifth,String sixth,String seventh,long eighth,long ninth){
        // Nine positional arguments, seven strings then two longs, reach updateOrderAddress in the
        // same order. Nothing here groups or names them, so callers must match the repository's
        // parameter order exactly.
        return service.updateOrderAddress(first,second,third,fourth,fifth,sixth,seventh,eighth,ninth);
        }

public Observable<BaseData> deleteComment(long id){
        return service.deleteSongOrderComment(id);
        }

public Observable<BaseData<java.util.List<GuardInfoData>>> fetchGuards(int value){
        // The int is passed unchanged to getGuardPrivileges. Compare fetchGuardList, which uses
        // getGuardList.
        return service.getGuardPrivileges(value);
        }

public Observable<BaseData<BlinkBoxResultBean>> fetchBlinkBox(){
        return service.drawBlinkBox();
        }

public Observable<BaseData> setPrivacy(int first,int second,int third){
        // The three ints reach updatePriceSettings by position. Any value, including zero or a
        // negative, passes through unchanged.
        return service.updatePriceSettings(first,second,third);
        }

public Observable<BaseData> removeBlacklist(long id){
        // The body is the same as unblockUser, so either method produces the same repository call.
        return service.removeFromBlacklist(String.valueOf(id));
        }

public Observable<BaseData<MyIncomeBean>> fetchMyIncome(int value){
        return service.getMyIncome(value);
        }

public Observable<BaseData<java.util.List<VoiceSearchUserBean>>> fetchSearchUsers(){
        return service.searchVoiceUsers();
        }

public Observable<BaseData> confirmGuard(int value){
        return service.updateGuardOpenSetting(value);
        }

public Observable<BaseData<AccostTemplateResultBean>> fetchAccostTemplate(){
        return service.getAccostTemplate();
        }

/**
 * Paired with fetchForwardPlatformList, which returns the same list type through getMyForwardPlatforms
 * instead of getForwardPlatforms.
 */
public Observable<BaseData<java.util.List<ForwardPlatformBean>>> fetchForwardPlatforms(){
        return service.getForwardPlatforms();
        }

public Observable<BaseData> cancelGift(long id){
        // This makes the same repository call as deleteWish, but takes a numeric id. There is no
        // parsing step, so no NumberFormatException can arise here.
        return service.deleteWishlist(id);
        }

public Observable<BaseData> deleteAddress(String value){
        return service.updateLocation(value);
        }

public Observable<BaseData<AccostsListData>> fetchAccosts(long first,int second){
        return service.getAccostsList(first,second);
        }

public Observable<BaseData<OrderAddressBean>> fetchOrderAddress(){
        return service.getDefaultAddress();
        }

/**
 * Paired with fetchLabelList, which returns the same LabelData list through getSkillLabels rather
 * than getInterestTags.
 */
public Observable<BaseData<java.util.List<LabelData>>> fetchLabels(){
        return service.getInterestTags();
        }

public Observable<BaseData> submitOrderDetail(String first,String second,String third,String fourth,String fifth,String sixth,String seventh){
        // Seven strings pass by position to reportActiveEvent. With every parameter of the same
        // type, the compiler does not check argument order.
        return service.reportActiveEvent(first,second,third,fourth,fifth,sixth,seventh);
        }

public Observable<BaseData<java.util.List<ActivityBean>>> fetchActivities(){
        return service.getActivities();
        }

public Observable<BaseData<OrderCourierBean>> fetchCourier(String first,String second){
        return service.getCourierInfo(first,second);
        }

public Observable<BaseData<String>> fetchStringResult(String value){
        // This is one of several BaseData<String> methods, and each reaches its own repository
        // call. This one passes its string to getShareUrl, while fetchStringValue uses
        // modifyAvatar and fetchSignature uses getSmsCode.
        return service.getShareUrl(value);
        }

public Observable<BaseData> cancelSongOrder(long id){
        return service.getChatTicket(id);
        }

public Observable<BaseData<java.util.List<AvatarFrameBean>>> fetchAvatarFrameList(){
        return service.getAvatarFrameShop();
        }

public Observable<BaseData<java.util.List<OrderBean>>> fetchOrders(long first,long second){
        return service.getOrderList(first,second);
        }

public Observable<BaseData<String>> deleteOrder(String value){
        return service.getUploadToken(value);
        }

public Observable<BaseData> confirmOrder(long id){
        return service.completeOrder(id);
        }

public Observable<BaseData<LuckyBagDetailBean>> fetchLuckyBagDetail(long id){
        return service.getLuckyBagInfo(id);
        }

public Observable<BaseData<ProfileModifyConfigBean>> fetchProfileConfig(){
        return service.getProfileModifyConfig();
        }

public Observable<BaseData> deleteAvatar(String value){
        return service.submitVideoAvatar(value);
        }

public Observable<BaseData> logout(){
        // The body is the same as clearNotifications, so both reach only the repository's
        // clearNotifications call. No local state is touched, because the delegate holds none
        // beyond the repository.
        return service.clearNotifications();
        }

public Observable<BaseData<java.util.List<BlackListUserInfoBean>>> fetchBlacklist(int value){
        return service.getBlacklist(value);
        }

public Observable<BaseData<PubUserInfoBean>> fetchPubUserInfo(long first,long second){
        return service.getPublicUserInfo(first,second);
        }

public Observable<BaseData> updateUserInfo(String first,String second,UpdateUserInfoReqBean bean){
        // The bean reference is passed along with the two strings. The delegate neither reads nor
        // checks it, so a null or partly filled bean reaches the repository as it is.
        return service.updateUserProfile(first,second,bean);
        }

public Observable<BaseData<UserInfo>> fetchUserInfo(){
        // fetchUserInfo and fetchUserInfoCurrent both return UserInfo and take no arguments. They
        // use getUserInfo and getCurrentUserInfo respectively.
        return service.getUserInfo();
        }

public Observable<BaseData<java.util.List<CardBean>>> fetchCards(){
        return service.getValidCards();
        }

public Observable<BaseData<QuickAccostInfoBean>> fetchQuickAccostInfo(){
        return service.getQuickAccostInfo();
        }

public Observable<BaseData> deleteCard(int value){
        return service.updateSongOrderPrice(value);
        }

public Observable<BaseData> bindPhone(String first,String second){
        return service.publishRedPacketDynamic(first,second);
        }

public Observable<BaseData> clearNotifications(){
        // This has the same effect as logout, since both forward to clearNotifications with no
        // arguments.
        return service.clearNotifications();
        }

public Observable<BaseData<RechargeSummaryBean>> fetchRechargeSummary(int value){
        return service.getRechargeSummary(value);
        }

public Observable<BaseData<MoneyValueBean>> fetchMoneyValue(long first,String second){
        return service.getMoneyValue(first,second);
        }

public Observable<BaseData> sendVerifyCode(int first,String second){
        // The int and string reach sendVerifyCode in order. No format check is made on the string.
        return service.sendVerifyCode(first,second);
        }

public Observable<BaseData<com.norviza.clubprogram.entiy.summon.ChatOrderBean>> fetchChatOrder(int value){
        // This looks up a chat order by int through getOngoingChatOrder. fetchChatOrderByString
        // uses getChatOrder with a string, and fetchChatOrderFiltered goes through
        // createChatOrder.
        return service.getOngoingChatOrder(value);
        }

public Observable<BaseData<java.util.List<String>>> fetchStringOptions(){
        return service.getSearchHistory();
        }

public Observable<BaseData<SongOrderGrabData>> grabSongOrder(long first,long second,int third,String fourth,String fifth){
        // Five arguments of mixed types go to grabSongOrder by position. The two leading longs
        // share a type, so only their order tells them apart.
        return service.grabSongOrder(first,second,third,fourth,fifth);
        }

public Observable<BaseData<VideoOrderData>> fetchVideoOrder(String value){
        return service.getVideoOrder(value);
        }

public Observable<BaseData<CheckData>> checkData(String first,String second){
        // Both strings go unchanged to verifyInviteCode, and its BaseData<CheckData> is returned
        // as it comes.
        return service.verifyInviteCode(first,second);
        }

public Observable<BaseData<java.util.List<RedPointBean>>> fetchRedPoints(){
        return service.getRedPoints();
        }

public Observable<BaseData> deleteRedPoint(long id){
        return service.useMessageDecoration(id);
        }

public Observable<BaseData> deleteSkill(String value){
        return service.submitTopic(value);
        }

public Observable<BaseData<String>> fetchStringValue(String value){
        return service.modifyAvatar(value);
        }

public Observable<BaseData<RefundResultBean>> fetchRefundResult(){
        return service.getRefundResult();
        }

/**
 * The int-argument variant. fetchRankResult returns the same RankResultBean with no argument,
 * through getRankSummary.
 */
public Observable<BaseData<RankResultBean>> fetchRank(int value){
        return service.getRankByType(value);
        }

public Observable<BaseData<WeeklyRankResultBean>> fetchWeeklyRank(int value){
        return service.getWeeklyRankByType(value);
        }

public Observable<BaseData> deleteFollow(String value){
        // Unlike unblockUser and removeBlacklist, this passes the caller's string straight
        // through. Any text, not only a decimal id, therefore reaches removeFromBlacklist.
        return service.removeFromBlacklist(value);
        }

public Observable<BaseData<String>> fetchSignature(String first,int second){
        return service.getSmsCode(first,second);
        }

public Observable<BaseData<java.util.List<ReportTemlateData>>> fetchReportTemplates(){
        return service.getReportTemplates();
        }

public Observable<BaseData<RechargeData>> recharge(String first,String second,String third,String fourth){
        // Four strings go to createRecharge in order. None of them is parsed or validated here.
        return service.createRecharge(first,second,third,fourth);
        }

public Observable<BaseData<CashOutData>> cashOut(String first,String second,int third){
        // Two strings and an int reach cashOut unchanged. The int is not range-checked, so zero or
        // a negative value passes through.
        return service.cashOut(first,second,third);
        }

public Observable<BaseData<MoneyValueBean>> fetchMoneyByUser(long first,String second){
        // This reaches publishSongOrder with the long and string. Its result type matches
        // fetchMoneyValue, which sends the same argument types to getMoneyValue instead.
        return service.publishSongOrder(first,second);
        }

public Observable<BaseData<java.util.List<CollectionRewardsData>>> fetchCollectionRewards(String value){
        return service.getCollectionRewards(value);
        }

public Observable<BaseData<ReceivedOrderBean>> fetchReceivedOrder(long id){
        return service.getReceivedOrder(id);
        }

public Observable<BaseData<MoneyValueBean>> fetchMoneyValueById(long id){
        // The id is forwarded unchanged to rejectSongOrder, and that call's MoneyValueBean result
        // is handed back.
        return service.rejectSongOrder(id);
        }

public Observable<BaseData> deleteTemplate(String value){
        return service.closePlayTemplate(value);
        }

public Observable<BaseData<java.util.List<QuickAccostResultBean>>> fetchQuickAccostResults(int first,String second){
        return service.getQuickAccostResults(first,second);
        }

/**
 * fetchDecorations and fetchDecorationList share a return type but reach getMyMessageDecorations and
 * getMessageDecorationShop respectively.
 */
public Observable<BaseData<java.util.List<DecorationBean>>> fetchDecorations(){
        return service.getMyMessageDecorations();
        }

public Observable<BaseData<CommodityDetailBean>> fetchCommodityDetail(long id){
        return service.getCommodityDetail(id);
        }

public Observable<BaseData> submitCommodityRemark(long first,String second){
        // This reaches the same updateShopOrderStatus as updateStatus, but takes the long and
        // string ready-made. No parsing or int-to-string conversion happens.
        return service.updateShopOrderStatus(first,second);
        }

public Observable<BaseData<QuickAccostResultBean>> fetchQuickAccostPage(String first,int second,String third){
        return service.accostWithTemplate(first,second,third);
        }

public Observable<BaseData<java.util.List<DecorationBean>>> fetchDecorationList(){
        return service.getMessageDecorationShop();
        }

public Observable<BaseData<java.util.List<CommodityBean>>> fetchCommodities(long id){
        return service.getCommodityList(id);
        }

public Observable<BaseData> deleteDecoration(int value){
        return service.updateRemindSwitch(value);
        }

public Observable<BaseData> fetchSignStatus(int first,String second){
        return service.verifySmsCode(first,second);
        }

public Observable<BaseData<java.util.List<CommentData>>> fetchComments(String first,int second){
        return service.getComments(first,second);
        }

public Observable<BaseData<SignInfoBean>> fetchSignInfo(){
        return service.getSignInfo();
        }

public Observable<BaseData> deleteHistory(String value){
        return service.deleteHistory(value);
        }

public Observable<BaseData> fetchStringByKey(String value){
        return service.updateSongList(value);
        }

public Observable<BaseData<DynamicData>> fetchDynamic(String value){
        return service.getDynamicDetail(value);
        }

public Observable<BaseData<java.util.List<SignRewardInfoBean>>> fetchSignRewards(){
        return service.getSignRewardList();
        }

public Observable<BaseData> submitForm(String first,String second,String third,int fourth,String fifth,String sixth,String seventh,int eighth){
        // Eight arguments, strings with ints in the fourth and eighth positions, reach the
        // repository's submitReport by position. The delegate's own submitReport method reaches a
        // different call, updateBindAccount.
        return service.submitReport(first,second,third,fourth,fifth,sixth,seventh,eighth);
        }

/**
 * One of several methods returning UserData; each reaches its own repository call. This one uses
 * login with two Strings, fetchUserDataPair uses quickLogin, and fetchUserDataTriple uses authLogin
 * with a third String.
 */
public Observable<BaseData<UserData>> fetchUserData(String first,String second){
        return service.login(first,second);
        }

public Observable<BaseData<java.util.List<DynamicData>>> fetchDynamicsByTag(String value){
        return service.getFollowDynamics(value);
        }

public Observable<BaseData<MySingerInfoBean>> fetchMySinger(){
        return service.getMySingerInfo();
        }

public Observable<BaseData<RedPointBean>> fetchRedPoint(String value){
        // The string goes to resetRedPoint, and a single RedPointBean result comes back.
        // fetchRedPoints returns the list form through getRedPoints.
        return service.resetRedPoint(value);
        }

public Observable<BaseData> fetchPairStatus(long first,long second){
        return service.askGiftForCollection(first,second);
        }

public Observable<BaseData<java.util.List<DynamicData>>> fetchDynamicsByUser(String value){
        return service.getUserDynamics(value);
        }

public Observable<BaseData<SingerInfoBean>> fetchSingerInfo(String value){
        return service.getSingerInfo(value);
        }

public Observable<BaseData<java.util.List<LabelData>>> fetchLabelList(){
        return service.getSkillLabels();
        }

public Observable<BaseData> fetchSignedUrl(String first,String second,String third,String fourth,String fifth,String sixth,String seventh,long eighth){
        // Seven strings and a long reach addOrderAddress. updateProfile sends a similar run of
        // strings plus two longs to updateOrderAddress.
        return service.addOrderAddress(first,second,third,fourth,fifth,sixth,seventh,eighth);
        }

public Observable<BaseData<java.util.List<DynamicData>>> fetchDynamicsByKeyword(String value){
        // The body is identical to fetchDynamicsByTag. Both pass the string to getFollowDynamics,
        // so for the same input they make the same repository call.
        return service.getFollowDynamics(value);
        }

public Observable<BaseData<java.util.List<SingerInfoBean>>> fetchSingers(int value){
        return service.getSingerList(value);
        }

public Observable<BaseData> fetchSongStatus(long first,String second){
        return service.sendAvatarFrame(first,second);
        }

public Observable<BaseData> submitFeedback(long first,long second,String third){
        // Two longs and a string go to addWishlist in order. The two longs share a type, so the
        // compiler does not check their order.
        return service.addWishlist(first,second,third);
        }

public Observable<BaseData<java.util.List<FragmentRewardData>>> fetchFragmentRewards(long id){
        return service.getFragmentRewards(id);
        }

public Observable<BaseData<java.util.List<VoiceUserData>>> fetchVoiceUsersByPair(long first,long second){
        return service.getVoiceUserList(first,second);
        }

public Observable<BaseData> deleteFriendPair(long first,long second){
        return service.exchangeReward(first,second);
        }

public Observable<BaseData> fetchStringTriple(String first,String second,String third){
        return service.updateBinding(first,second,third);
        }

public Observable<BaseData<String>> fetchStringById(long id){
        return service.getExchangeRewardTips(id);
        }

public Observable<BaseData<java.util.List<SkillData>>> fetchSkills(String value){
        return service.getSkillList(value);
        }

public Observable<BaseData<GiftSendData>> sendGiftSubmit(String first,int second,int third,int fourth,String fifth,int sixth){
        // Six arguments go to the repository's sendGift. The delegate's own sendGift(long, long,
        // long) reaches rateOrder instead, so the two similarly named methods hit different calls.
        return service.sendGift(first,second,third,fourth,fifth,sixth);
        }

public Observable<BaseData> fetchLongPair(long first,long second){
        return service.followSongOrder(first,second);
        }

public Observable<BaseData<String>> fetchStringSimple(){
        return service.getNotice();
        }

public Observable<BaseData<java.util.List<SkillTabItemBean>>> fetchSkillTabs(){
        return service.getSkillTabs();
        }

public Observable<BaseData<MessageResultBean>> fetchMessage(String first,String second,String third,String fourth,int fifth){
        // Five arguments go to sendMessage. Compare fetchMessageStatus, which sends four arguments
        // to replyMessage and returns the same MessageResultBean type.
        return service.sendMessage(first,second,third,fourth,fifth);
        }

public Observable<BaseData> deleteByUser(long id){
        return service.useAvatarFrame(id);
        }

public Observable<BaseData<ForwardPlatformBean>> fetchForwardPlatform(long id){
        return service.getForwardPlatform(id);
        }

public Observable<BaseData<java.util.List<SongOrderCommentData>>> fetchSongOrderComments(long first,int second){
        return service.getSongOrderComments(first,second);
        }

public Observable<BaseData<PubGiftResultBean>> pubGift(long first,int second,int third,String fourth,long fifth){
        // Five arguments, with longs in the first and last positions, go to sendPubGift in order.
        // No value is checked here.
        return service.sendPubGift(first,second,third,fourth,fifth);
        }

public Observable<BaseData> deleteSongOrder(long id){
        // The body is the same as cancelSongDynamic, so both reach hideSongOrder with the id.
        return service.hideSongOrder(id);
        }

public Observable<BaseData<java.util.List<ForwardPlatformBean>>> fetchForwardPlatformList(){
        return service.getMyForwardPlatforms();
        }

public Observable<BaseData<SongOrderDynamicData>> fetchSongOrderDynamic(long id){
        return service.getSongOrderDynamic(id);
        }

public Observable<BaseData> cancelSongDynamic(long id){
        return service.hideSongOrder(id);
        }

public Observable<BaseData> submitJsonRequest(JSONObject json,long id){
        // The JSONObject is passed along with the id. It is not read, copied or null-checked here.
        return service.submitJsonData(json,id);
        }

public Observable<BaseData<java.util.List<FragmentDetailData>>> fetchFragmentDetails(long id){
        return service.getFragmentDetails(id);
        }

public Observable<BaseData<java.util.List<SongOrderInBean>>> fetchSongOrderIn(int first,int second){
        return service.getSongOrderInList(first,second);
        }

public Observable<BaseData<Integer>> fetchIntegerResult(long first,String second,String third,String fourth,long fifth){
        // The result is a BaseData<Integer>. The five arguments, with longs first and last and
        // three strings between, are forwarded by position with no conversion.
        return service.publishPmAndEasemob(first,second,third,fourth,fifth);
        }

public Observable<BaseData<com.norviza.clubprogram.entiy.summon.ChatOrderBean>> fetchChatOrderByString(String value){
        return service.getChatOrder(value);
        }

public Observable<BaseData<LuckyBagFragmentBean>> fetchLuckyBagFragment(long id){
        return service.getLuckyBagFragment(id);
        }

public Observable<BaseData<java.util.List<SongOrderOutBean>>> fetchSongOrderOut(int first,int second){
        return service.getSongOrderOutList(first,second);
        }

public Observable<BaseData<PubSkillResultBean>> pubSkill(int first,long second,String third,long fourth){
        return service.publishPubSkill(first,second,third,fourth);
        }

public Observable<BaseData> submitQuery(String first,String second,int third,String fourth,String fifth){
        return service.postComment(first,second,third,fourth,fifth);
        }

public Observable<BaseData<FriendListData>> fetchFriendList(){
        return service.getFriendList();
        }

public Observable<BaseData<java.util.List<SongDynamicBean>>> fetchSongDynamics(long id){
        return service.getSongDynamicList(id);
        }

public Observable<BaseData<MessageResultBean>> fetchMessageStatus(String first,String second,String third,int fourth){
        return service.replyMessage(first,second,third,fourth);
        }

public Observable<BaseData<com.norviza.clubprogram.entiy.summon.ChatOrderBean>> fetchChatOrderFiltered(String first,String second,String third,String fourth,int fifth){
        return service.createChatOrder(first,second,third,fourth,fifth);
        }

/**
 * Looks up a game by id. fetchGameDetailDefault returns the same type with no argument, through
 * getCurrentGameDetail.
 */
public Observable<BaseData<GameDetailData>> fetchGameDetail(long id){
        return service.getGameDetail(id);
        }

public Observable<BaseData<java.util.List<StickerGroupData>>> fetchStickerGroups(){
        return service.getStickerGroups();
        }

public Observable<BaseData<SignShopListBean>> fetchSignShop(){
        return service.getSignShop();
        }

public Observable<BaseData<IdCardBean>> fetchIdCard(String first,String second){
        return service.verifyIdCard(first,second);
        }

public Observable<BaseData<GameDetailData>> fetchGameDetailDefault(){
        return service.getCurrentGameDetail();
        }

public Observable<BaseData<IntimacyData>> fetchIntimacy(String value){
        return service.getIntimacy(value);
        }

public Observable<BaseData<UserData>> updateUser(String first,String second,String third,String fourth,String fifth,String sixth,String seventh,String eighth,String ninth){
        return service.register(first,second,third,fourth,fifth,sixth,seventh,eighth,ninth);
        }

public Observable<BaseData> fetchTimePair(long first,long second){
        return service.sendMessageDecoration(first,second);
        }

public Observable<BaseData<java.util.List<GameInfoData>>> fetchGameInfos(Long id){
        // The id is a boxed Long here. The other id parameters in this class are primitive long.
        return service.getGameInfos(id);
        }

public Observable<BaseData<java.util.List<OrderAddressBean>>> fetchOrderAddresses(){
        return service.getAddressList();
        }

public Observable<BaseData> submitCustomGift(CustomGiftSubmitBean bean){
        return service.submitCustomGift(bean);
        }

public Observable<BaseData> fetchUserPair(String first,String second){
        // The two strings go to removeComment. By contrast, removeOrder reaches the repository's
        // deleteComment with one string, and deleteComment reaches deleteSongOrderComment with a
        // long.
        return service.removeComment(first,second);
        }

public Observable<BaseData<java.util.List<UserInfo>>> fetchUserInfos(long id){
        // A single long id goes to getUserListByIds, which returns a list of UserInfo rather than
        // one.
        return service.getUserListByIds(id);
        }

public Observable<BaseData<UserLuckyBagDetailBean>> fetchLuckyBagDetailUser(long id){
        return service.getLuckyBagDetail(id);
        }

/**
 * Takes the same RefundSubmitBean type as submitRefundRetry but reaches submitRefund, while that
 * method reaches submitRefundAppeal. The bean is forwarded without a null check.
 */
public Observable<BaseData> submitRefund(RefundSubmitBean bean){
        return service.submitRefund(bean);
        }

public Observable<BaseData<GrabData>> fetchGrab(String first,int second,String third,String fourth,int fifth,String sixth){
        return service.grabOrder(first,second,third,fourth,fifth,sixth);
        }

public Observable<BaseData<java.util.List<GameRankInfoData>>> fetchGameRanks(){
        return service.getGameRanks();
        }

public Observable<BaseData<UserInfo>> fetchUserInfoCurrent(){
        return service.getCurrentUserInfo();
        }

/**
 * Forwards to submitRefundAppeal, not submitRefund. Choosing between this and submitRefund decides which
 * repository call receives the bean.
 */
public Observable<BaseData> submitRefundRetry(RefundSubmitBean bean){
        return service.submitRefundAppeal(bean);
        }

public Observable<BaseData<UserData>> fetchUserDataPair(String first,String second){
        return service.quickLogin(first,second);
        }

public Observable<BaseData<BaseGiftInfoData>> fetchGiftInfo(String value){
        return service.getGiftInfo(value);
        }

public Observable<BaseData<UserData>> fetchUserDataTriple(String first,String second,String third){
        return service.authLogin(first,second,third);
        }

public Observable<BaseData<ShopOrderBean>> fetchShopOrder(long first,long second,long third,long fourth,long fifth){
        // Five longs go to createShopOrder. Because all share the long type, the compiler cannot
        // check their order, and it must match the repository's.
        return service.createShopOrder(first,second,third,fourth,fifth);
        }

public Observable<BaseData> markAllRead(String value){
        return service.markAllRead(value);
        }

public Observable<BaseData<RankResultBean>> fetchRankResult(){
        return service.getRankSummary();
        }

public Observable<BaseData<UserExtInfo>> fetchUserExt(){
        return service.getUserExtInfo();
        }

public Observable<BaseData> removeOrder(String value){
        return service.deleteComment(value);
        }

public Observable<BaseData> setDefaultSkill(String value){
        return service.submitSkillCheck(value);
        }

public Observable<BaseData<java.util.List<GiftCollectionData>>> fetchGiftCollection(String value){
        return service.getGiftCollection(value);
        }

public Observable<BaseData<SimpleUserData>> fetchSimpleUser(String value){
        return service.getSimpleUserInfo(value);
        }

public Observable<BaseData> removeTag(String value){
        // This makes the same repository call as removeFriend, but passes the caller's string
        // unchanged. Text other than a decimal id therefore also reaches deleteGuard.
        return service.deleteGuard(value);
        }

public Observable<BaseData> deactivateAccount(String value){
        return service.deleteUserWithVercode(value);
        }

public Observable<BaseData<java.util.List<GiftSceneTemplateData>>> fetchSceneTemplates(){
        return service.getGiftSceneTemplates();
        }

public Observable<BaseData<TaskDtoBean>> fetchTaskDto(long id){
        return service.getTaskDetail(id);
        }

public Observable<BaseData> cancelOrderByNo(String value){
        // The parsing and repository call are the same as cancelOrder(String) and deleteDynamic.
        // "300" reaches cancelOrder as 300L, while "" or "abc" throws NumberFormatException before
        // any Observable is returned.
        return service.cancelOrder(Long.parseLong(value));
        }
}
