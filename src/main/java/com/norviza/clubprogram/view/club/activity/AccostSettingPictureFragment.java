/*
 * Shows the user's picture templates in a three-column grid loaded through AccostPresenter, and
 * adds new ones by uploading either a gallery image or a photo from ChatLiveCameraActivity. Both
 * sources build the same kind of UploadTask and hand it to UploadManager with this fragment as
 * listener. On success the uploaded URL, with width and height appended when both are known, goes
 * to presenter.addTemplate, and each add or delete success triggers a full reload of the grid and
 * the tip rows. The pendingUpload flag and capturedPath are shared between the camera result and
 * the upload callbacks, so a camera capture is deleted once its upload ends. In selection mode a
 * tap returns the chosen template to the hosting activity.
 */
package com.norviza.clubprogram.view.club.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.norviza.clubprogram.base.fragment.BaseMvpFragment;
import com.norviza.clubprogram.entiy.club.AccostTemplateBean;
import com.norviza.clubprogram.entiy.club.AccostTemplateResultBean;
import com.norviza.clubprogram.utils.pictureselector.ImageEngineFactory;
import com.norviza.clubprogram.utils.pictureselector.MimeTypeUtils;
import com.norviza.clubprogram.view.club.adapter.AccostSettingPicAdapter;
import com.norviza.clubprogram.widget.GridSpaceItemDecoration;

import java.io.File;
import java.util.ArrayList;

import app.dialog.CommonWarningDialog;

import app.presenter.AccostPresenter;
import app.presenter.AccostView;

import app.util.AppUtils;
import app.util.DialogUtils;
import app.util.PermissionLists;
import app.util.UploadManager;
import app.util.UploadTask;

import permission.PermissionHelper;

import shengyi.chat.app.R;

/**
 * Serves as the presenter's view, the grid's child-click handler and the listener for its own
 * uploads, so results from all three arrive back on this instance.
 */
