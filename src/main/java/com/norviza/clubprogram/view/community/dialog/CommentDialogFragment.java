/*
 * Lets the user write a reply, optionally with a gallery image or a sticker, and sends it through
 * GrabPresenter as either a song-order grab or an interactive grab. The factory methods pack their
 * values into a Bundle, and onViewCreated reads them back, then wires the length filter, the
 * character counter and the sticker menu. onViewClicked handles picking, sending, removing the
 * image and toggling the emoji menu. A picked image is uploaded with UploadManager and the upload
 * callbacks store its URL in photoUrl, which a sticker can also set and which the send includes.
 * When a GrabView callback reports a result, it is passed to grabCallback and the dialog closes,
 * so setGrabCallback must be called before sending.
 */
package com.norviza.clubprogram.view.community.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.fragment.BaseMvpDialogFragment;
import com.norviza.clubprogram.easemob.widget.emojicon.EaseEmojiconMenu;
import com.norviza.clubprogram.easemob.widget.emojicon.EaseEmojiconMenuBase;
import com.norviza.clubprogram.entiy.StickerData;
import com.norviza.clubprogram.entiy.StickerGroupData;
import com.norviza.clubprogram.entiy.club.GrabData;
import com.norviza.clubprogram.entiy.club.SongOrderGrabData;
import com.norviza.clubprogram.utils.pictureselector.ImageEngineFactory;
import com.norviza.clubprogram.utils.pictureselector.MimeTypeUtils;
import com.norviza.clubprogram.widget.RoundRectImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.mvp.GrabPresenter;
import app.mvp.GrabView;

import app.util.AppUtils;
import app.util.ImageLoader;
import app.util.PermissionLists;
import app.util.StringUtils;
import app.util.ClickThrottle;
import app.util.UploadManager;
import app.util.UploadTask;

import permission.PermissionHelper;

import shengyi.chat.app.R;

public class CommentDialogFragment extends BaseMvpDialogFragment<GrabPresenter> implements GrabView, UploadManager.UploadListener{

