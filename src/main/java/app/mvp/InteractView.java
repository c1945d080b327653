/*
 * Receives each page of InteractData loaded by InteractPresenter.
 */
package app.mvp;

import com.norviza.clubprogram.entiy.community.InteractData;

import java.util.List;

import ui.BaseView;

/**
 * 消息互动
 */
public interface InteractView extends BaseView {
    void showInteracts(List<InteractData> interacts);
}
