/*
 * Product detail screen: it loads a product by the shopProductId Intent extra, then shows a
 * rotating image carousel, a column of detail images, the lowest SKU price and the product name.
 * Tapping buy or send opens a bottom sheet of SKU tags and a quantity from 1 to 10. selectSku and
 * updatePriceAndCount share unitPrice, buyCount and selectedSku. Confirming opens
 * OrderConfirmActivity or SendAvatarContactSearchActivity with the chosen SKU and count. A
 * main-thread Handler advances the carousel every 3 seconds until onDestroy removes its callback.
 */
package com.norviza.clubprogram.view.my.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.my.CommodityDetailBean;
import com.norviza.clubprogram.entiy.my.SkuList;
import com.norviza.clubprogram.view.my.adapter.CommodityDetailsAdapter;
import com.norviza.clubprogram.widget.RoundRectImageView;

import java.util.ArrayList;
import java.util.List;

import app.presenter.CommodityDetailView;
import app.presenter.CommodityDetailPresenter;

import app.util.ImageLoader;

import shengyi.chat.app.R;

/**
 * 商品详情
 * */
public class CommodityDetailsActivity extends BaseMvpActivity<CommodityDetailPresenter>implements CommodityDetailView,View.OnClickListener{
    @BindView(R.id.viewPager2_commodity_details)
    ViewPager2 viewPager;

    @BindView(R.id.imageContainer_commodity_details)
    LinearLayout imageContainer;

    @BindView(R.id.flexboxLayout)
    FlexboxLayout flexBox;

    @BindView(R.id.tv_dec_commodity_details)
    TextView tvDec;

    @BindView(R.id.tv_price_commodity_details)
    TextView tvPrice;

    @BindView(R.id.tv_image_size)
    TextView tvImageSize;

    @BindView(R.id.layout_bottom_send_buy)
    FrameLayout frameLayout;

    @BindView(R.id.iv_commodity_bottom)
    ImageView ivCommodityBottom;

    @BindView(R.id.tv_price_bottom)
    TextView tvPriceBottom;

    @BindView(R.id.tv_count)
    TextView tvCount;

    @BindView(R.id.tv_buy_bottom)
    TextView tvBuyBottom;

    @BindView(R.id.tv_send_bottom)
    TextView tvSendBottom;

    @BindView(R.id.iv_add_btn)
    ImageView ivAddBtn;

    @BindView(R.id.iv_reduce_btn)
    ImageView ivReduceBtn;

    /**
     * Index of the carousel page on screen; shared by onPageSelected and the auto-scroll runnable,
     * so scrolling continues from a page the user swiped to.
     */
    private int currentImageIndex = 0;
    private Handler handler;
    private Runnable autoScrollRunnable;

    private CommodityDetailsAdapter imageAdapter;
    private String[] imageUrls;

    private CommodityDetailBean detailBean;
    private List<String> skuNames;
    /**
     * Replaced by the selected SKU's saleDiamond in selectSku; updatePriceAndCount multiplies it
     * by buyCount.
     */
    private float unitPrice = 100;
    /**
     * Quantity in the purchase sheet, kept between 1 and 10 by the click handlers and reset to 1
     * whenever the sheet opens or another SKU is chosen.
     */
    private int buyCount = 1;
    private SkuList selectedSku;

