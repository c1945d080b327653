/*
 * Callbacks a heartbeat challenge screen implements to receive a challenge list, one challenge's
 * details, or an error message.
 */
package app.club;

import com.norviza.clubprogram.entiy.club.HeartBeatChallengeBean;

import java.util.List;

import ui.BaseView;

public interface HeartBeatChallengeView extends BaseView {
    void showChallengeList(List<HeartBeatChallengeBean> result);

    void showChallengeError(String msg);

    void showChallengeDetail(HeartBeatChallengeBean challengeDetail);
}
