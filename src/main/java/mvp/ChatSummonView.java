package mvp;

import com.norviza.clubprogram.entiy.HomeLayoutBean;
import com.norviza.clubprogram.entiy.summon.ChatOrderBean;

import java.util.List;

import ui.BaseView;

/**
 * Callbacks for CommunityListPresenter: the home entries, and the user's ongoing order of each
 * kind (null when there is none).
 */
public interface ChatSummonView extends BaseView {
    void onHomeLayoutLoaded(List<HomeLayoutBean> list);

    void onSummonOrderLoaded(ChatOrderBean bean);

    void onPubOrderLoaded(ChatOrderBean bean);

    void onVoiceOrderLoaded(ChatOrderBean bean);
}
