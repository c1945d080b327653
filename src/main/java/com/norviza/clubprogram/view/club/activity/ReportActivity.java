/*
 * Shows a report screen for a target user, with the nickname and avatar taken from the launching
 * intent. Report-reason templates from the presenter are shown as a single-choice list. The user
 * can attach photos or videos, and the chosen reason, remark and ids are submitted through the
 * presenter. The presenter talks back through showReportTemplates, showReportMedia,
 * showReportError and onReportSubmitted. The picture container holds an add tile plus one tile per
 * item, and the nine-item cap, free-slot count and add-tile visibility all derive from its child
 * count.
 */
package com.norviza.clubprogram.view.club.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.dynamic.DynamicMediaData;
import com.norviza.clubprogram.entiy.my.ReportTemlateData;
import com.norviza.clubprogram.utils.pictureselector.ImageEngineFactory;
import com.norviza.clubprogram.utils.pictureselector.MimeTypeUtils;

import java.util.ArrayList;
import java.util.List;

import permission.PermissionHelper;

import app.club.DynamicReportView;
import app.club.ReportPresenter;

import app.util.ImageLoader;
import app.util.PermissionLists;
import app.util.StringUtils;
import app.util.TitleBarHolder;
import app.util.AppUtils;

import shengyi.chat.app.R;

/**
 * Implements View.OnClickListener so that one onClick handles the add and submit views bound by
 * annotation and also the picture tiles created in addPicView.
 */
public class ReportActivity extends BaseMvpActivity<ReportPresenter> implements DynamicReportView, View.OnClickListener {

    @BindView(R.id.iv_user_avatar)
    ImageView userAvatar;
    @BindView(R.id.tv_user_name)
    TextView userName;
    @BindView(R.id.layout_report_type_container)
    ViewGroup layoutReportTypeContainer;
    @BindView(R.id.layout_report_pic_container)
    ViewGroup layoutReportPicContainer;
    @BindView(R.id.image_add_pic)
    View imageAddPic;
    @BindView(R.id.et_report_remark)
    EditText etReportRemark;

    /**
     * Filled from the launching intent in initData. targetUserId, targetId and reportType are
     * passed unchanged to submitReport.
     */
    private String targetUserId;
    /**
     * Edge length in pixels of each picture tile. 100 is used only until initView replaces it with
     * a third of the container's usable width.
     */
    private int picSize = 100;
    private int reportTargetSex = 1;
    private String reportTargetAvatarUrl;
    /**
     * Template id of the tapped reason, or -1 while none has been tapped. It is submitted as is,
     * so -1 reaches the presenter when no reason was chosen.
     */
    private int selectedReportType = -1;
    private int reportType;
    private String targetId;

