/*
 * Receives SkillPresenter's skill list and update outcome; update errors carry the skill id with
 * its previous status and price.
 */
package app.presenter;

import com.norviza.clubprogram.entiy.SkillData;

import java.util.List;

import ui.BaseView;

public interface SkillView extends BaseView {
    void showSkills(List<SkillData> skillDataList);

    void showSkillError(String msg);

    void onUpdateSuccess();

    void showUpdateError(String msg, long skillId, long oldStatus, long oldPrice);
}
