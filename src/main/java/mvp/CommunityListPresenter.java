/*
 * Fetches the summon home's layout entries and the user's ongoing chat order of each of three
 * kinds. Each request runs on the I/O scheduler, is observed on the main thread, and has its
 * subscription handed to addDisposable. The three public order loaders share one private routine
 * that differs only by a type number. That number is both sent to the server and used to pick the
 * view callback that receives the result.
 */
package mvp;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.HomeLayoutBean;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.entiy.summon.ChatOrderBean;

import java.util.List;

import base.BasePresenter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import net.ApiObserver;

/**
 * The summon home: its entries, and the ongoing orders to resume (type 0 summon, 1 pub, 2 voice).
 */
public class CommunityListPresenter extends BasePresenter<ChatSummonView> {

    public void reloadHomeLayout() {
        addDisposable(apiService.getHomeLayout()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<List<HomeLayoutBean>>>(view) {
                    @Override
                    public void onNext(BaseData<List<HomeLayoutBean>> data) {
                        super.onNext(data);
                        if (view == null) return;
                        // Code 1 hands the entry list to the view; any other code shows the
                        // server's msg as a toast, and no layout callback runs.
                        if (data.getCode() == 1) {
                            view.onHomeLayoutLoaded(data.getData());
                        } else {
                            view.showToast(data.getMsg());
                        }
                    }
                }));
    }

    public void loadSummonOrder() {
        loadOngoingOrder(0);
    }

    public void loadPubOrder() {
        loadOngoingOrder(1);
    }

    public void loadVoiceOrder() {
        loadOngoingOrder(2);
    }

    /**
     * Reads the signed-in user's id and token at call time, so the request uses the current
     * session; type 0 routes to the summon callback, 1 to pub, and any other value to voice.
     */
    private void loadOngoingOrder(int type) {
        UserInfo user = MyApplication.getInstance().getUserInfo();
        addDisposable(apiService.getOngoingChatOrder(user.getUserId(), user.getToken(), type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<ChatOrderBean>>(view) {
                    @Override
                    public void onNext(BaseData<ChatOrderBean> data) {
                        super.onNext(data);
                        // Failure codes are dropped silently, so the view keeps what it showed. A
                        // null data on code 1 is still passed on, and the view reads it as no
                        // ongoing order.
                        if (view == null || data.getCode() != 1) return;
                        if (type == 0) {
                            view.onSummonOrderLoaded(data.getData());
                        } else if (type == 1) {
                            view.onPubOrderLoaded(data.getData());
                        } else {
                            view.onVoiceOrderLoaded(data.getData());
                        }
                    }
                }));
    }
}
