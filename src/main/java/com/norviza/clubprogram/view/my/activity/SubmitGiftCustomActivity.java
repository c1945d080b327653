/*
 * Lets the user enter a name and description for a custom gift, attach up to three uploaded
 * pictures, and send it all to the presenter. The text watchers on both fields, and each picture
 * add or delete, call updateSubmitState. That method recomputes submitEnabled and restyles the
 * submit button and the add-picture button, and the submit click only acts while the flag is set.
 * Adding a picture asks for storage permission, opens a single-pick gallery and uploads the file.
 * On success the returned URL goes into selectedImageUrls and a thumbnail into the flex container.
 * The presenter reports back through onGiftSubmitSuccess or onGiftSubmitError.
 */
package com.norviza.clubprogram.view.my.activity;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.flexbox.FlexboxLayout;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.CustomGiftSubmitBean;
import com.norviza.clubprogram.utils.pictureselector.ImageEngineFactory;

import java.util.ArrayList;
import java.util.List;

import permission.PermissionHelper;

import app.presenter.CustomGiftPresenter;
import app.presenter.CustomGiftView;

import app.util.ImageLoader;
import app.util.PermissionLists;
import app.util.StringUtils;
import app.util.UploadManager;
import app.util.UploadTask;

import shengyi.chat.app.R;

public class SubmitGiftCustomActivity extends BaseMvpActivity<CustomGiftPresenter> implements CustomGiftView {

    @BindView(R.id.tv_left)
    TextView backTv;
    @BindView(R.id.ed_custom_gift_name)
    EditText giftNameEd;
    @BindView(R.id.tv_custom_gift_name_word_count)
    TextView giftNameWordCount;
    @BindView(R.id.ed_custom_gift_des)
    EditText giftDesEd;
    @BindView(R.id.tv_custom_gift_des_word_count)
    TextView giftDesWordCount;
    @BindView(R.id.img_add_gift_custom_pic)
    ImageView addGiftCustomImg;
    @BindView(R.id.tv_submit)
    TextView submitTv;
    @BindView(R.id.layout_gift_custom_pic_container)
    FlexboxLayout customPicContainer;

    /**
     * Starts false, so tapping submit does nothing until a text change or picture change has run
     * updateSubmitState at least once.
     */
    private boolean submitEnabled = false;

    /**
     * Both limits are in the width units the input filter and counters use, not characters; the
     * counters display half of each value.
     */
    private int maxDescLength = 1000;
    private int maxNameLength = 12;

