/*
 * Loads the gift collection ranking for a RankView each time loadRank is called. The request runs
 * on the io scheduler, the reply is handled on the main thread, and addDisposable registers the
 * subscription. A code of 1 shows the data. Any other code shows the server's message, and an
 * error shows a fixed message, both through showRankError.
 */
package app.presenter;

import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.RankResultBean;

import base.BasePresenter;
import net.ApiObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class RankPresenter extends BasePresenter<RankView> {
    public void loadRank() {
        addDisposable(apiService.getGiftCollectionRank()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<RankResultBean>>(view) {
                    @Override
                    public void onNext(BaseData<RankResultBean> data) {
                        super.onNext(data);
                        // Drops the reply when no view is attached.
                        if (view == null) {
                            return;
                        }
                        if (data.getCode() == 1) {
                            view.showRank(data.getData());
                        } else {
                            view.showRankError(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showRankError("加载失败");
                    }
                })
        );
    }
}
