/*
 * Shows published song orders in a three-page ViewPager2 under three tab buttons, keeping the
 * selected tab and the current page in step in both directions. The badge on the accepted tab is
 * recomputed from the application's red-point list in initView and on each RedPointRefreshEvent,
 * which EventBus delivers on the main thread so the views can be changed directly.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseActivity;
import com.norviza.clubprogram.entiy.RedPointBean;
import com.norviza.clubprogram.view.club.adapter.InviteRecordViewPagerAdapter;
import com.norviza.clubprogram.view.my.fragment.MySongOrderOutFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import app.util.TitleBarHolder;
import butterknife.BindView;
import event.RedPointRefreshEvent;

import shengyi.chat.app.R;

/**
 * Song orders the user published, in three tabs: waiting (1), accepted (2), refused (3). The
 * accepted tab carries the unread count of "pubed_song_order:bean_accept".
 */
public class SongOrderOutActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ll_to_accept)
    LinearLayout llToAccept;
    @BindView(R.id.ll_already_accept)
    LinearLayout llAlreadyAccept;
    @BindView(R.id.ll_refused)
    LinearLayout llRefused;
    @BindView(R.id.vPager)
    ViewPager2 vPager;
    @BindView(R.id.tv_song_order_out_unread)
    TextView acceptUnreadTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_song_order_out;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        new TitleBarHolder(this).setTitle("我的点唱");
        List<Fragment> fragments = new ArrayList<>();
        // Statuses 1, 2 and 3 go to pages 0, 1 and 2, the indices that onClick and onPageSelected
        // use.
        fragments.add(new MySongOrderOutFragment(1));
        fragments.add(new MySongOrderOutFragment(2));
        fragments.add(new MySongOrderOutFragment(3));
        InviteRecordViewPagerAdapter pagerAdapter = new InviteRecordViewPagerAdapter(this);
        pagerAdapter.setFragments(fragments);
        vPager.setAdapter(pagerAdapter);
        vPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        llToAccept.setOnClickListener(this);
        llAlreadyAccept.setOnClickListener(this);
        llRefused.setOnClickListener(this);
        // Page 0 is shown first, so its tab starts selected.
        llToAccept.setSelected(true);
        vPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Exactly one tab is selected for pages 0 to 2, since each setSelected compares
                // the position against its own index.
                super.onPageSelected(position);
                llToAccept.setSelected(position == 0);
                llAlreadyAccept.setSelected(position == 1);
                llRefused.setSelected(position == 2);
            }
        });
        refreshUnread();
    }

    /**
     * A count of 0 or less, or no entry of the type, hides the badge.
     */
    private void refreshUnread() {
        // Reset to hidden on every call, so a cleared or vanished count also removes the badge.
        acceptUnreadTv.setVisibility(View.GONE);
        List<RedPointBean> redPoints = MyApplication.getInstance().getRedPoints();
        if (redPoints == null) {
            return;
        }
        for (RedPointBean bean : redPoints) {
            // Every entry is checked without stopping, so the last positive count of this type is
            // the one displayed: counts 2 then 4 show "4".
            if ("pubed_song_order:bean_accept".equals(bean.getType()) && bean.getCount() > 0) {
                acceptUnreadTv.setVisibility(View.VISIBLE);
                acceptUnreadTv.setText(String.valueOf(bean.getCount()));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RedPointRefreshEvent event) {
        // Runs on the main thread per ThreadMode.MAIN, which refreshUnread needs because it
        // changes views.
        refreshUnread();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_to_accept:
                vPager.setCurrentItem(0);
                break;
            case R.id.ll_already_accept:
                vPager.setCurrentItem(1);
                break;
            case R.id.ll_refused:
                vPager.setCurrentItem(2);
                break;
        }
    }
}
