/*
 * Feeds the conversation list screen: it loads friend ids from the server, reads local
 * conversation lists from ChatHelper, and updates a preventAccost status on the server, reporting
 * each result to ConversationView. The server calls run on the io scheduler, are tracked through
 * addDisposable and report on the main thread, with code 1 as success. loadConversations instead
 * runs on the calling thread and calls the view at once. The conversations field holds the list
 * most recently returned by loadConversations.
 */
package app.club;

import com.daltelix.chat.AdapterClient;
import com.daltelix.wrapper.AdapterConversationListener;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.ContactMemberData;
import com.norviza.clubprogram.entiy.FriendListData;
import com.norviza.clubprogram.entiy.LocalConversationBean;

import java.util.ArrayList;
import java.util.List;

import app.chat2.ChatHelper;
import net.ApiObserver;
import base.BasePresenter;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ConversationPresenter extends BasePresenter<ConversationView> {
    /**
     * Each loadConversations call replaces this list rather than merging into it, and the same
     * list object is handed to the view.
     */
    private List<LocalConversationBean> conversations = new ArrayList<>();
    /**
     * removeListener unregisters this from the chat manager; nothing is removed while it is null.
     */
    private AdapterConversationListener conversationListener;

    public void loadFriends(boolean refresh) {
        addDisposable(apiService.getFriendList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<FriendListData>>(view) {
                    @Override
                    public void onNext(BaseData<FriendListData> data) {
                        super.onNext(data);
                        if (ConversationPresenter.this.view == null) return;
                        if (data.getCode() == 1) {
                            List<String> idList = new ArrayList<>();
                            // Ids are gathered as strings in a fixed order: close friends, then
                            // normal, then pub. An id found in more than one group appears more
                            // than once, and each of the three lists must be non-null.
                            for (ContactMemberData item : data.getData().getCloseFriends()) {
                                idList.add(String.valueOf(item.getUserId()));
                            }
                            for (ContactMemberData item : data.getData().getNormalFriends()) {
                                idList.add(String.valueOf(item.getUserId()));
                            }
                            for (ContactMemberData item : data.getData().getPubFriends()) {
                                idList.add(String.valueOf(item.getUserId()));
                            }
                            // refresh is passed through unchanged from the caller.
                            ConversationPresenter.this.view.onFriendIdsLoaded(idList, refresh);
                        } else {
                            ConversationPresenter.this.view.onFriendsFailed(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (ConversationPresenter.this.view == null) return;
                        // A transport error reports fixed text meaning "fetch failed".
                        ConversationPresenter.this.view.onFriendsFailed("获取失败");
                    }
                }));
    }

    public void loadConversations(boolean isMainThread, boolean isVideo) {
        // isVideo picks the secondary list from ChatHelper; otherwise the primary list is used.
        if (isVideo) {
            conversations = ChatHelper.getInstance().getSecondaryConversations(false);
        } else {
            conversations = ChatHelper.getInstance().getPrimaryConversations(false);
        }
        // The view is called directly on the current thread with no attachment check, so a view
        // must be set first.
        view.onConversationsLoaded(conversations);
    }


    public void removeListener() {
        if (conversationListener != null) {
            AdapterClient.getInstance().chatManager().removeConversationEventListener(conversationListener);
        }
    }

    public void updateTop(int top) {
        // Sends top to updatePreventAccostStatus and, on code 1, echoes the same value to
        // onTopUpdated; a failed code and a transport error both go to onUpdateFailed.
        addDisposable(apiService.updatePreventAccostStatus(top)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData data) {
                        super.onNext(data);
                        if (data.getCode() == 1) {
                            ConversationPresenter.this.view.onTopUpdated(top);
                        } else {
                            ConversationPresenter.this.view.onUpdateFailed(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ConversationPresenter.this.view.onUpdateFailed("更新失败");
                    }
                }));

    }


}