    /**
     * Both launchers put the same six extras under the keys that initData reads, so the keys must
     * stay in step with it.
     */
    public static void start(Context context, String targetId, int sex, String headpic, String nickname,
                             String targetUserId, int type) {
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra("targetId", targetId);
        intent.putExtra("reportTargetSex", sex);
        intent.putExtra("report_target_avatar_url", headpic);
        intent.putExtra("reportTargetNickName", nickname);
        intent.putExtra("targetUserId", targetUserId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Starts from the application context, which is not an Activity, so FLAG_ACTIVITY_NEW_TASK is
     * required for startActivity to succeed.
     */
    public static void startWithNewTask(String targetId, int sex, String headpic, String nickname,
                                        String targetUserId, int type) {
        Intent intent = new Intent(MyApplication.getInstance(), ReportActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("targetId", targetId);
        intent.putExtra("reportTargetSex", sex);
        intent.putExtra("report_target_avatar_url", headpic);
        intent.putExtra("reportTargetNickName", nickname);
        intent.putExtra("targetUserId", targetUserId);
        intent.putExtra("type", type);
        MyApplication.getInstance().startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    protected void initData() {
        targetUserId = getIntent().getStringExtra("targetUserId");
        reportTargetSex = getIntent().getIntExtra("reportTargetSex", 1);
        reportTargetAvatarUrl = getIntent().getStringExtra("report_target_avatar_url");
        String reportTargetNickName = getIntent().getStringExtra("reportTargetNickName");
        userName.setText(StringUtils.isEmptyOrNull(reportTargetNickName) ? "" : reportTargetNickName);
        ImageLoader.loadSmallImage(userAvatar, reportTargetAvatarUrl);

        // A default of 1 applies to type, as to sex above, when the launcher omitted the extra.
        reportType = getIntent().getIntExtra("type", 1);
        targetId = getIntent().getStringExtra("targetId");

        // 加载可用的举报类型模板
        presenter.loadReportTemplates();
    }

    @Override
    protected void initView() {
        super.initView();
        new TitleBarHolder(this).setTitle("举报");

        // 根据屏幕宽度动态计算图片宽度
        int screenWidth = AppUtils.getScreenWidth(this);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) layoutReportPicContainer.getLayoutParams();
        // Fits three tiles per row across the container's width minus its horizontal margins,
        // using integer division. For example, a 1080 px screen with 30 px margins on each side
        // gives (1080 - 30 - 30) / 3 = 340. The cast requires the container's layout params to
        // carry margins.
        picSize = (screenWidth - layoutParams.leftMargin - layoutParams.rightMargin) / 3;
        // The add tile gets the same picSize as the item tiles that addPicView creates later, so
        // all tiles line up.
        imageAddPic.getLayoutParams().width = picSize;
        imageAddPic.getLayoutParams().height = picSize;
        imageAddPic.requestLayout();
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected ReportPresenter createPresenter() {
        return new ReportPresenter();
    }

    @Override
    public void showReportError(String msg) {
        showToast(msg);
    }

    public void setReportType(int reportType) {
        this.selectedReportType = reportType;
    }

    @Override
    public void showReportMedia(DynamicMediaData data) {
        addPicView(data);
    }

    @Override
    public void showReportTemplates(List<ReportTemlateData> templemlates) {
        addReportTypes(templemlates);
    }

    /**
     * Shared by every reason view built in addReportTypes, and turns their selected states into a
     * single choice.
     */
    private View.OnClickListener reportTypeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // 只选中被点击的举报类型
            for (int i = 0; i < layoutReportTypeContainer.getChildCount(); i++) {
                View view = layoutReportTypeContainer.getChildAt(i);
                view.setSelected(v == view);
            }
            // addReportTypes set the tag to the template id. The cast needs an Integer there, or a
            // ClassCastException is thrown.
            setReportType(((int) v.getTag()));
        }
    };

    /**
     * Redirects every finish() to finishAndRemoveTask(), so closing the screen also removes its
     * task.
     */
    @Override
    public void finish() {
        finishAndRemoveTask();
    }

    /**
     * Item tiles from addPicView reach this method through setOnClickListener(this), not through
     * the annotation's ids.
     */
    @OnClick({R.id.image_add_pic, R.id.tv_submit_report})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit_report: {
                // 提交
                String remark = etReportRemark.getText().toString();
                // The remark is read at submit time, and an empty field is passed as an empty
                // string.
                presenter.submitReport(targetUserId, selectedReportType, remark, targetId, reportType);
                break;
            }
            // The container holds the add tile plus one tile per item, so the free slots are 9
            // minus (children - 1). For example, 3 items make 4 children, which gives 9 - 3 = 6.
            case R.id.image_add_pic: {
                // 添加图片
                int selectNum = 9 - (layoutReportPicContainer.getChildCount() - 1);
                // The gallery opens only after storage permission is granted. On denial nothing
                // happens and the tap is dropped.
                PermissionHelper.request(ReportActivity.this, "获取手机图片和视频，需要获取读取多媒体权限",
                        PermissionLists.storagePermissions(), new PermissionHelper.PermissionCallback() {
                            @Override
                            public void onGranted() {
                                // Limits the pick to the free slots computed above and to at most
                                // one video of up to 30 seconds. GIFs are excluded and the camera
                                // is offered in the grid.
                                PictureSelector.create(ReportActivity.this)
                                        .openGallery(SelectMimeType.ofAll())
                                        .setImageEngine(ImageEngineFactory.create())
                                        .isPageSyncAlbumCount(true)
                                        .isGif(false)
                                        .isUseSystemVideoPlayer(true)
                                        .setSelectMaxDurationSecond(30)
                                        .setSelectionMode(SelectModeConfig.MULTIPLE)
                                        .isDisplayCamera(true)
                                        .setMaxSelectNum(selectNum)
                                        .setMaxVideoSelectNum(1)
                                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                                            @Override
                                            public void onResult(ArrayList<LocalMedia> result) {
                                                // Each picked item becomes a DynamicMediaData with
                                                // its path, size and video flag, and the list goes
                                                // to the presenter for upload. Tiles are added only
                                                // through showReportMedia, not here.
                                                if (result != null) {
                                                    List<DynamicMediaData> selectedMediaList = new ArrayList<>();
                                                    for (int i = 0; i < result.size(); i++) {
                                                        LocalMedia localMedia = result.get(i);
                                                        DynamicMediaData data = new DynamicMediaData();
                                                        data.setPath(localMedia.getPath());
                                                        data.setVideo(MimeTypeUtils.isVideo(localMedia.getMimeType()));
                                                        data.setWidth(localMedia.getWidth());
                                                        data.setHeight(localMedia.getHeight());
                                                        data.setLive(false);
                                                        selectedMediaList.add(data);
                                                    }
                                                    presenter.startUpload(ReportActivity.this, selectedMediaList);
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
                break;
            }
            // The index passed is the clicked tile's position in the picture container, counting
            // any children before it.
            case R.id.item_container: {
                // 预览
                int index = layoutReportPicContainer.indexOfChild(v);
                presenter.previewMedia(ReportActivity.this, index);
                break;
            }
        }
    }

    /**
     * 添加准备好的数据
     */
    private void addPicView(DynamicMediaData data) {
        String path = data.getPath();
        // Inflated with the container as parent but not attached, so its layout params exist and
        // can be sized before addView.
        View itemView = LayoutInflater.from(this).inflate(R.layout.item_report_pic, layoutReportPicContainer, false);
        ImageView imgView = itemView.findViewById(R.id.iv_report_pic);
        View videoFlag = itemView.findViewById(R.id.iv_video_mark);
        videoFlag.setVisibility(data.isVideo() ? View.VISIBLE : View.GONE);
        ImageLoader.loadSmallImage(imgView, path);
        itemView.getLayoutParams().width = picSize;
        itemView.getLayoutParams().height = picSize;
        // Inserts just before the current last child. With the add tile last, new items land ahead
        // of it and the add tile stays at the end.
        int index = layoutReportPicContainer.getChildCount();
        layoutReportPicContainer.addView(itemView, index - 1);
        // Routes tile taps to onClick, whose item_container case treats them as preview requests.
        itemView.setOnClickListener(this);
        updateAddPicVisibility();
    }

    /**
     * Collects the views first, because removing while iterating by index would shift later
     * children and skip some.
     */
    private void clearPicViews() {
        List<View> viewsToRemove = new ArrayList<>();
        // 排除添加图标View
        for (int i = 0; i < layoutReportPicContainer.getChildCount(); i++) {
            View childView = layoutReportPicContainer.getChildAt(i);
            if (childView.getId() != R.id.image_add_pic) {
                viewsToRemove.add(childView);
            }
        }
        for (View view : viewsToRemove) {
            layoutReportPicContainer.removeView(view);
        }
    }

    /**
     * Builds one reason view per template, in list order, all in the same container.
     */
    private void addReportTypes(List<ReportTemlateData> reportTypes) {
        for (int i = 0; i < reportTypes.size(); i++) {
            String reasonText = reportTypes.get(i).getName();
            TextView addTopicTextView = (TextView) LayoutInflater.from(this)
                    .inflate(R.layout.item_report_reason, layoutReportTypeContainer, false);
            float screenWidth = AppUtils.getScreenWidth(this);
            // Even positions get 55% of the screen width and odd ones 45%, so each pair fills a
            // row. On a 1080 px screen that gives 594 and 486.
            if (i % 2 == 0) {
                // 左侧
                addTopicTextView.getLayoutParams().width = (int) (screenWidth * 0.55);
            } else {
                // 右侧
                addTopicTextView.getLayoutParams().width = (int) (screenWidth * 0.45);
            }
            addTopicTextView.setText(reasonText);
            // The tag holds the template id, which reportTypeClickListener reads back as the
            // selected report type.
            addTopicTextView.setTag(reportTypes.get(i).getReportTemplateId());
            addTopicTextView.setOnClickListener(reportTypeClickListener);
            layoutReportTypeContainer.addView(addTopicTextView);
        }
    }

    private void updateAddPicVisibility() {
        // Ten children means nine items plus the add tile, the same total that the picker's
        // free-slot count allows.
        if (layoutReportPicContainer.getChildCount() >= 10) {
            imageAddPic.setVisibility(View.GONE);
        } else {
            imageAddPic.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds the tiles from the list stored under remainFiles, replacing whatever was shown. The
     * same list, which may be null, goes to the presenter.
     */
    private void restoreRemainFiles(Intent intent) {
        clearPicViews();
        ArrayList<DynamicMediaData> mediaList = intent.getParcelableArrayListExtra("remainFiles");
        if (mediaList != null) {
            for (int i = 0; i < mediaList.size(); i++) {
                addPicView(mediaList.get(i));
            }
        }

        presenter.setMediaList(mediaList);

        updateAddPicVisibility();
    }

    @Override
    public void onReportSubmitted() {
        showToast("举报成功");
        // After a successful submit, leaving through onBackPressed closes the screen and its task.
        onBackPressed();
    }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a RESULT_OK for the media-edit request code shared with PublishDynamicActivity rebuilds
    // the picture list.
    if (PublishDynamicActivity.requestMediaEdit == requestCode && resultCode == Activity.RESULT_OK) {
      restoreRemainFiles(data);
    }
  }

    @Override
    public void onBackPressed() {
        finishAndRemoveTask();
        super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
