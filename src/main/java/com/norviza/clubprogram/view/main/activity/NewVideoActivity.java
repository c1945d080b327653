/*
 * Plays one looping video from a DynamicData item passed in the intent, with a back button under a
 * translucent status bar. initView places the title bar below the status bar, wires the back
 * button and sets the player library's display type. initData blocks screen capture and sets up
 * the player from the item's photo value. onBackPressed, onPause and onDestroy each act on the
 * player before calling super.
 */
package com.norviza.clubprogram.view.main.activity;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.norviza.clubprogram.base.activity.BaseActivity;
import com.norviza.clubprogram.entiy.dynamic.DynamicData;
import com.norviza.clubprogram.widget.SimpleControlVideo;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import app.util.AppUtils;

import shengyi.chat.app.R;

public class NewVideoActivity extends BaseActivity {
  @BindView(R.id.video_player)
  SimpleControlVideo videoPlayer;
  @BindView(R.id.tv_left)
  TextView backTv;
  @BindView(R.id.ep_text)
  ExpandableTextView epText;

  private DynamicData dynamicData;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_new_video;
  }

  @Override
  protected void initData() {
    // FLAG_SECURE blocks screenshots and shows the window blank in recent-apps previews.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    // Requires a serializable "dynamicData" extra. Its photo value is used both as the video
    // source and as the thumbnail.
    dynamicData = (DynamicData) getIntent().getSerializableExtra("dynamicData");
    videoPlayer.setVisibility(View.VISIBLE);
    videoPlayer.setUp(dynamicData.getPhoto(), true, "");
    videoPlayer.loadThumbImage(dynamicData.getPhoto());
    videoPlayer.setIsTouchWiget(true);
    videoPlayer.setLooping(true);
    videoPlayer.W();
  }

  @Override
  protected void initView() {
    AppUtils.setStatusBarTranslucent(this, true);
    FrameLayout flTitle = findViewById(R.id.include_title);
    int statusBarHeight = AppUtils.getStatusBarHeight(this);
    // The title bar is given a fixed height and a top margin equal to the status bar height, so it
    // sits just below a status bar drawn over the content. For example, a 24px status bar gives a
    // 24px margin.
    ViewGroup.MarginLayoutParams titleLayoutParams = new FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        getResources().getDimensionPixelOffset(R.dimen.dimen_44));
    titleLayoutParams.setMargins(0, statusBarHeight, 0, 0);
    flTitle.setLayoutParams(titleLayoutParams);
    backTv.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    // This is a static setting in the library, so it applies to every player until something
    // changes it.
    GSYVideoType.setShowType(4);
  }

  @Override
  protected void initListener() {
  }

  @Override
  public void onBackPressed() {
    // Callbacks are cleared before leaving so player events no longer reach the closing screen.
    videoPlayer.setVideoAllCallBack(null);
    super.onBackPressed();
  }

  @Override
  protected void onDestroy() {
    // Releases every video GSYVideoManager holds, not only this screen's player.
    GSYVideoManager.releaseAllVideos();
    super.onDestroy();
  }

  @Override
  protected void onPause() {
    videoPlayer.d();
    super.onPause();
  }
}