    /**
     * Tag views in the same order as detailBean.getSkuList(), so a position here is also a SKU
     * index.
     */
    private List<View> skuTagViews = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commodity_details;
    }

    @Override
    protected void initData() {
        // A missing extra gives 0, which is treated as invalid and closes the screen before any
        // request is made.
        long shopProductId = getIntent().getLongExtra("shopProductId", 0);
        if (shopProductId == 0) {
            Toast.makeText(this, "商品ID无效", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        tvPrice.setText("");
        tvDec.setText("");
        presenter.loadCommodityDetail(shopProductId);
    }

    @Override
    protected void initView() {
        super.initView();
        tvPrice.setText("");
        tvDec.setText("");
        tvImageSize.setText("");
        // The purchase sheet starts INVISIBLE and only showPurchaseSheet makes it visible.
        frameLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void showCommodityDetail(CommodityDetailBean detail) {
        // A null detail closes the screen with a toast and leaves detailBean null, which the buy
        // and send handlers check.
        if (detail == null) {
            Toast.makeText(this, "商品详情加载失败", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        detailBean = detail;
        // 1. ViewPager2 滚动图
        imageUrls = detail.getScrollImageUrlList();
        imageAdapter = new CommodityDetailsAdapter(this, imageUrls);
        viewPager.setAdapter(imageAdapter);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Storing the position keeps the counter text and the auto-scroll index in step
                // with manual swipes.
                currentImageIndex = position;
                tvImageSize.setText((position + 1) + "/" + imageUrls.length);
            }
        });
        // 2. LinearLayout 详情图
        for (String imgUrl : detail.getDetailImageUrlList()) {
            RoundRectImageView imageView = new RoundRectImageView(this,null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            // Converts 16dp to pixels, rounded to nearest: at density 3.0 this is 48 px, at 1.5 it
            // is 24 px.
            int dp = (int) (16 * getResources().getDisplayMetrics().density + 0.5f);
            params.setMargins(dp, 0, dp, dp);
            imageView.setLayoutParams(params);

            ImageLoader.loadImageDefault(imageView,imgUrl);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageContainer.addView(imageView);
        }

        tvImageSize.setText("1/" + imageUrls.length);
        // 3. 启动定时切换
        handler = new Handler(Looper.getMainLooper());
        autoScrollRunnable = new Runnable() {
            @Override
            public void run() {
                if (imageAdapter != null && imageUrls != null) {
                    // Wraps to the first page after the last one; with 3 images, index 2 becomes
                    // 0.
                    currentImageIndex = (currentImageIndex + 1) % imageUrls.length;
                    viewPager.setCurrentItem(currentImageIndex, true);
                    // The runnable reposts itself, so after the single postDelayed below it keeps
                    // firing every 3 seconds until onDestroy removes it.
                    handler.postDelayed(this, 3000);
                    // 更新文本
                    tvImageSize.setText((currentImageIndex + 1) + "/" + imageUrls.length);
                }
            }
        };

        handler.postDelayed(autoScrollRunnable, 3000);

        // 取skuList中的最低saleDiamond展示
        long minPrice = 0;
        // minPrice 0 doubles as "no price yet", so the first SKU always sets it and any lower
        // saleDiamond replaces it; prices 50, 30 and 80 give 30, and an empty SKU list leaves 0.
        for (SkuList sku : detail.getSkuList()) {
            if (minPrice == 0 || sku.getSaleDiamond() < minPrice) {
                minPrice = sku.getSaleDiamond();
            }
        }
        tvPrice.setText(minPrice + "电量");
        tvDec.setText(detail.getProductName());
    }

    @Override
    protected CommodityDetailPresenter createPresenter() {
        return new CommodityDetailPresenter();
    }

    private void onSkuSelected(View tagView,View v) {
        // The tapped tag's position in the flex box matches its SKU index because buildSkuTags
        // adds tags in list order.
        int index = flexBox.indexOfChild(tagView);
        selectSku(index);
        buyCount = 1;
        updatePriceAndCount();
    }

    private void onOutOfStockSkuClick(View v) {
        showToast("暂无库存");
    }

    private void selectSku(int index) {
        // An out-of-range index falls back to the first SKU. This includes the -1 that
        // buildSkuTags passes when no SKU is in stock.
        if (index >= skuTagViews.size() || index < 0) index = 0;

        // Indexes the SKU list directly, relying on skuTagViews having the same order and length.
        SkuList skuBean = detailBean.getSkuList()[index];
        unitPrice = skuBean.getSaleDiamond();
        selectedSku = skuBean;

        for (int i = 0; i < skuTagViews.size(); i++) {
            View view = skuTagViews.get(i);
            TextView tvTags = view.findViewById(R.id.tv_tag);
            // Only the chosen tag is marked selected and tinted pink; every other tag gets white
            // text.
            if (i == index) {
                skuTagViews.get(i).setSelected(true);
                tvTags.setTextColor(getResources().getColor(R.color.pink_commodity_price));
            } else {
                skuTagViews.get(i).setSelected(false);
                tvTags.setTextColor(getResources().getColor(R.color.white));
            }
        }
        // 更新价格、底部商品图
        tvPriceBottom.setText((long) skuBean.getSaleDiamond() + "电量");
        ImageLoader.loadImageDefault(ivCommodityBottom,skuBean.getSkuImageUrl());
    }

    /**
     * flag 0 shows the buy button and any other value the send button; in both cases the tags are
     * rebuilt and the count reset to 1.
     */
    private void showPurchaseSheet(int flag) {
        frameLayout.setVisibility(View.VISIBLE);
        buyCount = 1;
        buildSkuTags();
        updatePriceAndCount();
        if (flag == 0) {
            // 购买
            tvBuyBottom.setVisibility(View.VISIBLE);
            tvSendBottom.setVisibility(View.GONE);
        } else {
            tvBuyBottom.setVisibility(View.GONE);
            tvSendBottom.setVisibility(View.VISIBLE);
        }
    }

    private void updatePriceAndCount() {
        // The total is unitPrice times buyCount cut to a whole number, e.g. 100 × 3 = 300. The
        // minus icon turns inactive at 1 and the plus icon at 10.
        long price = (long) (unitPrice * buyCount);
        tvPriceBottom.setText(price + "电量");
        tvCount.setText(String.valueOf(buyCount));
        if (buyCount <= 1) {
            ivReduceBtn.setImageDrawable(getResources().getDrawable(R.mipmap.icon_reduce_unable));
        } else {
            ivReduceBtn.setImageDrawable(getResources().getDrawable(R.mipmap.icon_reduce));
        }
        if (buyCount >= 10) {
            ivAddBtn.setImageDrawable(getResources().getDrawable(R.mipmap.icon_add_unable));
        } else {
            ivAddBtn.setImageDrawable(getResources().getDrawable(R.mipmap.icon_add));
        }
    }

    private void buildSkuTags() {
        // Each call rebuilds names, tag views and the flex box from detailBean, so reopening the
        // sheet drops the old tags and selection.
        skuNames = new ArrayList<>();
        for (int i = 0; i < detailBean.getSkuList().length; i++) {
            skuNames.add(detailBean.getSkuList()[i].getSkuName());
        }
        skuTagViews.clear();
        flexBox.removeAllViews();
        int selectedIndex = -1;
        for (int i = 0; i < skuNames.size(); i++) {
            String sku = skuNames.get(i);
            TextView tvTags;
            TextView tvTagsGray;
            final View view = LayoutInflater.from(this).inflate(R.layout.item_commodity_tag, flexBox, false);
            FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            );
            params.setMargins(10,10,10,10);
            view.setLayoutParams(params);
            tvTags = view.findViewById(R.id.tv_tag);
            tvTagsGray = view.findViewById(R.id.tv_tag_gray);
            tvTags.setText(sku);
            tvTagsGray.setText(sku);
            // Out-of-stock SKUs show the grey label and only toast when tapped. In-stock ones
            // select themselves on tap, and the first in-stock index becomes the default.
            if(detailBean.getSkuList()[i].getStockNumber() <= 0) {
                tvTags.setVisibility(View.GONE);
                tvTagsGray.setVisibility(View.VISIBLE);
                view.setOnClickListener(v -> onOutOfStockSkuClick(v));
            } else {
                tvTags.setVisibility(View.VISIBLE);
                tvTagsGray.setVisibility(View.GONE);
                view.setOnClickListener(v -> {
                    onSkuSelected(view, v);
                });
                if (selectedIndex == -1) selectedIndex = i;
            }
            flexBox.addView(view);
            skuTagViews.add(view);
        }
        if (!skuTagViews.isEmpty()) {
            // 每次都重新布局时，自动选第一个可用sku
            selectSku(selectedIndex);
            // Runs after selectSku so the bottom price becomes unitPrice × buyCount, replacing the
            // single-unit price selectSku wrote.
            updatePriceAndCount();
        }
    }

    @OnClick({R.id.iv_back,R.id.tv_buy,R.id.tv_send,2131296966, 2131297017, R.id.layout_bottom_send_buy,R.id.tv_buy_bottom, R.id.iv_back_bottom, R.id.tv_send_bottom, R.id.iv_add_btn})
    public void onViewClicked(View view) {
        switch(view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_buy:
                // 购买
                showPurchaseSheet(0);
                break;
            case R.id.tv_send:
                // 赠送
                showPurchaseSheet(1);
                break;
            case R.id.iv_back_bottom:
                frameLayout.setVisibility(View.INVISIBLE);
                break;
            case R.id.tv_buy_bottom:
                if(detailBean == null) return;
                // Relies on selectSku having run when the sheet opened; if the default SKU is out
                // of stock, the handler stops here with a toast.
                if(selectedSku.getStockNumber() <= 0) {
                    showToast("暂无库存");
                    return;
                }
                Intent intent = new Intent(this, OrderConfirmActivity.class);
                intent.putExtra("selectedSkuList", selectedSku);
                intent.putExtra("buyCount", buyCount);
                intent.putExtra("productName", detailBean.getProductName());
                startActivity(intent);
                break;
            case R.id.tv_send_bottom:
                if(detailBean == null) return;
                if(selectedSku.getStockNumber() <= 0) {
                    showToast("暂无库存");
                    return;
                }
                SendAvatarContactSearchActivity.startCommodity(this,buyCount,detailBean.getProductName(),selectedSku);
                break;
            case R.id.iv_add_btn:
                // The limit of 10 matches the inactive plus icon drawn by updatePriceAndCount; at
                // the limit only a toast is shown.
                if (buyCount >= 10) {
                    buyCount = 10;
                    Toast.makeText(this, "单笔订单最多限制10单", Toast.LENGTH_SHORT).show();
                } else {
                    buyCount++;
                    updatePriceAndCount();
                }
                break;
            case R.id.iv_reduce_btn:
                if (buyCount > 1) {
                    buyCount--;
                    updatePriceAndCount();
                }
                break;
            case R.id.layout_bottom_send_buy:
                frameLayout.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending carousel step so the runnable stops rescheduling itself after the
        // screen is gone; both fields stay null if no detail ever arrived.
        if (handler != null && autoScrollRunnable != null) {
            handler.removeCallbacks(autoScrollRunnable);
        }
    }
}