    @BindView(R.id.iv_photo)
    RoundRectImageView ivPhoto;
    @BindView(R.id.layout_photo)
    FrameLayout layoutPhoto;
    @BindView(R.id.iv_choose_photo)
    ImageView ivChoosePhoto;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.layout_input)
    LinearLayout layoutInput;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.emojicon_menu)
    EaseEmojiconMenu emojiconMenu;
    @BindView(R.id.tv_input_info)
    TextView tvInputInfo;

    /**
     * Filled only in onViewCreated; a song-order instance leaves targetId and userId null and type
     * and sex at 0, which are used only by the interactive branch.
     */
    private String targetId;
    private int type;
    private int sex;
    /**
     * The image sent with the comment: set by an upload or a sticker, cleared by delete_photo,
     * null when there is no image.
     */
    private String photoUrl;
    private GrabCallback grabCallback;
    private String targetName,userId;
    /**
     * Passed to LengthLimitFilter as is, while the counter shows half of it, so with 100 the label
     * reads up to "50/50".
     */
    private int maxLength = 100;

    /**
     * Chooses which presenter call the send button makes; it is true only for dialogs built with
     * newSongOrderCommentInstance(true, ...).
     */
    private boolean isSong=false;
    private long songOrderId,commentId;


    /**
     * "song" is not put here, so onViewCreated reads isSong as false and the send goes through
     * sendInteractiveGrab.
     */
    public static CommentDialogFragment newCommentInstance(String targetId, int type, int radioType, String radioName, String userName
        ,String userId, int sex) {
        Bundle args = new Bundle();
        args.putString("targetId", targetId);
        args.putInt("type", type);
        args.putInt("isOrder", radioType);
        args.putString("dynamicDetailId", radioName);
        args.putString("targetName", userName);
        args.putString("userId", userId);
        args.putInt("sex", sex);
        CommentDialogFragment fragment = new CommentDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only targetName and the song keys are stored; the keys read for the interactive branch are
     * absent and come back as null or 0.
     */
    public static CommentDialogFragment newSongOrderCommentInstance(boolean isSong,long songOrderId,
         long commentId, String userName) {
        Bundle args = new Bundle();
        args.putString("targetName", userName);
        args.putBoolean("song", isSong);
        args.putLong("songOrderId", songOrderId);
        args.putLong("commentId", commentId);
        CommentDialogFragment fragment = new CommentDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onGrabbed(GrabData data) {
        // The result is passed on and the dialog closed only while activity is set; grabCallback
        // is used without a null check.
        if (activity != null) {
            grabCallback.onGrabbed(data);
            dismiss();
        }
    }

    @Override
    public void onSongOrderGrabbed(SongOrderGrabData data) {
        if (activity != null) {
            grabCallback.onSongOrderGrabbed(data);
            dismiss();
        }
    }



    @Override
    public void setCancelled(boolean cancelled) {

    }

    @Override
    protected GrabPresenter createPresenter() {
        return new GrabPresenter();
    }

    /**
     * photoUrl is set before the UI work is posted, so a send that runs right after sees the new
     * URL; the view updates go through runOnUiThread.
     */
    @Override
    public void onUploadSuccess(UploadTask task) {
        photoUrl = task.getResultUrl();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgress();
                layoutPhoto.setVisibility(View.VISIBLE);
                ImageLoader.loadSmallImageWithPlaceholder(ivPhoto, task.getResultUrl(), R.mipmap.club_bg_picture_preload_06);
            }
        });
    }

    @Override
    public void onUploadProgress(UploadTask task, long totalSize, long uploadSize) { }

    @Override
    public void onUploadFailed(String error, UploadTask task) {
        // photoUrl is left unchanged on failure, so an earlier image or sticker stays attached.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgress();
                showToast("上传失败，请重试");
            }
        });

    }

    public void setGrabCallback(GrabCallback grabCallback) {
        this.grabCallback = grabCallback;
    }

    @Override
    public boolean isTouchOutsideDismissible() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the window width is set later in onStart.
        return inflater.inflate(R.layout.dialog_fragment_comment, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() must be non-null here, which holds when the fragment is shown as a dialog;
        // requireNonNull throws otherwise.
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        window.setWindowAnimations(R.style.CenterDialog);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // ADJUST_RESIZE shrinks the window when the keyboard opens, so the input row stays visible
        // above it.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is set to the full screen width in pixels; the height keeps whatever the window
        // already had.
        lp.width = getResources().getDisplayMetrics().widthPixels ;
        window.setAttributes(lp);
    }

    @OnClick({R.id.delete_photo, R.id.iv_choose_photo, R.id.tv_send, R.id.iv_choose_emoji})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_choose_photo:
                // The gallery opens only after storage permission is granted; a denial does
                // nothing.
                PermissionHelper.request(this,
                        "获取手机图片，需要获取读取多媒体权限",
                        PermissionLists.storagePermissions(),
                        new PermissionHelper.PermissionCallback() {
                            @Override
                            public void onGranted() {
                                PictureSelector.create(CommentDialogFragment.this)
                                        .openGallery(1) // 仅图片
                                        .setImageEngine(ImageEngineFactory.create())
                                        .isPageSyncAlbumCount(true)
                                        .isGif(false)
                                        .setSelectionMode(1) // 单选
                                        .isDisplayCamera(true)
                                        .setMaxSelectNum(1)
                                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                                            @Override
                                            public void onCancel() {
                                                // 取消
                                            }

                                            @Override
                                            public void onResult(ArrayList<LocalMedia> result) {
                                                // 结果回调
                                               if (result != null && result.size() > 0)
                                               {
                                                   LocalMedia localMedia = result.get(0);
                                                   // A video choice is ignored without a message; only
                                                   // non-video media is uploaded.
                                                   if (!MimeTypeUtils.isVideo(localMedia.getMimeType())) // 不是视频
                                                   {
                                                       showProgress("处理中");

                                                       UploadTask task = new UploadTask();
                                                       task.setType(2);

                                                       task.setSourcePath(localMedia.getPath());
                                                       // The result arrives in onUploadSuccess or
                                                       // onUploadFailed on this fragment, and both dismiss
                                                       // the progress shown above.
                                                       UploadManager.getInstance().upload("dynamic", task, CommentDialogFragment.this);
                                                   }
                                               }
                                            }
                                        });
                            }

                            @Override
                            public void onDenied() {

                            }
                        });
                break;
            case R.id.tv_send:
                // ClickThrottle drops repeated taps, on top of the binding's debouncing, so one
                // comment is not sent twice.
                if (!ClickThrottle.isFastClick()) {
                    if (MyApplication.getInstance().isCertificationRequired()) {
                        showToast("人脸认证和实名认证审核通过后，解锁全部功能");
                        return;
                    }

                    // Whitespace-only text is rejected, but the untrimmed text is what gets sent.
                    if (etContent.getText().toString().trim().length() == 0) {
                        showToast("请输入评论内容");
                        return;
                    }
                    String content = etContent.getText().toString();
                    showProgress("发送中");
                    if (isSong)
                    {
                        // photoUrl may be null here when no image or sticker is attached.
                        presenter.sendSongOrderGrab(songOrderId,commentId,1, content, photoUrl);

                    }else
                    {
                        presenter.sendInteractiveGrab(1, targetId, type, content, photoUrl, userId, 1, sex);
                    }
                }
                break;
            case R.id.delete_photo:
                // Clearing photoUrl drops the image from the next send, and the preview is reset
                // to the placeholder before it is hidden.
                photoUrl = null;
                ivPhoto.setImageResource(R.mipmap.club_bg_picture_preload_06);
                layoutPhoto.setVisibility(View.GONE);
                break;
            case R.id.iv_choose_emoji:
                changeEmojiConMenu();
                break;
        }
    }

    /**
     * Showing the menu also hides the keyboard; hiding the menu does not bring the keyboard back.
     */
    private void changeEmojiConMenu()
    {
        if (emojiconMenu.getVisibility() == View.GONE)  // 隐藏转成显示, 之前隐藏则显示并且隐藏键盘
        {
            emojiconMenu.setVisibility(View.VISIBLE);

            // 隐藏键盘
            AppUtils.hideKeyboard(etContent, getContext());
        } else // 显示转成隐藏
        {
            emojiconMenu.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The filter caps the text at maxLength as measured by StringUtils.LengthLimitFilter and
        // is installed before the argument check.
        InputFilter[] filters={new StringUtils.LengthLimitFilter(maxLength)};
        etContent.setFilters(filters);

        // A dialog built without a factory method has no arguments and closes at once.
        if (getArguments() == null) {
            dismiss();
            return;
        }

        targetId = getArguments().getString("targetId");
        type = getArguments().getInt("type", 0);
        targetName = getArguments().getString("targetName");
        userId = getArguments().getString("userId");
        sex = getArguments().getInt("sex", 0);

        // Defaults keep a missing key safe: isSong false, song ids 0.
        isSong = getArguments().getBoolean("song", false);
        songOrderId = getArguments().getLong("songOrderId", 0);
        commentId=getArguments().getLong("commentId", 0);

        // 显示键盘
        AppUtils.showKeyboard(etContent, getActivity());
        etContent.setHint("回复@" + targetName);

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The send button is shown for any non-empty text, including spaces, so the trim
                // check in onViewClicked is still needed.
                if (TextUtils.isEmpty(etContent.getText().toString()))
                    tvSend.setVisibility(View.GONE);
                else
                    tvSend.setVisibility(View.VISIBLE);
                // Rounds half the measured width up: a width of 7 gives (7 + 1) / 2 = 4 and the
                // label "4/50"; min keeps the shown count at 50 or below.
                int length = (StringUtils.getTextWidth(etContent.getText().toString()) + 1) / 2;
                tvInputInfo.setText(String.format("%d/%d", Math.min(length, maxLength / 2), maxLength / 2));
            }
        });

        // A fresh list is used so the menu gets an empty list, not null, when the application has
        // no sticker groups.
        List<StickerGroupData> stickerGroups = new ArrayList<>();

        if (MyApplication.getInstance().getStickerGroups() != null && MyApplication.getInstance().getStickerGroups().size() > 0) {
            stickerGroups.addAll(MyApplication.getInstance().getStickerGroups());
        }

        // 这里设置sticker数据
        emojiconMenu.setStickerGroups(stickerGroups);
        emojiconMenu.setSendBtnContent("添加");
        emojiconMenu.setEmojiconMenuListener(new EaseEmojiconMenuBase.EmojiconMenuListener() {
            @Override
            public void onSendClicked(StickerData data) {
                // A sticker URL is used directly, without an upload, and replaces any uploaded
                // image.
                photoUrl = data.geturl();
                layoutPhoto.setVisibility(View.VISIBLE);
                ImageLoader.loadSmallImageWithPlaceholder(ivPhoto, data.geturl(), R.mipmap.club_bg_picture_preload_06);
            }

            @Override
            public void onDeleteClicked() {
            }

            @Override
            public void onStickerSelected(StickerData data) {
            }
        });
    }


    /**
     * Implemented by the host to get the send result; each method is called once, just before the
     * dialog closes.
     */
    public interface GrabCallback {
        void onGrabbed(GrabData data);
        void onSongOrderGrabbed(SongOrderGrabData data);
    }
}
