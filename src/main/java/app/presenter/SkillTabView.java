package app.presenter;

import com.norviza.clubprogram.entiy.my.SkillTabItemBean;

import java.util.List;

import ui.BaseView;

/**
 * Only a list is delivered; there is no error callback.
 */
public interface SkillTabView extends BaseView {
    void showSkillTabs(List<SkillTabItemBean> data);
}
