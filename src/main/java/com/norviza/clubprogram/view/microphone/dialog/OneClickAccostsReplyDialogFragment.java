/*
 * Runs a dialog where the user sends one quick greeting, made of a text or a voice clip plus an
 * optional picture. When the view is created, the presenter loads sender info and templates. Its
 * callbacks fill the avatar rows and the horizontal picture list, or close the dialog when use is
 * blocked or no text or voice template is active. Tapping the text area or the picture button
 * opens the settings screen for a pick. onActivityResult writes the chosen text, voice URL or
 * picture selection into shared fields, which refreshReplyContent renders. The reply button sends
 * through the presenter, downloading voice first, and OnReplyListener hears the outcome.
 */
package com.norviza.clubprogram.view.microphone.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.fragment.BaseMvpDialogFragment;
import com.norviza.clubprogram.entiy.QuickAccostInfoBean;
import com.norviza.clubprogram.entiy.QuickAccostResultBean;
import com.norviza.clubprogram.entiy.club.AccostTemplateBean;
import com.norviza.clubprogram.entiy.club.AccostTemplateResultBean;
import com.norviza.clubprogram.view.club.activity.AccostSettingActivity;
import com.norviza.clubprogram.view.club.adapter.AccostPicAdapter;
import com.norviza.clubprogram.view.my.dialog.CommonDialogFragment;
import com.norviza.clubprogram.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import accost.AccostReplyPresenter;
import accost.AccostReplyView;

import config.AppConfig;

import app.util.FileDirs;
import app.util.ImageLoader;
import app.util.MediaCacheProvider;
import app.util.ClickThrottle;
import app.util.ConstantPrefs;
import app.util.StringUtils;
import app.util.FileDownloader;

import shengyi.chat.app.R;

/**
 * 一键搭讪弹窗
 *
 */
public class OneClickAccostsReplyDialogFragment extends BaseMvpDialogFragment<AccostReplyPresenter> implements AccostReplyView {

