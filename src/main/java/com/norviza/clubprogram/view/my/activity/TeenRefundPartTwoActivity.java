/*
 * Runs the second step of a teen refund request, where the user attaches identity and payment
 * proof images, enters an ID number, bank card and remark, and then submits. Each single-image
 * slot picks one picture and uploads it through UploadManager; the bank-statement and
 * payment-record galleries pick several pictures and upload them through DynamicMediaUploader.
 * Upload callbacks post back to the UI thread, write the returned URL into the field chosen by an
 * integer request type, and call refreshViews. refreshViews runs validateInput, so the confirm
 * button's look and the submitEnabled flag always follow the current form state. Submitting builds
 * a RefundSubmitBean from all fields and passes it to RefundPresenter, whose result comes back
 * through showRefundSubmitResult.
 */
package com.norviza.clubprogram.view.my.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.RefundResultBean;
import com.norviza.clubprogram.entiy.RefundSubmitBean;
import com.norviza.clubprogram.entiy.dynamic.DynamicMediaData;
import com.norviza.clubprogram.utils.pictureselector.ImageEngineFactory;
import com.norviza.clubprogram.view.my.dialog.CommonDialogFragment;

import java.util.ArrayList;
import java.util.List;

import app.presenter.RefundPresenter;
import app.presenter.RefundView;

import app.util.DynamicMediaUploader;
import app.util.ImageLoader;
import app.util.PermissionLists;
import app.util.StringUtils;
import app.util.TitleBarHolder;
import app.util.UploadManager;
import app.util.UploadTask;

import permission.PermissionHelper;

import shengyi.chat.app.R;

/**
 * Request types tie the pickers to the upload callbacks. 1001 to 1007 and 1010 each name one
 * single-image slot, as SingleUploadSuccessTask maps them. 1008 and 1009 name the two multi-image
 * galleries handled by addPhotoView.
 */
public class TeenRefundPartTwoActivity extends BaseMvpActivity<RefundPresenter> implements RefundView {

    /**
     * Character limit handed to the remark field's input filter; the on-screen counter shows half
     * of this value as its maximum, which is 500.
     */
    private int maxRemarkLength = 1000;

    @BindView(R.id.img_guardian_id_front)
    ImageView guardianIdFrontImg;

    @BindView(R.id.img_guardian_id_back)
    ImageView guardianIdBackImg;

    @BindView(R.id.img_guardian_id_account)
    ImageView guardianIdAccountImg;

    @BindView(R.id.img_guardian_id_front_close)
    ImageView guardianIdFrontCloseImg;

    @BindView(R.id.img_guardian_id_back_close)
    ImageView guardianIdBackCloseImg;

    @BindView(R.id.img_guardian_id_account_close)
    ImageView guardianIdAccountCloseImg;

    @BindView(R.id.img_birth_certificate)
    ImageView idBirthCertificateImg;

    @BindView(R.id.img_birth_certificate_close)
    ImageView idBirthCertificateCloseImg;

    @BindView(R.id.img_id_front)
    ImageView idFrontImg;

    @BindView(R.id.img_id_back)
    ImageView idBackImg;

    @BindView(R.id.img_id_account)
    ImageView idAccountImg;

    @BindView(R.id.img_id_front_close)
    ImageView idFrontCloseImg;

    @BindView(R.id.img_id_back_close)
    ImageView idBackCloseImg;

    @BindView(R.id.img_id_account_close)
    ImageView idAccountCloseImg;

    @BindView(R.id.ed_card_id)
    EditText cardIdEd;

    @BindView(R.id.ed_bank_card)
    EditText bankCardEd;

    @BindView(R.id.ed_other_remark)
    EditText otherRemarkEd;

    @BindView(R.id.tv_input_info)
    TextView tvInputInfo;

    @BindView(R.id.layout_bank_flow_pic_container)
    ViewGroup layoutBankFlowContainer;

    @BindView(R.id.image_add_bank_flow_pic)
    ImageView addBankFlowImg;

    @BindView(R.id.layout_pay_record_pic_container)
    ViewGroup layoutPayRecordContainer;

    @BindView(R.id.image_add_pay_record_pic)
    ImageView addPayRecordImg;

    @BindView(R.id.img_pay_account)
    ImageView payAccountImg;

    @BindView(R.id.img_pay_account_close)
    ImageView payAccountCloseImg;

    @BindView(R.id.tv_confirm)
    TextView confirmTv;

    /**
     * Uploaded URL for each single-image slot. null or empty means the slot is unfilled, and
     * validateInput reads it that way; the matching close button is shown whenever a URL is
     * loaded.
     */
    String guardianIdFrontPhoto = null;

