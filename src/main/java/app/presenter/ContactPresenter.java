/*
 * Loads the friend list and keeps it as three cached groups: close friends, normal friends and pub
 * channels. It serves those groups sorted, merged or filtered. It also sends requests for a target
 * user: asking for a gift, an avatar frame, a message decoration and a shop order. Every request
 * runs on the io scheduler, reports on the main thread and is kept with addDisposable. The loaders
 * replace the cached groups, give each member an index letter and sort them. filter and
 * filterContacts only read what the last successful load left, so they find nothing before one.
 * Code 1 means success; other codes and errors reach the view's failure callbacks.
 */
package app.presenter;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.util.PinyinUtils;
import app.util.StringUtils;
import base.BasePresenter;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.ContactMemberData;
import com.norviza.clubprogram.entiy.FriendListData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.entiy.my.ShopOrderBean;
import net.ApiObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ContactPresenter extends BasePresenter<ContactView> {


    public void sendMessage(String targetUserId, long giftTemplateId) {
        // targetUserId must be a decimal number. Anything else throws NumberFormatException before
        // any request is made.
        long targetId = Long.parseLong(targetUserId);
        // The parsed id and giftTemplateId go to askGiftForCollection. The view learns only
        // success or the failure message, not which target was asked.
        addDisposable(apiService.askGiftForCollection(targetId,
                giftTemplateId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData baseData) {
                        super.onNext(baseData);
                        if (baseData.getCode() == 1) {
                            view.onSendSuccess();
                        }else {
                            view.onSendFailed(baseData.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        view.onSendFailed("发送失败");
                    }
                }));
    }

    /**
     * Cached groups from the last successful load. Loaders clear and refill these same list
     * objects in place, and sortContacts, showMergedContacts and filter all read them.
     */
    private List<ContactMemberData> normalFriends = new ArrayList<>();
    private List<ContactMemberData> closeFriends = new ArrayList<>();
    private List<ContactMemberData> pubFriends = new ArrayList<>();


    /**
     * Each group gets its letters before Collections.sort runs on it, so ContactMemberData's
     * natural ordering sees the letters of the current load. The groups are sorted separately and
     * never mixed.
     */
    private void sortContacts() {
        assignLetters(closeFriends);
        Collections.sort(closeFriends);
        assignLetters(pubFriends);
        Collections.sort(pubFriends);
        assignLetters(normalFriends);
        Collections.sort(normalFriends);
    }

    /**
     * Sets each member's index letter from the first character of its nickname's pinyin, in upper
     * case. The userBox nickname takes priority. When a userBox exists, its nickname is used even
     * if null or empty, with no fallback to the member's own nickname. A pinyin starting with "w"
     * gives W. One starting with a digit, a symbol or anything outside A to Z gives "#", and so
     * does a null or empty nickname.
     */
    private void assignLetters(List<ContactMemberData> data) {
        for (ContactMemberData member : data) {
            UserInfo userBox = member.getUserBox();
            String nickname;
            if (userBox != null) {
                nickname = userBox.getNickname();
            } else {
                nickname = member.getNickname();
            }
            if (nickname != null && nickname.length() > 0) {
                String spell = PinyinUtils.getInstance().toPinyin(nickname).substring(0, 1);
                spell = spell.toUpperCase();
                // matches requires the whole one-character string to be a single ASCII capital
                // letter.
                if (spell.matches("[A-Z]")) {
                    member.setLetter(spell.toUpperCase());
                } else {
                    member.setLetter("#");
                }
            } else {
                member.setLetter("#");
            }
        }
    }


    /**
     * On success this refreshes and sorts the cached groups but does not itself call showContacts;
     * filter or filterContacts read the groups later. A server error shows a toast and calls
     * onContactsFailed with the same message. A network error shows only a toast.
     */
    public void loadContacts() {
        addDisposable(apiService.getFriendList().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<FriendListData>>(view) {
                    @Override
                    public void onNext(BaseData<FriendListData> listBaseData) {
                        super.onNext(listBaseData);
                        // When view is null the result is dropped and the cached groups stay as
                        // they were.
                        if (view == null)
                            return;
                        if (listBaseData.getCode() == 1) {
                            // All three groups are cleared before refilling, so a reload replaces
                            // rather than appends and no member is added twice.
                            normalFriends.clear();
                            closeFriends.clear();
                            pubFriends.clear();
                            normalFriends.addAll(listBaseData.getData().getNormalFriends());
                            closeFriends.addAll(listBaseData.getData().getCloseFriends());
                            pubFriends.addAll(listBaseData.getData().getPubFriends());
                            sortContacts();
                        } else {
                            view.showToast(listBaseData.getMsg());
                            view.onContactsFailed(listBaseData.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        if (view == null)
                            return;
                        view.showToast("获取联系人失败");
                    }
                })
        );
    }

    /**
     * Like loadContacts, then shows one type: 1 close friends, 2 normal friends, any other value
     * pub channels. The refresh spinner is stopped when the request ends.
     */
    public void loadContacts(final SwipeRefreshLayout swipeLayout, final int friendType) {
        addDisposable(apiService.getFriendList().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<FriendListData>>(view) {
                    @Override
                    public void onNext(BaseData<FriendListData> listBaseData) {
                        super.onNext(listBaseData);
                        if (view == null)
                            return;
                        // The spinner is stopped before the code check, so it ends on server
                        // failures as well as on success.
                        swipeLayout.setRefreshing(false);
                        if (listBaseData.getCode() == 1) {
                            normalFriends.clear();
                            closeFriends.clear();
                            pubFriends.clear();
                            normalFriends.addAll(listBaseData.getData().getNormalFriends());
                            closeFriends.addAll(listBaseData.getData().getCloseFriends());
                            pubFriends.addAll(listBaseData.getData().getPubFriends());
                            sortContacts();
                            // Only the chosen group is passed, but all three were cached and
                            // sorted, so a later filter searches every group.
                            view.showContacts(friendType == 1 ? closeFriends : friendType == 2 ? normalFriends : pubFriends);
                        } else {
                            view.showToast(listBaseData.getMsg());
                            view.onContactsFailed(listBaseData.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        if (view == null)
                            return;
                        swipeLayout.setRefreshing(false);
                        view.showToast("获取联系人失败");
                    }
                })
        );
    }

    /**
     * Fetches the list and shows close and normal friends as one list. pubFriends is cleared but
     * not refilled, so after this call filter finds no pub channels until another load.
     */
    public void loadContactsAndMerge() {
        addDisposable(apiService.getFriendList().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<FriendListData>>(view) {
                    @Override
                    public void onNext(BaseData<FriendListData> listBaseData) {
                        super.onNext(listBaseData);
                        if (view == null)
                            return;
                        if (listBaseData.getCode() == 1) {
                            normalFriends.clear();
                            closeFriends.clear();
                            pubFriends.clear();
                            normalFriends.addAll(listBaseData.getData().getNormalFriends());
                            closeFriends.addAll(listBaseData.getData().getCloseFriends());
                            showMergedContacts();
                        } else {
                            view.showToast(listBaseData.getMsg());
                            view.onContactsFailed(listBaseData.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        if (view == null)
                            return;
                        view.showToast("获取联系人失败");
                    }
                })
        );
    }

    /**
     * Each group is ordered on its own and then concatenated, close friends first. The result is
     * therefore not one sorted list: every normal friend comes after every close friend, whatever
     * its letter. The view gets a new list, not a cached group.
     */
    private void showMergedContacts() {
        assignLetters(closeFriends);
        Collections.sort(closeFriends);
        assignLetters(normalFriends);
        Collections.sort(normalFriends);
        List<ContactMemberData> data = new ArrayList<>();
        data.addAll(closeFriends);
        data.addAll(normalFriends);
        view.showContacts(data);
    }

    /**
     * Searches every cached group, pub channels included.
     */
    public void filterContacts(String filter) {
        filter(filter, false);
    }

    /**
     * Builds a new list of matches in group order: close friends, then pub channels unless
     * isChange is true, then normal friends. A member matches when its real nickname, its
     * non-empty remark or its user id as decimal text contains filter. The else-if chain adds a
     * member at most once per group. Example: filter "12" matches user id 3120. An empty filter
     * matches every member visited, since every string contains "".
     */
    public void filter(String filter, boolean isChange) {
        List<ContactMemberData> data = new ArrayList<>();
        for (ContactMemberData d : closeFriends) {
            if (d.getRealNickname().contains(filter))
                data.add(d);
            else if (!StringUtils.isEmptyOrNull(d.getRemark()) && d.getRemark().contains(filter))
                data.add(d);
            else if (String.valueOf(d.getUserId()).contains(filter))
                data.add(d);
        }
        if (!isChange) {
            for (ContactMemberData d : pubFriends) {
                // Every pub channel visited is marked as pub, matched or not, which changes the
                // cached members themselves.
                d.setPub(true);
                if (d.getRealNickname().contains(filter))
                    data.add(d);
                else if (!StringUtils.isEmptyOrNull(d.getRemark()) && d.getRemark().contains(filter))
                    data.add(d);
                else if (String.valueOf(d.getUserId()).contains(filter))
                    data.add(d);
            }
        }
        for (ContactMemberData d : normalFriends) {
            if (d.getRealNickname().contains(filter))
                data.add(d);
            else if (!StringUtils.isEmptyOrNull(d.getRemark()) && d.getRemark().contains(filter))
                data.add(d);
            else if (String.valueOf(d.getUserId()).contains(filter))
                data.add(d);
        }
        view.showContacts(data);
    }


    /**
     * Gives an avatar frame. On success the view receives the same target user id that was sent.
     */
    public void sendGift(long avatarFrameId, String targetUserId) {

        // targetUserId is sent as text and not parsed in this method, so unlike sendMessage and
        // sendReward no NumberFormatException is thrown here.
        addDisposable(apiService.sendAvatarFrame(avatarFrameId, targetUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData baseData) {
                        super.onNext(baseData);
                        if (baseData.getCode() == 1) {
                            view.onGiftSent(targetUserId);
                        } else {
                            view.onGiftFailed(baseData.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        view.onGiftFailed("赠送失败");
                    }
                }));
    }

    public void sendReward(long messageDecorationId, String targetUserId) {
        // targetUserId must be a decimal number, otherwise NumberFormatException is thrown before
        // the request. On success the view gets the original string back.
        long val = Long.parseLong(targetUserId);
        addDisposable(apiService.sendMessageDecoration(messageDecorationId, val)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData baseData) {
                        super.onNext(baseData);
                        if (baseData.getCode() == 1) {
                            view.onRewardSent(targetUserId);
                        } else {
                            view.onRewardFailed(baseData.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        view.onRewardFailed("赠送失败");
                    }
                }));
    }

    /**
     * All five values go to submitShopOrder, and the returned ShopOrderBean is not read. On
     * success the view gets targetUserId as decimal text; for example, 42 becomes "42".
     */
    public void placeOrder(long orderType, long skuId, long count, long addressId, long targetUserId) {
        addDisposable(apiService.submitShopOrder(orderType, skuId, count, addressId, targetUserId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<ShopOrderBean>>(view) {
                    @Override
                    public void onNext(BaseData<ShopOrderBean> baseData) {
                        super.onNext(baseData);
                        if (baseData.getCode() == 1) {
                            view.onOrderPlaced(String.valueOf(targetUserId));
                        } else {
                            view.onOrderFailed(baseData.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // Network errors pass null instead of a message, so onOrderFailed must
                        // accept null.
                        view.onOrderFailed(null);
                    }
                }));
    }
}