    /**
     * Horizontal list of picture templates; selectedIndex and every getItem call index into the
     * adapter behind it.
     */
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.tv_pic_tip)
    TextView picTipTv;
    @BindView(R.id.iv_voice)
    LottieAnimationView ivVoiceContent;
    @BindView(R.id.iv_voice_control)
    ImageView imgVoiceControl;
    @BindView(R.id.iv_close_voice)
    ImageView imgCloseVoiceItem;
    @BindView(R.id.layout_voice)
    FrameLayout layoutVoiceItem;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.tv_accost_text_content)
    TextView tvAccostTextContent;
    @BindView(R.id.tv_reply)
    TextView tvReplay;
    @BindView(R.id.avatar_line1)
    LinearLayout avatarLine1;
    @BindView(R.id.avatar_line2)
    LinearLayout avatarLine2;
    /**
     * Empty listener: focus changes are requested and released, but nothing reacts to them.
     */
    private AudioManager.OnAudioFocusChangeListener focusChangeListener;
    /**
     * Built only on API 26 and above in onViewCreated; it stays null below that, where the
     * listener-based focus calls are used instead.
     */
    private AudioFocusRequest audioFocusRequest;
    /**
     * Fetched lazily on the first focus request and null until playback is first started, so
     * abandonAudioFocus does nothing before then.
     */
    private AudioManager audioManager;
    private AccostPicAdapter picAdapter;
    private OnReplyListener replyListener;
    /**
     * Voice content URL whose duration query parameter refreshReplyContent reads. A type 2
     * settings result sets it; a type 1 result or the voice close button clears it.
     */
    private String audioUrl;
    /**
     * Text content; when set, it takes display precedence over audioUrl in refreshReplyContent.
     */
    private String textContent;
    private int audioDuration = 0;
    /**
     * Template id from the last text or voice pick in onActivityResult, 0 until one arrives; it
     * goes with every send. A picture pick does not change it.
     */
    private int templateId = 0;

    /**
     * Position of the selected picture in picAdapter, or -1 for none. Every branch that moves the
     * selection clears the flag on the old item first, so at most one item is flagged.
     */
    private int selectedIndex = -1;
    /**
     * Created on first playback, reset between plays by stopVoicePlayback, and released and nulled
     * in onDestroyView.
     */
    private MediaPlayer mediaPlayer = null;
    /**
     * Filled by parseImageSize from the selected picture URL's width and height parameters, or 100
     * by 100 when those cannot be read.
     */
    private int imageWidth;
    private int imageHeight;

    public static OneClickAccostsReplyDialogFragment newInstance() {
        return new OneClickAccostsReplyDialogFragment();
    }

    @Override
    protected AccostReplyPresenter createPresenter() {
        return new AccostReplyPresenter();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root view's own layout params are dropped; onStart
        // sets the window width instead.
        return inflater.inflate(R.layout.dialog_fragment_one_click_accost_reply, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sender info is requested first; its callback either blocks use with a notice dialog or
        // builds the avatar rows.
        presenter.loadAccostInfo();
        tvReplay.setText("一键搭讪");
        imgCloseVoiceItem.setVisibility(View.VISIBLE);
        // No-op handler; the same object is passed to the AudioFocusRequest and to the pre-26
        // request and abandon calls.
        focusChangeListener = focusChange -> {

        };
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Transient focus, requested each time a clip starts in requestAudioFocus and given
            // back in abandonAudioFocus.
            audioFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                    .setWillPauseWhenDucked(true).setAcceptsDelayedFocusGain(true)
                    .setOnAudioFocusChangeListener(focusChangeListener)
                    .build();
        }

        picAdapter = new AccostPicAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleView.setLayoutManager(layoutManager);
        recycleView.setAdapter(picAdapter);
        // A click toggles a single selection. Example: with item 1 selected, clicking 3 clears 1
        // and selects 3; clicking 3 again clears it and sets selectedIndex back to -1. Each
        // changed row is redrawn through notifyItemChanged.
        picAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (selectedIndex != -1) {
                    //点击已选中的，取消选择
                    if (selectedIndex == position) {
                        selectedIndex = -1;
                        picAdapter.getItem(position).setSelected(false);
                        picAdapter.notifyItemChanged(position);
                    } else {
                        picAdapter.getItem(selectedIndex).setSelected(false);
                        picAdapter.notifyItemChanged(selectedIndex);
                        picAdapter.getItem(position).setSelected(true);
                        picAdapter.notifyItemChanged(position);

                        selectedIndex = position;
                    }
                } else {
                    selectedIndex = position;
                    picAdapter.getItem(position).setSelected(true);
                    picAdapter.notifyItemChanged(position);
                }
                // Runs after every click; when no selection is left, it returns without touching
                // the stored size.
                parseImageSize();
            }
        });
        // Templates are requested only after the adapter is attached, because
        // onAccostTemplatesLoaded writes straight into picAdapter.
        presenter.loadAccostTemplates();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Fails fast if the fragment is shown without a dialog, before the window is touched.
        Objects.requireNonNull(dialog);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.CenterDialog);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        WindowManager.LayoutParams params = window.getAttributes();
        // Full display width with a transparent background, so only the layout's own shape shows;
        // resize mode keeps the content above the soft keyboard.
        params.width = getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(params);
    }

    /**
     * 获取选中图片的内容，未选中时返回 null
     */
    private String getSelectedContent() {
        if (selectedIndex == -1) {
            return null;
        } else {
            return picAdapter.getItem(selectedIndex).getContent();
        }
    }

    /**
     * Shows exactly one of the text view and the voice row. Text wins when both fields are set;
     * with neither set, the text view shows a pick prompt.
     */
    private void refreshReplyContent() {

        if (!StringUtils.isEmptyOrNull(textContent)) {
            tvAccostTextContent.setVisibility(View.VISIBLE);
            layoutVoiceItem.setVisibility(View.GONE);
            tvAccostTextContent.setText(textContent);
        } else if (!StringUtils.isEmptyOrNull(audioUrl)) {
            layoutVoiceItem.setVisibility(View.VISIBLE);
            tvAccostTextContent.setVisibility(View.GONE);
            // The duration comes from the URL itself: for an audioUrl ending in ?duration=12,
            // audioDuration becomes 12 and the label reads 12''.
            String duration = Uri.parse(audioUrl).getQueryParameter("duration");
            audioDuration = Integer.parseInt(duration);
            tvDuration.setText(String.format("%s''", duration));
        } else {
            layoutVoiceItem.setVisibility(View.GONE);
            tvAccostTextContent.setVisibility(View.VISIBLE);
            tvAccostTextContent.setText("请选择搭讪语");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10862 is the request code both picker launches in onViewClicked use. A missing type
        // extra counts as 1, which is text.
        if (requestCode == 10862 && resultCode == Activity.RESULT_OK) {
            if (data.getIntExtra("type", 1) == 1) {
                textContent = data.getStringExtra("content");
                // Text and voice replace each other: picking one clears the other, so only one
                // kind is sent.
                audioUrl = null;
                templateId = data.getIntExtra("templateId", 0);
            } else if (data.getIntExtra("type", 1) == 2) {
                textContent = null;
                audioUrl = data.getStringExtra("content");
                templateId = data.getIntExtra("templateId", 0);
            } else {
                //图片需要特殊处理
                int templateId = data.getIntExtra("templateId", 0);
                int position = -1;
                for (int i = 0; i < picAdapter.getItemCount(); i++) {
                    if (templateId == picAdapter.getItem(i).getAccostTemplateId()) {
                        position = i;
                        break;
                    }
                }
                // If no row has the returned id, the selection stays as it was. Example: for rows
                // with ids 4, 7 and 9, a returned 7 moves the selection to position 1.
                if (position != -1) {
                    if (selectedIndex != -1) {
                        picAdapter.getItem(selectedIndex).setSelected(false);
                        picAdapter.notifyItemChanged(selectedIndex);
                    }
                    selectedIndex = position;
                    picAdapter.getItem(position).setSelected(true);
                    picAdapter.notifyItemChanged(selectedIndex);
                }
                parseImageSize();
            }
            // Runs for every accepted result, including picture picks, which leave the text and
            // voice fields as they were.
            refreshReplyContent();
        }
    }

    /**
     * Example: content ending in ?width=640&height=480 stores 640 and 480. Any failure, such as a
     * missing parameter making parseInt throw on null, falls back to 100 by 100.
     */
    private void parseImageSize() {
        if (selectedIndex == -1) {
            return;
        }
        try {
            Uri uri = Uri.parse(picAdapter.getItem(selectedIndex).getContent());
            String width = uri.getQueryParameter("width");
            String height = uri.getQueryParameter("height");
            imageWidth = Integer.parseInt(width);
            imageHeight = Integer.parseInt(height);
        } catch (Exception e) {
            imageWidth = 100;
            imageHeight = 100;
        }
    }

    @OnClick({R.id.img_cancel, R.id.tv_reply, R.id.tv_accost_text_content, R.id.layout_voice, R.id.iv_close_voice, R.id.img_pic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_cancel:
                // The listener hears the cancel before the dialog closes.
                if (replyListener != null) {
                    replyListener.onReplyCancel();
                }
                dismiss();
                break;
            case R.id.img_pic:
                // The pic extra asks the settings screen for picture templates; the result comes
                // back with a type other than 1 or 2.
                Intent intent = new Intent(getActivity(), AccostSettingActivity.class);
                intent.putExtra("select", true);
                intent.putExtra("pic", true);
                startActivityForResult(intent, 10862);
                break;
            case R.id.tv_accost_text_content:
                intent = new Intent(getActivity(), AccostSettingActivity.class);
                intent.putExtra("select", true);
                startActivityForResult(intent, 10862);
                break;
            case R.id.layout_voice:
                // Returns early when ClickThrottle reports a fast repeat click.
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                // Toggles playback: a playing clip is stopped and reset; otherwise a fresh prepare
                // and start begins.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    stopVoicePlayback();
                } else {
                    startVoicePlayback();
                }
                break;
            case R.id.iv_close_voice:
                // audioUrl is cleared first, so refreshReplyContent falls back to the text or the
                // prompt; the player is then stopped so the removed clip no longer sounds.
                audioUrl = null;
                refreshReplyContent();
                stopVoicePlayback();
                break;
            case R.id.tv_reply:
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                // Text or voice is required; the picture is optional and goes as null when nothing
                // is selected.
                if (StringUtils.isEmptyOrNull(audioUrl) && StringUtils.isEmptyOrNull(textContent)) {
                    showToast("请输入文字或语音内容");
                    return;
                }
                String iamge = getSelectedContent();
                if (!StringUtils.isEmptyOrNull(audioUrl)) {
                    // Voice is sent as a local file: the URL is downloaded into the app audio
                    // directory under a millisecond timestamp name. The resulting path goes to
                    // sendAccost with type 2.
                    final String filePath = FileDirs.getAppDir(getActivity(), AppConfig.AUDIO_DIR) + "/" + System.currentTimeMillis();
                    FileDownloader.getInstance().download(audioUrl, filePath, new FileDownloader.DownloadCallback() {
                        @Override
                        public void onSuccess(String path) {
                            presenter.sendAccost(templateId, iamge, 2, path);
                        }

                        @Override
                        public void onFailure() {
                            // The toast and progress close are posted to the UI thread, and
                            // skipped when the fragment no longer has an activity.
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showToast("发送失败");
                                        dismissProgress();
                                    }
                                });
                            }
                        }

                        @Override
                        public void onProgress(int progress) {

                        }
                    });
                } else if (!StringUtils.isEmptyOrNull(textContent)) {
                    // Text goes with type 1, matching the text type of the settings result;
                    // onAccostSent or onSendFailed later closes the progress.
                    showProgress("发送中");
                    presenter.sendAccost(templateId, iamge, 1, textContent);
                }

                break;
        }
    }

    /**
     * 停止语音播放
     */
    private void stopVoicePlayback() {
        // Calling reset after stop returns the player to idle, so the next start can call
        // setDataSource on the same instance. Stop runs only while it is playing.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
        }
        // Guarded because this also runs from onPause, the completion callback and the start error
        // path.
        if (ivVoiceContent != null) {
            ivVoiceContent.cancelAnimation();
        }
        // Restores the play icon so the control matches the stopped state.
        imgVoiceControl.setImageResource(R.mipmap.club_icon_main_voice_play);
    }


    /**
     * 开始播放语音
     */
    private void startVoicePlayback() {
        // With no voice URL there is nothing to play, and no focus is requested.
        if (StringUtils.isEmptyOrNull(audioUrl)) {
            return;
        }
        requestAudioFocus();
        imgVoiceControl.setImageResource(R.mipmap.club_icon_main_voice_suspend);
        if (mediaPlayer == null) {
            // Reused across plays; after stopVoicePlayback's reset it is idle again, which lets
            // setDataSource run below.
            mediaPlayer = new MediaPlayer();
        }

        try {
            // Plays through the media cache proxy URL rather than the raw audioUrl.
            Uri uri = Uri.parse(MediaCacheProvider.getCache().getProxyUrl(audioUrl));
            mediaPlayer.setDataSource(activity, uri);
            // Preparation is asynchronous, so start and the animation wait for onPrepared.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mediaPlayer.start();
                    // The animation is started on the UI thread through the activity.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ivVoiceContent.playAnimation();
                        }
                    });
                }
            });

            mediaPlayer.setOnCompletionListener(
                    new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // On completion the player is reset and the icon restored, ready for
                            // the next tap; focus is kept until an error or onDestroyView.
                            stopVoicePlayback();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            // On any setup failure, the player is reset to idle and focus is given back.
            stopVoicePlayback();
            abandonAudioFocus();
        }
    }


    /**
     * Chooses the request form by API level, matching how audioFocusRequest was built in
     * onViewCreated.
     */
    private void requestAudioFocus() {
        if (audioManager == null) {
            audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        }
        if (audioManager == null) {
            return;
        }
        //API 26 及以上使用 AudioFocusRequest
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioManager.requestAudioFocus(audioFocusRequest);
        } else {
            audioManager.requestAudioFocus(focusChangeListener, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
    }


    /**
     * Mirrors requestAudioFocus by API level.
     */
    private void abandonAudioFocus() {
        if (audioManager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioManager.abandonAudioFocusRequest(audioFocusRequest);
        } else {
            audioManager.abandonAudioFocus(focusChangeListener);
        }
    }

    @Override
    public void onSendFailed(String message) {
        // Error path from the presenter: closes the sending progress and shows its message.
        dismissProgress();
        showToast(message);
    }

    @Override
    public void onAccostImagesLoaded(List<String> imageList) {
        // Fallback pictures from the presenter. A null or empty list hides the picture section;
        // otherwise each URL is wrapped as a template with id 0 and the URL as content.
        if (imageList == null || imageList.size() == 0) {
            recycleView.setVisibility(View.GONE);
            picTipTv.setVisibility(View.GONE);
        } else {
            List<AccostTemplateBean> data = new ArrayList<>();
            for (String image : imageList) {
                AccostTemplateBean e = new AccostTemplateBean();
                e.setContent(image);
                e.setAccostTemplateId(0);
                data.add(e);
            }
            picAdapter.setNewData(data);
            recycleView.setVisibility(View.VISIBLE);
            picTipTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAccostTemplatesLoaded(AccostTemplateResultBean accostTemplateResultBean) {
        // Only image templates with status 2 are shown. If none qualify, the presenter is asked
        // for default pictures. With a null image list, neither happens and the picture section
        // keeps its layout state.
        if (accostTemplateResultBean.getImage() != null) {
            List<AccostTemplateBean> imgTemplates = new ArrayList<>();
            for (AccostTemplateBean bean : accostTemplateResultBean.getImage()) {
                if (bean.getStatus() == 2) {
                    imgTemplates.add(bean);
                }
            }
            if (imgTemplates.size() > 0) {
                picAdapter.setNewData(imgTemplates);
                recycleView.setVisibility(View.VISIBLE);
                picTipTv.setVisibility(View.VISIBLE);
            } else {
                presenter.loadDefaultImages();
            }
        }

        //判断是否设置
        if (accostTemplateResultBean.getText() != null) {
            // Any text or voice template with status 2 ends the method here. Only when neither
            // list has one is the user sent to the settings screen and this dialog closed.
            for (AccostTemplateBean bean : accostTemplateResultBean.getText()) {
                if (bean.getStatus() == 2) {
                    return;
                }
            }
        }
        if (accostTemplateResultBean.getAudio() != null) {
            for (AccostTemplateBean bean : accostTemplateResultBean.getAudio()) {
                if (bean.getStatus() == 2) {
                    return;
                }
            }
        }
        showToast("请先添加至少一条搭讪语");
        // Opened without the select extra and not for a result, so nothing returns to
        // onActivityResult.
        startActivity(new Intent(getActivity(), AccostSettingActivity.class));
        dismiss();
    }

    @Override
    public void onAccostSent(int targetUserNum, String imAge, String userAvatar, List<QuickAccostResultBean> resultBeanList) {
        // The result arguments are not read here.
        showToast("发送成功");
        dismissProgress();

        // The key is per user: the user id followed by AccostTip. The first successful send shows
        // a notice; confirming it stores true, so later sends notify the listener and close at
        // once.
        if (!ConstantPrefs.getBoolean(MyApplication.getInstance().getUserInfo().getUserId() + "AccostTip")) {
            CommonDialogFragment fragment = new CommonDialogFragment("男用户回复后，才会在消息中显示聊天记录", "知道啦", R.drawable.pink_button_gradient_shape_bg, true);
            fragment.show(getChildFragmentManager(), "ClubCommonDialogFragment");
            fragment.setListener(new CommonDialogFragment.ActionListener() {
                @Override
                public void onConfirm() {
                    ConstantPrefs.putBoolean(MyApplication.getInstance().getUserInfo().getUserId() + "AccostTip", true);
                    if (replyListener != null) {
                        replyListener.onReplyConfirm();
                    }
                    // The listener call and dismiss wait for the notice's confirm; its onDismiss
                    // does nothing.
                    dismiss();
                }

                @Override
                public void onDismiss() {
                }
            });
        } else {
            if (replyListener != null) {
                replyListener.onReplyConfirm();
            }
            dismiss();
        }
    }

    @Override
    public void onLoadFailed(String s) {

    }

    @Override
    public void onAccostInfoLoaded(QuickAccostInfoBean quickAccostInfoBean) {
        // Null info leaves the dialog with no avatars and no block.
        if (quickAccostInfoBean == null) {
            return;
        }
        // A non-empty block message ends setup here: whether the notice is confirmed or dismissed,
        // the listener gets a cancel and this dialog closes.
        if (!StringUtils.isEmptyOrNull(quickAccostInfoBean.getCannotUseMessage())) {
            CommonDialogFragment commonDialogFragment = new CommonDialogFragment(quickAccostInfoBean.getCannotUseMessage(),
                    "知道啦", R.drawable.pink_button_gradient_shape_bg, true);
            commonDialogFragment.setListener(new CommonDialogFragment.ActionListener() {
                @Override
                public void onConfirm() {
                    if (replyListener != null) {
                        replyListener.onReplyCancel();
                    }
                    dismiss();
                }

                @Override
                public void onDismiss() {
                    if (replyListener != null) {
                        replyListener.onReplyCancel();
                    }
                    dismiss();
                }
            });
            commonDialogFragment.show(getChildFragmentManager(), "CommonDialogFragment");
            return;
        }

        // Avatars fill two rows of five views each. Row one takes the first five avatars and pads
        // with empty images up to five. Example: 3 avatars give 3 loaded views and 2 blanks.
        if (quickAccostInfoBean.getUserAvatars().size() > 0) {
            avatarLine1.setVisibility(View.VISIBLE);
            // Caps row one at 5; any size above 4 maps to 5.
            int data = quickAccostInfoBean.getUserAvatars().size() > 4 ? 5 : quickAccostInfoBean.getUserAvatars().size();
            for (int i = 0; i < data; i++) {

                RoundImageView iv = new RoundImageView(getContext());
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                LinearLayout.LayoutParams rllv = new LinearLayout.LayoutParams(
                        (int) getResources().getDimension(R.dimen.dimen_48),
                        (int) getResources().getDimension(R.dimen.dimen_48));

                // Equal weight spreads the views evenly across the row.
                rllv.weight = 1.0f;
                iv.setLayoutParams(rllv);
                avatarLine1.addView(iv);
                ImageLoader.loadImage(iv, quickAccostInfoBean.getUserAvatars().get(i));
            }
            if (data < 5) {
                for (int i = 5; i > data; i--) {
                    RoundImageView iv = new RoundImageView(getContext());
                    iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    LinearLayout.LayoutParams rllv = new LinearLayout.LayoutParams(
                            (int) getResources().getDimension(R.dimen.dimen_48),
                            (int) getResources().getDimension(R.dimen.dimen_48));
                    rllv.weight = 1.0f;
                    iv.setLayoutParams(rllv);
                    avatarLine1.addView(iv);

                }
            }
        }

        // Row two shows only when there are more than five avatars. It takes indices 5 to 9 and
        // pads to five views. Example: 7 avatars load indices 5 and 6, then the loop from 10 down
        // to 8 adds 3 blanks.
        if (quickAccostInfoBean.getUserAvatars().size() > 5) {
            avatarLine2.setVisibility(View.VISIBLE);
            int data = quickAccostInfoBean.getUserAvatars().size() > 10 ? 10 : quickAccostInfoBean.getUserAvatars().size();


            for (int i = 5; i < data; i++) {

                RoundImageView iv = new RoundImageView(getContext());
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);

                LinearLayout.LayoutParams rllv = new LinearLayout.LayoutParams(
                        (int) getResources().getDimension(R.dimen.dimen_48),
                        (int) getResources().getDimension(R.dimen.dimen_48));

                rllv.weight = 1.0f;

                iv.setLayoutParams(rllv);
                avatarLine2.addView(iv);

                ImageLoader.loadImage(iv, quickAccostInfoBean.getUserAvatars().get(i));


            }
            if (data < 10) {
                for (int i = 10; i > data; i--) {
                    RoundImageView iv = new RoundImageView(getContext());
                    iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    LinearLayout.LayoutParams rllv = new LinearLayout.LayoutParams(
                            (int) getResources().getDimension(R.dimen.dimen_48),
                            (int) getResources().getDimension(R.dimen.dimen_48));
                    rllv.weight = 1.0f;

                    iv.setLayoutParams(rllv);

                    avatarLine2.addView(iv);

                }
            }

        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the clip whenever the dialog leaves the foreground.
        stopVoicePlayback();
    }

    @Override
    public void onDestroyView() {
        // Releases the native player and nulls it so a later start builds a fresh one; focus is
        // given back as well.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = null;
        abandonAudioFocus();
        super.onDestroyView();
    }

    /**
     * Every call on the listener checks it for null, so leaving it unset is allowed.
     */
    public void setReplyListener(OnReplyListener replyListener) {
        this.replyListener = replyListener;
    }

    /**
     * Confirm follows a successful send; cancel follows the close button or a blocking notice.
     */
    public interface OnReplyListener {
        void onReplyConfirm();

        void onReplyCancel();
    }
}