    /**
     * Upload result URLs in the order they were added, capped at three by addCustomImage and
     * updateSubmitState; the same list object is handed to the submit bean.
     */
    private List<String> selectedImageUrls = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_submit_gift_custom;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView() {
        super.initView();
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView titleTv = findViewById(R.id.tv_title);
        titleTv.setText("领取奖励");
        // The filter caps what can be typed or pasted; the watcher below only reports and
        // revalidates, it never trims.
        StringUtils.LengthLimitFilter giftDesFilter = new StringUtils.LengthLimitFilter(maxDescLength);
        InputFilter[] giftDesFilters = {giftDesFilter};
        giftDesEd.setFilters(giftDesFilters);
        giftDesEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The limit is in width units; the counter shows two units as one character
                int wordCount = StringUtils.getTextWidth(giftDesEd.getText().toString());
                // Worked example: a width of 7 shows (7 + 1) / 2 = 4, so an odd width rounds up,
                // and the total shown is 1000 / 2 = 500; Math.min keeps the display at 500 even if
                // the width somehow exceeds the limit.
                giftDesWordCount.setText(String.format("%d/%d", Math.min((wordCount + 1) / 2, maxDescLength / 2), maxDescLength / 2));
                updateSubmitState();
            }
        });

        StringUtils.LengthLimitFilter giftNameFilter = new StringUtils.LengthLimitFilter(maxNameLength);
        InputFilter[] giftNameFilters = {giftNameFilter};
        giftNameEd.setFilters(giftNameFilters);
        giftNameEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int wordCount = StringUtils.getTextWidth(giftNameEd.getText().toString());
                // Same rounding as the description counter: with a limit of 12 the counter reads
                // out of 6, and a width of 3 shows 2.
                giftNameWordCount.setText(String.format("%d/%d", Math.min((wordCount + 1) / 2, maxNameLength / 2), maxNameLength / 2));
                updateSubmitState();
            }
        });
        submitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps while the name or description is empty are ignored silently; no validation
                // message is shown here.
                if (submitEnabled) {
                    CustomGiftSubmitBean bean = new CustomGiftSubmitBean();
                    bean.setCustomGiftName(giftNameEd.getText().toString());
                    bean.setCustomGiftDesc(giftDesEd.getText().toString());
                    // Pictures are optional: validation checks only the two text fields, so an
                    // empty list can be submitted.
                    bean.setCustomGiftImgs(selectedImageUrls);
                    presenter.submitCustomGift(bean);
                }
            }
        });
        addGiftCustomImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens on denial, so the user stays on the form with no feedback.
                PermissionHelper.request(SubmitGiftCustomActivity.this, "获取手机图片，需要获取读取多媒体权限", PermissionLists.storagePermissions(), new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        // The picker allows only one item per pick, so only result.get(0) is used;
                        // three pictures take three separate picks.
                        PictureSelector.create(SubmitGiftCustomActivity.this)
                                .openGallery(1)
                                .setImageEngine(ImageEngineFactory.create())
                                .isPageSyncAlbumCount(true)
                                .isGif(false)
                                .setSelectionMode(2)
                                .isDisplayCamera(true)
                                .setMaxSelectNum(1)
                                .forResult(new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(ArrayList<LocalMedia> result) {
                                        // A null or empty result skips the upload, so no progress
                                        // dialog is left open.
                                        if (result != null && result.size() > 0) {
                                            showProgress("上传中");
                                            LocalMedia localMedia = result.get(0);
                                            UploadTask task = new UploadTask();
                                            task.setType(2);
                                            task.setSourcePath(localMedia.getPath());
                                            task.setNeedCompress(true);
                                            // Each upload is independent; a second pick can start
                                            // while a first is still running, since the add button
                                            // is not disabled during upload.
                                            UploadManager.getInstance().upload("gift/pic", task, new UploadManager.UploadListener() {
                                                @Override
                                                public boolean isCancelled() {
                                                    // This listener never reports cancellation, so the
                                                    // upload always runs to success or failure.
                                                    return false;
                                                }

                                                @Override
                                                public void onUploadSuccess(UploadTask task) {
                                                    // The upload callbacks may arrive off the main
                                                    // thread, so the view work is posted to the UI
                                                    // thread before touching dialogs or layouts.
                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            dismissProgress();
                                                            // addCustomImage drops the URL silently if three
                                                            // pictures are already attached, for example when
                                                            // two uploads finish after the list has reached two.
                                                            addCustomImage(task.getResultUrl());
                                                        }
                                                    });
                                                }

                                                @Override
                                                public void onUploadProgress(UploadTask task, long percent, long total) {

                                                }

                                                @Override
                                                public void onUploadFailed(String msg, UploadTask task) {
                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            dismissProgress();
                                                            // A failed upload leaves selectedImageUrls and the
                                                            // container unchanged.
                                                            showToast("上传失败");
                                                        }
                                                    });
                                                }

                                                @Override
                                                public void setCancelled(boolean cancelled) {

                                                }
                                            });
                                        }
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                    }

                    @Override
                    public void onDenied() {

                    }
                });
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected CustomGiftPresenter createPresenter() {
        return new CustomGiftPresenter();
    }

    @Override
    public void onGiftSubmitSuccess() {
        // The result is set before finish so the calling screen receives RESULT_OK.
        setResult(RESULT_OK);
        showToast("提交成功");
        finish();
    }

    @Override
    public void onGiftSubmitError(String error) {
        // The presenter's message is shown as is; the form stays open with its input intact for a
        // retry.
        showToast(error);
    }


    /**
     * Must be called after every change to either text field or to selectedImageUrls, because the
     * submit flag, button styles and add-button visibility are only refreshed here.
     */
    private void updateSubmitState() {
        String error = getValidationError();
        submitEnabled = StringUtils.isEmptyOrNull(error);
        if (submitEnabled) {
            submitTv.setTextColor(getResources().getColor(R.color.white));
            submitTv.setBackgroundResource(R.drawable.pink_gradient_shape_bg);
        } else {
            submitTv.setTextColor(getResources().getColor(R.color.white_transparency_thirty_color));
            submitTv.setBackgroundResource(R.drawable.pink_sure_gradient_alaph_30_shape_bg);
        }
        // At three pictures the add button is hidden, and deleting one brings it back.
        if (selectedImageUrls.size() >= 3) {
            addGiftCustomImg.setVisibility(View.GONE);
        } else {
            addGiftCustomImg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fields are checked in order, name then description, so only the first problem is returned;
     * null means both are filled.
     */
    private String getValidationError() {
        if (StringUtils.isEmptyOrNull(giftNameEd.getText().toString())) {
            return "请输入礼物名称";
        }
        if (StringUtils.isEmptyOrNull(giftDesEd.getText().toString())) {
            return "请输入礼物描述";
        }
        return null;
    }


    private void addCustomImage(String url) {
        // Second guard on the cap, for uploads that complete after the add button was hidden.
        if (selectedImageUrls.size() >= 3) {
            return;
        }
        selectedImageUrls.add(url);
        // Passing false inflates with the container's layout params but leaves the view
        // unattached, so addView below controls where it is inserted.
        View picView = LayoutInflater.from(this).inflate(R.layout.item_gift_custom_pic, customPicContainer, false);
        ImageView customImg = picView.findViewById(R.id.img_content);
        ImageView delImg = picView.findViewById(R.id.img_close);
        delImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view is removed unconditionally; the list entry is removed only if the
                // captured URL is still present.
                customPicContainer.removeView(picView);
                for (int i = 0; i < selectedImageUrls.size(); i++) {
                    String path = selectedImageUrls.get(i);
                    // Matching is by URL value and stops at the first hit, so if the same URL was
                    // added twice, one delete removes one entry.
                    if (url.equals(path)) {
                        selectedImageUrls.remove(i);
                        updateSubmitState();
                        break;
                    }
                }
            }
        });
        ImageLoader.loadSmallImageWithPlaceholder(customImg, url, R.mipmap.club_bg_picture_preload_06);
        // Insert before the trailing "add" button
        customPicContainer.addView(picView, customPicContainer.getChildCount() - 1);
        // Refreshes the submit state and hides the add button once this picture brings the count
        // to three.
        updateSubmitState();
    }
}
