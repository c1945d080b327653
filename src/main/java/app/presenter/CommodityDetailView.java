/*
 * Gets a product's detail, or null when CommodityDetailPresenter's load failed.
 */
package app.presenter;

import com.norviza.clubprogram.entiy.my.CommodityDetailBean;

import ui.BaseView;

public interface CommodityDetailView extends BaseView {
    void showCommodityDetail(CommodityDetailBean data);
}
