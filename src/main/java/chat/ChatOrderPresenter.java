package chat;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.entiy.summon.CardBean;
import com.norviza.clubprogram.entiy.summon.ChatOrderBean;

import app.util.AppUtils;
import base.BasePresenter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import net.ApiObserver;

/**
 * Publishes a chat order (召唤/小酒馆/语音召唤): type 0 text summon, 1 pub, 2 voice summon.
 */
public class ChatOrderPresenter extends BasePresenter<ChatOrderView> {

    /**
     * The summon text goes out as chatTopicName. A free-use card, when there is one, is spent by
     * its id and dropped from the local card list; without it the server charges the order.
     */
    public void createChatOrder(String chatTypeId, String chatTopicId, String text, CardBean card, int type) {
        UserInfo user = MyApplication.getInstance().getUserInfo();
        addDisposable(apiService.createChatOrder(user.getUserId(), user.getToken(), chatTypeId, chatTopicId, text,
                        card == null ? null : card.getCardId(), type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<ChatOrderBean>>(view) {
                    @Override
                    public void onNext(BaseData<ChatOrderBean> data) {
                        super.onNext(data);
                        if (view == null) return;
                        if (data.getCode() == 1) {
                            AppUtils.removeCard(card);
                            view.onPublishSuccess(data.getData());
                        } else {
                            view.onPublishError(data.getMsg());
                        }
                    }
                }));
    }
}
