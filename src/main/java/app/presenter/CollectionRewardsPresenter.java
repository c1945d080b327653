/*
 * Fetches a designer's collection rewards and passes the result to a CollectionRewardsView. The
 * request runs on the RxJava IO scheduler and its callbacks run on the Android main thread. The
 * subscription is handed to addDisposable from the base presenter.
 */
package app.presenter;

import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.CollectionRewardsData;

import java.util.List;

import io.reactivex.schedulers.Schedulers;
import base.BasePresenter;
import net.ApiObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class CollectionRewardsPresenter extends BasePresenter<CollectionRewardsView> {

    public void loadCollectionRewards(String designerId) {
        addDisposable(apiService.getCollectionRewards(designerId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(
                new ApiObserver<BaseData<List<CollectionRewardsData>>>(view) {
            @Override
            public void onNext(BaseData<List<CollectionRewardsData>> collectionRewardsData) {
                super.onNext(collectionRewardsData);
                // The response is dropped if the view field is null by the time it arrives.
                if (CollectionRewardsPresenter.this.view == null) {
                    return;
                }
                // Code 1 means success. Any other code hands the server's message to the error
                // callback instead of the data.
                if (collectionRewardsData.getCode() == 1) {
                    CollectionRewardsPresenter.this.view.showCollectionRewards(collectionRewardsData.getData());
                } else {
                    CollectionRewardsPresenter.this.view.showRewardsError(collectionRewardsData.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A network failure reports a fixed failure text rather than the exception's
                // message.
                CollectionRewardsPresenter.this.view.showRewardsError("加载失败");
            }
        }));
    }
}
