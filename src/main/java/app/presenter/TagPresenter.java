/*
 * Loads the self tag and interest tag option lists for a TagSelectView and saves the chosen tag
 * ids to the user's profile. Each tag kind is loaded from its own endpoint. Saving goes through
 * updateUserInfo with the current user's id and token. saveTags sends both id strings, and
 * saveSelfTags sends only the self tags. Replies are handled on the main thread, and a non-1 code
 * shows the server message as a toast.
 */
package app.presenter;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.entiy.my.LabelData;
import com.norviza.clubprogram.entiy.my.UpdateUserInfoReqBean;

import java.util.List;

import base.BasePresenter;
import net.ApiObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class TagPresenter extends BasePresenter<TagSelectView> {


    /**
     * Only onNext is overridden, so request errors are left to ApiObserver's own onError and no
     * view method of this class is called for them.
     */
    public void loadInterestTagOptions() {
        addDisposable(
                apiService.getInterestTags()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new ApiObserver<BaseData<List<LabelData>>>(view) {
                            @Override
                            public void onNext(BaseData<List<LabelData>> data) {
                                super.onNext(data);
                                if (view == null) {
                                    return;
                                }
                                if (data.getCode() == 1) {
                                    view.showInterestTags(data.getData());
                                } else {
                                    // A refused load only toasts; no tag list is passed to the
                                    // view.
                                    view.showToast(data.getMsg());
                                }
                            }

                        })
        );

    }

    /**
     * The id strings go into the bean as given, with no format check. userId and token are read at
     * call time, so getUserInfo must not return null. Success calls onTagsSaved, the callback for
     * saving both kinds together.
     */
    public void saveTags(String selfTagIds, String interestTagIds) {
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        String userId = userInfo.getUserId();
        String token = userInfo.getToken();
        UpdateUserInfoReqBean bean = new UpdateUserInfoReqBean();
        bean.selfTagIds = selfTagIds;
        bean.interestTagIds = interestTagIds;
        addDisposable(apiService.updateUserInfo(userId, token, bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData data) {
                        super.onNext(data);
                        // Returns without touching the view when it is null at reply time.
                        if (view == null) {
                            return;
                        }
                        if (data.getCode() == 1) {
                            view.onTagsSaved();
                        } else {
                            view.showToast(data.getMsg());
                        }
                    }
                })
        );
    }

    /**
     * Mirrors loadInterestTagOptions but uses the self tag endpoint and showSelfTags. Errors are
     * likewise left to ApiObserver.
     */
    public void loadSelfTagOptions() {
        addDisposable(
                apiService.getSelfTags()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new ApiObserver<BaseData<List<LabelData>>>(view) {
                            @Override
                            public void onNext(BaseData<List<LabelData>> data) {
                                super.onNext(data);
                                if (view == null) {
                                    return;
                                }
                                if (data.getCode() == 1) {
                                    view.showSelfTags(data.getData());
                                } else {
                                    view.showToast(data.getMsg());
                                }
                            }
                        })
        );

    }

    /**
     * Sets only selfTagIds, leaving interestTagIds unset on the bean. It reports through
     * onSelfTagsSaved instead of onTagsSaved, so the view can tell the two save paths apart.
     */
    public void saveSelfTags(String selfTagIds) {
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        String userId = userInfo.getUserId();
        String token = userInfo.getToken();
        UpdateUserInfoReqBean bean = new UpdateUserInfoReqBean();
        bean.selfTagIds = selfTagIds;
        addDisposable(apiService.updateUserInfo(userId, token, bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData data) {
                        super.onNext(data);
                        if (view == null) {
                            return;
                        }
                        if (data.getCode() == 1) {
                            view.onSelfTagsSaved();
                        } else {
                            view.showToast(data.getMsg());
                        }
                    }
                })
        );
    }
}
