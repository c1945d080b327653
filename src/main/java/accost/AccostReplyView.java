package accost;

import com.norviza.clubprogram.entiy.QuickAccostInfoBean;
import com.norviza.clubprogram.entiy.QuickAccostResultBean;
import com.norviza.clubprogram.entiy.club.AccostTemplateResultBean;

import java.util.List;

import ui.BaseView;

/**
 * Callbacks for AccostReplyPresenter, shared by the one-user and the one-click accost dialogs.
 * The send results of the one kind of dialog are no-ops for the other.
 */
public interface AccostReplyView extends BaseView {
    void onAccostTemplatesLoaded(AccostTemplateResultBean templateResultBean);

    /**
     * The recommended pictures offered when the user has no approved picture template.
     */
    void onAccostImagesLoaded(List<String> imageList);

    void onLoadFailed(String msg);

    void onSendFailed(String msg);

    /**
     * A greeting sent to one user; chatMsg is the text or local voice path that was sent.
     */
    default void onSendResult(int status, String msg, String chatMsg, QuickAccostResultBean resultData) {
    }

    /**
     * A one-click greeting sent to targetUserNum users.
     */
    default void onAccostSent(int targetUserNum, String image, String userAvatar, List<QuickAccostResultBean> resultBeanList) {
    }

    default void onAccostInfoLoaded(QuickAccostInfoBean quickAccostInfoBean) {
    }
}
