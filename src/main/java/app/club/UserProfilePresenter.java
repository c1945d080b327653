/*
 * Sends the actions of a user-profile screen to apiService and reports the results through
 * UserProfileView. Each method makes one request on the IO scheduler, observes on the Android main
 * thread and registers the subscription through addDisposable; no state is kept between calls.
 * Response code 1 calls a specific success callback, and in most methods a failure shows the
 * server message. loadUserInfo and loadDiamondBalance act only on success and ignore other codes.
 */
package app.club;

import base.BasePresenter;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.PubSkillResultBean;
import com.norviza.clubprogram.entiy.PubUserInfoBean;
import com.norviza.clubprogram.entiy.login.UserInfo;
import io.reactivex.schedulers.Schedulers;
import net.ApiObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class UserProfilePresenter extends BasePresenter<UserProfileView> {
    /**
     * Posts handleOpenInvite with id and type. On success the same type is echoed to onSent, so
     * the view knows which action finished. A request error shows a fixed message through
     * showSendError.
     */
    public void sendAction(long id, int type) {
        addDisposable(apiService
                .handleOpenInvite(id,type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData data) {
                        super.onNext(data);
                        if (view == null) return;
                        if (data.getCode() == 1) {
                            view.onSent(type);
                        } else {
                            view.showSendError(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showSendError("发送失败");
                    }
                }));
    }

    /**
     * userid must be a decimal long string, because Long.parseLong throws NumberFormatException
     * (for example on "12a") before any request is made. Request errors go to ApiObserver's own
     * onError, since none is overridden here.
     */
    public void loadUserInfo(String userid,long myId) {

        long parseLong = Long.parseLong(userid);

        addDisposable(apiService
                .getPubInfo(parseLong, myId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<PubUserInfoBean>>(view) {
                    @Override
                    public void onNext(BaseData<PubUserInfoBean> data) {
                        super.onNext(data);
                        if (view == null) return;
                        if (data.getCode() == 1) {
                            view.showUserInfo(data.getData());
                        }
                    }
                }));
    }

    /**
     * Sends quitPub for userId. Code 1 calls onFollowed; any other code or a request error goes to
     * showFollowError.
     */
    public void follow(long userId) {
        addDisposable(apiService
                .quitPub(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData data) {
                        super.onNext(data);
                        if (view == null) return;
                        if (data.getCode() == 1) {
                            view.onFollowed();
                        } else {
                            view.showFollowError(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showFollowError("发送失败");
                    }
                }));
    }

    /**
     * Sends sendOpenInvite for userId. Code 1 calls onBlocked; any other code or a request error
     * goes to showBlockError.
     */
    public void block(long userId) {
        addDisposable(apiService
                .sendOpenInvite(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData data) {
                        super.onNext(data);
                        if (view == null) return;
                        if (data.getCode() == 1) {
                            view.onBlocked();
                        } else {
                            view.showBlockError(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showBlockError("发送失败");
                    }
                }));
    }

    /**
     * count is not sent to the server; it and skillId are only echoed back to onSkillSent on
     * success.
     */
    public void purchaseSkill(long userId, final int skillId, String content, final int count, long id) {
        addDisposable(apiService.publishSkillTemplate(skillId, userId, content, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<PubSkillResultBean>>(view) {
                    @Override
                    public void onNext(BaseData<PubSkillResultBean> naturalNumberBaseData) {
                        super.onNext(naturalNumberBaseData);
                        if (naturalNumberBaseData.getCode() == 1) {
                            view.onSkillSent(skillId, count);
                        } else {
                            view.showToast(naturalNumberBaseData.getMsg());
                            // A failure message that contains this fixed substring also calls
                            // showInsufficientBalance after the toast, so this branch depends on
                            // the exact wording of the server message.
                            if (naturalNumberBaseData.getMsg().contains("余额不足")) {
                                view.showInsufficientBalance();
                            }
                        }
                    }
                })
        );
    }

    /**
     * Uses the current user's id and token from MyApplication. On code 1, the assetDiamond field
     * of the returned UserInfo is passed on as a string.
     */
    public void loadDiamondBalance() {
        UserInfo me = MyApplication.getInstance().getUserInfo();
        addDisposable(apiService.getUserAsset(me.getUserId(), me.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<UserInfo>>(view) {
                    @Override
                    public void onNext(BaseData<UserInfo> data) {
                        super.onNext(data);
                        if (view == null) return;
                        if (data.getCode() == 1) {
                            view.showDiamondCount(data.getData().getAssetDiamond());
                        }
                    }
                })
        );
    }

    /**
     * On success the remark shown is the value that was sent, not one read from the response.
     * showRemark is not called on failure.
     */
    public void saveRemark(long userId, final String remark) {
        addDisposable(apiService.publishRemark(userId, remark)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData data) {
                        super.onNext(data);
                        if (view == null) return;
                        if (data.getCode() == 1) {
                            view.showRemark(remark);
                            view.showToast("备注成功");
                        } else {
                            view.showToast(data.getMsg());
                        }
                    }
                })
        );
    }
}
