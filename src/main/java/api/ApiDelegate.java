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

import io.reactivex.k_2;

import org.json.JSONObject;

/**
 * Thin pass-through over ApiRepository. Every method hands its arguments to exactly one repository
 * call, in the same order, and returns that call's k_2 unchanged. Nothing is mapped, cached,
 * retried, validated or moved to another thread here, so scheduling, error handling and request
 * shape are decided by the repository and by whoever subscribes. Because nothing is wrapped, this
 * class adds no side effect of its own beyond making the repository call.
 */
public class ApiDelegate {

/**
 * Assigned only in the constructor and never reassigned in this class, so every method reaches the
 * same repository instance for the whole life of the delegate.
 */
private ApiRepository service;

/**
 * The repository is stored without a null check. A null passed here is accepted and only shows up
 * as a NullPointerException on the first method call, not at construction.
 */
public ApiDelegate(ApiRepository service){
this.service=service;
}

/**
 * Methods typed with raw BaseData give callers no compile-time payload type. Reading anything
 * beyond what BaseData itself exposes needs an unchecked cast at the call site.
 */
public k_2<BaseData> removeFriend(long id){
        return service.dismissGuard(id);
        }

/**
 * ChatOrderBean is written fully qualified here and in the other chat order methods because it is
 * not among the imports. Importing it would only shorten the signatures and would not change
 * behavior.
 */
public k_2<BaseData<java.util.List<com.norviza.clubprogram.entiy.summon.ChatOrderBean>>> fetchChatOrderList(){
        return service.getChatOrderList();
        }

public k_2<BaseData<VersionData>> fetchVersion(){
        return service.getVersion();
        }

public k_2<BaseData> cancelOrder(String value){
        return service.submitFeedback(value);
        }

public k_2<BaseData> deleteDynamic(String value){
        return service.cancelOrder(value);
        }

public k_2<BaseData<GuardInfoData>> fetchGuardInfo(String value){
        return service.getGuardInfo(value);
        }

public k_2<BaseData<ApplyVideoGirlResultBean>> fetchApplyVideoGirlResult(){
        return service.applyVideoGirl();
        }

public k_2<BaseData> updateSetting(int first,int second){
        return service.queryPage(first,second);
        }

public k_2<BaseData> blockUser(long id){
        return service.cancelSummonOrder(id);
        }

public k_2<BaseData<java.util.List<GuardInfoData>>> fetchGuardList(int value){
        return service.getGuardList(value);
        }

public k_2<BaseData<java.util.List<VideoUserData>>> fetchVideoUsers(){
        return service.getRecommendVideoUsers();
        }

/**
 * The parameters named first, second and so on pass straight through by position. Several of them
 * share a type, so swapping two still compiles and silently sends each value in the other's slot;
 * nothing here reorders or checks them. The boxed Integer arguments are forwarded as given, null
 * included.
 */
public k_2<BaseData<DynamicData>> fetchDynamicPage(String first,Integer second,Integer third,Integer fourth,Integer fifth){
        return service.searchDynamics(first,second,third,fourth,fifth);
        }

public k_2<BaseData> unblockUser(long id){
        return service.unfollowUser(id);
        }

public k_2<BaseData<java.util.List<HeartBeatChallengeBean>>> fetchHeartBeatChallenges(){
        return service.getHeartBeatChallenges();
        }

/**
 * Returns the same type as fetchPriceConfigList but reaches a different repository call
 * (getPriceConfigs rather than getPriceList). The two are not interchangeable.
 */
public k_2<BaseData<java.util.List<PriceConfigBean>>> fetchPriceConfigs(){
        return service.getPriceConfigs();
        }

public k_2<BaseData> updateStatus(String first,int second){
        return service.updateOrderStatus(first,second);
        }

/**
 * The two String arguments are forwarded in order with no check. Exchanging them compiles and
 * changes the request.
 */
public k_2<BaseData<java.util.List<DiamondDetailListData>>> fetchDiamondDetails(String first,String second,int third){
        return service.getDiamondDetails(first,second,third);
        }

public k_2<BaseData<java.util.List<HomeLayoutBean>>> fetchHomeLayouts(){
        return service.getHomeLayout();
        }

public k_2<BaseData<java.util.List<VoiceUserData>>> fetchVoiceUsers(int value){
        return service.getVoiceUsers(value);
        }

public k_2<BaseData> confirmReceipt(int value){
        return service.deleteMessage(value);
        }

public k_2<BaseData<HeartBeatChallengeBean>> fetchHeartBeatChallenge(long id){
        return service.getHeartBeatChallenge(id);
        }

public k_2<BaseData<java.util.List<DynamicData>>> fetchDynamicList(){
        return service.getMyDynamics();
        }

public k_2<BaseData<java.util.List<VoiceUserData>>> fetchVoiceUsersByType(int value){
        return service.getFollowingVoiceUsers(value);
        }

public k_2<BaseData> cancelRefund(int value){
        return service.readMessage(value);
        }

/**
 * Four String arguments followed by an int, all forwarded by position. A swap among the Strings is
 * not caught by the compiler.
 */
public k_2<BaseData<java.util.List<DynamicData>>> fetchFilteredDynamics(String first,String second,String third,String fourth,int fifth){
        return service.getDynamicsByTags(first,second,third,fourth,fifth);
        }

public k_2<BaseData<IncomeBean>> fetchIncome(){
        return service.getIncome();
        }

public k_2<BaseData<java.util.List<PriceConfigBean>>> fetchPriceConfigList(){
        return service.getPriceList();
        }

public k_2<BaseData> submitReport(long first,String second){
        return service.updateBindAccount(first,second);
        }

public k_2<BaseData> bindAccount(String first,String second){
        return service.changePassword(first,second);
        }

public k_2<BaseData<java.util.List<IncomeConfigBean>>> fetchIncomeConfigs(){
        return service.getIncomeConfigs();
        }

public k_2<BaseData<VoiceOrderData>> fetchVoiceOrder(String value){
        return service.getVoiceOrder(value);
        }

public k_2<BaseData> sendGift(long first,long second,long third){
        return service.rateOrder(first,second,third);
        }

/**
 * Same positional rule as fetchDynamicPage. The five String arguments and the two int arguments
 * each keep their slot, and a swap within either group compiles without complaint.
 */
public k_2<BaseData<PublishDynamicData>> publishDynamic(String first,String second,String third,String fourth,String fifth,int sixth,int seventh){
        return service.publishDynamic(first,second,third,fourth,fifth,sixth,seventh);
        }

public k_2<BaseData<java.util.List<InteractData>>> fetchInteractions(int value){
        return service.getInteractMessages(value);
        }

public k_2<BaseData<java.util.List<WishData>>> fetchWishes(String value){
        return service.getWishList(value);
        }

public k_2<BaseData> deleteWish(String value){
        return service.reportUser(value);
        }

public k_2<BaseData> updateWish(String first,int second){
        return service.updateTaskStatus(first,second);
        }

public k_2<BaseData<java.util.List<InviteSummaryItemBean>>> fetchInviteSummaryItems(String value){
        return service.getInviteDetails(value);
        }

/**
 * Returns a plain list of String, like fetchStringOptions. This one comes from getHotKeywords and
 * that one from getSearchHistory, so the two lists are not interchangeable.
 */
public k_2<BaseData<java.util.List<String>>> fetchStringList(){
        return service.getHotKeywords();
        }

public k_2<BaseData> changePassword(String first,String second){
        return service.bindWechat(first,second);
        }

public k_2<BaseData> followUser(long first,long second){
        return service.likeComment(first,second);
        }

public k_2<BaseData<InviteSummaryData>> fetchInviteSummary(int first,int second){
        return service.getInviteSummary(first,second);
        }

public k_2<BaseData<java.util.List<WithdrawData>>> fetchWithdrawals(int value){
        return service.getWithdrawRecords(value);
        }

public k_2<BaseData> withdrawCash(String value){
        return service.unbindAccount(value);
        }

public k_2<BaseData> unfollowUser(long id){
        return service.cancelSongOrder(id);
        }

/**
 * Same return type as fetchAvatarFrameList, but this one goes to getAvatarFrames and that one to
 * getAvatarFrameShop. Pick by the repository call needed, not by the shape of the result.
 */
public k_2<BaseData<java.util.List<AvatarFrameBean>>> fetchAvatarFrames(){
        return service.getAvatarFrames();
        }

public k_2<BaseData<GiftListBean>> fetchGiftList(String value){
        return service.getGiftList(value);
        }

public k_2<BaseData> buyAvatarFrame(int value){
        return service.setRemindSwitch(value);
        }

public k_2<BaseData> cancelOrderById(long id){
        return service.unblockUser(id);
        }

public k_2<BaseData<java.util.List<BagCardBean>>> fetchBagCards(){
        return service.getBagCards();
        }

public k_2<BaseData> useBagCard(long first,int second){
        return service.setOnlineStatus(first,second);
        }

public k_2<BaseData> updateProfile(String first,String second,String third,String fourth,String fifth,String sixth,String seventh,long eighth,long ninth){
        return service.submitCertification(first,second,third,fourth,fifth,sixth,seventh,eighth,ninth);
        }

public k_2<BaseData> deleteComment(long id){
        return service.acceptOrder(id);
        }

public k_2<BaseData<java.util.List<GuardInfoData>>> fetchGuards(int value){
        return service.getGuardPrivileges(value);
        }

public k_2<BaseData<BlinkBoxResultBean>> fetchBlinkBox(){
        return service.drawBlinkBox();
        }

public k_2<BaseData> setPrivacy(int first,int second,int third){
        return service.updateSkillConfig(first,second,third);
        }

public k_2<BaseData> removeBlacklist(long id){
        return service.confirmReceipt(id);
        }

public k_2<BaseData<MyIncomeBean>> fetchMyIncome(int value){
        return service.getMyIncome(value);
        }

public k_2<BaseData<java.util.List<VoiceSearchUserBean>>> fetchSearchUsers(){
        return service.searchVoiceUsers();
        }

public k_2<BaseData> confirmGuard(int value){
        return service.cancelSubscription(value);
        }

public k_2<BaseData<AccostTemplateResultBean>> fetchAccostTemplate(){
        return service.getAccostTemplate();
        }

/**
 * Paired with fetchForwardPlatformList, which returns the same list type through getForwardList
 * instead of getSharePlatforms.
 */
public k_2<BaseData<java.util.List<ForwardPlatformBean>>> fetchForwardPlatforms(){
        return service.getSharePlatforms();
        }

public k_2<BaseData> cancelGift(long id){
        return service.markRead(id);
        }

public k_2<BaseData> deleteAddress(String value){
        return service.updateLocation(value);
        }

public k_2<BaseData<AccostsListData>> fetchAccosts(long first,int second){
        return service.getAccostList(first,second);
        }

public k_2<BaseData<OrderAddressBean>> fetchOrderAddress(){
        return service.getDefaultAddress();
        }

/**
 * Paired with fetchLabelList, which returns the same LabelData list through getSkillLabels rather
 * than getLabels.
 */
public k_2<BaseData<java.util.List<LabelData>>> fetchLabels(){
        return service.getLabels();
        }

public k_2<BaseData> submitOrderDetail(String first,String second,String third,String fourth,String fifth,String sixth,String seventh){
        return service.createSongOrder(first,second,third,fourth,fifth,sixth,seventh);
        }

public k_2<BaseData<java.util.List<ActivityBean>>> fetchActivities(){
        return service.getActivities();
        }

public k_2<BaseData<OrderCourierBean>> fetchCourier(String first,String second){
        return service.getCourierInfo(first,second);
        }

public k_2<BaseData<String>> fetchStringResult(String value){
        return service.getShareUrl(value);
        }

public k_2<BaseData> cancelSongOrder(long id){
        return service.removeFromQueue(id);
        }

public k_2<BaseData<java.util.List<AvatarFrameBean>>> fetchAvatarFrameList(){
        return service.getAvatarFrameShop();
        }

public k_2<BaseData<java.util.List<OrderBean>>> fetchOrders(long first,long second){
        return service.getOrderList(first,second);
        }

public k_2<BaseData<String>> deleteOrder(String value){
        return service.getUploadToken(value);
        }

public k_2<BaseData> confirmOrder(long id){
        return service.removeFan(id);
        }

public k_2<BaseData<LuckyBagDetailBean>> fetchLuckyBagDetail(long id){
        return service.getLuckyBagDetail(id);
        }

public k_2<BaseData<ProfileModifyConfigBean>> fetchProfileConfig(){
        return service.getProfileModifyConfig();
        }

public k_2<BaseData> deleteAvatar(String value){
        return service.refreshToken(value);
        }

public k_2<BaseData> logout(){
        return service.clearNotifications();
        }

public k_2<BaseData<java.util.List<BlackListUserInfoBean>>> fetchBlacklist(int value){
        return service.getBlacklist(value);
        }

public k_2<BaseData<PubUserInfoBean>> fetchPubUserInfo(long first,long second){
        return service.getPublicUserInfo(first,second);
        }

/**
 * The request bean and both Strings are forwarded as given, with no null check in this method.
 */
public k_2<BaseData> updateUserInfo(String first,String second,UpdateUserInfoReqBean bean){
        return service.updateUserProfile(first,second,bean);
        }

/**
 * Both this method and fetchUserInfoCurrent return UserInfo with no arguments. They go to
 * getUserInfo and getCurrentUserInfo respectively.
 */
public k_2<BaseData<UserInfo>> fetchUserInfo(){
        return service.getUserInfo();
        }

public k_2<BaseData<java.util.List<CardBean>>> fetchCards(){
        return service.getCardList();
        }

public k_2<BaseData<QuickAccostInfoBean>> fetchQuickAccostInfo(){
        return service.getQuickAccostInfo();
        }

public k_2<BaseData> deleteCard(int value){
        return service.setPrivacy(value);
        }

public k_2<BaseData> bindPhone(String first,String second){
        return service.verifyBindPhone(first,second);
        }

public k_2<BaseData> clearNotifications(){
        return service.checkIn();
        }

public k_2<BaseData<RechargeSummaryBean>> fetchRechargeSummary(int value){
        return service.getRechargeSummary(value);
        }

public k_2<BaseData<MoneyValueBean>> fetchMoneyValue(long first,String second){
        return service.getMoneyValue(first,second);
        }

public k_2<BaseData> sendVerifyCode(int first,String second){
        return service.updateAddressStatus(first,second);
        }

public k_2<BaseData<com.norviza.clubprogram.entiy.summon.ChatOrderBean>> fetchChatOrder(int value){
        return service.getChatOrderDetail(value);
        }

public k_2<BaseData<java.util.List<String>>> fetchStringOptions(){
        return service.getSearchHistory();
        }

public k_2<BaseData<SongOrderGrabData>> grabSongOrder(long first,long second,int third,String fourth,String fifth){
        return service.grabSongOrder(first,second,third,fourth,fifth);
        }

public k_2<BaseData<VideoOrderData>> fetchVideoOrder(String value){
        return service.getVideoOrder(value);
        }

public k_2<BaseData<CheckData>> checkData(String first,String second){
        return service.checkCode(first,second);
        }

public k_2<BaseData<java.util.List<RedPointBean>>> fetchRedPoints(){
        return service.getRedPoints();
        }

public k_2<BaseData> deleteRedPoint(long id){
        return service.clearOrderRemind(id);
        }

public k_2<BaseData> deleteSkill(String value){
        return service.submitTopic(value);
        }

public k_2<BaseData<String>> fetchStringValue(String value){
        return service.getShareCode(value);
        }

public k_2<BaseData<RefundResultBean>> fetchRefundResult(){
        return service.getRefundResult();
        }

/**
 * The int-argument variant. fetchRankResult returns the same RankResultBean with no argument,
 * through getRankResult.
 */
public k_2<BaseData<RankResultBean>> fetchRank(int value){
        return service.getRankList(value);
        }

public k_2<BaseData<WeeklyRankResultBean>> fetchWeeklyRank(int value){
        return service.getWeeklyRank(value);
        }

public k_2<BaseData> deleteFollow(String value){
        return service.deleteAddress(value);
        }

public k_2<BaseData<String>> fetchSignature(String first,int second){
        return service.getSignedUrl(first,second);
        }

public k_2<BaseData<java.util.List<ReportTemlateData>>> fetchReportTemplates(){
        return service.getReportTemplates();
        }

public k_2<BaseData<RechargeData>> recharge(String first,String second,String third,String fourth){
        return service.recharge(first,second,third,fourth);
        }

public k_2<BaseData<CashOutData>> cashOut(String first,String second,int third){
        return service.withdrawCash(first,second,third);
        }

public k_2<BaseData<MoneyValueBean>> fetchMoneyByUser(long first,String second){
        return service.getCoinBalance(first,second);
        }

public k_2<BaseData<java.util.List<CollectionRewardsData>>> fetchCollectionRewards(String value){
        return service.getCollectionRewards(value);
        }

public k_2<BaseData<ReceivedOrderBean>> fetchReceivedOrder(long id){
        return service.getReceivedOrder(id);
        }

public k_2<BaseData<MoneyValueBean>> fetchMoneyValueById(long id){
        return service.getGiftValue(id);
        }

public k_2<BaseData> deleteTemplate(String value){
        return service.cancelWithdraw(value);
        }

public k_2<BaseData<java.util.List<QuickAccostResultBean>>> fetchQuickAccostResults(int first,String second){
        return service.getQuickAccostList(first,second);
        }

/**
 * fetchDecorations and fetchDecorationList share a return type but reach getDecorations and
 * getDecorationList respectively.
 */
public k_2<BaseData<java.util.List<DecorationBean>>> fetchDecorations(){
        return service.getDecorations();
        }

public k_2<BaseData<CommodityDetailBean>> fetchCommodityDetail(long id){
        return service.getCommodityDetail(id);
        }

public k_2<BaseData> submitCommodityRemark(long first,String second){
        return service.updateOrderRemark(first,second);
        }

public k_2<BaseData<QuickAccostResultBean>> fetchQuickAccostPage(String first,int second,String third){
        return service.sendQuickAccost(first,second,third);
        }

public k_2<BaseData<java.util.List<DecorationBean>>> fetchDecorationList(){
        return service.getDecorationList();
        }

public k_2<BaseData<java.util.List<CommodityBean>>> fetchCommodities(long id){
        return service.getCommodityList(id);
        }

public k_2<BaseData> deleteDecoration(int value){
        return service.removeSkill(value);
        }

public k_2<BaseData> fetchSignStatus(int first,String second){
        return service.updateSkillPrice(first,second);
        }

public k_2<BaseData<java.util.List<CommentData>>> fetchComments(String first,int second){
        return service.getCommentList(first,second);
        }

public k_2<BaseData<SignInfoBean>> fetchSignInfo(){
        return service.getSignInfo();
        }

public k_2<BaseData> deleteHistory(String value){
        return service.deleteHistory(value);
        }

public k_2<BaseData> fetchStringByKey(String value){
        return service.getSongDetail(value);
        }

public k_2<BaseData<DynamicData>> fetchDynamic(String value){
        return service.getDynamicDetail(value);
        }

public k_2<BaseData<java.util.List<SignRewardInfoBean>>> fetchSignRewards(){
        return service.getSignRewards();
        }

public k_2<BaseData> submitForm(String first,String second,String third,int fourth,String fifth,String sixth,String seventh,int eighth){
        return service.submitVideoAuth(first,second,third,fourth,fifth,sixth,seventh,eighth);
        }

/**
 * One of several methods returning UserData; each reaches its own repository call. This one uses
 * login with two Strings, fetchUserDataPair uses fastLogin, and fetchUserDataTriple uses authLogin
 * with a third String.
 */
public k_2<BaseData<UserData>> fetchUserData(String first,String second){
        return service.login(first,second);
        }

public k_2<BaseData<java.util.List<DynamicData>>> fetchDynamicsByTag(String value){
        return service.getFollowDynamics(value);
        }

public k_2<BaseData<MySingerInfoBean>> fetchMySinger(){
        return service.getMySingerInfo();
        }

public k_2<BaseData<RedPointBean>> fetchRedPoint(String value){
        return service.getRedPointByType(value);
        }

public k_2<BaseData> fetchPairStatus(long first,long second){
        return service.likeDynamic(first,second);
        }

public k_2<BaseData<java.util.List<DynamicData>>> fetchDynamicsByUser(String value){
        return service.getDynamicsByUser(value);
        }

public k_2<BaseData<SingerInfoBean>> fetchSingerInfo(String value){
        return service.getSingerInfo(value);
        }

public k_2<BaseData<java.util.List<LabelData>>> fetchLabelList(){
        return service.getSkillLabels();
        }

public k_2<BaseData> fetchSignedUrl(String first,String second,String third,String fourth,String fifth,String sixth,String seventh,long eighth){
        return service.submitRealName(first,second,third,fourth,fifth,sixth,seventh,eighth);
        }

public k_2<BaseData<java.util.List<DynamicData>>> fetchDynamicsByKeyword(String value){
        return service.getHotDynamics(value);
        }

public k_2<BaseData<java.util.List<SingerInfoBean>>> fetchSingers(int value){
        return service.getSingerList(value);
        }

public k_2<BaseData> fetchSongStatus(long first,String second){
        return service.getChatTicket(first,second);
        }

public k_2<BaseData> submitFeedback(long first,long second,String third){
        return service.reportDynamic(first,second,third);
        }

public k_2<BaseData<java.util.List<FragmentRewardData>>> fetchFragmentRewards(long id){
        return service.getFragmentRewards(id);
        }

public k_2<BaseData<java.util.List<VoiceUserData>>> fetchVoiceUsersByPair(long first,long second){
        return service.getSameCityUsers(first,second);
        }

public k_2<BaseData> deleteFriendPair(long first,long second){
        return service.confirmSongOrder(first,second);
        }

public k_2<BaseData> fetchStringTriple(String first,String second,String third){
        return service.bindAlipay(first,second,third);
        }

public k_2<BaseData<String>> fetchStringById(long id){
        return service.getPayToken(id);
        }

public k_2<BaseData<java.util.List<SkillData>>> fetchSkills(String value){
        return service.getSkillList(value);
        }

public k_2<BaseData<GiftSendData>> sendGiftSubmit(String first,int second,int third,int fourth,String fifth,int sixth){
        return service.sendGift(first,second,third,fourth,fifth,sixth);
        }

public k_2<BaseData> fetchLongPair(long first,long second){
        return service.followSongOrder(first,second);
        }

public k_2<BaseData<String>> fetchStringSimple(){
        return service.getCustomerServiceUrl();
        }

public k_2<BaseData<java.util.List<SkillTabItemBean>>> fetchSkillTabs(){
        return service.getSkillTabs();
        }

public k_2<BaseData<MessageResultBean>> fetchMessage(String first,String second,String third,String fourth,int fifth){
        return service.sendMessage(first,second,third,fourth,fifth);
        }

public k_2<BaseData> deleteByUser(long id){
        return service.getFollowCount(id);
        }

public k_2<BaseData<ForwardPlatformBean>> fetchForwardPlatform(long id){
        return service.getForwardPlatform(id);
        }

public k_2<BaseData<java.util.List<SongOrderCommentData>>> fetchSongOrderComments(long first,int second){
        return service.getSongOrderComments(first,second);
        }

public k_2<BaseData<PubGiftResultBean>> pubGift(long first,int second,int third,String fourth,long fifth){
        return service.pubGift(first,second,third,fourth,fifth);
        }

public k_2<BaseData> deleteSongOrder(long id){
        return service.closeDynamic(id);
        }

public k_2<BaseData<java.util.List<ForwardPlatformBean>>> fetchForwardPlatformList(){
        return service.getForwardList();
        }

public k_2<BaseData<SongOrderDynamicData>> fetchSongOrderDynamic(long id){
        return service.getSongOrderDynamic(id);
        }

public k_2<BaseData> cancelSongDynamic(long id){
        return service.removeDynamic(id);
        }

/**
 * The JSONObject reference is handed on directly. This method builds no copy, so the repository
 * receives the caller's own instance.
 */
public k_2<BaseData> submitJsonRequest(JSONObject json,long id){
        return service.uploadJsonData(json,id);
        }

public k_2<BaseData<java.util.List<FragmentDetailData>>> fetchFragmentDetails(long id){
        return service.getFragmentDetails(id);
        }

public k_2<BaseData<java.util.List<SongOrderInBean>>> fetchSongOrderIn(int first,int second){
        return service.getSongOrderIn(first,second);
        }

/**
 * The result is a boxed Integer inside BaseData. Callers that unbox it should allow for the
 * payload being absent, since this method does no defaulting.
 */
public k_2<BaseData<Integer>> fetchIntegerResult(long first,String second,String third,String fourth,long fifth){
        return service.getCompletedCount(first,second,third,fourth,fifth);
        }

public k_2<BaseData<com.norviza.clubprogram.entiy.summon.ChatOrderBean>> fetchChatOrderByString(String value){
        return service.getChatOrderStatus(value);
        }

public k_2<BaseData<LuckyBagFragmentBean>> fetchLuckyBagFragment(long id){
        return service.getLuckyBagFragment(id);
        }

public k_2<BaseData<java.util.List<SongOrderOutBean>>> fetchSongOrderOut(int first,int second){
        return service.getSongOrderOut(first,second);
        }

public k_2<BaseData<PubSkillResultBean>> pubSkill(int first,long second,String third,long fourth){
        return service.pubSkill(first,second,third,fourth);
        }

public k_2<BaseData> submitQuery(String first,String second,int third,String fourth,String fifth){
        return service.reportComplaint(first,second,third,fourth,fifth);
        }

public k_2<BaseData<FriendListData>> fetchFriendList(){
        return service.getFriendList();
        }

public k_2<BaseData<java.util.List<SongDynamicBean>>> fetchSongDynamics(long id){
        return service.getSongDynamicList(id);
        }

public k_2<BaseData<MessageResultBean>> fetchMessageStatus(String first,String second,String third,int fourth){
        return service.getMessageList(first,second,third,fourth);
        }

public k_2<BaseData<com.norviza.clubprogram.entiy.summon.ChatOrderBean>> fetchChatOrderFiltered(String first,String second,String third,String fourth,int fifth){
        return service.createChatOrder(first,second,third,fourth,fifth);
        }

/**
 * Looks up a game by id. fetchGameDetailDefault returns the same type with no argument, through
 * getLatestGameDetail.
 */
public k_2<BaseData<GameDetailData>> fetchGameDetail(long id){
        return service.getGameDetail(id);
        }

public k_2<BaseData<java.util.List<StickerGroupData>>> fetchStickerGroups(){
        return service.getStickerGroups();
        }

public k_2<BaseData<SignShopListBean>> fetchSignShop(){
        return service.getSignShop();
        }

public k_2<BaseData<IdCardBean>> fetchIdCard(String first,String second){
        return service.getIdCardInfo(first,second);
        }

public k_2<BaseData<GameDetailData>> fetchGameDetailDefault(){
        return service.getLatestGameDetail();
        }

public k_2<BaseData<IntimacyData>> fetchIntimacy(String value){
        return service.getIntimacy(value);
        }

public k_2<BaseData<UserData>> updateUser(String first,String second,String third,String fourth,String fifth,String sixth,String seventh,String eighth,String ninth){
        return service.register(first,second,third,fourth,fifth,sixth,seventh,eighth,ninth);
        }

public k_2<BaseData> fetchTimePair(long first,long second){
        return service.unfollowCommunity(first,second);
        }

/**
 * The only id taken here as a boxed Long. A null id reaches the repository unchanged, whereas the
 * methods taking a primitive long can never pass null.
 */
public k_2<BaseData<java.util.List<GameInfoData>>> fetchGameInfos(Long id){
        return service.getGameInfos(id);
        }

public k_2<BaseData<java.util.List<OrderAddressBean>>> fetchOrderAddresses(){
        return service.getAddressList();
        }

/**
 * The bean goes straight to the repository call of the same name. Null is not rejected here.
 */
public k_2<BaseData> submitCustomGift(CustomGiftSubmitBean bean){
        return service.submitCustomGift(bean);
        }

public k_2<BaseData> fetchUserPair(String first,String second){
        return service.removeComment(first,second);
        }

public k_2<BaseData<java.util.List<UserInfo>>> fetchUserInfos(long id){
        return service.getUserListByIds(id);
        }

public k_2<BaseData<UserLuckyBagDetailBean>> fetchLuckyBagDetailUser(long id){
        return service.getUserLuckyBag(id);
        }

/**
 * Takes the same RefundSubmitBean type as submitRefundRetry but reaches submitRefund, while that
 * method reaches updateRefund. The bean is forwarded without a null check.
 */
public k_2<BaseData> submitRefund(RefundSubmitBean bean){
        return service.submitRefund(bean);
        }

/**
 * Mixed String and int arguments forwarded by position. The Strings in the first, third, fourth
 * and sixth slots can be swapped with one another without a compile error.
 */
public k_2<BaseData<GrabData>> fetchGrab(String first,int second,String third,String fourth,int fifth,String sixth){
        return service.grabOrder(first,second,third,fourth,fifth,sixth);
        }

public k_2<BaseData<java.util.List<GameRankInfoData>>> fetchGameRanks(){
        return service.getGameRanks();
        }

public k_2<BaseData<UserInfo>> fetchUserInfoCurrent(){
        return service.getCurrentUserInfo();
        }

/**
 * Forwards to updateRefund, not submitRefund. Choosing between this and submitRefund decides which
 * repository call receives the bean.
 */
public k_2<BaseData> submitRefundRetry(RefundSubmitBean bean){
        return service.updateRefund(bean);
        }

public k_2<BaseData<UserData>> fetchUserDataPair(String first,String second){
        return service.fastLogin(first,second);
        }

public k_2<BaseData<BaseGiftInfoData>> fetchGiftInfo(String value){
        return service.getGiftInfo(value);
        }

public k_2<BaseData<UserData>> fetchUserDataTriple(String first,String second,String third){
        return service.authLogin(first,second,third);
        }

/**
 * Five long arguments forwarded by position. Since all five share a type, any reordering at the
 * call site compiles and changes the request.
 */
public k_2<BaseData<ShopOrderBean>> fetchShopOrder(long first,long second,long third,long fourth,long fifth){
        return service.getShopOrders(first,second,third,fourth,fifth);
        }

public k_2<BaseData> markAllRead(String value){
        return service.markAllRead(value);
        }

public k_2<BaseData<RankResultBean>> fetchRankResult(){
        return service.getRankResult();
        }

public k_2<BaseData<UserExtInfo>> fetchUserExt(){
        return service.getUserExtInfo();
        }

public k_2<BaseData> removeOrder(String value){
        return service.deleteOrder(value);
        }

public k_2<BaseData> setDefaultSkill(String value){
        return service.setDefaultSkill(value);
        }

public k_2<BaseData<java.util.List<GiftCollectionData>>> fetchGiftCollection(String value){
        return service.getGiftCollection(value);
        }

public k_2<BaseData<SimpleUserData>> fetchSimpleUser(String value){
        return service.getSimpleUserInfo(value);
        }

public k_2<BaseData> removeTag(String value){
        return service.removeTag(value);
        }

public k_2<BaseData> deactivateAccount(String value){
        return service.deactivateAccount(value);
        }

public k_2<BaseData<java.util.List<GiftSceneTemplateData>>> fetchSceneTemplates(){
        return service.getGiftSceneTemplates();
        }

public k_2<BaseData<TaskDtoBean>> fetchTaskDto(long id){
        return service.getTaskDetail(id);
        }

public k_2<BaseData> cancelOrderByNo(String value){
        return service.cancelOrderByNo(value);
        }
}
