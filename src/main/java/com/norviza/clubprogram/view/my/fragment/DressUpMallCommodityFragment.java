/*
 * Shows a paged list of commodities in a two-column grid and opens a detail screen when an item is
 * tapped. The page field drives paging: initData and pull-to-refresh request page 1, refresh also
 * drops the cached list, and each load-more request first increments page. The presenter answers
 * through showCommodities, which replaces the data for page 1 and appends it for later pages. The
 * commodities field mirrors the adapter contents so that a tap can look up the shopProductId. All
 * other ShopItemView callbacks are empty.
 */
package com.norviza.clubprogram.view.my.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norviza.clubprogram.base.fragment.BaseMvpFragment;
import com.norviza.clubprogram.entiy.AvatarFrameBean;
import com.norviza.clubprogram.entiy.my.CommodityBean;
import com.norviza.clubprogram.entiy.my.DecorationBean;
import com.norviza.clubprogram.view.my.activity.CommodityDetailsActivity;
import com.norviza.clubprogram.view.my.adapter.DressUpCommodityAdapter;
import com.norviza.clubprogram.widget.GridSpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import app.presenter.ShopItemPresenter;
import app.presenter.ShopItemView;

import shengyi.chat.app.R;

import loadmore.LoadMoreFooterView;

public class DressUpMallCommodityFragment extends BaseMvpFragment<ShopItemPresenter> implements ShopItemView {

    @BindView(R.id.recycler_view_commodity)
    RecyclerView recyclerViewCommodity;
    @BindView(R.id.swipeLayout_commodity)
    SwipeRefreshLayout swipeLayoutCommodity;

    private DressUpCommodityAdapter commodityAdapter;
    /**
     * Holds a copy of the loaded items that is separate from the adapter's list;
     * openCommodityDetail reads positions from it.
     */
    private List<CommodityBean> commodities;
    /**
     * Page numbers start at 1 and increase by one on each load-more; an empty page ends loading
     * without rolling page back.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dress_up_mall_commodity;
    }

    @Override
    protected ShopItemPresenter createPresenter() {
        return new ShopItemPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        // Resets the paging state so a newly created view starts again from page 1 without an old
        // list.
        page = 1;
        commodities = null;
        initRecycler();
    }

    @Override
    protected void initData() {
        presenter.loadCommodities(page);
    }

    private void initRecycler() {
        commodityAdapter = new DressUpCommodityAdapter();
        recyclerViewCommodity.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerViewCommodity.addItemDecoration(new GridSpaceItemDecoration(2, 0, 0));
        recyclerViewCommodity.setAdapter(commodityAdapter);
        commodityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                openCommodityDetail(position);
            }
        });
        swipeLayoutCommodity.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // Clearing the list makes the page 1 response in showCommodities rebuild it from
                // scratch.
                commodities = null;
                presenter.loadCommodities(page);
            }
        });
        // The empty view shows whenever the adapter's data is empty, including after an empty
        // first page.
        commodityAdapter.setEmptyView(R.layout.layout_data, recyclerViewCommodity);
        commodityAdapter.setLoadMoreView(new LoadMoreFooterView());
        commodityAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                presenter.loadCommodities(page);
            }
        }, recyclerViewCommodity);
    }

    /**
     * Taps that arrive before any page has loaded are ignored.
     */
    private void openCommodityDetail(int position) {
        if (commodities == null) {
            return;
        }
        if (commodities.size() == 0) {
            return;
        }
        Intent intent = new Intent(getActivity(), CommodityDetailsActivity.class);
        // The detail screen receives the product id under the extra key "shopProductId".
        intent.putExtra("shopProductId", commodities.get(position).getShopProductId());
        startActivity(intent);
    }

    @Override
    public void showShopAvatarFrames(List<AvatarFrameBean> avatarFrames) {

    }

    @Override
    public void showOwnedAvatarFrames(List<AvatarFrameBean> avatarFrames) {

    }

    @Override
    public void showOwnedDecorations(List<DecorationBean> ownedDecorations) {

    }

    @Override
    public void showShopDecorations(List<DecorationBean> shopDecorations) {

    }

    @Override
    public void onBuySuccess() {

    }

    @Override
    public void onBuyFailed(String errorMsg) {

    }

    @Override
    public void onUseSuccess(long messageDecorationId) {

    }

    @Override
    public void onUseFailed(String errorMsg) {

    }

    @Override
    public void showCommodities(List<CommodityBean> commodityBeanList) {
        if (swipeLayoutCommodity.isRefreshing()) {
            swipeLayoutCommodity.setRefreshing(false);
        }
        // An empty response ends load-more; on page 1 it also clears the grid so the empty view
        // appears.
        if (commodityBeanList.isEmpty()) {
            commodityAdapter.loadMoreEnd();
            if (page == 1) {
                commodityAdapter.setNewData(new ArrayList<CommodityBean>());
            }
            return;
        }
        if (page == 1) {
            // The field and the adapter each get their own copy, so the later addAll and addData
            // calls each append the page exactly once.
            commodities = new ArrayList<>(commodityBeanList);
            commodityAdapter.setNewData(new ArrayList<>(commodities));
        } else {
            // A later page that arrives while commodities is null, for example after a refresh has
            // cleared it, is dropped.
            if (commodities == null) {
                return;
            }
            commodities.addAll(commodityBeanList);
            commodityAdapter.addData(commodityBeanList);
        }
        // Re-enables load-more so that the next scroll to the end requests page + 1.
        commodityAdapter.loadMoreComplete();
    }
}
