/*
 * Screen for composing and publishing a post made of text plus either picked pictures or a video,
 * or one uploaded voice clip, with a location, a topic and a diamond tier. The activity renders
 * and collects input, while a DynamicPublishPresenter loads the city, uploads and keeps the media
 * list and publishes; it answers through the DynamicPublishView callbacks showCityName,
 * showMediaItem, onPublishSuccess and showPublishError. Media thumbnails sit in
 * layoutDynamicPicContainer ahead of its two add buttons, and that container's child count drives
 * the picker limits and which add buttons show. publishType, selectedDiamond and submitting are
 * shared state that the click handler reads when it sends the publish request.
 */
package com.norviza.clubprogram.view.club.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.flexbox.FlexboxLayout;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.community.TopicData;
import com.norviza.clubprogram.entiy.dynamic.DynamicMediaData;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.utils.AudioSensorBinder;
import com.norviza.clubprogram.utils.pictureselector.ImageEngineFactory;
import com.norviza.clubprogram.utils.pictureselector.MimeTypeUtils;
import com.norviza.clubprogram.view.club.dialog.DynamicVoiceDialogFragment;
import com.norviza.clubprogram.view.fun.dialog.HoldPartyBalanceNotEnoughDialogFragment;
import com.norviza.clubprogram.widget.RechargeDialogFragment;
import com.norviza.clubprogram.widget.SwitchButton;

import app.club.DynamicPublishPresenter;
import app.club.DynamicPublishView;
import app.dialog.NoChooseWarningDialog;
import app.util.AppUtils;
import app.util.ImageLoader;
import app.util.MediaCacheProvider;
import app.util.PermissionLists;
import app.util.StringUtils;
import app.util.TitleBarHolder;

import event.CommunityRefreshEvent;
import event.DiamondChange;
import event.DynamicChangedEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import permission.PermissionHelper;

import org.greenrobot.eventbus.EventBus;

import shengyi.chat.app.R;

/**
 * Serves as the click listener for the annotated views and for every inflated media item, and as
 * the voice dialog's upload callback, whose result arrives in onUploadSuccess.
 */
