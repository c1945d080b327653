/*
 * Shows one item full screen, either a playable video in the GSY-based player or a still image,
 * based on the Intent extras that the static start helpers put in. When an assignId extra is
 * present it also shows an operation bar whose clicks open a chat or share through SharePresenter,
 * and the share result comes back through onActionDone. An owner of an item without an assignId
 * gets a title-bar download action: it goes through VideoPermissionCallback to downloadVideo,
 * which fetches the URL on a worker thread and reports back on the UI thread. The window is marked
 * secure, and the lifecycle overrides touch the player only when the URL matches the same
 * conditions used to set it up.
 */
package com.norviza.clubprogram.view.main.activity;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.club.ClubData;
import com.norviza.clubprogram.entiy.club.VideoData;
import com.norviza.clubprogram.view.club.activity.ChatActivity;
import com.norviza.clubprogram.widget.DetailControlVideo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import permission.PermissionHelper;

import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import app.mvp.ActionView;
import app.mvp.SharePresenter;

import app.util.ImageLoader;
import app.util.AppUtils;
import app.util.PermissionLists;
import app.util.TitleBarHolder;

import shengyi.chat.app.R;

public class VideoActivity extends BaseMvpActivity<SharePresenter> implements ActionView {
	@BindView(R.id.video_player)
	DetailControlVideo videoPlayer;
	@BindView(R.id.tv_desc)
	TextView tvDesc;
	@BindView(R.id.tv_like)
	TextView tvLike;
	@BindView(R.id.tv_hot)
	TextView tvHot;
	@BindView(R.id.layout_like)
	FrameLayout layoutLike;
	@BindView(R.id.layout_hot)
	FrameLayout layoutHot;
	@BindView(R.id.layout_chat)
	FrameLayout layoutChat;
	@BindView(R.id.layout_share)
	FrameLayout layoutShare;
	@BindView(R.id.tv_unlock)
	TextView tvUnlock;
	@BindView(R.id.layout_unlock)
	FrameLayout layoutUnlock;
	@BindView(R.id.layout_video_operation)
	LinearLayout layoutVideoOperation;
	@BindView(R.id.imageView)
	ImageView imageView;
	private int videoType;
	private int isFree;
	String videoUrl;
	private ClubData clubData;
	private String assignId;
	private VideoData videoData;
	private int urlType;
	private int isShare;
	private TitleBarHolder titleBar;
	private boolean isOwner;

