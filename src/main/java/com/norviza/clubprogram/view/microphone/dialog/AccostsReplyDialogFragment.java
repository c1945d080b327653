/*
 * A bottom-to-top dialog for sending an accost (a greeting made from a saved text or voice
 * template, plus an optional picture) to one target user. onViewCreated reads the arguments from
 * newInstance, fills the header, prepares audio focus and the horizontal picture list, then asks
 * the presenter for templates. Template and picture results come back through the AccostReplyView
 * callbacks. Text or voice is chosen in AccostSettingActivity, and its result lands in
 * textContent, voicePath and templateId. A picture is chosen by tapping the list, which sets
 * selectedPosition. The reply click sends whichever of voice or text is set, and voice is
 * downloaded to a local file first. One MediaPlayer plus audio focus handle preview playback, and
 * the player is released when the view is destroyed.
 */
package com.norviza.clubprogram.view.microphone.dialog;

import android.app.Activity;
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

import app.util.AppUtils;
import app.util.ClickThrottle;
import app.util.ConstantPrefs;
import app.util.FileDirs;
import app.util.FileDownloader;
import app.util.ImageLoader;
import app.util.MediaCacheProvider;
import app.util.StringUtils;

import shengyi.chat.app.R;

/**
 * Implements AccostReplyView so presenter results arrive through onSendResult, onSendFailed,
 * onAccostTemplatesLoaded, onAccostImagesLoaded and onLoadFailed.
 */