public class PublishDynamicActivity extends BaseMvpActivity<DynamicPublishPresenter>
		implements DynamicPublishView, View.OnClickListener, DynamicVoiceDialogFragment.UploadCallback {

	@BindView(R.id.scrollerView)
	ScrollView scrollerView;
	@BindView(R.id.layout_first_diamond)
	TextView layoutFirstDiamond;
	@BindView(R.id.layout_second_diamond)
	FrameLayout layoutSecondDiamond;
	@BindView(R.id.layout_third_diamond)
	FrameLayout layoutThirdDiamond;
	@BindView(R.id.layout_diamond)
	LinearLayout layoutDiamond;
	@BindView(R.id.view_forward_status)
	LinearLayout viewForwardStatus;


	@BindView(R.id.et_dynamic_content)
	EditText etDynamicContent;

	@BindView(R.id.tv_input_info)
	TextView tvInputInfo;
	@BindView(R.id.tv_location_info)
	TextView tvLocationInfo;
	@BindView(R.id.tv_duration)
	TextView tvDuration;
	/**
	 * Created by playVoice on first playback and reused afterwards; onDestroy stops and releases
	 * it.
	 */
	private MediaPlayer mediaPlayer;

	@BindView(R.id.iv_voice_control)
	ImageView ivVoiceControl;
	@BindView(R.id.iv_voice)
	LottieAnimationView ivVoice;
	@BindView(R.id.layout_voice)
	FrameLayout layoutVoice;
	@BindView(R.id.iv_close_voice)
	ImageView ivCloseVoice;

	@BindView(R.id.tv_summon_free)
	TextView tvSummonFree;
	@BindView(R.id.tv_summon)
	TextView tvSummon;
	@BindView(R.id.check_show_city_code)
	SwitchButton checkShowCityCode;
	@BindView(R.id.layout_dynamic_pic_container)
	ViewGroup layoutDynamicPicContainer;
	@BindView(R.id.image_add_pic)
	View imageAddPic;
	@BindView(R.id.image_add_voice)
	View imageAddVoice;
	@BindView(R.id.checkbox)
	CheckBox publishCheckbox;
	@BindView(R.id.forward_checkbox)
	CheckBox forwardCheckbox;
	@BindView(R.id.layout_summon)
	FrameLayout layoutSummon;
	@BindView(R.id.flex_layout_topic)
	FlexboxLayout flexLayoutTopic;

	/**
	 * Passed to the length filter on the text box; the counter shows half of it, so 300 appears as
	 * 150.
	 */
	private int maxTextLength = 300;
	private int textLimitBackup = 100;

	private boolean hasVideo = false;
	private String location;

	/**
	 * Publish tier, 1 to 3, set only by the three diamond views and sent with the publish request.
	 */
	private int selectedDiamond = 2;
	/**
	 * Set when a publish request is sent and cleared by onPublishSuccess or showPublishError, so
	 * repeated taps on the publish view send one request at a time.
	 */
	private boolean submitting = false;

	/**
	 * Tied to mediaPlayer for one playback: created in playVoice, registered in startVoicePlayer,
	 * released by stopVoice or onDestroy.
	 */
	private AudioSensorBinder audioSensorBinder;
	private String topicTagId;
	private TopicData topicData;
	/**
	 * Request code whose result carries the edited media list under "remainFiles".
	 */
	public static int requestMediaEdit = 101;
	/**
	 * Request code whose result is passed to handleVoiceResult.
	 */
	private static int requestVoiceRecord = 102;
	/**
	 * Sent with the publish request: "1" for text or pictures, "3" once a video is present, "2"
	 * after a voice upload; closing the voice clip resets it to "1".
	 */
	private String publishType = "1";
	private String topicId;
	private String voicePath;
	/**
	 * Forwards a topic view click to onTopicClick.
	 */
	private View.OnClickListener topicClickListener = view -> onTopicClick(view);


	/**
	 * Starts the screen for a result from a fragment, so the RESULT_OK set after publishing
	 * reaches that fragment with targetRequestCode. topicData travels as a Serializable extra.
	 */
	public static void start(Fragment fragment, TopicData topicData, int targetRequestCode) {
		Intent intent = new Intent(fragment.getActivity(), PublishDynamicActivity.class);
		intent.putExtra("topicData", topicData);
		fragment.startActivityForResult(intent, targetRequestCode);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_publish_dynamic;
	}

	@Override
	protected void initData() {
		// The topic is optional; without it topicId stays null until a topic view supplies one.
		if (getIntent().getSerializableExtra("topicData") != null) {
			topicData = (TopicData) getIntent().getSerializableExtra("topicData");
			topicId = topicData.getTopicId();
		}
		TitleBarHolder titleBarHolder = new TitleBarHolder(this);
		titleBarHolder.setTitle("发布动态");
		// The presenter answers through showCityName, which stores the city and shows it while the
		// location switch is on.
		presenter.loadCity();
	}

	@Override
	protected void initView() {
		super.initView();

		// Location is shown by default; switching it off changes only the label, so switching back
		// restores the stored city.
		checkShowCityCode.setOnCheckedChangeListener(this::onLocationVisibilityChanged);
		checkShowCityCode.setChecked(true);
		// selectedDiamond starts at 2, so its choice shows chosen
		layoutSecondDiamond.setSelected(true);
		InputFilter[] filters = {new StringUtils.LengthLimitFilter(maxTextLength)};
		etDynamicContent.setFilters(filters);

		// When getSex() is 2 the free-count label is hidden and the button gets plain text;
		// otherwise AppUtils.countValidCards(3) decides between a cost label when zero uses remain
		// and a highlighted remaining count.
		if (MyApplication.getInstance().getUserInfo().getSex() == 2) {
			tvSummonFree.setVisibility(View.GONE);
			tvSummon.setText("发布动态");
		}else {
			int freeUsesLeft = AppUtils.countValidCards(3);
			if (freeUsesLeft == 0){
				tvSummonFree.setVisibility(View.GONE);
				tvSummon.setText("发布动态，6电量/次");
			}else {
				tvSummonFree.setVisibility(View.VISIBLE);
				// The count sits in a colored font tag rendered as HTML, so with 4 uses left only
				// the number 4 shows in that color.
				tvSummonFree.setText(AppUtils.fromHtmlCompat(String.format("剩余<font color=\"#7833FF\">%s</font>次免费",freeUsesLeft)));
				tvSummon.setText("发布动态");
			}
		}
		updateVoiceEntry();
		ivCloseVoice.setVisibility(View.VISIBLE);
		// Touching the scroll area hides the soft keyboard.
		scrollerView.setOnTouchListener(this::hideKeyboardOnTouch);
		// Initial states: the publish flag box starts unchecked and forwarding starts checked.
		publishCheckbox.setChecked(false);
		forwardCheckbox.setChecked(true);

		etDynamicContent.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// The counter reports half the measured width, rounded up and capped at
				// maxTextLength / 2. Example: a width of 7 gives (7 + 1) / 2 = 4, shown as
				// "4/150"; a width of 299 or more shows "150/150".
				int textLength = StringUtils.getTextWidth(etDynamicContent.getText().toString());
				tvInputInfo.setText(String.format("%d/%d", Math.min((textLength + 1) / 2, maxTextLength / 2), maxTextLength / 2));
			}
		});

		// The forwarding row appears only when the app-wide version data has messageForwardStatus
		// 1.
		if (MyApplication.getInstance().getVersionData().getMessageForwardStatus() == 1) {
			viewForwardStatus.setVisibility(View.VISIBLE);
		} else {
			viewForwardStatus.setVisibility(View.GONE);
		}
	}

	@Override
	protected void initListener() {

	}


	//==============================分割线=====================================

	private void addMediaItem(DynamicMediaData media, ViewGroup container) {

		//先清空数据
		if (media.isLive() && media.isVideo()) {
			// A live video replaces everything: existing item views are removed and the
			// presenter's list becomes just this item. Other media are appended after what is
			// already shown.
			clearMediaItems();
			List<DynamicMediaData> mediaList = new ArrayList<>();
			mediaList.add(media);

			presenter.setMediaList(mediaList);

		}

		//item清除时移出数据集合
		String path = media.getUrl();
		// A video item switches publishType to "3" and, through hasVideo, makes updateAddButtons
		// hide the add-picture button.
		if (media.isVideo()) {
			setHasVideo(true);
		}
		View view = LayoutInflater.from(this).inflate(R.layout.item_dynamic_pic, container, false);
		ImageView imageView = view.findViewById(R.id.iv_report_pic);
		TextView tvLive = view.findViewById(R.id.tv_live_record_mark);
		ImageView ivVideoMark = view.findViewById(R.id.iv_video_mark);
		tvLive.setVisibility(media.isLive()?View.VISIBLE:View.GONE);
		ivVideoMark.setVisibility(media.isVideo() ? View.VISIBLE : View.GONE);
		View ivDelete = view.findViewById(R.id.iv_delete);
		// Deleting removes the view, then the first list entry whose URL equals this item's
		// non-null URL, then rebuilds every item view from the remaining list so order and
		// hasVideo are recomputed. With a null URL no entry is removed.
		ivDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				container.removeView(view);
				List<DynamicMediaData> mediaList = ((DynamicPublishPresenter)presenter).getMediaList();
				Iterator<DynamicMediaData> iterator = mediaList.iterator();
				while (iterator.hasNext()) {
					DynamicMediaData m = iterator.next();
					if (media.getUrl() != null && media.getUrl().equals(m.getUrl())) {
						iterator.remove();
						break;
					}
				}
				refreshMediaItems(mediaList);
			}
		});
		// A non-zero getIsHide shows a fixed placeholder image instead of loading the item's URL.
		if (media.getIsHide() == 0) {
			ImageLoader.loadSmallImageWithPlaceholder(imageView, path, R.mipmap.club_bg_picture_preload_06);
		} else {
			imageView.setImageResource(R.mipmap.club_icon_dynamic_release_picture_null);
		}
		// Inserting at childCount - 2 keeps the two add buttons as the last children, so items
		// take indexes 0 to n - 1 in insertion order; onClick relies on this to turn a child index
		// into a preview index.
		container.addView(view, container.getChildCount() - 2);
		// Clicks reach onClick, which previews only when the clicked view's id is item_container.
		view.setOnClickListener(this);
		updateAddButtons();

	}

	/**
	 * Keeps publishType and hasVideo in step: true gives "3", false gives "1", which also replaces
	 * a "2" set by a voice upload.
	 */
	public void setHasVideo(boolean addSummon) {
		if (addSummon) {
			publishType = "3";
		} else {
			publishType = "1";
		}
		hasVideo = addSummon;
	}

	/**
	 * Removes every child except the two add buttons; views are collected first because removing
	 * inside the index loop would shift later children and skip some.
	 */
	private void clearMediaItems() {
		List<View> toRemove = new ArrayList<>();
		for (int i = 0; i < layoutDynamicPicContainer.getChildCount(); i++) {
			View child = layoutDynamicPicContainer.getChildAt(i);
			if (child.getId() != R.id.image_add_pic && child.getId() != R.id.image_add_voice) {
				toRemove.add(child);
			}
		}
		for (View view : toRemove) {
			layoutDynamicPicContainer.removeView(view);
		}
	}

	@Override
	protected DynamicPublishPresenter createPresenter() {
		return new DynamicPublishPresenter();
	}

	//==============================分割线=====================================

	@Override
	public void showCityName(String city) {
		// The city is stored even while hidden so the location switch can show it later.
		this.location = city;
		if (checkShowCityCode.isChecked()) {
			tvLocationInfo.setText(city);
		}
	}

	@Override
	public void showMediaItem(DynamicMediaData media) {
		// Entry point for the presenter to add one item view to the picture container.
		addMediaItem(media, layoutDynamicPicContainer);
	}

	@Override
	public void onPublishSuccess() {
		// Cleared first so another publish is allowed once this one has finished.
		submitting = false;
		// A video post waits until the user confirms a notice dialog before the refresh events,
		// the diamond change and the result are sent and the screen closes; other types do this at
		// once.
		if ("3".equals(publishType)) {
			new NoChooseWarningDialog(this, new NoChooseWarningDialog.ConfirmCallback() {
				@Override
				public void onConfirm() {
					EventBus.getDefault().post(new CommunityRefreshEvent());
					EventBus.getDefault().post(new DynamicChangedEvent());
					if (selectedDiamond != 1) {
						// Tier 2 posts a change of "60" and tier 3 of "120"; the same change is
						// applied to the stored balance through AppUtils. Tier 1 posts nothing.
						DiamondChange diamondChange = new DiamondChange(2,
								selectedDiamond == 2 ? "60" : "120");
						EventBus.getDefault().post(diamondChange);
						AppUtils.updateDiamondBalance(diamondChange);
					}
					setResult(RESULT_OK);
					// onBackPressed closes the screen after RESULT_OK is set, so the caller sees
					// success.
					onBackPressed();
				}
			}, "视频动态发布后需经人工审核后才能展示在动态区，请耐心等待~").show();

		} else {
			EventBus.getDefault().post(new CommunityRefreshEvent());
			EventBus.getDefault().post(new DynamicChangedEvent());
			if (selectedDiamond != 1) {
				DiamondChange diamondChange = new DiamondChange(2,
						selectedDiamond == 2 ? "60" : "120");
				EventBus.getDefault().post(diamondChange);
				AppUtils.updateDiamondBalance(diamondChange);
			}
			setResult(RESULT_OK);
			onBackPressed();
		}
	}

	@Override
	public void showPublishError(String msg) {
		submitting = false;
		// A message containing the balance-shortage phrase opens the balance dialog, whose confirm
		// opens the recharge dialog; any other message is shown as a toast.
		if (msg.contains("余额不足")) {
			HoldPartyBalanceNotEnoughDialogFragment fragment = HoldPartyBalanceNotEnoughDialogFragment
					.newInstance("6", "您的电量余额不足，请充值！");
			fragment.show(getSupportFragmentManager(), "HoldPartyBalanceNotEnoughDialogFragment");
			fragment.setConfirmListener(new HoldPartyBalanceNotEnoughDialogFragment.ConfirmListener() {
				@Override
				public void onConfirm() {
					new RechargeDialogFragment().show(getSupportFragmentManager(), "RechargeDialogFragment");
				}
			});
		} else {
			showToast(msg);
		}
	}

	//==============================分割线=====================================

	private void uploadSelectedMedia(ArrayList<LocalMedia> medias) {
		showProgress("上传中");
		if (medias == null || medias.size() <= 0) {
			return;
		}
		// publishType follows the first item's MIME type; the picker offers videos only while the
		// container holds no items, and then at most one.
		boolean isVideo = MimeTypeUtils.isVideo(medias.get(0).getMimeType());
		if (isVideo) {
			setHasVideo(true);
		} else {
			setHasVideo(false);
		}
		List<DynamicMediaData> list = new ArrayList<>();
		// Each picked file becomes a non-live entry with its local path and size; the presenter
		// uploads the whole list.
		for (LocalMedia localMedia : medias) {
			DynamicMediaData mediaData = new DynamicMediaData();
			mediaData.setPath(localMedia.getPath());
			mediaData.setVideo(MimeTypeUtils.isVideo(localMedia.getMimeType()));
			mediaData.setWidth(localMedia.getWidth());
			mediaData.setHeight(localMedia.getHeight());
			mediaData.setLive(false);
			list.add(mediaData);
		}
		((DynamicPublishPresenter)presenter).uploadMediaList(this, list);
	}



	@Override
	public void onUploadSuccess(String url) {
		// Called by the voice dialog after its upload: the URL is sent to the presenter as the
		// video URL and publishType becomes "2".
		publishType = "2";
		presenter.setVideoUrl(url);
		voicePath = url;
		// The duration is read from the URL's query: for a URL ending in ?duration=12 the label
		// reads 12''. Without that parameter the value is null and String.format prints null.
		String duration = Uri.parse(url).getQueryParameter("duration");
		tvDuration.setText(String.format("%s''",duration));
		layoutVoice.setVisibility(View.VISIBLE);
		// The voice clip and the picture container are shown one at a time; iv_close_voice swaps
		// them back.
		layoutDynamicPicContainer.setVisibility(View.GONE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// "remainFiles" holds the media left after editing; the item views and the presenter's
		// list are rebuilt from it.
		if (requestMediaEdit == requestCode && resultCode == RESULT_OK) {
			List<DynamicMediaData> modifiedMediaList = data.getParcelableArrayListExtra("remainFiles");
			refreshMediaItems(modifiedMediaList);
		}else if (requestVoiceRecord == requestCode && resultCode == RESULT_OK) {
			handleVoiceResult(data);
		}
	}

	private void handleVoiceResult(Intent data) {
		// mediaType 1 marks the result as video; any other value, including the -1 default, leaves
		// the video flag unset here. Width and height default to 0 when absent.
		String path = data.getStringExtra("intent_path");
		int mediaType = data.getIntExtra("result_data_type", -1);
		DynamicMediaData media = new DynamicMediaData();
		media.setUrl(path);
		if (mediaType == 1) {
			media.setVideo(true);
		}
		media.setLive(false);
		int width = data.getIntExtra("media_width",0);
		int height = data.getIntExtra("media_height",0);
		media.setWidth(width);
		media.setHeight(height);
		// The item goes to the presenter; this method adds no view itself.
		presenter.addReviewedMedia(media);
	}

	private void onLocationVisibilityChanged(SwitchButton buttonView, boolean isChecked) {
		// location is kept; only the label switches between the city and the hidden-location text.
		tvLocationInfo.setText(isChecked ? location : "地理位置隐藏");
	}

	/**
	 * Returns the result of hideSoftInputFromWindow, so the touch is consumed only when the
	 * keyboard was actually hidden; with no focused view the touch passes on.
	 */
	private boolean hideKeyboardOnTouch(View v, MotionEvent event) {
		if (getCurrentFocus() != null) {
			InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			return inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		}
		return false;
	}

	private void onTopicClick(View view) {
		// Each topic view carries its topic id and tag id as view tags; a missing tag keeps the
		// previous value.
		if (view.getTag(R.id.topic_tag_1) != null) {
			topicId = (String) view.getTag(R.id.topic_tag_1);
		}
		if (view.getTag(R.id.topic_tag_2) != null) {
			topicTagId = (String) view.getTag(R.id.topic_tag_2);
		}
		if (MyApplication.getInstance().getUserInfo().getSex() == 2 && !"0".equals(topicTagId)) {
			List<Integer> summonTypes = MyApplication.getInstance().getUserData().getSkillCheck().getSummonTypeListOnShelves();
			if (summonTypes == null) {
				summonTypes = new ArrayList<>();
			}
			// looks up the selected tag among the summon types; the position found is not used
			for (int i = 0; i < summonTypes.size()
					&& !String.valueOf(summonTypes.get(i)).equals(topicTagId); i++) {
			}
		}
		// Only the clicked child of flexLayoutTopic ends up selected.
		for (int i = 0; i < flexLayoutTopic.getChildCount(); i++) {
			View child = flexLayoutTopic.getChildAt(i);
			child.setSelected(child == view);
		}
	}

	@OnClick({R.id.image_add_pic, R.id.image_add_voice, R.id.layout_summon,
			R.id.layout_first_diamond, R.id.layout_second_diamond, R.id.layout_third_diamond,
			R.id.iv_close_voice,R.id.layout_voice,
	})
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.item_container:
				// Item views are the leading children, so their child index is passed as the media
				// index to preview.
				int index = layoutDynamicPicContainer.indexOfChild(v);
				presenter.previewMedia(this, index);
				break;
			case R.id.image_add_pic:
				PermissionHelper.request(this, "获取手机图片，需要获取读取多媒体权限",
						PermissionLists.storagePermissions(), new PermissionHelper.PermissionCallback() {
									@Override
									public void onGranted() {
										// The container holds the two add buttons plus one view
										// per item, so this is the item count. Example: 3 items
										// give 5 children and the picker allows 6 more images;
										// with none it allows 9 files of any type, at most one
										// video of up to 30 seconds.
										int liveSize = layoutDynamicPicContainer.getChildCount() - 2;
										if (liveSize > 0) {
											PictureSelector.create(PublishDynamicActivity.this)
													.openGallery(SelectMimeType.ofImage())
													.setImageEngine(ImageEngineFactory.create())
													.isPageSyncAlbumCount(true)
													.isGif(false)
													.setSelectionMode(SelectModeConfig.MULTIPLE)
													.isDisplayCamera(true)
													.setMaxSelectNum(9 - liveSize)
													.forResult(new OnResultCallbackListener<LocalMedia>() {
														public void onResult(ArrayList<LocalMedia> result) {
															uploadSelectedMedia(result);
														}

														@Override
														public void onCancel() {

														}
													});
										} else {
											PictureSelector.create(PublishDynamicActivity.this)
													.openGallery(SelectMimeType.ofAll())
													.setImageEngine(ImageEngineFactory.create())
													.isPageSyncAlbumCount(true)
													.isGif(false)
													.isUseSystemVideoPlayer(true)
													.setSelectMaxDurationSecond(30)
													.setSelectionMode(SelectModeConfig.MULTIPLE)
													.isDisplayCamera(true)
													.setMaxSelectNum(9 - liveSize)
													.setMaxVideoSelectNum(1)
													.forResult(new OnResultCallbackListener<LocalMedia>() {
														public void onResult(ArrayList<LocalMedia> result) {
															uploadSelectedMedia(result);
														}

														@Override
														public void onCancel() {

														}
													});
										}
									}

									@Override
									public void onDenied() {

									}
								}
						);
				break;
			case R.id.iv_close_voice:
				// Closing the clip returns to type "1", stops playback if running and shows the
				// picture container again.
				publishType = "1";
				if (mediaPlayer != null && mediaPlayer.isPlaying()) {
					pauseVoice();
				}
				layoutVoice.setVisibility(View.GONE);
				layoutDynamicPicContainer.setVisibility(View.VISIBLE);
				break;
			case R.id.layout_voice:
				// Tapping the clip toggles: pause while playing, otherwise play voicePath from the
				// start.
				if (mediaPlayer != null && mediaPlayer.isPlaying()) {
					pauseVoice();
				}else {
					playVoice(voicePath);
				}
				break;
			case R.id.image_add_voice:
				UserData userData = MyApplication.getInstance().getUserData();
				// When sex is 2 and isVoiceOpen is 0 a toast is shown instead; otherwise the voice
				// dialog opens and reports back through onUploadSuccess.
				if (userData.getUserInfo().getSex()==2 && userData.getUserInfo().getIsVoiceOpen()==0){
					showToast("请在【我的】页面完成\"声音认证\"");
				}else {
					DynamicVoiceDialogFragment fragment = new DynamicVoiceDialogFragment();
					fragment.setUploadCallback(this);
					fragment.show(getSupportFragmentManager(),"DynamicVoiceDialogFragment");
				}
				break;
			case R.id.layout_summon:
				// Ignores taps while a request is in flight.
				if (submitting) {
					return;
				}
				String content = etDynamicContent.getText().toString().trim();
				// Text is required even when media is attached; the trimmed text is what gets
				// sent.
				if (TextUtils.isEmpty(content)) {
					showToast("请搭配文字发布吸引回复哦！");
					return;
				} else {
					submitting = true;
					// publishCheckbox checked sends 0 and unchecked 1; forwardCheckbox checked
					// sends 1 and unchecked 0.
					presenter.publishDynamic(true, "0", content, selectedDiamond, topicId, publishType,
							publishCheckbox.isChecked() ? 0 : 1, forwardCheckbox.isChecked() ? 1 : 0);
				}
				break;
			case R.id.layout_first_diamond:
				// Each tier case selects its own view and deselects the other two so exactly one
				// shows as chosen.
				selectedDiamond = 1;
				layoutFirstDiamond.setSelected(true);
				layoutSecondDiamond.setSelected(false);
				layoutThirdDiamond.setSelected(false);
				break;
			case R.id.layout_second_diamond:
				selectedDiamond = 2;
				layoutFirstDiamond.setSelected(false);
				layoutSecondDiamond.setSelected(true);
				layoutThirdDiamond.setSelected(false);
				break;
			case R.id.layout_third_diamond:
				selectedDiamond = 3;
				layoutFirstDiamond.setSelected(false);
				layoutSecondDiamond.setSelected(false);
				layoutThirdDiamond.setSelected(true);
				break;

		}
	}


	@Override
	protected void onDestroy() {
		// Releases the sensor binder and the player before super.onDestroy so neither outlives the
		// activity.
		if (audioSensorBinder != null){
			audioSensorBinder.release();
			audioSensorBinder = null;
		}
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

	private void pauseVoice() {
		// stopVoice resets the icon and animation and releases the binder; the player is then
		// stopped, so the next playVoice takes the reset branch.
		if (mediaPlayer!=null && mediaPlayer.isPlaying()) {
			stopVoice();
			mediaPlayer.stop();
		}
	}

	private void playVoice(String path){
		if (path == null) return;
		// Playback uses the cache's proxy URL for the path rather than the path itself.
		Uri uri = Uri.parse(MediaCacheProvider.getCache().getProxyUrl(path));

		// setDataSource needs an idle player. A new player is already idle, and the other branches
		// reset it first.
		// The binder is created on every call, before playback starts. stopVoice releases the
		// previous one when playback stops or completes.
		if (null == mediaPlayer) {
			mediaPlayer = new MediaPlayer();
			audioSensorBinder = new AudioSensorBinder(this, mediaPlayer);
			startVoicePlayer(uri);
		}else if (mediaPlayer.isPlaying()){
			mediaPlayer.stop();
			stopVoice();
			audioSensorBinder = new AudioSensorBinder(this, mediaPlayer);
			// The reset and restart run 500 ms later on this thread's looper; the binder created
			// above is registered when startVoicePlayer runs.
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				public void run() {
					mediaPlayer.reset();
					startVoicePlayer(uri);
				}
			},500);
		}else {
			mediaPlayer.reset();
			audioSensorBinder = new AudioSensorBinder(this, mediaPlayer);
			startVoicePlayer(uri);
		}
	}

	public void startVoicePlayer(Uri uri) {
		// Registers the binder created by playVoice before the source is loaded.
		if (audioSensorBinder != null) {
			audioSensorBinder.register();
		}
		try {
			// prepareAsync returns at once; onPrepared starts playback and the animation, and
			// onCompletion restores the idle look. An exception here is printed and playback does
			// not start.
			mediaPlayer.setDataSource(this, uri);
			mediaPlayer.prepareAsync();
			mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					mediaPlayer.start();
					startVoiceAnimation();
				}
			});
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					stopVoice();
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void startVoiceAnimation(){
		ivVoice.playAnimation();
		ivVoiceControl.setImageResource(R.mipmap.club_icon_main_voice_suspend);

	}
	public void stopVoice(){
		// Cancels the animation only if it is running, then shows the play icon and drops the
		// binder so the next playVoice creates a fresh one.
		if (ivVoice!=null && ivVoice.isAnimating()){
			ivVoice.cancelAnimation();
		}
		ivVoiceControl.setImageResource(R.mipmap.club_icon_main_voice_play);


		if (audioSensorBinder != null) {
			audioSensorBinder.release();
			audioSensorBinder = null;
		}
	}

	private void updateAddButtons() {
		// Counts include the two add buttons: below 11 children means fewer than 9 items, so
		// pictures can be added unless a video is present; exactly 2 means no items, the one case
		// where the voice entry shows.
		if (!hasVideo && layoutDynamicPicContainer.getChildCount() < 11) {
			imageAddPic.setVisibility(View.VISIBLE);
		} else {
			imageAddPic.setVisibility(View.GONE);
		}
		if (layoutDynamicPicContainer.getChildCount() == 2) {
			imageAddVoice.setVisibility(View.VISIBLE);
		} else {
			imageAddVoice.setVisibility(View.GONE);
		}
	}

	private void updateVoiceEntry() {
		MyApplication.getInstance().getUserInfo();
		// Shows the voice entry at start; updateAddButtons hides it once any item is added.
		imageAddVoice.setVisibility(View.VISIBLE);
	}

	private void refreshMediaItems(List<DynamicMediaData> mediaList) {
		// Rebuilds from scratch: clear the views, reset the video state, then re-add each item so
		// addMediaItem restores hasVideo and publishType when an item is a video. A null list
		// clears the views and is handed to the presenter as it is.
		clearMediaItems();

		setHasVideo(false);

		if (mediaList != null) {
			ViewGroup container = layoutDynamicPicContainer;
			for (int i = 0; i < mediaList.size(); i++) {
				addMediaItem(mediaList.get(i), container);
			}
		}
		// The presenter's list is replaced with the list the views were just built from, keeping
		// child indexes and list positions aligned.
		presenter.setMediaList(mediaList);
		updateAddButtons();
	}
}