	/**
	 * 根据消息切换播放或暂停
	 */
	private Handler playHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Every case first asks the player's manager whether it is playing, and if so calls
			// d(). When it is not playing, case 0 calls L(false), case 1 calls W(), and case 2
			// does nothing.
			switch (msg.what) {
				case 0:
					if (videoPlayer.getGSYVideoManager().isPlaying())
						videoPlayer.d();
					else
						videoPlayer.L(false);
					break;
				case 1:
					if (videoPlayer.getGSYVideoManager().isPlaying())
						videoPlayer.d();
					else
						videoPlayer.W();
					break;
				case 2:
					if (videoPlayer.getGSYVideoManager().isPlaying())
						videoPlayer.d();
					break;
			}
		}
	};

	/**
	 * Only the MEDIA_MOUNTED state counts as available, so read-only or removed storage returns
	 * false and requestDownloadPermission stops before asking for permission.
	 */
	public static boolean isExternalStorageMounted() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	/**
	 * The int is a drawable resource id. Any nonzero localPic takes priority over every URL check
	 * in initData, so the video player stays hidden.
	 */
	public static void startWithLocalPic(Context context, int webpUrl, int type) {
		context.startActivity(new Intent(context, VideoActivity.class)
			.putExtra("localPic", webpUrl)
			.putExtra("urlType",type)
		);
	}

	/**
	 * A null url is ignored and nothing starts. With no urlType extra, initData falls back to 2,
	 * so only a URL containing "mp4" reaches the player.
	 */
	public static void startWithVideoUrl(Context context, String url) {
		if (url == null) return;
		context.startActivity(new Intent(context, VideoActivity.class).putExtra("videoUrl", url));
	}

	private int localPic = 0;

	public static void startWithVideoUrlType(Context context, String url,int urlType) {
		if (url == null) return;
		context.startActivity(new Intent(context, VideoActivity.class).putExtra("videoUrl", url).putExtra("urlType", urlType));
	}
	/**
	 * A non-null assignId is what switches initData into the operation-bar branch, and userId
	 * becomes the chat target. A null url starts nothing.
	 */
	public static void startWithAssign(Context context, String url,int urlType, String assignId, int videoType, int isFree, String userId) {
		if (url == null) return;
		context.startActivity(new Intent(context, VideoActivity.class)
			.putExtra("videoUrl", url)
			.putExtra("urlType",urlType)
			.putExtra("assignId", assignId)
			.putExtra("videoType", videoType)
			.putExtra("isFree", isFree)
			.putExtra("userId", userId));
	}

	/**
	 * Runs only when storage is mounted and the url is not the literal text "null". The permission
	 * result then arrives in VideoPermissionCallback, which starts the download.
	 */
	private void requestDownloadPermission(View view) {
		if (!isExternalStorageMounted() || videoUrl.equals("null")) {
			return;
		}
		PermissionHelper.request(this, "下载视频需要手机的存储权限", PermissionLists.storagePermissions(), new VideoPermissionCallback(this));
	}

	private boolean isReady = false;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_video;
	}

	@Override
	protected void initData() {
		// FLAG_SECURE keeps the window content out of screenshots and non-secure displays, for
		// both the video case and the image case.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
		assignId = getIntent().getStringExtra("assignId");
		localPic = getIntent().getIntExtra("localPic",0);
		// A non-null assignId always uses the player and shows the operation bar, whatever the URL
		// looks like. Extras that are missing fall back to 0, and clubData may be null.
		if (assignId != null) {
			layoutVideoOperation.setVisibility(View.VISIBLE);

			videoUrl = getIntent().getStringExtra("videoUrl");
			videoType = getIntent().getIntExtra("videoType", 0);
			isFree = getIntent().getIntExtra("isFree", 0);
			clubData = (ClubData) getIntent().getSerializableExtra("clubData");
			isShare = getIntent().getIntExtra("isShare", 0);
			// videoData holds only the userId here, and onViewClicked later uses it to build the
			// chat id.
			videoData = new VideoData(getIntent().getStringExtra("userId"));
			videoPlayer.setUp(videoUrl, true, "");
			imageView.setVisibility(View.GONE);
			videoPlayer.setVisibility(View.VISIBLE);
		} else {
			layoutVideoOperation.setVisibility(View.GONE);
			// Without an urlType extra the value is 2, so the choice below depends on the URL text
			// alone.
			urlType = getIntent().getIntExtra("urlType", 2);
			videoUrl = getIntent().getStringExtra("videoUrl");
			isOwner = getIntent().getBooleanExtra("isOwner", false);
			// titleBar is created in initView, so this branch needs initView to have run before
			// initData.
			if (isOwner) {
				titleBar.getRightText().setText("下载视频");
				titleBar.setRightLayoutClickListener(view -> requestDownloadPermission(view));
			}
			// The order of precedence is: a local resource first, then a URL containing "mp4" or
			// urlType 1, and otherwise an image. For example, a URL ending in .jpg with urlType 2
			// reaches the last branch and loads into imageView.
			if(localPic != 0){
				imageView.setVisibility(View.VISIBLE);
				videoPlayer.setVisibility(View.GONE);
				ImageLoader.loadResourceImage(imageView, localPic);
			}else if (videoUrl.contains("mp4") || urlType == 1) {
				imageView.setVisibility(View.GONE);
				videoPlayer.setVisibility(View.VISIBLE);
				videoPlayer.setUp(videoUrl, true, "");
				// The cover view gets a preview loaded from the same URL that the player was set
				// up with.
				ImageLoader.loadPreviewImage(videoPlayer.getmCoverImage(), videoUrl);
				videoPlayer.setIsTouchWiget(true);
				videoPlayer.W();
			} else {
				imageView.setVisibility(View.VISIBLE);
				videoPlayer.setVisibility(View.GONE);
				ImageLoader.loadImageFromModel(imageView, videoUrl);
			}
		}
	}

	@Override
	protected void initView() {
		super.initView();
		AppUtils.setStatusBarTranslucent(this, true);
		titleBar = new TitleBarHolder(this);
		// The alpha byte 00 makes the title bar fully transparent so the media shows through it.
		titleBar.setTitleBackground(Color.parseColor("#00000000"));
		// The setter is static, so render type 0 applies to every GSY player in the process, not
		// only this one.
		GSYVideoType.setRenderType(0);
	}

	@Override
	protected void initListener() {

	}

	/**
	 * Shows progress, then downloads on a new thread. Only HTTP 200 is accepted; any other code or
	 * any exception reaches the catch, which dismisses progress and shows the failure toast on the
	 * UI thread. The body is copied in 1024-byte chunks into a file named with the current time in
	 * milliseconds plus ".mp4".
	 */
	public void downloadVideo(String url, String fileName) {
		// 显示进度
		showProgress("正在下载...");
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					URL realurl = new URL(url);
					HttpURLConnection conn = (HttpURLConnection) realurl.openConnection();
					// Both the connect timeout and the read timeout are 5000 ms; running past
					// either one ends in the failure path.
					conn.setReadTimeout(5000);
					conn.setConnectTimeout(5000);
					conn.setRequestProperty("Charset", "UTF-8");
					// 设置连接方式为GET
					conn.setRequestMethod("GET");
					FileOutputStream stream = null;
					InputStream inputStream = null;
					try {
					if (conn.getResponseCode() == 200) {
						// 得到服务端返回的输入流
						inputStream = conn.getInputStream();
						if (inputStream != null) {
							// Index 0 is the app-specific DCIM folder on the primary external
							// storage; files there are removed when the app is uninstalled.
							File sdcardDirs[] = ContextCompat.getExternalFilesDirs(MyApplication.getInstance().getApplicationContext(), Environment.DIRECTORY_DCIM);
							File mVideoDir = sdcardDirs[0].getAbsoluteFile();
							// 如果文件夹不存在 创建
							if (!mVideoDir.exists()) {
								mVideoDir.mkdir();
							}
							// 文件名以当前时间戳命名
							String mFileName = System.currentTimeMillis() + ".mp4";
							File file = new File(mVideoDir, mFileName);
							// localFilePath is written on the worker thread and read later by the
							// UI-thread runnable that scans the file.
							localFilePath = file.getAbsolutePath();
							// 用文件输出流对象将流写入文件中
							stream = new FileOutputStream(file);
							byte[] buff = new byte[1024];
							int len;
							while ((len = inputStream.read(buff)) != -1) {
								stream.write(buff, 0, len);
							}
						}
						if (stream != null) {
							stream.flush();
							stream.close();
						}
					} else {
						throw new Exception("HTTP " + conn.getResponseCode());
					}
					} finally {
						if (stream != null) stream.close();
						if (inputStream != null) inputStream.close();
						conn.disconnect();
					}
					// 通知媒体库扫描下载的文件
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							dismissProgress();
							// Scanning adds the new file to the media store so gallery apps can
							// list it.
							MediaScannerConnection.scanFile(VideoActivity.this, new String[]{localFilePath}, null, null);
							showToast("下载完成");
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							dismissProgress();
							showToast("下载失败");
						}
					});
				}

			}
		}).start();
	}

	private String localFilePath;

	@Override
	protected SharePresenter createPresenter() {
		return new SharePresenter();
	}

	@Override
	public void onActionDone() {
		showToast("分享成功");
	}

	/**
	 * Only the chat, share and unlock ids have cases; clicks on like and hot match no case.
	 */
	@OnClick({R.id.layout_chat, R.id.layout_like, R.id.layout_hot, R.id.layout_share, R.id.layout_unlock})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.layout_chat:
				// A user whose sex value is 2 gets no chat. Other users open ChatActivity with
				// "co.user." plus the userId, so userId 42 gives "co.user.42".
				if (MyApplication.getInstance().getUserInfo().getSex() == 2) break;
				ChatActivity.startChat(this, "co.user." + videoData.getUserId());
				break;
			case R.id.layout_share:
				// Sharing is skipped for videoType 1 and refused with a toast once isShare is 1;
				// otherwise the presenter shares the assignId.
				if (videoType == 1) break;
				if (isShare == 1) {
					showToast("您已分享过该视频");
					break;
				}
				presenter.shareContent(assignId);
				break;
			case R.id.layout_unlock:
				if (videoType == 1) break;
				videoData.getIsBuy();
				break;
		}
	}

	@Override
	public void onBackPressed() {
		// The player callback is detached only for URLs containing "mp4", before the activity
		// finishes.
		if (videoUrl != null && videoUrl.contains("mp4")) {
			videoPlayer.setVideoAllCallBack(null);
		}
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		// This condition matches the URL branch in initData that set up the player, so the player
		// is released only in those cases.
		if (videoUrl != null && (videoUrl.contains("mp4") || urlType == 1)) {
			GSYVideoManager.releaseAllVideos();
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		if (videoUrl != null && videoUrl.contains("mp4")) {
			videoPlayer.d();
		}
		super.onPause();
	}
}