public class AccostSettingPictureFragment extends BaseMvpFragment<AccostPresenter> implements AccostView, BaseQuickAdapter.OnItemChildClickListener, UploadManager.UploadListener {
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.tv_add_accost)
    TextView addAccost;
    @BindView(R.id.tv_add_live_pic)
    TextView addLivePic;
    @BindView(R.id.layout_tips)
    LinearLayout layoutTips;
    private AccostSettingPicAdapter adapter;
    // 为true时上传的是拍照得到的临时文件，上传结束后删除
    private boolean pendingUpload = false;
    /**
     * Whether taps return a template to the caller; initView overwrites it from the arguments,
     * whatever the constructor set.
     */
    private boolean selectMode;
    /**
     * Absolute path of the last camera capture, set in onActivityResult and cleared by
     * deleteCapturedFile.
     */
    private String capturedPath = null;

    /**
     * Opens the capture screen with isVideo set to false under request code 100010;
     * onActivityResult matches that code to pick up the photo's path and size.
     */
    private void startCameraCapture(boolean isVideo) {
        Intent intent = new Intent(getActivity(), ChatLiveCameraActivity.class);
        intent.putExtra("isVideo", false);
        startActivityForResult(intent, 100010);
    }

    /**
     * Deletes only an existing regular file and clears capturedPath either way, so a second call,
     * or a call with no capture pending, does nothing.
     */
    private void deleteCapturedFile() {
        if (capturedPath != null) {
            File file = new File(capturedPath);
            if (file.exists() && file.isFile()) {
                file.delete();
            }
            capturedPath = null;
        }
    }

    /**
     * Also stores the mode in the arguments, the only place initView reads it from.
     */
    public AccostSettingPictureFragment(boolean selectMode) {
        this.selectMode = selectMode;
        Bundle args = new Bundle();
        args.putBoolean("selectMode", selectMode);
        setArguments(args);
    }

    /** Used when the system recreates the page; initView reads the mode back from the arguments. */
    public AccostSettingPictureFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_accost_setting_pic;
    }

    @Override
    protected void initView() {
        super.initView();
        // Precondition: arguments must be present, from the boolean constructor or from
        // restoration, since getArguments is dereferenced directly.
        selectMode = getArguments().getBoolean("selectMode");
        this.adapter = new AccostSettingPicAdapter();
        // Three columns per row; the decoration is given the same span count with zero spacing.
        this.recycleView.setLayoutManager(new GridLayoutManager(this.context, 3));
        this.recycleView.addItemDecoration(new GridSpaceItemDecoration(3, 0, 0));
        this.recycleView.setAdapter(this.adapter);
        // The empty view appears whenever the adapter holds no items, including after
        // showTemplates passes an empty list.
        this.adapter.setEmptyView(R.layout.layout_data, this.recycleView);
        this.adapter.setOnItemChildClickListener(this);
        if (selectMode) {
            // Item taps are wired only in selection mode; the result goes to the hosting activity,
            // which is then finished.
            this.adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    AccostTemplateBean item = (AccostTemplateBean) adapter.getItem(position);
                    // Items whose status is 1 cannot be picked and the tap is ignored.
                    if (item.getStatus() == 1) {
                        return;
                    }
                    Intent intent = new Intent();
                    // Type 3 marks a picture template in the result; the text fragment sends 1.
                    intent.putExtra("type", 3);
                    intent.putExtra("templateId", item.getAccostTemplateId());
                    intent.putExtra("content", item.getContent());
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }
            });
        }
        // Pull-to-refresh reloads everything; the spinner is stopped in showTemplates or
        // showTemplateError.
        this.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadTemplates();
            }
        });
        this.addAccost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Storage permission is requested first; the gallery opens only once it is
                // granted, and a denial does nothing.
                PermissionHelper.request(AccostSettingPictureFragment.this, "获取手机图片，需要获取读取多媒体权限", PermissionLists.storagePermissions(), new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        // The picker allows a single non-GIF item and shows its own camera button.
                        PictureSelector.create(AccostSettingPictureFragment.this)
                                .openGallery(1)
                                .setImageEngine(ImageEngineFactory.create())
                                .isPageSyncAlbumCount(true)
                                .isGif(false)
                                .setSelectionMode(SelectModeConfig.SINGLE)
                                .isDisplayCamera(true)  //是否显示拍照按钮
                                .setMaxSelectNum(1)//最大选择数量
                                .forResult(new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(ArrayList<LocalMedia> result) {
                                        // Only the first item is used; a null or empty result does
                                        // nothing.
                                        if (result != null && result.size() > 0) {
                                            LocalMedia localMedia = result.get(0);
                                            // A video is skipped silently: no progress dialog is
                                            // shown and nothing is uploaded.
                                            if (!MimeTypeUtils.isVideo(localMedia.getMimeType())) {
                                                showProgress("处理中");
                                                // Cleared because a gallery file belongs to the
                                                // user's album and must survive the upload, unlike a
                                                // camera capture.
                                                pendingUpload = false;
                                                UploadTask uploadTask = new UploadTask();
                                                // Type 2 with compression; the width and height
                                                // travel with the task and are appended to the URL
                                                // in onUploadSuccess.
                                                uploadTask.setType(2);
                                                uploadTask.setSourcePath(localMedia.getPath());
                                                uploadTask.setWidth(localMedia.getWidth());
                                                uploadTask.setHeight(localMedia.getHeight());
                                                uploadTask.setNeedCompress(true);
                                                // Uploads under the "accost/pic" key, the same one
                                                // the camera path uses, with this fragment receiving
                                                // failure and success.
                                                UploadManager.getInstance().upload("accost/pic", uploadTask, AccostSettingPictureFragment.this);
                                            }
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

        // The camera path needs camera permission; on denial a confirm dialog offers to open the
        // app's settings page.
        this.addLivePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionHelper.request(getActivity(),
                        "拍照功能需要手机的相机权限", PermissionLists.cameraPermissions(), new PermissionHelper.PermissionCallback() {
                            @Override
                            public void onGranted() {
                                // 权限已获得，继续执行后续逻辑
                                startCameraCapture(true);
                            }

                            @Override
                            public void onDenied() {
                                // 权限被拒绝，可根据实际情况提示用户
                                DialogUtils.createConfirmDialog(context, "去申请权限", "相机权限被你禁止了，无法完成拍照功能，是否要去重新设置？",
                                        (dialog1, which) -> {
                                            AppUtils.openAppSettings(context);
                                            dialog1.dismiss();
                                        }).show();

                            }
                        });
            }
        });
    }

    @Override
    protected AccostPresenter createPresenter() {
        return new AccostPresenter();
    }

    @Override
    protected void loadData() {
        this.presenter.loadTemplates();
    }

    @Override
    public void onUploadProgress(UploadTask task, long uploaded, long total) {

    }

    @Override
    public void onUploadFailed(String error, UploadTask task) {
        // UI calls are posted to the main thread because the callback's thread is not assumed to
        // be it.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgress();
                showToast("上传失败");
            }
        });
        // Only a camera capture is deleted; a gallery source stays where it is.
        if (pendingUpload) {
            deleteCapturedFile();
        }
    }

    @Override
    public void onUploadSuccess(UploadTask task) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgress();
                String path;
                // Both dimensions must be non-zero: a 720 by 1280 task stores
                // url?width=720&height=1280, while a capture whose result carried no size (0)
                // stores the bare URL.
                if (task.getWidth() != 0 && task.getHeight() != 0) {
                    path = task.getResultUrl() + "?width=" + task.getWidth() + "&height=" + task.getHeight();
                    // The third argument tells the presenter whether the image came from the
                    // camera.
                    presenter.addTemplate(3, path, pendingUpload);
                } else {
                    presenter.addTemplate(3, task.getResultUrl(), pendingUpload);
                }
            }
        });
        // Runs on the callback thread right after posting, so the file may be gone before the
        // runnable runs; the runnable uses only the task's URL and size, not the file.
        if (pendingUpload)
            deleteCapturedFile();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the delete icon reacts; the item is looked up by the clicked position when the user
        // confirms, and the list is reloaded once the presenter reports success.
        if (view.getId() == R.id.img_accost_delete) {
            CommonWarningDialog dialog = new CommonWarningDialog(getContext(), new CommonWarningDialog.CommonWarningListener() {

                @Override
                public void cancel() {

                }

                @Override
                public void onConfirm() {
                    AccostTemplateBean templateBean = (AccostTemplateBean) adapter.getItem(position);
                    presenter.deleteTemplate(templateBean.getAccostTemplateId());
                }
            }, "确定删除该搭讪语？");
            dialog.setConfirmText("确定");
            dialog.show();
        }
    }

    /**
     * Additions and deletions are never applied to the adapter locally; the full list is fetched
     * again.
     */
    @Override
    public void onAddSuccess() {
        this.presenter.loadTemplates();
    }

    @Override
    public void onDeleteSuccess() {
        this.presenter.loadTemplates();
    }

    @Override
    public void onAddFailed(String message) {
        showToast(message);
    }

    @Override
    public void onDeleteFailed(String message) {
        showToast(message);
    }

    @Override
    public void showTemplates(AccostTemplateResultBean accostTemplateBean) {
        // Stops the spinner only when a pull-to-refresh started it.
        if (this.swipeRefreshLayout.isRefreshing()) {
            this.swipeRefreshLayout.setRefreshing(false);
        }
        // A null or empty list shows the empty view set in initView.
        if (accostTemplateBean.getImage() == null || accostTemplateBean.getImage().size() == 0) {
            this.adapter.setNewData(new ArrayList());
        } else {
            this.adapter.setNewData(accostTemplateBean.getImage());
            // With data present, load-more is marked complete and ended, so no further page is
            // requested.
            this.adapter.loadMoreComplete();
            this.adapter.loadMoreEnd();
        }
        // Tips are rebuilt on every load so repeated refreshes don't stack duplicate rows.
        layoutTips.removeAllViews();
        if (accostTemplateBean.getImageDescList() != null && accostTemplateBean.getImageDescList().length > 0) {
            for (String desc : accostTemplateBean.getImageDescList()) {
                // Inflated against layoutTips for its layout parameters but not attached, then
                // added explicitly once its text is set.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_accost_tip, layoutTips, false);
                TextView tvContent = view.findViewById(R.id.tv_content);
                tvContent.setText(desc);
                layoutTips.addView(view);
            }
        }
    }

    @Override
    public void showTemplateError(String message) {
        showToast(message);
        // Stops the spinner and marks load-more as failed after showing the message.
        this.swipeRefreshLayout.setRefreshing(false);
        this.adapter.loadMoreFail();
    }

    @Override
    public void setCancelled(boolean cancelled) {

    }

    @Override
    public boolean isCancelled() {
        // Its uploads are never cancelled.
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the capture screen started in startCameraCapture is
        // handled; a cancelled capture leaves the state unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 100010) {
            // Set before the upload starts so the callbacks delete the captured file when it ends.
            pendingUpload = true;
            capturedPath = data.getStringExtra("intent_path");
            // Missing sizes default to 0, which makes onUploadSuccess store the URL without
            // dimensions.
            int mediaWidth = data.getIntExtra("media_width", 0);
            int mediaHeight = data.getIntExtra("media_height", 0);
            UploadTask uploadTask = new UploadTask();
            uploadTask.setType(2);
            uploadTask.setSourcePath(capturedPath);
            uploadTask.setWidth(mediaWidth);
            uploadTask.setHeight(mediaHeight);
            uploadTask.setNeedCompress(true);
            UploadManager.getInstance().upload("accost/pic", uploadTask, this);
        }

    }
}
