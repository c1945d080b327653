/*
 * Contract for showing a list of SingerInfoBean, or an error message through showError.
 */
package app.mvp;

import com.norviza.clubprogram.entiy.SingerInfoBean;

import java.util.List;

import ui.BaseView;

/**
 * 歌手信息列表
 */
public interface SingerInfoView extends BaseView {
    void showSingerInfos(List<SingerInfoBean> data);

    void showError(String msg);
}
