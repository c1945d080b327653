/*
 * Hosts a two-page ViewPager2 under a custom title bar. Page 0 is a CallHomeFragment and page 1 a
 * VideoSquareFragment, and swiping is disabled, so pages change only through the two title tabs,
 * the "showVideoSquare" argument or a ShowVideoSquareEvent. initView builds the pages, restyles
 * the tabs on every page selection and registers with EventBus, and onDestroy unregisters.
 * refreshCurrentPage and refreshVideoSquare act on whichever child is showing.
 */
package com.norviza.clubprogram.view.community.activity;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.norviza.clubprogram.base.fragment.BaseFragment;
import com.norviza.clubprogram.view.community.fragment.CallHomeFragment;
import com.norviza.clubprogram.view.community.fragment.VideoSquareFragment;
import com.norviza.clubprogram.view.home.adapter.HomeViewPagerAdapter;

import event.ShowVideoSquareEvent;

import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils;

import shengyi.chat.app.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VoiceMeetFragment extends BaseFragment {
    @BindView(R.id.tv_call)
    TextView callTitleTv;
    @BindView(R.id.line_call)
    ImageView callLineTv;
    @BindView(R.id.layout_title)
    FrameLayout layoutTitle;
    @BindView(R.id.viewpager)
    ViewPager2 viewpager;
    @BindView(R.id.tv_video)
    TextView videoTitleTv;
    @BindView(R.id.line_video)
    ImageView videoLineTv;
    @BindView(R.id.layout_call)
    LinearLayout callLayout;
    @BindView(R.id.layout_video)
    LinearLayout videoLayout;

    private HomeViewPagerAdapter pagerAdapter;
    private CallHomeFragment callHomeFragment;
    private VideoSquareFragment videoSquareFragment;
    /**
     * Read from the arguments in initView and reset to false once applied, so the jump to the
     * video page happens only in that call.
     */
    private boolean showVideoSquare = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_call_home;
    }

    /**
     * Scrolls the visible page back to the top. Index 1 is the video square and any other index is
     * the call page.
     */
    public void refreshCurrentPage() {
        if(viewpager.getCurrentItem() == 1) {
            if(videoSquareFragment != null) {
                videoSquareFragment.scrollToTop();
            }
        }
        else {
            if(callHomeFragment != null) {
                callHomeFragment.scrollCurrentToTop();
            }
        }
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        // getArguments() must be non-null here. A missing key yields false, so the pager stays on
        // page 0.
        showVideoSquare = getArguments().getBoolean("showVideoSquare");
        //适配沉浸式
        int statusHeight = AppUtils.getStatusBarHeight(context);
        // The title bar keeps the fixed dimen_44 height, and its top margin equals the status bar
        // height, so it sits just below the status bar.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.dimen_44));
        params.setMargins(0, statusHeight, 0, 0);
        layoutTitle.setLayoutParams(params);

        //设置viewpager
        List<Fragment> fragmentList = new ArrayList<>();
        callHomeFragment = new CallHomeFragment();
        fragmentList.add(callHomeFragment);
        videoSquareFragment = new VideoSquareFragment();
        fragmentList.add(videoSquareFragment);
        // List order fixes the page indices: 0 is the call page and 1 the video square. Every
        // getCurrentItem and setCurrentItem check in this class relies on that order.
        pagerAdapter = new HomeViewPagerAdapter(getChildFragmentManager(), getLifecycle(), fragmentList);
        viewpager.setAdapter(pagerAdapter);
        viewpager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                // The selected tab gets the highlight color and its underline; the other tab is
                // dimmed and its underline hidden.
                if(position == 0) {
                    videoTitleTv.setTextColor(getResources().getColor(R.color.white_transparency_fifty_color));
                    videoLineTv.setVisibility(View.GONE);
                    callTitleTv.setTextColor(Color.parseColor("#63C8FF"));
                    callLineTv.setVisibility(View.VISIBLE);
                }
                else {
                    callTitleTv.setTextColor(getResources().getColor(R.color.white_transparency_fifty_color));
                    callLineTv.setVisibility(View.GONE);
                    videoTitleTv.setTextColor(Color.parseColor("#63C8FF"));
                    videoLineTv.setVisibility(View.VISIBLE);
                }

            }
        });
        // With user input off, a swipe cannot change the page, so the tab clicks below are the
        // only manual way to switch.
        viewpager.setUserInputEnabled(false);

        callLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewpager.setCurrentItem(0);
            }
        });

        videoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewpager.setCurrentItem(1);
            }
        });

        // This runs after the page callback is registered, so the move to page 1 also reaches
        // onPageSelected and restyles the tabs.
        if(showVideoSquare) {
            showVideoSquare = false;
            viewpager.setCurrentItem(1);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDestroy() {
        // Unregisters only when registered, pairing with the register call in initView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(ShowVideoSquareEvent event) {
        viewpager.setCurrentItem(1);
    }

    /**
     * Pauses videos only when the video page is showing; on page 0 it does nothing.
     */
    public void refreshVideoSquare() {
        if(viewpager.getCurrentItem() == 1) {
            if(videoSquareFragment != null) {
                videoSquareFragment.pauseVideos();
            }
        }
    }
}
