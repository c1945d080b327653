/*
 * Previews a list of media items in a pager with a "current/total" counter and an optional delete
 * button, and returns what remains to the caller. initView reads "preMediaList", "hideDelete" and
 * "selectPosition" from the intent and attaches the adapter. Deleting removes the current item,
 * refreshes the adapter and counter, and leaves when none remain. Every back press sets RESULT_OK
 * with the remaining list as "remainFiles". The window is marked secure, and all videos are
 * released on pause.
 */
package com.norviza.clubprogram.view.club.activity;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.norviza.clubprogram.base.activity.BaseActivity;
import com.norviza.clubprogram.entiy.dynamic.DynamicMediaData;
import com.norviza.clubprogram.utils.pictureselector.HackyViewPager;
import com.norviza.clubprogram.view.club.adapter.DynamicPreViewPagerAdapter;

import java.util.ArrayList;

import shengyi.chat.app.R;

public class PreviewDynamicPicActivity extends BaseActivity implements
    ViewPager.OnPageChangeListener {
  HackyViewPager viewPager;
  TextView pageInfo;
  ImageView deleteBtn;
  ImageView backBtn;
  //动态图片展示vp
  private DynamicPreViewPagerAdapter adapter;

  private ArrayList<DynamicMediaData> mediaList = new ArrayList<>();

  private void onBackClick(View v) {
    onBackPressed();
  }

  private void onDeleteClick(View view) {
    if (mediaList != null && !mediaList.isEmpty()) {
      // Example: with 3 items showing page 2, the second item is removed and the counter is
      // redrawn against a size of 2.
      mediaList.remove(viewPager.getCurrentItem());
      adapter.notifyDataSetChanged();
      updatePageInfo(viewPager.getCurrentItem());
      // Removing the last item goes back at once, returning an empty list.
      if (mediaList.size() == 0) {
        //当剩余图片数量为0的时候,退出界面
        onBackPressed();
      }
    }
  }

  /**
   * 更新页码显示信息
   */
  @SuppressLint("DefaultLocale")
  private void updatePageInfo(int selectPosition) {
    // Both guards keep the counter from showing a position for no page or a "/0" total.
    if (selectPosition == -1) return;
    int size = mediaList.size();
    if (size == 0) return;
    // Example: position 0 with 4 items shows "1/4".
    pageInfo.setText(String.format("%d/%d", selectPosition + 1, size));
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_preview_dynamic_pic_list;
  }

  @Override
  protected void initData() {

  }

  @Override
  protected void initView() {
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    viewPager = findViewById(R.id.vp_dynamic_preview);
    pageInfo = findViewById(R.id.tv_pic_list_info);
    deleteBtn = findViewById(R.id.iv_dynamic_pic_list_delete);
    backBtn = findViewById(R.id.image_back);
    backBtn.setOnClickListener(this::onBackClick);

    mediaList = getIntent().getParcelableArrayListExtra("preMediaList");
    // With no media, no adapter is set; onDeleteClick's empty check then keeps a tap from reaching
    // the adapter.
    if (mediaList == null || mediaList.isEmpty()) return;
    boolean hideDelete = getIntent().getBooleanExtra("hideDelete", false);

    if (hideDelete){
      deleteBtn.setVisibility(View.GONE);
    }
    adapter = new DynamicPreViewPagerAdapter(this, mediaList);
    viewPager.setAdapter(adapter);
    viewPager.addOnPageChangeListener(this);
    adapter.notifyDataSetChanged();

    // Defaults to the first page when the caller gives no position.
    int selectPosition = getIntent().getIntExtra("selectPosition", 0);
    viewPager.setCurrentItem(selectPosition);
    updatePageInfo(selectPosition);
  }

  @Override
  protected void initListener() {
    // deleteBtn is assigned in initView, so this needs initView to have run first.
    deleteBtn.setOnClickListener(this::onDeleteClick);
  }

  @Override
  public void onBackPressed() {
    Intent intent = new Intent();
    // The result is set on every back press, even when nothing was deleted.
    intent.putParcelableArrayListExtra("remainFiles", mediaList);
    setResult(RESULT_OK, intent);
    super.onBackPressed();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Stops playback of any video in the pager when the screen is left.
    GSYVideoManager.releaseAllVideos();
  }

  @Override
  public void onPageScrollStateChanged(int position) {

  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  @Override
  public void onPageSelected(int position) {
    updatePageInfo(position);
  }
}