public class AccostsReplyDialogFragment extends BaseMvpDialogFragment<AccostReplyPresenter> implements AccostReplyView {
    /**
     * The bound views are assigned by AccostsReplyDialogFragment_ViewBinding, which sets them back
     * to null on unbind.
     */
    @BindView(R.id.layout_voice)
    FrameLayout layoutVoiceItem;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.iv_voice)
    LottieAnimationView ivVoiceContent;
    @BindView(R.id.tv_reply)
    TextView tvReplay;
    @BindView(R.id.iv_voice_control)
    ImageView imgVoiceControl;
    @BindView(R.id.iv_close_voice)
    ImageView imgCloseVoiceItem;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.img_vip)
    ImageView imgVip;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.iv_avatar)
    RoundImageView imgAvatar;
    @BindView(R.id.tv_accost_text_content)
    TextView tvAccostTextContent;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.tv_pic_tip)
    TextView picTipTv;
    /**
     * Created lazily on first playback and reset by stopVoicePlayback so it can be reused. It is
     * released and set to null in onDestroyView.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Written only by parsePicSize from the selected picture's width and height query parameters,
     * with 100 as the fallback for both.
     */
    private int picWidth;
    private int picHeight;
    /**
     * The picker result sets at most one of these two and nulls the other; where both could be
     * set, voicePath takes precedence in display and sending.
     */
    private String textContent;
    private String voicePath;
    private String targetUserId;
    /**
     * The chosen template's id from the picker result, default 0, and sent with every accost.
     */
    private int templateId = 0;
    private int voiceDuration = 0;
    /**
     * May stay null; every use is null-checked, so the dialog works without a listener.
     */
    private Callback callback;
    /**
     * Fetched on the first requestAudioFocus; while null, releaseAudioFocus has nothing to
     * abandon.
     */
    private AudioManager audioManager;
    private AudioManager.OnAudioFocusChangeListener focusChangeListener;
    /**
     * Built only on API 26 and above in onViewCreated. The same object must be passed to
     * abandonAudioFocusRequest.
     */
    private AudioFocusRequest audioFocusRequest;
    private AccostPicAdapter picAdapter;

    /**
     * Index into picAdapter of the single highlighted picture, or -1 for none. The click handler
     * and onActivityResult clear the old item before marking a new one.
     */
    private int selectedPosition = -1;

    public static AccostsReplyDialogFragment newInstance(String targetUserId, String avatar, String nickName, String cityName, int vipLevel) {
        Bundle bundle = new Bundle();
        // Drops the "co.user." prefix before storing the id, for example "co.user.123" becomes
        // "123". Note that the city is stored under the key "ip" and read back with that key.
        bundle.putString("targetUserId", targetUserId.contains("co.user.") ? targetUserId.replace("co.user.", "") : targetUserId);
        bundle.putString("nickName", nickName);
        bundle.putString("ip", cityName);
        bundle.putInt("vip", vipLevel);
        bundle.putString("avatar", avatar);
        AccostsReplyDialogFragment dialogFragment = new AccostsReplyDialogFragment();
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    private void parsePicSize() {
        // With no selection it returns early and keeps the previous sizes.
        if(selectedPosition == -1 ) return;
        try {
            AccostTemplateBean item = picAdapter.getItem(selectedPosition);
            Uri uri = Uri.parse(item.getContent());
            String width =  uri.getQueryParameter("width");
            String height =  uri.getQueryParameter("height");
            // For content ending in "?width=300&height=400" this gives 300 by 400. A missing
            // parameter makes parseInt fail, and the catch then sets 100 by 100.
            picWidth = Integer.parseInt(width);
            picHeight = Integer.parseInt(height);

        } catch (Exception e) {
            picWidth = 100;
            picHeight = 100;
        }
    }

    private void stopVoicePlayback() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) mediaPlayer.stop();
            // Reset runs whether or not the player was playing. It returns the player to the idle
            // state that setDataSource in startVoicePlayback requires.
            mediaPlayer.reset();
        }
        if (ivVoiceContent != null) {
            ivVoiceContent.cancelAnimation();
        }
        imgVoiceControl.setImageResource(R.mipmap.club_icon_main_voice_play);
    }

    private void updateAccostContentView() {
        // 语音
        if (!StringUtils.isEmptyOrNull(voicePath)) {
            layoutVoiceItem.setVisibility(View.VISIBLE);
            tvAccostTextContent.setVisibility(View.GONE);
            String durationS = Uri.parse(voicePath).getQueryParameter("duration");
            voiceDuration = Integer.parseInt(durationS);
            tvDuration.setText(String.format("%s''", durationS));
        } else if (!StringUtils.isEmptyOrNull(textContent)) {
            // 文字
            tvAccostTextContent.setVisibility(View.VISIBLE);
            layoutVoiceItem.setVisibility(View.GONE);
            tvAccostTextContent.setText(textContent);
        } else {
            layoutVoiceItem.setVisibility(View.GONE);
            tvAccostTextContent.setVisibility(View.VISIBLE);
            // Reached when both voicePath and textContent are empty, which shows a placeholder
            // prompt in place of content.
            tvAccostTextContent.setText("请选择搭讪语");
        }
    }

    @Override
    public void onLoadFailed(String msg) {

    }

    @Override
    protected AccostReplyPresenter createPresenter() {
        return new AccostReplyPresenter();
    }

    /**
     * The tip shows once per account because its key is userId + "AccostTip". callback.onConfirm
     * and dismiss run only after the tip is confirmed, or right away if it was already shown.
     */
    @Override
    public void onSendResult(int status, String msg, String chatMsg, QuickAccostResultBean resultData) {
        showToast("发送成功");
        dismissProgress();
        String accostTip = MyApplication.getInstance().getUserInfo().getUserId() + "AccostTip";
        if (!ConstantPrefs.getBoolean(accostTip)) {
            CommonDialogFragment commonDialogFragment = new CommonDialogFragment("男用户回复后，才会在消息中显示聊天记录", "知道啦", R.drawable.pink_button_gradient_shape_bg, true);
            commonDialogFragment.show(getChildFragmentManager(), "ClubCommonDialogFragment");
            commonDialogFragment.setListener(new CommonDialogFragment.ActionListener() {
                @Override
                public void onConfirm() {
                    // Rebuilds the same key as accostTip from the current user id.
                    ConstantPrefs.putBoolean(MyApplication.getInstance().getUserInfo().getUserId() + "AccostTip", true);
                    if (callback != null) callback.onConfirm();
                    dismiss();
                }

                @Override
                public void onDismiss() {

                }
            });
        } else {
            if (callback != null) callback.onConfirm();
            dismiss();
        }
    }

    @Override
    public void onSendFailed(String msg) {
        showToast(msg);
        if (callback != null) callback.onCancel();
        dismiss();
    }

    /**
     * Only templates with status 2 count. If the image list exists but none pass, the recommended
     * pictures are requested instead. The dialog then stays open only if some text or audio template has
     * status 2; image templates alone do not keep it open. Otherwise the user is sent to
     * AccostSettingActivity.
     */
    @Override
    public void onAccostTemplatesLoaded(AccostTemplateResultBean templateResultBean) {
        // A null image list skips picture handling entirely, so no recommended pictures are
        // requested in that case.
        if (templateResultBean.getImage() != null) {
            List<AccostTemplateBean> imageDatas = new ArrayList<>();
            for (AccostTemplateBean imageData : templateResultBean.getImage()) {
                if(imageData.getStatus() == 2) {
                    imageDatas.add(imageData);
                }
            }
            if(imageDatas.size()>0){
                picAdapter.setNewData(imageDatas);
                recycleView.setVisibility(View.VISIBLE);
                picTipTv.setVisibility(View.VISIBLE);
            } else {
                // The recommended pictures arrive later in onAccostImagesLoaded.
                presenter.loadDefaultImages();
            }
        }

        if (templateResultBean.getText() != null) {
            for (AccostTemplateBean textData : templateResultBean.getText()) {
               if(textData.getStatus() == 2) return;
            }
        }
        if (templateResultBean.getAudio() != null) {
            for (AccostTemplateBean audioData : templateResultBean.getAudio()) {
               if(audioData.getStatus() == 2) return;
            }
        }
        // Reached only when neither the text list nor the audio list has a status-2 entry,
        // including when both are null.
        showToast("请先添加至少一条搭讪语");
        startActivity(new Intent(getActivity(), AccostSettingActivity.class));
        dismiss();
    }

    /**
     * Each recommended picture becomes a bean whose content is the string itself and whose
     * template id is 0, so it shares the picture adapter. A null or empty list hides the list and its tip.
     */
    @Override
    public void onAccostImagesLoaded(List<String> textData) {
        if(textData != null && textData.size() !=0){
            List<AccostTemplateBean> imageDatas =  new ArrayList<>();
            for (String s : textData) {
                AccostTemplateBean bean =  new AccostTemplateBean();//这里content直接存储文字
                bean.setContent(s);
                // Because the id is 0, a picker result with templateId 0 or no templateId matches
                // the first such picture in onActivityResult.
                bean.setAccostTemplateId(0);
                imageDatas.add(bean);
            }
            picAdapter.setNewData(imageDatas);
            recycleView.setVisibility(View.VISIBLE);
            picTipTv.setVisibility(View.VISIBLE);
        } else{
            recycleView.setVisibility(View.GONE);
            picTipTv.setVisibility(View.GONE);
        }
    }

    /**
     * Handles the result for request 10861 from either AccostSettingActivity launch. type 1 is
     * text and 2 is voice, and each clears the other. Any other type is a picture, looked up in
     * the list by templateId. A missing type counts as text.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10861 && resultCode == Activity.RESULT_OK) {
            // 在这里处理选择的语音或文本内容
            if (data.getIntExtra("type", 1) == 1) {
                textContent = data.getStringExtra("content");
                voicePath = null;
                templateId = data.getIntExtra("templateId", 0);
            } else if (data.getIntExtra("type", 1) == 2) {
                textContent = null;
                voicePath = data.getStringExtra("content");
                templateId = data.getIntExtra("templateId", 0);
            } else {
                int tempId = data.getIntExtra("templateId", 0);
                int pos = -1;
                // Linear search by template id. If nothing matches, the selection stays as it was,
                // and parsePicSize still runs for the current one.
                for (int i = 0; i < picAdapter.getItemCount(); i++) {
                    if(tempId == picAdapter.getItem(i).getAccostTemplateId()){
                        pos = i;
                        break;
                    }
                }
                if(pos != -1){
                    // The old highlight is cleared first so only one picture is marked selected.
                    if(selectedPosition != -1) {
                        picAdapter.getItem(selectedPosition).setSelected(false);
                        picAdapter.notifyItemChanged(selectedPosition);
                    }
                    selectedPosition = pos;
                    picAdapter.getItem(selectedPosition).setSelected(true);
                    picAdapter.notifyItemChanged(selectedPosition);
                }
                parsePicSize();
            }
            // Runs for picture results as well and re-renders the unchanged text or voice area.
            updateAccostContentView();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout parameters do not size the dialog;
        // onStart sets the window width instead.
        return inflater.inflate(R.layout.dialog_fragment_accost_reply, null);
    }

    @Override
    public void onDestroyView() {
        if (mediaPlayer != null) {
            // Release frees the native player. Setting the field to null makes a later
            // startVoicePlayback build a new player.
            mediaPlayer.release();
        }
        mediaPlayer = null;
        releaseAudioFocus();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the preview when the dialog leaves the foreground and puts the control icon back
        // to play.
        stopVoicePlayback();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window settings go here because the dialog's window exists by onStart. The width is set
        // to the full screen width, the background is made transparent and the window resizes for
        // the keyboard.
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        window.setWindowAnimations(R.style.CenterDialog);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(layoutParams);
    }

    /**
     * The six ids are wired by the binding class, and each click goes through a debouncing
     * listener before reaching this switch.
     */
    @OnClick({R.id.img_cancel, R.id.img_pic, R.id.iv_close_voice, R.id.tv_accost_text_content, R.id.layout_voice, R.id.tv_reply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_cancel:
                if (callback != null) callback.onCancel();
                dismiss();
                break;
            // Opens the picker in picture mode. The text content click opens it without "pic".
            // Both use request code 10861 (a fragment's request code must fit in 16 bits).
            case R.id.img_pic:
                Intent intent2 = new Intent(getActivity(), AccostSettingActivity.class);
                intent2.putExtra("select", true);
                intent2.putExtra("pic", true);
                startActivityForResult(intent2, 10861);
                break;
            case R.id.iv_close_voice:
                // Clearing voicePath first makes updateAccostContentView fall back to the text or
                // the placeholder. templateId keeps its value.
                voicePath = null;
                updateAccostContentView();
                stopVoicePlayback();
                break;
            case R.id.tv_accost_text_content:
                // 切换到文字
                Intent intent = new Intent(getActivity(), AccostSettingActivity.class);
                intent.putExtra("select", true);
                startActivityForResult(intent, 10861);
                break;
            case R.id.layout_voice:
                // Returns early when ClickThrottle reports a fast click.
                if (ClickThrottle.isFastClick()) return;
                // 播放语音
                if (mediaPlayer == null || !mediaPlayer.isPlaying()) {
                    startVoicePlayback();
                } else {
                    stopVoicePlayback();
                }
                break;
            case R.id.tv_reply:
                if (ClickThrottle.isFastClick()) return;
                // Without a target there is nobody to send to, so the dialog simply closes.
                if (StringUtils.isEmptyOrNull(targetUserId)) {
                    dismiss();
                    return;
                }
                if(StringUtils.isEmptyOrNull(voicePath) && StringUtils.isEmptyOrNull(textContent)){
                    showToast("请输入文字或语音内容");
                    return;
                }
                // The selected picture's content, or null when none is highlighted. It travels
                // with either text or voice.
                String content =  getSelectedContent();
                if (!StringUtils.isEmptyOrNull(voicePath)) {
                    showProgress("发送中");
                    //录音
                    String fileName = FileDirs.getAppDir(getActivity(), AppConfig.uploadDir) + "/" + System.currentTimeMillis();
                    FileDownloader.getInstance().download(voicePath, fileName, new FileDownloader.DownloadCallback() {
                        @Override
                        public void onProgress(int progress) {

                        }

                        @Override
                        public void onFailure() {
                            // Hops to the UI thread for the toast and progress, and the dialog
                            // stays open so the user can retry.
                            getActivity().runOnUiThread(() -> {
                                showToast( "发送失败");
                                dismissProgress();
                            });
                        }

                        @Override
                        public void onSuccess(String path) {
                            dismissProgress();
                            // Sends type 2 with the local downloaded path rather than the remote
                            // voice URL.
                            presenter.sendAccost(targetUserId, templateId, content, 2, path);
                        }
                    });
                }else if (!StringUtils.isEmptyOrNull(textContent)) {
                    showProgress("发送中");
                    // Sends type 1 with the text itself as the payload.
                    presenter.sendAccost(targetUserId, templateId, content, 1, textContent);
                }

                break;
        }
    }

    private String getSelectedContent() {
        if(selectedPosition == -1 ) return null;
        return picAdapter.getItem(selectedPosition).getContent();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments there is no target, so the dialog closes before touching them.
        if (getArguments() == null) {
            dismiss();
            return;
        }
        targetUserId = getArguments().getString("targetUserId");
        String nickName = getArguments().getString("nickName");
        String cityName = getArguments().getString("ip");
        int vipLevel = getArguments().getInt("vip");
        String avatar = getArguments().getString("avatar");
        ImageLoader.loadSmallImage(imgAvatar, avatar);
        tvNickName.setText(nickName);
        ImageLoader.loadResourceImage(imgVip, AppUtils.getVipBadgeIcon(vipLevel));
        tvLocation.setText(cityName);
        tvReplay.setText("搭讪");
        // The header is filled before this check, so an empty target still shows briefly before
        // dismiss.
        if (StringUtils.isEmptyOrNull(targetUserId)) {
            dismiss();
            return;
        }
        imgCloseVoiceItem.setVisibility(View.VISIBLE);
        // The listener ignores focus changes. It exists because both request and abandon calls
        // need the same listener or request object.
        focusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
            }
        };

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            audioFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                    .setWillPauseWhenDucked(true)
                    .setAcceptsDelayedFocusGain(true)
                    .setOnAudioFocusChangeListener(focusChangeListener)
                    .build();
        }

        // The adapter is attached before loadAccostTemplates because the template callbacks write
        // into picAdapter.
        picAdapter = new AccostPicAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleView.setLayoutManager(layoutManager);
        recycleView.setAdapter(picAdapter);
        picAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // There are three cases. With nothing selected, the tapped item is marked. Tapping
                // the selected item unmarks it and sets -1. Tapping another item moves the mark;
                // for example, with 2 selected, a tap on 4 unmarks 2 and marks 4.
                if(selectedPosition == -1 ) {
                    selectedPosition = position;
                    picAdapter.getItem(selectedPosition).setSelected(true);
                    picAdapter.notifyItemChanged(selectedPosition);
                }else {
                    if(selectedPosition == position){
                        selectedPosition = -1;
                        picAdapter.getItem(position).setSelected(false);
                        picAdapter.notifyItemChanged(position);
                    } else {
                        picAdapter.getItem(selectedPosition).setSelected(false);
                        picAdapter.notifyItemChanged(selectedPosition);
                        picAdapter.getItem(position).setSelected(true);
                        picAdapter.notifyItemChanged(position);
                        selectedPosition = position;
                    }
                }
                // Recomputes the picture size after every selection change. When the selection
                // became -1 it returns early and keeps the old size.
                parsePicSize();
            }
        });

        // 请求搭讪模板数据
        presenter.loadAccostTemplates();
    }

    /**
     * Does nothing without a voice URL. Playback goes through the MediaCacheProvider proxy URL.
     * Errors are printed, and the player is reset with the control icon back on play.
     */
    private void startVoicePlayback() {
        if (StringUtils.isEmptyOrNull(voicePath)) return;
        // Focus is requested before preparing, so other audio yields before playback starts.
        requestAudioFocus();
        // The icon switches to pause immediately, before preparation finishes.
        imgVoiceControl.setImageResource(R.mipmap.club_icon_main_voice_suspend);
        if (mediaPlayer == null) mediaPlayer = new MediaPlayer();
        try {
            j4.g_2 cache = MediaCacheProvider.getCache();
            String cachePath = cache.getProxyUrl(voicePath);
            Uri load = Uri.parse(cachePath);
            mediaPlayer.setDataSource(activity, load);
            mediaPlayer.prepareAsync();//准备播放
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Playback starts only once async preparation completes. The Lottie animation
                    // is posted to the UI thread alongside it.
                    mediaPlayer.start();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ivVoiceContent.playAnimation();
                        }
                    });
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // At the end of the clip the player is reset and the icon returns to play,
                    // ready for the next tap.
                    stopVoicePlayback();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            stopVoicePlayback();
        }
    }

    private void requestAudioFocus(){
        if (audioManager == null) {
            // The audio service is looked up once and cached for later requests and for the
            // release in onDestroyView.
            audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        }
        if (audioManager == null) return;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            audioManager.requestAudioFocus(audioFocusRequest);
        }else{
            audioManager.requestAudioFocus(focusChangeListener,
                    // Use the music stream.
                    AudioManager.STREAM_MUSIC,
                    // Request transient focus.
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
    }
    private void releaseAudioFocus(){
        // If focus was never requested there is nothing to abandon.
        if (audioManager == null) {
            return;
        }
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            audioManager.abandonAudioFocusRequest(audioFocusRequest);
        }else{
            audioManager.abandonAudioFocus(focusChangeListener);
        }
    }

    /**
     * onCancel runs on close or on a failed send, and onConfirm after a successful send.
     */
    public interface Callback {
        void onCancel();

        void onConfirm();
    }

    /**
     * Can be set at any time before a result; a missing callback only skips the notifications.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
