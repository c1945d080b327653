/*
 * Callbacks that ConversationPresenter uses for merged friend ids, local conversation lists and
 * the preventAccost status update, with text for friend and update failures.
 */
package app.club;

import com.norviza.clubprogram.entiy.LocalConversationBean;

import java.util.List;

import ui.BaseView;

public interface ConversationView extends BaseView {
    void onFriendIdsLoaded(List<String> idList, boolean refresh);

    void onFriendsFailed(String msg);

    void onConversationsLoaded(List<LocalConversationBean> beans);

    void onTopUpdated(int top);

    void onUpdateFailed(String msg);
}
