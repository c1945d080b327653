/*
 * Loads heartbeat challenge data for a HeartBeatChallengeView. Each request runs on the io
 * scheduler, delivers on the main thread and is registered with addDisposable. A reply counts as
 * success only when its code is 1.
 */
package app.club;

import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.club.HeartBeatChallengeBean;

import java.util.List;

import net.ApiObserver;
import base.BasePresenter;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class HeartBeatChallengePresenter extends BasePresenter<HeartBeatChallengeView> {

    /**
     * Fetches one challenge by id. Success passes its data to showChallengeDetail, and a failure
     * code passes the server message to showChallengeError.
     */
    public void loadChallengeDetail(long challengeId) {
        addDisposable(apiService.doHeartbeatChallenge(challengeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<HeartBeatChallengeBean>>(view) {
                    @Override
                    public void onNext(BaseData<HeartBeatChallengeBean> heartBeatChallengeBeanBaseData) {
                        super.onNext(heartBeatChallengeBeanBaseData);
                        if (heartBeatChallengeBeanBaseData.getCode() == 1) {
                            view.showChallengeDetail(heartBeatChallengeBeanBaseData.getData());
                        } else {
                            view.showChallengeError(heartBeatChallengeBeanBaseData.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Stream errors report a null message, so showChallengeError has to accept
                        // null as "no server text".
                        view.showChallengeError(null);
                    }
                }));
    }

    /**
     * Fetches all challenges for the list screen.
     */
    public void loadChallengeList() {
        addDisposable(apiService.getHeartbeatChallenges()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<List<HeartBeatChallengeBean>>>(view) {
                    @Override
                    public void onNext(BaseData<List<HeartBeatChallengeBean>> listBaseData) {
                        super.onNext(listBaseData);

                        if (listBaseData.getCode() == 1) {
                            view.showChallengeList(listBaseData.getData());
                        } else {
                            // Failure codes and stream errors both pass null to showChallengeList,
                            // so null marks a failed load rather than a list returned by the
                            // server.
                            view.showChallengeList(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showChallengeList(null);
                    }
                }));
    }
}
