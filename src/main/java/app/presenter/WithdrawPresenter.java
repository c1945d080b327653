/*
 * Handles the withdrawal screen: shows the bound Alipay account from cached certification data,
 * binds a new account after input checks, and sends cash-out and voice coin conversion requests.
 * accountBound records whether a usable account has been seen. It starts false, is set to true by
 * loadWithdrawAccount or a successful bind, and is never set back to false in this presenter.
 * Input checks run before any request, replies are handled on the main thread, and both withdrawal
 * kinds report through onCashOutSuccess and onCashOutError.
 */
package app.presenter;

import android.text.TextUtils;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.entiy.my.CashOutData;
import com.norviza.clubprogram.entiy.my.CertificationData;

import base.BasePresenter;
import event.AvatarChangedEvent;
import net.ApiObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import org.greenrobot.eventbus.EventBus;

public class WithdrawPresenter extends BasePresenter<WithdrawView> {

    private boolean accountBound = false;

    private void setAccountBound(boolean accountBound) {
        this.accountBound = accountBound;
    }


    /**
     * Returns without any view call when there is no cached UserData. An account counts as bound
     * only if it is non-null and not the literal text "null", so a stored "null" shows no bound
     * account. showAccountInfo runs in either case.
     */
    public void loadWithdrawAccount() {
        UserData userData = MyApplication.getInstance().getUserData();
        if (userData == null) {
            return;
        }
        CertificationData certification = userData.getCertification();
        String account = null;
        if (certification != null) {
            account = certification.getAlipayAccount();
        }
        if (account != null && !"null".equals(account)) {
            setAccountBound(true);
            view.showBoundAccount(account);
        }
        view.showAccountInfo(userData);
    }

    /**
     * The checks run in order, each with its own toast and early return: empty first field, empty
     * confirmation, then an exact match, so " a@b" and "a@b" count as different. Only when all
     * pass is the progress indicator shown and the request sent with the current user's id and
     * token. On success an AvatarChangedEvent is posted before onAccountBound.
     */
    public void bindAlipayAccount(final String account, String reAccount) {
        if (TextUtils.isEmpty(account)) {
            view.showToast("请输入支付宝账号");
            return;
        }
        if (TextUtils.isEmpty(reAccount)) {
            view.showToast("请输入二次确认支付宝账号");
            return;
        }
        if (!account.equals(reAccount)) {
            view.showToast("您两次输入的支付宝账号不一致，请重新填写");
            return;
        }
        view.showProgress("");
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        addDisposable(apiService.certifyAlipayAccount(userInfo.getUserId(), userInfo.getToken(), account)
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
                            setAccountBound(true);
                            EventBus.getDefault().post(new AvatarChangedEvent());
                            view.onAccountBound(account);
                        } else {
                            view.showToast(data.getMsg());
                        }
                    }
                })
        );
    }

    /**
     * Empty input, text that Integer.parseInt rejects, and zero all return quietly, with no toast
     * and no progress shown. Only exactly zero is stopped: "050" parses to 50, which is the int
     * sent to withdraw.
     */
    public void cashOut(String amount) {
        if (TextUtils.isEmpty(amount)) {
            return;
        }
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        String userId = userInfo.getUserId();
        String token = userInfo.getToken();
        int cashOutAmount;
        try {
            cashOutAmount = Integer.parseInt(amount);
        } catch (NumberFormatException e) {
            return;
        }
        if (cashOutAmount == 0) {
            return;
        }
        view.showProgress("");
        addDisposable(apiService.withdraw(userId, token, cashOutAmount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<CashOutData>>(view) {
                    @Override
                    public void onNext(BaseData<CashOutData> data) {
                        super.onNext(data);
                        if (data.getCode() == 1) {
                            view.onCashOutSuccess();
                        } else {
                            view.onCashOutError(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Throwable.getMessage can return null, so onCashOutError may receive null
                        // here.
                        view.onCashOutError(e.getMessage());
                    }
                })
        );

    }

    /**
     * Reflects only this instance's flag, so it stays false until loadWithdrawAccount or
     * bindAlipayAccount sets it.
     */
    public boolean isAccountBound() {
        return accountBound;
    }

    /**
     * Validation mirrors cashOut but toasts for empty or unparsable input, while zero still
     * returns quietly. The original string, not the parsed int, is sent to withdrawV2, so "007"
     * passes the check as 7 but goes out as "007".
     */
    public void convertVoiceCoins(String voice) {
        if (TextUtils.isEmpty(voice)) {
            view.showToast("请输入电量数");
            return;
        }
        int voiceAmount;
        try {
            voiceAmount = Integer.parseInt(voice);
        } catch (NumberFormatException e) {
            view.showToast("请输入电量数");
            return;
        }
        if (voiceAmount == 0) {
            return;
        }
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        addDisposable(apiService.withdrawV2(userInfo.getUserId(), userInfo.getToken(), voice)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    // Only onNext is overridden, so request errors go to ApiObserver's own
                    // handling and onCashOutError is not called for them.
                    @Override
                    public void onNext(BaseData data) {
                        super.onNext(data);
                        if (data.getCode() == 1) {
                            view.onCashOutSuccess();
                        } else {
                            view.onCashOutError(data.getMsg());
                        }
                    }


                })
        );
    }
}
