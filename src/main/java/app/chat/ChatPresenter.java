/*
 * Fires one-shot REST calls through the inherited apiService, handles each reply on the main
 * thread, and registers every subscription with addDisposable. Results either go to the attached
 * ChatView callbacks or are stored in the MyApplication singleton, sometimes followed by an
 * EventBus broadcast. Some calls start others: checkVersion may trigger fetchForwardPlatforms, any
 * updateManCardVip reply triggers fetchCardList, and loadUserExtInfo starts fetchRedPoints right
 * after subscribing.
 */
package app.chat;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.RedPointBean;
import com.norviza.clubprogram.entiy.StickerGroupData;
import com.norviza.clubprogram.entiy.VersionData;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.entiy.login.UserExtInfo;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.entiy.my.ForwardPlatformBean;
import com.norviza.clubprogram.entiy.summon.CardBean;

import event.RedPointRefreshEvent;
import event.SexChangeEvent;

import java.util.Date;
import java.util.List;

import app.util.ConstantPrefs;
import app.util.DeviceIdentifier;
import app.util.DeviceInfo;

import logging.LogUtils;

import base.BasePresenter;

import net.ApiObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import org.greenrobot.eventbus.EventBus;

public class ChatPresenter extends BasePresenter<ChatView> {

    /**
     * The forward platforms (messageForward/platforms) whose users' conversations the message tab
     * groups. Called only from checkVersion when messageForwardStatus is 1. Failed or non-1 replies
     * leave the stored list untouched.
     */
    private void fetchForwardPlatforms(){
        addDisposable(apiService.getForwardPlatforms()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<List<ForwardPlatformBean>>>(view) {
                    @Override
                    public void onNext(BaseData<List<ForwardPlatformBean>> response) {
                        super.onNext(response);
                        if (response.getCode() == 1) {
                            MyApplication.getInstance().setForwardPlatforms(response.getData());
                        }
                    }
                }));
    }

    /**
     * Requests the current user's VIP card. On any reply, whatever its code, it stores the current
     * time in milliseconds under "manCardVipTime" and then reloads the card list. On error neither
     * step happens.
     */
    public void updateManCardVip() {
        addDisposable(apiService.getVipCard(MyApplication.getInstance().getUserInfo().getUserId(), MyApplication.getInstance().getUserInfo().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData response) {
                        super.onNext(response);
                        ConstantPrefs.putLong("manCardVipTime", new Date().getTime());
                        fetchCardList();
                    }
                }));
    }
    /**
     * Passes the customer service URL to view.showUrl only on code 1; other codes and errors
     * produce no view callback here.
     */
    public void loadUrl() {
        addDisposable(apiService
                .getCustomerServiceUrl()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<String>>(view) {
                    @Override
                    public void onNext(BaseData<String> response) {
                        super.onNext(response);
                        if (response.getCode() == 1) {
                            view.showUrl(response.getData());
                        }
                    }
                }));
    }
    public void fetchStickerGroups() {
        addDisposable(apiService
                .getStickers()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<List<StickerGroupData>>>(view) {
                    @Override
                    public void onNext(BaseData<List<StickerGroupData>> response) {
                        // Sticker groups are stored only on code 1, so any earlier list stays in
                        // place otherwise.
                        if (response.getCode() == 1) {
                            MyApplication.getInstance().setStickerGroups(response.getData());
                        }
                    }
                }));
    }

    public void loadUserExtInfo() {
        addDisposable(apiService
                .getUserExtInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<UserExtInfo>>(view) {
                    @Override
                    public void onNext(BaseData<UserExtInfo> response) {
                        super.onNext(response);
                        // Ext info is stored without checking the code, so any reply replaces the
                        // stored value with whatever data it carries.
                        MyApplication.getInstance().setUserExtInfo(response.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }
                })
        );
        // Started right after subscribing, not from the callback, so red points load alongside the
        // ext info instead of waiting for it.
        fetchRedPoints();
    }

    /**
     * Loads version data and gives the view exactly one callback per outcome: onVersionReady on
     * code 1, and onVersionFailed for other codes or an error.
     */
    public void checkVersion() {

        addDisposable(apiService
                .getVersion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<VersionData>>(view) {
                    @Override
                    public void onNext(BaseData<VersionData> response) {
                        super.onNext(response);
                        if (response.getCode() == 1) {
                            MyApplication.getInstance().setVersionData(response.getData());
                            EventBus.getDefault().post(new SexChangeEvent());
                            // 获取转发平台列表
                            if (response.getData().getMessageForwardStatus() == 1) {
                                // This fetch is asynchronous, so onVersionReady below can run
                                // before the platform list has been stored.
                                fetchForwardPlatforms();
                            }
                            view.onVersionReady();
                        }else{
                            view.onVersionFailed();
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onVersionFailed();
                    }
                }));
    }

    /**
     * Calls loadUserData with hasLoadExtInfo false, so onUserRefreshed is never called from this
     * path.
     */
    public void loadUser(boolean loadMission) {
        loadUserData(loadMission, false);
    }

    public void loadUserData(boolean loadMission, boolean hasLoadExtInfo) {

        // Reads the id and token from the cached user info; getUserInfo() is dereferenced at once,
        // so it must already be set.
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        final String deveiceId = userInfo.getUserId();

        String token = userInfo.getToken();
        // The user id is sent as both userId and targetUserId.
        addDisposable(apiService
                .getUserV6(deveiceId, token,
                        deveiceId
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<UserData>>(view) {
                    @Override
                    public void onNext(BaseData<UserData> response) {
                        super.onNext(response);
                        // The reply can arrive after the view is gone; if the view is null,
                        // handling stops and no callback is made.
                        if (view == null) {
                            return;
                        }

                        if (response.getCode() == 1) {
                            view.showUserData(loadMission, response.getData());
                            // hasLoadExtInfo only adds an onUserRefreshed call after showUserData;
                            // no ext info is loaded here.
                            if (hasLoadExtInfo) {
                                view.onUserRefreshed();
                            }
                        }else{
                            view.onUserLoadFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onUserLoadFailed();
                    }
                }));
    }

    /**
     * Stores the red point list and posts RedPointRefreshEvent on every reply, without checking
     * the code; an error leaves the stored list unchanged and posts nothing.
     */
    public void fetchRedPoints() {

        addDisposable(apiService.getAllRedPoints()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<List<RedPointBean>>>(view) {
                    @Override
                    public void onNext(BaseData<List<RedPointBean>> response) {
                        super.onNext(response);
                        MyApplication.getInstance().setRedPoints(response.getData());
                        EventBus.getDefault().post(new RedPointRefreshEvent());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }
    //event回传
    public void uploadEventActive(final String customerId, final String width,
                                  final String resolution, final String wifi,
                                  final String cardName, final String money,
                                  final String orderSn) {
        // Sends the given values unchanged and only logs the outcome; the view gets no callback.
        addDisposable(apiService
                .reportActivation(customerId, width, resolution, wifi, cardName, money, orderSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData response) {
                        super.onNext(response);
                        if (response.getCode() == 1) {
                            LogUtils.log("回传成功:uploadEventActive");
                        } else {
                            LogUtils.log("回传失败:duploadEventActive");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.log("回传失败:uploadEventActive");
                    }
                }));
    }
    /**
     * Logs in with the two given values plus the device info JSON and the DeviceIdentifier id. The
     * returned UserData is not stored here. Code 1 calls onLoginSuccess, other codes show the
     * server msg, and an error shows a fixed network-error text.
     */
    public void login(final String loveDevice, String day) {
        addDisposable(apiService
                .loginWithSmsCode(loveDevice, day, DeviceInfo.getDeviceInfoJson(),
                        DeviceIdentifier.getDeviceId(MyApplication.getInstance().getApplicationContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<UserData>>(view) {
                    @Override
                    public void onNext(BaseData<UserData> response) {
                        super.onNext(response);
                         if (response.getCode() == 1) {
                           view.onLoginSuccess();
                        }else{
                            view.showError(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showError("网络异常，请重试");
                    }
                }));
    }
    /**
     * Replaces the app-wide card list with the reply's data without checking the code; an error
     * keeps the old list.
     */
    public void fetchCardList() {
        addDisposable(apiService
                .getValidCards(MyApplication.getInstance().getUserInfo().getUserId(), MyApplication.getInstance().getUserInfo().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<List<CardBean>>>(view) {
                    @Override
                    public void onNext(BaseData<List<CardBean>> response) {
                        super.onNext(response);
                        MyApplication.getInstance().setCardList(response.getData());
                    }
                }));
    }
}
