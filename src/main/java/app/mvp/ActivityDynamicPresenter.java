/*
 * Fetches activity and dynamic lists for a DynamicView and sends like and publish requests. Each
 * method builds one RxJava chain: the request runs on the IO scheduler, callbacks come back on the
 * Android main thread, and the ApiObserver returned by subscribeWith is handed to addDisposable.
 * The dynamic-list callbacks share one optional SwipeRefreshLayout. setRefreshLayout must be
 * called before a load for that load to stop the spinner; while the field is null, those calls are
 * skipped.
 */
package app.mvp;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norviza.clubprogram.entiy.ActivityBean;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.dynamic.DynamicData;

import java.util.List;

import net.ApiObserver;
import base.BasePresenter;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Presenter for the activity and dynamic lists. Each request is registered through addDisposable,
 * and results reach the view only when the response code is 1. The lists page by the last shown
 * dynamicId; userId and token go as null and are added by RetrofitProvider's interceptor.
 */
public class ActivityDynamicPresenter extends BasePresenter<DynamicView> {

    /**
     * Pull-to-refresh widget whose spinner the dynamic-list callbacks turn off. It stays null
     * until setRefreshLayout is called, and every use is null-checked.
     */
    private SwipeRefreshLayout refreshLayout;
    private int page = 1;

    public void setRefreshLayout(SwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    /**
     * Requests the activity list with no arguments and passes it to showActivities on code 1. A
     * response with any other code is dropped without telling the view.
     */
    public void loadActivities() {
        addDisposable(apiService.getActivities().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<List<ActivityBean>>>(view) {
                    @Override
                    public void onNext(BaseData<List<ActivityBean>> baseData) {
                        super.onNext(baseData);
                        // The response arrives asynchronously, so the view field is read again
                        // here and the callback stops if it has become null.
                        if (ActivityDynamicPresenter.this.view == null) return;
                        if (baseData.getCode() == 1) {
                            ActivityDynamicPresenter.this.view.showActivities(baseData.getData());
                        }
                    }
                }));
    }

    /**
     * Loads dynamics through getFriendDynamics, with null for the first two arguments and topicId
     * as the third. On code 1 the list goes to showDynamics.
     */
    public void loadTopicDynamics(String topicId) {
        addDisposable(apiService.getFriendDynamics(null, null, topicId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<List<DynamicData>>>(view) {
                    @Override
                    public void onNext(BaseData<List<DynamicData>> baseData) {
                        super.onNext(baseData);
                        // The spinner is stopped before the view check, so it stops for every
                        // response, whatever its code and even if the view is gone.
                        if (refreshLayout != null) refreshLayout.setRefreshing(false);
                        if (ActivityDynamicPresenter.this.view == null) return;

                        if (baseData.getCode() == 1) {
                            ActivityDynamicPresenter.this.view.showDynamics(baseData.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed request stops the spinner too, so an error does not leave it
                        // spinning.
                        if (refreshLayout != null) refreshLayout.setRefreshing(false);
                    }
                }));
    }

    /**
     * Same flow as loadTopicDynamics, except that uid is passed as the third argument of
     * getRecommendDynamics.
     */
    public void loadUserDynamics(String uid) {
        addDisposable(apiService.getRecommendDynamics(null, null, uid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<List<DynamicData>>>(view) {
                    @Override
                    public void onNext(BaseData<List<DynamicData>> baseData) {
                        super.onNext(baseData);
                        if (refreshLayout != null) refreshLayout.setRefreshing(false);
                        if (ActivityDynamicPresenter.this.view == null) return;

                        if (baseData.getCode() == 1) {
                            ActivityDynamicPresenter.this.view.showDynamics(baseData.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (refreshLayout != null) refreshLayout.setRefreshing(false);
                    }
                }));
    }

    /**
     * Same flow again, using getVideoDynamics with uid as its only argument.
     */
    public void loadFollowDynamics(String uid) {
        addDisposable(apiService.getVideoDynamics(uid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<List<DynamicData>>>(view) {
                    @Override
                    public void onNext(BaseData<List<DynamicData>> baseData) {
                        super.onNext(baseData);
                        if (refreshLayout != null) refreshLayout.setRefreshing(false);
                        if (ActivityDynamicPresenter.this.view == null) return;

                        if (baseData.getCode() == 1) {
                            ActivityDynamicPresenter.this.view.showDynamics(baseData.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (refreshLayout != null) refreshLayout.setRefreshing(false);
                    }
                }));
    }

    /**
     * Fetches getTopDynamics with two null arguments and hands the list to showMoreDynamics
     * instead of showDynamics. Only the error path of this method stops the refresh spinner.
     */
    public void loadRecommendedDynamics() {
        addDisposable(apiService.getTopDynamics(null, null).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<List<DynamicData>>>(view) {
                    @Override
                    public void onNext(BaseData<List<DynamicData>> baseData) {
                        super.onNext(baseData);
                        if (ActivityDynamicPresenter.this.view == null) return;

                        if (baseData.getCode() == 1) {
                            ActivityDynamicPresenter.this.view.showMoreDynamics(baseData.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (refreshLayout != null) refreshLayout.setRefreshing(false);
                    }
                }));
    }


    /**
     * Likes (isLike 1) or unlikes (0) a dynamic. On code 1 the view gets the new like state through
     * onDynamicRemoved. Any other code shows the server message as a toast.
     */
    public void updateFollowState(String dynamicId, int isLike) {
        addDisposable(apiService.updateDynamicLike(dynamicId, isLike).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData baseData) {
                        super.onNext(baseData);
                        if (ActivityDynamicPresenter.this.view == null) return;

                        if (baseData.getCode() == 1) {
                            // isLike is the value captured from the call, not one read from the
                            // response, so the view receives the state that was requested.
                            ActivityDynamicPresenter.this.view.onDynamicRemoved(isLike);
                        } else {
                            ActivityDynamicPresenter.this.view.showToast(baseData.getMsg());
                        }
                    }
                }));
    }

    /**
     * Sends the description and four boxed Integer options to updateDynamicStatus; each option may
     * be passed as null. index is not sent to the server. It comes back with the returned
     * DynamicData through updateDynamic, so the view knows which item the result belongs to.
     */
    public void publishDynamic(int index, String description, Integer option1, Integer option2, Integer option3, Integer option4) {
        addDisposable(apiService.updateDynamicStatus(description, option1, option2, option3, option4).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<DynamicData>>(view) {
                    @Override
                    public void onNext(BaseData<DynamicData> baseData) {
                        super.onNext(baseData);
                        if (ActivityDynamicPresenter.this.view == null) return;

                        if (baseData.getCode() == 1) {
                            ActivityDynamicPresenter.this.view.updateDynamic(index, baseData.getData());
                        } else {
                            ActivityDynamicPresenter.this.view.showError(baseData.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Any error from the chain shows this fixed message instead of a server
                        // message.
                        ActivityDynamicPresenter.this.view.showError("更新失败");
                    }
                }));
    }
}
