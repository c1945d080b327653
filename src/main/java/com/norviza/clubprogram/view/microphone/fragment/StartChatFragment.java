/*
 * Shows a header of tabs above a ViewPager2 whose pages are StartChatSubFragment lists: two pages
 * normally, or three when the version data flag adds an extra list in front. The page-change
 * callback stores the selected index in currentPage and recolors the tab titles and underlines,
 * while taps on the tab layouts move the pager, so header and pager stay in step both ways. The
 * refresh icon forces the page at currentPage to reload. initView registers with EventBus and
 * onDestroyView unregisters.
 */
package com.norviza.clubprogram.view.microphone.fragment;

import android.content.Intent;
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

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.fragment.BaseFragment;
import com.norviza.clubprogram.view.club.activity.AccostSettingActivity;
import com.norviza.clubprogram.view.home.adapter.HomeViewPagerAdapter;
import com.norviza.clubprogram.view.microphone.dialog.OneClickAccostsReplyDialogFragment;

import event.AccostCountEvent;

import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils;

import shengyi.chat.app.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class StartChatFragment extends BaseFragment {

    @BindView(R.id.layout_title)
    FrameLayout layoutTitle;
    @BindView(R.id.viewpager)
    ViewPager2 viewpager;
    @BindView(R.id.tv_new_title)
    TextView newTitleTv;
    @BindView(R.id.tv_new_line)
    TextView newLineTv;
    @BindView(R.id.tv_old_title)
    TextView oldTitleTv;
    @BindView(R.id.tv_old_line)
    TextView oldLineTv;
    @BindView(R.id.view_new)
    LinearLayout newLayout;
    @BindView(R.id.view_old)
    LinearLayout oldLayout;
    @BindView(R.id.img_refresh)
    ImageView refreshImg;
    @BindView(R.id.view_new_new)
    LinearLayout viewNewNew;
    @BindView(R.id.tv_new_new_title)
    TextView tvNewNewTitle;
    @BindView(R.id.tv_new_new_line)
    TextView tvNewNewLine;
    @BindView(R.id.tv_one_click_accost)
    TextView tvOneClickAccost;
    @BindView(R.id.tv_one_click_setting)
    TextView tvOneClickSetting;

    /**
     * Built over the fragments list, so the order of that list decides which page index holds
     * which list type.
     */
    private HomeViewPagerAdapter pagerAdapter;
    private StartChatSubFragment newNewFragment;
    private StartChatSubFragment newFragment;
    private StartChatSubFragment oldFragment;
    /**
     * Holds the pages in pager order: [newest, new, old] when showNewNew is true, otherwise [new,
     * old]; every page index used below follows this layout.
     */
    List<Fragment> fragments = new ArrayList<>();
    /**
     * Index of the selected page, written only by the page-change callback and read by
     * refreshCurrentFragment to pick the page to reload.
     */
    private int currentPage = 0;
    /**
     * Decides both whether the newest tab is shown and how tab taps map to pager indices.
     */
    private boolean showNewNew = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_start_chat;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        int statusBarHeight = AppUtils.getStatusBarHeight(context);
        // Gives the title bar a fixed height of dimen_44 and pushes it down by the status bar
        // height, so it is drawn below the status bar.
        ViewGroup.MarginLayoutParams llParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.dimen_44));
        llParams.setMargins(0, statusBarHeight, 0, 0);
        layoutTitle.setLayoutParams(llParams);
        // Any nonzero value of the version flag turns on the extra list.
        showNewNew = MyApplication.getInstance().getVersionData().getShowNewerAccostList() != 0;
        refreshData();
        refreshCurrentFragment();
        //添加fragment
        if (showNewNew) {
            // Added first, so the newest list becomes page 0 and the new and old lists shift to
            // pages 1 and 2.
            newNewFragment = new StartChatSubFragment(StartChatSubFragment.TYPE_NEW_NEW);
            fragments.add(newNewFragment);
            viewNewNew.setVisibility(View.VISIBLE);
        } else {
            viewNewNew.setVisibility(View.GONE);
        }
        newFragment = new StartChatSubFragment(StartChatSubFragment.TYPE_NEW);
        oldFragment = new StartChatSubFragment(StartChatSubFragment.TYPE_OLD);
        fragments.add(newFragment);
        fragments.add(oldFragment);

        pagerAdapter = new HomeViewPagerAdapter(getChildFragmentManager(), getLifecycle(), fragments);
        viewpager.setAdapter(pagerAdapter);
        viewpager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                currentPage = position;
                // With showNewNew on, position 0 is the newest tab; with it off, position 0 is the
                // new tab. The selected tab gets the blue title color and a visible underline; the
                // others are dimmed to the half-transparent white and lose their underline.
                if (position == 0) {
                    if (showNewNew) {
                        tvNewNewTitle.setTextColor(Color.parseColor("#63C8FF"));
                        tvNewNewLine.setVisibility(View.VISIBLE);

                        oldTitleTv.setTextColor(getResources().getColor(R.color.white_transparency_fifty_color));
                        oldLineTv.setVisibility(View.GONE);

                        newTitleTv.setTextColor(getResources().getColor(R.color.white_transparency_fifty_color));
                        newLineTv.setVisibility(View.GONE);
                    } else {
                        oldTitleTv.setTextColor(getResources().getColor(R.color.white_transparency_fifty_color));
                        oldLineTv.setVisibility(View.GONE);

                        newTitleTv.setTextColor(Color.parseColor("#63C8FF"));
                        newLineTv.setVisibility(View.VISIBLE);
                    }
                } else if (position == 1) {
                    if (showNewNew) {
                        tvNewNewTitle.setTextColor(getResources().getColor(R.color.white_transparency_fifty_color));
                        tvNewNewLine.setVisibility(View.GONE);

                        oldTitleTv.setTextColor(getResources().getColor(R.color.white_transparency_fifty_color));
                        oldLineTv.setVisibility(View.GONE);

                        newTitleTv.setTextColor(Color.parseColor("#63C8FF"));
                        newLineTv.setVisibility(View.VISIBLE);
                    } else {
                        newTitleTv.setTextColor(getResources().getColor(R.color.white_transparency_fifty_color));
                        newLineTv.setVisibility(View.GONE);

                        oldTitleTv.setTextColor(Color.parseColor("#63C8FF"));
                        oldLineTv.setVisibility(View.VISIBLE);
                    }
                } else {
                    tvNewNewTitle.setTextColor(getResources().getColor(R.color.white_transparency_fifty_color));
                    tvNewNewLine.setVisibility(View.GONE);

                    oldTitleTv.setTextColor(Color.parseColor("#63C8FF"));
                    oldLineTv.setVisibility(View.VISIBLE);

                    newTitleTv.setTextColor(getResources().getColor(R.color.white_transparency_fifty_color));
                    newLineTv.setVisibility(View.GONE);
                }

            }
        });

        //切换最新列表
        viewNewNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewpager.setCurrentItem(0);
            }
        });
        //切换新的列表
        newLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with the extra list shown, the new tab is page 1; without it, page 0.
                if (showNewNew) viewpager.setCurrentItem(1);
                else viewpager.setCurrentItem(0);
            }
        });
        //切换老的列表
        oldLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: the old tab is page 2 with the extra list and page 1 without it.
                if (showNewNew) viewpager.setCurrentItem(2);
                else viewpager.setCurrentItem(1);
            }
        });

        refreshImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reloads only the visible page; forceReload makes that page show a success toast
                // once its next list reaches showAccosts.
                refreshCurrentFragment();
            }
        });

        tvOneClickAccost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OneClickAccostsReplyDialogFragment fragment = OneClickAccostsReplyDialogFragment.newInstance();
                fragment.show(getChildFragmentManager(), "OneClickAccostsReplyDialogFragment");
                // The dialog cannot be dismissed by the back key or an outside touch.
                fragment.setCancelable(false);
                fragment.setReplyListener(new OneClickAccostsReplyDialogFragment.OnReplyListener() {
                    @Override
                    public void onReplyConfirm() {

                    }

                    @Override
                    public void onReplyCancel() {

                    }
                });
            }
        });
        tvOneClickSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().startActivity(new Intent(getActivity(), AccostSettingActivity.class));
            }
        });
    }

    public void refreshData() {

    }

    /**
     * Needs at least two pages before it indexes by currentPage, and the type check makes sure the
     * page there is a StartChatSubFragment before casting.
     */
    public void refreshCurrentFragment() {
        if (fragments != null && fragments.size() >= 2) {
            if (fragments.get(currentPage) instanceof StartChatSubFragment) {
                ((StartChatSubFragment) fragments.get(currentPage)).forceReload();
            }
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering is skipped when the fragment is not registered at that moment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * EventBus delivers AccostCountEvent here while the fragment is registered, from initView
     * until onDestroyView.
     */
    @Subscribe
    public void onEvent(AccostCountEvent event) {
        refreshData();
    }
}