    String guardianIdBackPhoto = null;

    String guardianHouseholdRegisterPhoto = null;

    String childHouseholdRegisterPhoto = null;

    String childIdFrontPhoto = null;

    String childIdBackPhoto = null;

    String childBirthCertificatePhoto = null;

    String payAccountVerifyPhoto = null;

    /**
     * Cached result of the last refreshViews call; the confirm click reads this flag rather than
     * validating again.
     */
    private boolean submitEnabled = false;

    /**
     * URLs of the bank statement thumbnails, in the order their views were added; addPhotoView
     * appends and the close handler removes entries, and the gallery is capped at 9.
     */
    private List<String> bankFlowPhotos = new ArrayList<>();

    /**
     * URLs of the payment record thumbnails; kept the same way as bankFlowPhotos, with the same
     * cap of 9.
     */
    private List<String> payRecordPhotos = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teen_refund_part_two;
    }

    @Override
    protected void initData() {
        // A previous submission may be passed in under the "oldData" key; when it is absent the
        // form starts empty and every slot shows its placeholder.
        RefundSubmitBean old = (RefundSubmitBean) getIntent().getSerializableExtra("oldData");
        if (old != null) {
            fillForm(old);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        new TitleBarHolder(this).setTitle("上传退费材料");

        // Both the ID number field and the bank card field re-run refreshViews on every edit, so
        // the confirm button enables or disables while the user types; this also fires when
        // fillForm calls setText.
        cardIdEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                refreshViews();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        bankCardEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                refreshViews();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The filter enforces maxRemarkLength; the watcher below only updates the counter and does
        // not trim the text.
        InputFilter[] filters = {new StringUtils.LengthLimitFilter(maxRemarkLength)};
        otherRemarkEd.setFilters(filters);
        otherRemarkEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter halves the width reported by StringUtils.getTextWidth, rounding up.
                // For example, a width of 7 gives (7 + 1) / 2 = 4 and shows "4/500", and a width
                // of 1200 gives 600, which the next line caps at 500.
                int length1 = (StringUtils.getTextWidth(otherRemarkEd.getText().toString()) + 1) / 2;
                int length2 = Math.min(length1, maxRemarkLength / 2);
                tvInputInfo.setText(String.format("%d/%d", length2, maxRemarkLength / 2));
            }
        });
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected RefundPresenter createPresenter() {
        return new RefundPresenter();
    }

    @Override
    public void showRefundSubmitResult(boolean success, String msg) {
        // On success the refund info screen is started with NEW_TASK and CLEAR_TASK, which ends
        // the current task and leaves that screen as its only activity, with the "auto" extra set
        // to true. On failure only the presenter's message is toasted.
        if (success) {
            Intent intent = new Intent(this, RefundMyInfoActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("auto",true);
            startActivity(intent);
        } else {
            showToast(msg);
        }
    }

    @Override
    public void showRefundResult(RefundResultBean bean, String errorMsg) {

    }

    /**
     * The shared exit point of every picker. The request type decides the route: 1008 and 1009
     * send the whole selection to the batch uploader, and every other type uploads only the first
     * picked item through UploadManager. Each route ends in a callback that holds this activity
     * and the request type.
     */
    final void uploadSelectedMedia(int requestType, ArrayList<LocalMedia> result) {
        showProgress("上传中");
        // A null or empty selection starts no upload.
        if (result != null && result.size() > 0) {
            // Every picked item is sent as a still image, with video and live flags off and the
            // picker's width and height kept, so the batch uploader gets the dimensions with each
            // path.
            if (requestType == 1008 || requestType == 1009) {
                //多图
                List<DynamicMediaData> mediaList = new ArrayList<>();
                for (LocalMedia media : result) {
                    DynamicMediaData mediaData = new DynamicMediaData();
                    mediaData.setPath(media.getPath());
                    mediaData.setVideo(false);
                    mediaData.setWidth(media.getWidth());
                    mediaData.setHeight(media.getHeight());
                    mediaData.setLive(false);
                    mediaList.add(mediaData);
                }
                DynamicMediaUploader.getInstance().uploadMedia("refund", mediaList, false, new UploadListCallback(this, requestType));
            } else {
                //单图
                LocalMedia media = result.get(0);
                // Only result.get(0) is used, which matches the single-slot pickers, where
                // GalleryPermissionCallback limits the selection to one item.
                UploadTask task = new UploadTask();
                task.setSourcePath(media.getPath());
                task.setType(2);
                task.setNeedCompress(true);
                UploadManager.getInstance().upload("refund", task, new SingleUploadCallback(this, requestType));
            }
        }
    }

    /**
     * Copies a previous submission into the fields and views. The guardian photos, child household
     * register, birth certificate and pay-account photo are loaded and their close buttons shown
     * without any emptiness check. The two child ID photos, which validateInput does not require,
     * are loaded only when non-empty, so they can keep their placeholders.
     */
    private void fillForm(RefundSubmitBean bean) {
        this.guardianHouseholdRegisterPhoto = bean.getGuardianHouseholdRegisterPhoto();
        ImageLoader.loadImageDefault(guardianIdAccountImg, this.guardianHouseholdRegisterPhoto);
        guardianIdAccountCloseImg.setVisibility(View.VISIBLE);

        this.guardianIdFrontPhoto = bean.getGuardianIdcardPhoto1();
        ImageLoader.loadImageDefault(guardianIdFrontImg, this.guardianIdFrontPhoto);
        guardianIdFrontCloseImg.setVisibility(View.VISIBLE);

        this.guardianIdBackPhoto = bean.getGuardianIdcardPhoto2();
        ImageLoader.loadImageDefault(guardianIdBackImg, this.guardianIdBackPhoto);
        guardianIdBackCloseImg.setVisibility(View.VISIBLE);

        this.childHouseholdRegisterPhoto = bean.getChildHouseholdRegisterPhoto();
        ImageLoader.loadImageDefault(idAccountImg, this.childHouseholdRegisterPhoto);
        idAccountCloseImg.setVisibility(View.VISIBLE);

        this.childIdFrontPhoto = bean.getChildIdcardPhoto1();
        // Skipped when empty, so the slot keeps its placeholder and hidden close button instead of
        // appearing filled.
        if (!StringUtils.isEmptyOrNull(this.childIdFrontPhoto)) {
            ImageLoader.loadImageDefault(idFrontImg, this.childIdFrontPhoto);
            idFrontCloseImg.setVisibility(View.VISIBLE);
        }

        this.childIdBackPhoto = bean.getChildIdcardPhoto2();
        if (!StringUtils.isEmptyOrNull(this.childIdBackPhoto)) {
            ImageLoader.loadImageDefault(idBackImg, this.childIdBackPhoto);
            idBackCloseImg.setVisibility(View.VISIBLE);
        }

        this.childBirthCertificatePhoto = bean.getChildBirthCertificate();
        ImageLoader.loadImageDefault(idBirthCertificateImg, this.childBirthCertificatePhoto);
        idBirthCertificateCloseImg.setVisibility(View.VISIBLE);

        this.payAccountVerifyPhoto = bean.getPayAccountVerifyPhoto();
        ImageLoader.loadImageDefault(payAccountImg, this.payAccountVerifyPhoto);
        payAccountCloseImg.setVisibility(View.VISIBLE);

        bankCardEd.setText(bean.getPayerBankCard());
        cardIdEd.setText(bean.getPayerIdcard());
        otherRemarkEd.setText(bean.getOtherExplain());

        // Goes through addPhotoView so each restored URL gets the same thumbnail, close handler
        // and list entry as a freshly uploaded one; a null list adds nothing.
        if (bean.getPayBankStatementPhoto() != null) {
            for (String photo : bean.getPayBankStatementPhoto()) {
                addPhotoView(photo, 1008);
            }
        }
        if (bean.getPayAppRecordPhoto() != null) {
            for (String photo : bean.getPayAppRecordPhoto()) {
                addPhotoView(photo, 1009);
            }
        }
        refreshViews();
    }

    /**
     * Asks for storage permission before opening a one-image picker; the request type travels
     * through GalleryPermissionCallback and GalleryResultListener to uploadSelectedMedia.
     */
    private void pickImage(int requestType) {
        PermissionHelper.request(this,
                "获取手机图片，需要获取读取多媒体权限", PermissionLists.storagePermissions(),
                new GalleryPermissionCallback(this, requestType));
    }

    final void refreshViews() {
        // The form counts as valid only when validateInput returns no message, that is null or
        // empty.
        submitEnabled = StringUtils.isEmptyOrNull(validateInput());

        // The add tile stays visible while fewer than 9 photos are held and is hidden at 9. It
        // shows one icon when the gallery is empty and a different icon once at least one photo
        // exists; the same rule applies to the payment record gallery below.
        if (bankFlowPhotos == null || bankFlowPhotos.size() < 9) {
            if (bankFlowPhotos == null || bankFlowPhotos.size() == 0) {
                ImageLoader.loadResourceImage(addBankFlowImg, R.mipmap.icon_add_pic_for_refund);
            } else {
                ImageLoader.loadResourceImage(addBankFlowImg, R.mipmap.icon_add_pic);
            }
            addBankFlowImg.setVisibility(View.VISIBLE);
        } else {
            addBankFlowImg.setVisibility(View.GONE);
        }

        if (payRecordPhotos == null || payRecordPhotos.size() < 9) {
            if (payRecordPhotos == null || payRecordPhotos.size() == 0) {
                ImageLoader.loadResourceImage(addPayRecordImg, R.mipmap.icon_add_pic_for_refund);
            } else {
                ImageLoader.loadResourceImage(addPayRecordImg, R.mipmap.icon_add_pic);
            }
            addPayRecordImg.setVisibility(View.VISIBLE);
        } else {
            addPayRecordImg.setVisibility(View.GONE);
        }

        // Only the colours and background change here; the button stays clickable, and
        // onViewClicked checks submitEnabled to decide between submitting and showing a message.
        if (submitEnabled) {
            confirmTv.setTextColor(getResources().getColor(R.color.white));
            confirmTv.setBackgroundResource(R.drawable.pink_gradient_shape_bg);
        } else {
            confirmTv.setTextColor(getResources().getColor(R.color.white_transparency_thirty_color));
            confirmTv.setBackgroundResource(R.drawable.pink_sure_gradient_alaph_30_shape_bg);
        }
    }

    /**
     * Checks the required inputs in a fixed order and returns the message for the first one that
     * is missing. The order runs through the three guardian photos, the child household register,
     * the birth certificate, the ID number, the bank card, both galleries and finally the
     * pay-account photo. The child ID front and back photos and the remark are never checked.
     */
    private String validateInput() {
        if (StringUtils.isEmptyOrNull(guardianIdFrontPhoto)) {
            return "请添加监护人户口本页和身份证正反面材料";
        }
        if (StringUtils.isEmptyOrNull(guardianIdBackPhoto)) {
            return "请添加监护人户口本页和身份证正反面材料";
        }
        if (StringUtils.isEmptyOrNull(guardianHouseholdRegisterPhoto)) {
            return "请添加监护人户口本页和身份证正反面材料";
        }
        if (StringUtils.isEmptyOrNull(childHouseholdRegisterPhoto)) {
            return "请添加未成年人户口本页和身份证正反面";
        }
        if (StringUtils.isEmptyOrNull(childBirthCertificatePhoto)) {
            return "请添加孩子出生证明/监护证明";
        }
        if (StringUtils.isEmptyOrNull(cardIdEd.getText().toString())) {
            return "请输入正确的身份证号码格式";
        }
        // Checks length only: any text of 18 or more characters passes, whatever its content. The
        // bank card is only checked for being non-empty.
        if (cardIdEd.getText().toString().length() < 18) {
            return "请输入正确的身份证号码格式";
        }
        if (StringUtils.isEmptyOrNull(bankCardEd.getText().toString())) {
            return "您输入正确的银行卡号码";
        }
        if (bankFlowPhotos == null || bankFlowPhotos.size() == 0) {
            return "请添加支付银行卡流水截图";
        }
        if (payRecordPhotos == null || payRecordPhotos.size() == 0) {
            return "请添加app付款收支记录截图";
        }
        if (StringUtils.isEmptyOrNull(payAccountVerifyPhoto)) {
            return "请上传支付账号实名信息截图";
        }
        // null signals a valid form, and refreshViews turns this into submitEnabled = true.
        return null;
    }

    @OnClick({R.id.img_guardian_id_front, R.id.img_guardian_id_front_close,
            R.id.img_guardian_id_back, R.id.img_guardian_id_back_close,
            R.id.img_guardian_id_account, R.id.img_guardian_id_account_close,
            R.id.img_id_front, R.id.img_id_front_close, R.id.img_id_back,
            R.id.img_id_back_close, R.id.img_id_account, R.id.img_id_account_close,
            R.id.image_add_bank_flow_pic, R.id.image_add_pay_record_pic,
            R.id.img_birth_certificate, R.id.img_birth_certificate_close,
            R.id.tv_confirm, R.id.tv_pay_account_tip,
            R.id.img_pay_account, R.id.img_pay_account_close
            })
    public void onViewClicked(View view) {
        // A slot tap opens a one-image picker with that slot's request type. A close tap clears
        // the stored URL, restores the slot's placeholder and re-validates. The confirm tap either
        // asks for confirmation or shows the first validation message.
        switch (view.getId()) {
            case R.id.img_pay_account:
                pickImage(1010);
                break;
            case R.id.tv_pay_account_tip:
                startActivity(new Intent(this, RefundPayAccountSampleActivity.class));
                break;
            case R.id.img_pay_account_close:
                // Every close case resets its field to null and calls refreshViews, so removing a
                // required image disables the confirm button straight away.
                payAccountVerifyPhoto = null;
                ImageLoader.loadResourceImage(payAccountImg, R.mipmap.icon_add_pic_for_refund);
                payAccountCloseImg.setVisibility(View.GONE);
                refreshViews();
                break;
            case R.id.tv_confirm:
                // submitEnabled was set by the last refreshViews; because every field change and
                // every upload calls refreshViews, it reflects the current form.
                if (submitEnabled) {
                    // Submitting happens only from onConfirm in this dialog, after the user
                    // acknowledges the notice it shows; dismissing the dialog sends nothing.
                    CommonDialogFragment dialogFragment = new CommonDialogFragment("确定提交退费材料后，账号将进入未成年人模式。", "确定提交", R.drawable.pink_button_gradient_shape_bg);
                    dialogFragment.show(getSupportFragmentManager(), "ClubCommonDialogFragment");
                    dialogFragment.setListener(new CommonDialogFragment.ActionListener() {
                        @Override
                        public void onConfirm() {
                            // The bean is built from the current field values at confirm time,
                            // including the optional child ID photos, which may be null, and the
                            // raw remark text. The progress dialog opens after the presenter call.
                            RefundSubmitBean bean = new RefundSubmitBean();
                            bean.setGuardianHouseholdRegisterPhoto(guardianHouseholdRegisterPhoto);
                            bean.setGuardianIdcardPhoto1(guardianIdFrontPhoto);
                            bean.setGuardianIdcardPhoto2(guardianIdBackPhoto);
                            bean.setChildHouseholdRegisterPhoto(childHouseholdRegisterPhoto);
                            bean.setChildIdcardPhoto1(childIdFrontPhoto);
                            bean.setChildIdcardPhoto2(childIdBackPhoto);
                            bean.setChildBirthCertificate(childBirthCertificatePhoto);
                            bean.setPayerBankCard(bankCardEd.getText().toString());
                            bean.setPayerIdcard(cardIdEd.getText().toString());
                            bean.setPayBankStatementPhoto(bankFlowPhotos);
                            bean.setPayAppRecordPhoto(payRecordPhotos);
                            bean.setOtherExplain(otherRemarkEd.getText().toString());
                            bean.setPayAccountVerifyPhoto(payAccountVerifyPhoto);
                            presenter.submitRefundDetail(bean);
                            showProgress("提交中");
                        }

                        @Override
                        public void onDismiss() {

                        }
                    });
                } else {
                    // When submitting is blocked, the toast shows exactly the first unmet rule
                    // from validateInput.
                    showToast(validateInput());
                }
                break;
            case R.id.img_guardian_id_front:
                pickImage(1001);
                break;
            case R.id.img_guardian_id_back:
                pickImage(1002);
                break;
            case R.id.img_guardian_id_account:
                pickImage(1003);
                break;
            case R.id.img_id_front:
                pickImage(1005);
                break;
            case R.id.img_id_back:
                pickImage(1006);
                break;
            case R.id.img_id_account:
                pickImage(1004);
                break;
            case R.id.img_birth_certificate:
                pickImage(1007);
                break;
            // Each close case restores the placeholder that matches its slot kind, such as the
            // front-side or back-side ID image, household register image or birth certificate
            // image.
            case R.id.img_guardian_id_front_close:
                guardianIdFrontPhoto = null;
                ImageLoader.loadResourceImage(guardianIdFrontImg, R.mipmap.icon_id_front_side);
                guardianIdFrontCloseImg.setVisibility(View.GONE);
                refreshViews();
                break;
            case R.id.img_guardian_id_back_close:
                guardianIdBackPhoto = null;
                ImageLoader.loadResourceImage(guardianIdBackImg, R.mipmap.icon_id_back_side);
                guardianIdBackCloseImg.setVisibility(View.GONE);
                refreshViews();
                break;
            case R.id.img_guardian_id_account_close:
                guardianHouseholdRegisterPhoto = null;
                ImageLoader.loadResourceImage(guardianIdAccountImg, R.mipmap.icon_id_account);
                guardianIdAccountCloseImg.setVisibility(View.GONE);
                refreshViews();
                break;
            case R.id.img_id_account_close:
                childHouseholdRegisterPhoto = null;
                ImageLoader.loadResourceImage(idAccountImg, R.mipmap.icon_id_account);
                idAccountCloseImg.setVisibility(View.GONE);
                refreshViews();
                break;

            case R.id.img_id_back_close:
                childIdBackPhoto = null;
                ImageLoader.loadResourceImage(idBackImg, R.mipmap.icon_id_back_side);
                idBackCloseImg.setVisibility(View.GONE);
                refreshViews();
                break;
            case R.id.img_id_front_close:
                childIdFrontPhoto = null;
                ImageLoader.loadResourceImage(idFrontImg, R.mipmap.icon_id_front_side);
                idFrontCloseImg.setVisibility(View.GONE);
                refreshViews();
                break;
            case R.id.img_birth_certificate_close:
                childBirthCertificatePhoto = null;
                ImageLoader.loadResourceImage(idBirthCertificateImg, R.mipmap.icon_birth_certificate);
                idBirthCertificateCloseImg.setVisibility(View.GONE);
                refreshViews();
                break;
            case R.id.image_add_bank_flow_pic:
                // Number of pictures still allowed. Thumbnails are inserted before the container's
                // last child, so that child is not a photo, and the thumbnail count is childCount
                // - 1. For example, 3 photos give 4 children, and 9 - 4 + 1 = 6 more may be
                // picked.
                int leftBankCount = 9 - layoutBankFlowContainer.getChildCount() + 1;
                PermissionHelper.request(this, "获取手机图片，需要获取读取多媒体权限", PermissionLists.storagePermissions(), new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        // The maximum is captured when the tile is tapped, so the picker cannot
                        // push the gallery past 9. The whole selection then goes to
                        // uploadSelectedMedia as request type 1008.
                        PictureSelector.create(TeenRefundPartTwoActivity.this)
                                .openGallery(1)
                                .setImageEngine(ImageEngineFactory.create())
                                .isPageSyncAlbumCount(true)
                                .isGif(false)
                                .setSelectionMode(2)
                                .isDisplayCamera(true)
                                .setMaxSelectNum(leftBankCount)
                                .forResult(new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(ArrayList<LocalMedia> result) {
                                        uploadSelectedMedia(1008, result);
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
            case R.id.image_add_pay_record_pic:
                // Uses the same remaining-count rule as the bank statement gallery, applied to the
                // payment record container; the selection is uploaded as request type 1009.
                int leftRecordCount = 9 - layoutPayRecordContainer.getChildCount() + 1;
                PermissionHelper.request(this, "获取手机图片，需要获取读取多媒体权限", PermissionLists.storagePermissions(), new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        PictureSelector.create(TeenRefundPartTwoActivity.this)
                                .openGallery(1)
                                .setImageEngine(ImageEngineFactory.create())
                                .isPageSyncAlbumCount(true)
                                .isGif(false)
                                .setSelectionMode(2)
                                .isDisplayCamera(true)
                                .setMaxSelectNum(leftRecordCount)
                                .forResult(new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(ArrayList<LocalMedia> result) {
                                        uploadSelectedMedia(1009, result);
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
    }

    /**
     * Adds one uploaded photo to a gallery. The URL is appended to the matching list first, then a
     * thumbnail with its own close handler is inflated and inserted. Any type other than 1008 or
     * 1009 changes nothing and returns early.
     */
    final void addPhotoView(String url, int photoType) {
        LayoutInflater inflater = LayoutInflater.from(this);
        // 1008 银行卡流水，1009 付款记录
        final ViewGroup container;
        if (photoType == 1008) {
            container = layoutBankFlowContainer;
            bankFlowPhotos.add(url);
        } else if (photoType == 1009) {
            container = layoutPayRecordContainer;
            payRecordPhotos.add(url);
        } else {
            container = null;
        }
        // The early return comes before any inflation, so an unknown type neither adds a view nor
        // touches either list.
        if (container == null) {
            return;
        }
        // The item is inflated against the container for layout parameters, without attaching it;
        // it is attached later at a chosen index.
        View itemView = inflater.inflate(R.layout.item_refund_list_pic, container, false);

        ImageView imgContent = itemView.findViewById(R.id.img_content);
        ImageView imgClose = itemView.findViewById(R.id.img_close);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The captured itemView and url identify this thumbnail. The view is removed
                // first, then the first list entry equal to url, so with duplicate URLs each close
                // removes only one entry.
                container.removeView(itemView);
                List<String> list = null;
                if (photoType == 1008) {
                    list = bankFlowPhotos;
                } else if (photoType == 1009) {
                    list = payRecordPhotos;
                }
                if (list == null) {
                    return;
                }
                // refreshViews runs only when a matching entry was found and removed; the loop
                // stops after the first match.
                for (int i = 0; i < list.size(); i++) {
                    String photoUrl = list.get(i);
                    if (url.equals(photoUrl)) {
                        list.remove(i);
                        refreshViews();
                        break;
                    }
                }
            }
        });

        ImageLoader.loadSmallImageWithPlaceholder(imgContent, url, R.mipmap.club_bg_picture_preload_06);
        // Inserting at childCount - 1 keeps the container's last child in place at the end, so new
        // thumbnails appear before it in upload order.
        container.addView(itemView, container.getChildCount() - 1);

        // Runs once per added photo, so the add tile's icon, its hiding at 9 and the confirm state
        // follow each addition, including those from fillForm.
        refreshViews();
    }

    /**
     * Permission callback for the single-image slots; it holds the activity and request type so
     * the picker result can be routed back to the right slot.
     */
    static class GalleryPermissionCallback implements PermissionHelper.PermissionCallback {

        GalleryPermissionCallback(TeenRefundPartTwoActivity activity, int requestType) {
            this.activity = activity;
            this.requestType = requestType;
        }

        @Override
        public void onGranted() {
            // The picker is limited to one item, so only a single image reaches
            // uploadSelectedMedia; the result listener reads activity and requestType back from
            // this callback.
            PictureSelector.create(this.activity).openGallery(1).setImageEngine(ImageEngineFactory.create()).isPageSyncAlbumCount(true).isGif(false).setSelectionMode(2).isDisplayCamera(true).setMaxSelectNum(1).forResult(new GalleryResultListener(this));
        }

        @Override
        public void onDenied() {
        }

        final TeenRefundPartTwoActivity activity;

        final int requestType;
    }

    /**
     * Passes the picked items and the request type kept by its GalleryPermissionCallback on to
     * uploadSelectedMedia; cancelling the picker does nothing.
     */
    static class GalleryResultListener implements OnResultCallbackListener<LocalMedia> {

        GalleryResultListener(GalleryPermissionCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onResult(ArrayList<LocalMedia> result) {
            this.callback.activity.uploadSelectedMedia(this.callback.requestType, result);
        }

        @Override
        public void onCancel() {
        }

        final GalleryPermissionCallback callback;
    }

    /**
     * Listener for one single-image upload. It keeps the request type so the result can be stored
     * in the right slot; progress updates are ignored.
     */
    static class SingleUploadCallback implements UploadManager.UploadListener {

        SingleUploadCallback(TeenRefundPartTwoActivity activity, int requestType) {
            this.activity = activity;
            this.requestType = requestType;
        }

        @Override
        public void setCancelled(boolean cancelled) {
        }

        @Override
        public void onUploadSuccess(UploadTask task) {
            // View updates are posted through runOnUiThread, so they run on the main thread
            // whatever thread the upload manager calls back on.
            this.activity.runOnUiThread(new SingleUploadSuccessTask(this, task));
        }

        @Override
        public void onUploadProgress(UploadTask task, long current, long total) {
        }

        /**
         * Always false and setCancelled is empty, so an upload started here cannot be cancelled
         * through this listener.
         */
        @Override
        public boolean isCancelled() {
            return false;
        }

        @Override
        public void onUploadFailed(String message, UploadTask task) {
            // A failed upload leaves the slot's previous URL and image unchanged.
            this.activity.runOnUiThread(new SingleUploadFailureTask(this));
        }

        final TeenRefundPartTwoActivity activity;

        final int requestType;
    }

    /**
     * Runs on the UI thread after a single-image upload failed. The slot keeps its old photo; the
     * progress dialog is closed and the user is asked to try again.
     */
    static class SingleUploadFailureTask implements Runnable {

        SingleUploadFailureTask(SingleUploadCallback callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            this.callback.activity.dismissProgress();
            this.callback.activity.showToast("上传失败，请重试");
        }

        final SingleUploadCallback callback;
    }

    /**
     * Stores a finished single upload. It writes the task's result URL into the field chosen by
     * the request type, loads that URL into the slot's view and shows its close button.
     */
    static class SingleUploadSuccessTask implements Runnable {

        SingleUploadSuccessTask(SingleUploadCallback callback, UploadTask uploadTask) {
            this.callback = callback;
            this.uploadTask = uploadTask;
        }

        @Override
        public void run() {
            // There is no default case. Types 1008 and 1009 never reach here because
            // uploadSelectedMedia sends them to the batch uploader, and any other unmatched type
            // only closes the progress dialog and refreshes.
            switch(this.callback.requestType) {
                case 1001:
                    this.callback.activity.guardianIdFrontPhoto = this.uploadTask.getResultUrl();
                    ImageLoader.loadImageDefault(this.callback.activity.guardianIdFrontImg, this.callback.activity.guardianIdFrontPhoto);
                    this.callback.activity.guardianIdFrontCloseImg.setVisibility(View.VISIBLE);
                    break;
                case 1002:
                    this.callback.activity.guardianIdBackPhoto = this.uploadTask.getResultUrl();
                    ImageLoader.loadImageDefault(this.callback.activity.guardianIdBackImg, this.callback.activity.guardianIdBackPhoto);
                    this.callback.activity.guardianIdBackCloseImg.setVisibility(View.VISIBLE);
                    break;
                case 1003:
                    this.callback.activity.guardianHouseholdRegisterPhoto = this.uploadTask.getResultUrl();
                    ImageLoader.loadImageDefault(this.callback.activity.guardianIdAccountImg, this.callback.activity.guardianHouseholdRegisterPhoto);
                    this.callback.activity.guardianIdAccountCloseImg.setVisibility(View.VISIBLE);
                    break;
                case 1004:
                    this.callback.activity.childHouseholdRegisterPhoto = this.uploadTask.getResultUrl();
                    ImageLoader.loadImageDefault(this.callback.activity.idAccountImg, this.callback.activity.childHouseholdRegisterPhoto);
                    this.callback.activity.idAccountCloseImg.setVisibility(View.VISIBLE);
                    break;
                case 1005:
                    this.callback.activity.childIdFrontPhoto = this.uploadTask.getResultUrl();
                    ImageLoader.loadImageDefault(this.callback.activity.idFrontImg, this.callback.activity.childIdFrontPhoto);
                    this.callback.activity.idFrontCloseImg.setVisibility(View.VISIBLE);
                    break;
                case 1006:
                    this.callback.activity.childIdBackPhoto = this.uploadTask.getResultUrl();
                    ImageLoader.loadImageDefault(this.callback.activity.idBackImg, this.callback.activity.childIdBackPhoto);
                    this.callback.activity.idBackCloseImg.setVisibility(View.VISIBLE);
                    break;
                case 1007:
                    this.callback.activity.childBirthCertificatePhoto = this.uploadTask.getResultUrl();
                    ImageLoader.loadImageDefault(this.callback.activity.idBirthCertificateImg, this.callback.activity.childBirthCertificatePhoto);
                    this.callback.activity.idBirthCertificateCloseImg.setVisibility(View.VISIBLE);
                    break;
                case 1010:
                    this.callback.activity.payAccountVerifyPhoto = this.uploadTask.getResultUrl();
                    ImageLoader.loadImageDefault(this.callback.activity.payAccountImg, this.callback.activity.payAccountVerifyPhoto);
                    this.callback.activity.payAccountCloseImg.setVisibility(View.VISIBLE);
            }

            // The progress dialog closes and refreshViews runs after every single upload, so a
            // newly filled required slot can enable confirming.
            this.callback.activity.dismissProgress();
            this.callback.activity.refreshViews();
        }

        final UploadTask uploadTask;

        final SingleUploadCallback callback;
    }

    /**
     * Listener for a batch upload to one of the two galleries; it keeps the request type and
     * forwards success or failure to the UI thread.
     */
    static class UploadListCallback implements DynamicMediaUploader.MediaUploadListener {

        UploadListCallback(TeenRefundPartTwoActivity activity, int requestType) {
            this.activity = activity;
            this.requestType = requestType;
        }

        @Override
        public void onError(String message) {
            this.activity.runOnUiThread(new UploadListFailureTask(this));
        }

        @Override
        public void onSuccess(List<String> paths) {
            // paths holds the uploaded URLs, and the success task adds one thumbnail for each of
            // them.
            this.activity.runOnUiThread(new UploadListSuccessTask(this, paths));
        }

        final TeenRefundPartTwoActivity activity;

        final int requestType;
    }

    /**
     * Runs on the UI thread after a batch upload failed. No thumbnail is added; the progress dialog
     * is closed and the user is asked to try again.
     */
    static class UploadListFailureTask implements Runnable {

        UploadListFailureTask(UploadListCallback callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            this.callback.activity.dismissProgress();
            this.callback.activity.showToast("上传失败，请重试");
        }

        final UploadListCallback callback;
    }

    /**
     * Adds every uploaded path to the gallery chosen by the request type, then closes the progress
     * dialog.
     */
    static class UploadListSuccessTask implements Runnable {

        UploadListSuccessTask(UploadListCallback callback, List paths) {
            this.callback = callback;
            this.paths = paths;
        }

        @Override
        public void run() {
            // paths is a raw List, and each element is cast to String. Each addPhotoView call
            // appends to the list, inserts a thumbnail and runs refreshViews, so the add tile and
            // confirm state are correct once the loop ends.
            for (Object path : this.paths) {
                String photo = (String) path;
                this.callback.activity.addPhotoView(photo, this.callback.requestType);
            }

            this.callback.activity.dismissProgress();
        }

        final List paths;

        final UploadListCallback callback;
    }
}
