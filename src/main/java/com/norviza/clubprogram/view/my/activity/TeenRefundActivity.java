/*
 * Collects guardian and child details for a minor's refund request, checks them on every edit, and
 * sends them through RefundPresenter. loadData asks the presenter for refund information.
 * showRefundResult then closes the screen, leaves the form empty, or refills it from an earlier
 * submission. Every text watcher, the checkbox, the relation picker, the photo result and the
 * photo clear button call updateConfirmState, which reruns getValidationError, restyles the
 * confirm button and caches the outcome in canSubmit. Tapping confirm either posts a
 * RefundSubmitBean or toasts the first validation message, and a successful submit opens
 * TeenRefundPartTwoActivity.
 */
package com.norviza.clubprogram.view.my.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.RefundResultBean;
import com.norviza.clubprogram.entiy.RefundSubmitBean;
import com.norviza.clubprogram.view.club.dialog.RelationshipDialogFragment;
import com.norviza.clubprogram.view.main.activity.CameraActivity;
import com.norviza.clubprogram.view.main.activity.WebviewActivity;
import com.norviza.clubprogram.widget.RoundRectImageView;

import permission.PermissionHelper;

import app.presenter.RefundPresenter;
import app.presenter.RefundView;

import app.util.AppUtils;
import app.util.DialogUtils;
import app.util.ImageLoader;
import app.util.PermissionLists;
import app.util.StringUtils;
import app.util.TitleBarHolder;

import shengyi.chat.app.R;

/**
 * 未成年人&退款-填写监护人信息
 */
public class TeenRefundActivity extends BaseMvpActivity<RefundPresenter> implements RefundView {

    @BindView(R.id.tv_confirm)
    TextView confirmTv;
    @BindView(R.id.tv_agree_content)
    TextView agreeContentTv;
    @BindView(R.id.et_name)
    EditText nameEd;
    @BindView(R.id.ed_guardian_id)
    EditText guardianIdEd;
    @BindView(R.id.tv_guardian_relation)
    TextView guardianRelationTv;
    @BindView(R.id.ed_guardian_phone)
    EditText guardianPhoneEd;
    @BindView(R.id.img_hand_id)
    RoundRectImageView handIdImg;
    @BindView(R.id.ed_child_name)
    EditText childNameEd;
    @BindView(R.id.ed_child_id)
    EditText childIdEd;
    @BindView(R.id.checkbox)
    CheckBox checkBox;
    @BindView(R.id.view_phone_hint)
    LinearLayout phoneHintView;

    /**
     * Path of the guardian face photo. It is set from the camera result or an earlier submission
     * and cleared by the close button. While it is null or empty, validation stops at the photo
     * check.
     */
    private String handIdPath;

    /**
     * Outcome of the last updateConfirmState call. The confirm click reads this cached flag
     * instead of revalidating, so every input change must go through updateConfirmState.
     */
    private boolean canSubmit = false;

    @BindView(R.id.img_hand_id_close)
    ImageView handIdCloseImg;

    /**
     * Earlier submission returned with refund status 3. It is kept only so that a successful
     * submit can forward it as the "oldData" extra.
     */
    private RefundSubmitBean refundSubmitData = null;

    /**
     * Checks the fields in on-screen order and returns the message for the first problem, or null
     * when all pass. ID and phone lengths are checked only against a lower bound: a 17-character
     * guardian ID gets the "correct ID" message while 18 characters pass. An empty phone and a
     * 10-digit phone get the same message.
     */
    private String getValidationError() {
        if (!checkBox.isChecked()) return "请仔细阅读退费须知和退费承诺，并勾选协议";
        if (StringUtils.isEmptyOrNull(nameEd.getText().toString())) return "请输入监护人姓名";
        if (StringUtils.isEmptyOrNull(guardianIdEd.getText().toString())) return "请输入监护人身份证号";
        if (guardianIdEd.getText().length() < 18) return "请输入正确的监护人身份证号";
        if (StringUtils.isEmptyOrNull(guardianRelationTv.getText().toString())) return "请选择监护人身份";
        if (StringUtils.isEmptyOrNull(guardianPhoneEd.getText().toString())) return "请输入正确的手机号格式";
        if (guardianPhoneEd.getText().length() < 11) return "请输入正确的手机号格式";
        if (StringUtils.isEmptyOrNull(handIdPath)) return "请上传监护人人脸认证";
        if (StringUtils.isEmptyOrNull(childNameEd.getText().toString())) return "请输入孩子姓名";
        if (StringUtils.isEmptyOrNull(childIdEd.getText().toString())) return "请输入孩子身份证号";
        if (childIdEd.getText().length() < 18) return "请输入正确的身份证号码";
        return null;
    }

    /**
     * Refills the form from an earlier submission. Each setText on a watched field already
     * triggers updateConfirmState, but the relation text and handIdPath have no watchers, and the
     * photo path is set after most fields. The final call is therefore what reflects the complete
     * state. The close icon is shown whatever the stored path holds.
     */
    private void fillForm(RefundSubmitBean data) {
        nameEd.setText(data.getGuardianName());
        guardianIdEd.setText(data.getGuardianIdcard());
        guardianRelationTv.setText(data.getGuardianRelation());
        guardianPhoneEd.setText(data.getGuardianPhone());
        handIdCloseImg.setVisibility(View.VISIBLE);
        handIdPath = data.getGuardianIdcardInhand();
        ImageLoader.loadImageDefault(handIdImg, handIdPath);
        childNameEd.setText(data.getChildName());
        childIdEd.setText(data.getChildIdcard());
        updateConfirmState();
    }

    /**
     * Derives canSubmit from getValidationError and switches the confirm button between white text
     * on the solid gradient and faded text on the 30% alpha background. It does not disable the
     * button, so taps still arrive while the form is invalid.
     */
    private void updateConfirmState() {
        canSubmit = StringUtils.isEmptyOrNull(getValidationError());
        if (canSubmit) {
            confirmTv.setTextColor(getResources().getColor(R.color.white));
            confirmTv.setBackgroundResource(R.drawable.pink_gradient_shape_bg);
        } else {
            confirmTv.setTextColor(getResources().getColor(R.color.white_transparency_thirty_color));
            confirmTv.setBackgroundResource(R.drawable.pink_sure_gradient_alaph_30_shape_bg);
        }
    }

    /**
     * Handles the refund lookup. With no data, the message is shown and the screen closes. Status
     * 3 keeps and refills the earlier submission, status 0 leaves the empty form, and any other
     * status toasts that a request exists and closes.
     */
    @Override
    public void showRefundResult(RefundResultBean data, String msg) {
        dismissProgress();
        if (data == null) {
            showToast(msg);
            finish();
            return;
        }
        if (data.getRefundStatus() == 3) {
            refundSubmitData = data.getSubmitData();
            fillForm(data.getSubmitData());
        } else if (data.getRefundStatus() != 0) {
            showToast("已申请");
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teen_refund;
    }

    @Override
    protected void loadData() {
        presenter.loadRefundReason();
        // The progress shown here is dismissed in this view's presenter callbacks.
        showProgress("");
    }

    @Override
    protected void initView() {
        super.initView();
        new TitleBarHolder(this)
                .setTitle("填写监护信息");

        SpannableStringBuilder sp = new SpannableStringBuilder();
        sp.append("我是孩子的法定监护人，我已阅读并同意《退费须知》和《退费承诺》，承诺本次退费不存在故意隐瞒或恶意欺骗的情况，否则将承担全部法律后果");

        // A fully transparent highlight keeps the tapped link text from flashing a background
        // colour.
        agreeContentTv.setHighlightColor(Color.parseColor("#00000000"));

        // Offsets 18 to 24 cover the first bracketed title, brackets included. Tapping it opens
        // the refund notice page in WebviewActivity, and updateDrawState drops the default
        // underline so that only the pink colour marks the link.
        sp.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebviewActivity.startWithUrl(TeenRefundActivity.this, "https://app.example/background/refund-notice.html");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 18, 24, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#FF3377")), 18, 24, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Offsets 25 to 31 cover the second bracketed title, which opens the refund commitment
        // page the same way.
        sp.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebviewActivity.startWithUrl(TeenRefundActivity.this, "https://app.example/background/refund-agreement.html");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 25, 31, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#FF3377")), 25, 31, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod is what routes taps to the ClickableSpans; without it the titles
        // would be coloured but would not respond.
        agreeContentTv.setMovementMethod(LinkMovementMethod.getInstance());
        agreeContentTv.setText(sp);

        guardianPhoneEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The hint row is visible only while the phone field is empty.
                if (s.length() > 0) {
                    phoneHintView.setVisibility(View.GONE);
                } else {
                    phoneHintView.setVisibility(View.VISIBLE);
                }
                updateConfirmState();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        guardianRelationTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current relation is passed in so the picker can start on it. Because the
                // relation TextView has no watcher, the callback must call updateConfirmState
                // itself.
                RelationshipDialogFragment dialog = RelationshipDialogFragment.newInstance(guardianRelationTv.getText().toString());
                dialog.setListener(new RelationshipDialogFragment.RelationshipListener() {
                    @Override
                    public void onRelationSelected(String relationship) {
                        guardianRelationTv.setText(relationship);
                        updateConfirmState();
                    }
                });
                dialog.show(getSupportFragmentManager(), "RelationshipDialogFragment");
            }
        });

        handIdImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Camera permission is requested first. When granted, CameraActivity starts with
                // request code 120, which onActivityResult matches. When denied, a dialog offers
                // to open the app's settings page and then dismisses itself.
                PermissionHelper.request(TeenRefundActivity.this, "拍照功能需要手机的相机权限", PermissionLists.cameraPermissions(), new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        CameraActivity.startPhotoToPathForResult(TeenRefundActivity.this, true, 120, "refund");
                    }

                    @Override
                    public void onDenied() {
                        DialogUtils.createConfirmDialog(TeenRefundActivity.this, "去申请权限", "相机权限被你禁止了，无法完成拍照功能，是否要去重新设置？", (dialog, which) -> openSettings(dialog, which)).show();
                    }


                    private void openSettings(DialogInterface dialog, int which) {
                        AppUtils.openAppSettings(TeenRefundActivity.this);
                        dialog.dismiss();
                    }
                });
            }
        });

        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the cached canSubmit flag. The bean is built from the live field values at
                // tap time, not from refundSubmitData.
                if (canSubmit) {
                    RefundSubmitBean refundSubmitBean = new RefundSubmitBean();
                    refundSubmitBean.setGuardianName(nameEd.getText().toString());
                    refundSubmitBean.setGuardianIdcard(guardianIdEd.getText().toString());
                    refundSubmitBean.setGuardianRelation(guardianRelationTv.getText().toString());
                    refundSubmitBean.setGuardianPhone(guardianPhoneEd.getText().toString());
                    refundSubmitBean.setGuardianIdcardInhand(handIdPath);
                    refundSubmitBean.setChildName(childNameEd.getText().toString());
                    refundSubmitBean.setChildIdcard(childIdEd.getText().toString());
                    presenter.submitRefundOrder(refundSubmitBean);
                    showProgress("提交中");
                } else {
                    // getValidationError returns the first failing rule, so the user sees one
                    // concrete message.
                    showToast(getValidationError());
                }
            }
        });

        handIdCloseImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the photo restores the placeholder and reevaluates the form, which
                // blocks submission until a new photo is taken.
                handIdPath = null;
                handIdCloseImg.setVisibility(View.GONE);
                ImageLoader.loadResourceImage(handIdImg, R.mipmap.icon_hand_id);
                updateConfirmState();
            }
        });

        nameEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateConfirmState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        guardianIdEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateConfirmState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        childNameEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateConfirmState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        childIdEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateConfirmState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The agreement tick is the first validation rule, so toggling it also restyles the
        // button.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateConfirmState();
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected RefundPresenter createPresenter() {
        return new RefundPresenter();
    }

    @Override
    public void showRefundSubmitResult(boolean success, String msg) {
        // On success, the next step opens with the earlier submission attached when one was
        // loaded, and this screen is not finished here. On failure, only the message is shown.
        dismissProgress();
        if (success) {
            Intent intent = new Intent(this, TeenRefundPartTwoActivity.class);
            if (refundSubmitData != null) {
                intent.putExtra("oldData", refundSubmitData);
            }
            startActivity(intent);
        } else {
            showToast(msg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 120 with RESULT_OK are handled. A missing Intent leaves
        // the previous photo in place, while an empty path resets the placeholder and hides the
        // close icon.
        if (resultCode == Activity.RESULT_OK && requestCode == 120) {
            if (data == null) return;
            handIdPath = data.getStringExtra("intent_path");
            if (StringUtils.isEmptyOrNull(handIdPath)) {
                handIdCloseImg.setVisibility(View.GONE);
                ImageLoader.loadResourceImage(handIdImg, R.mipmap.icon_hand_id);
            } else {
                handIdCloseImg.setVisibility(View.VISIBLE);
                ImageLoader.loadImageDefault(handIdImg, handIdPath);
            }
            updateConfirmState();
        }
    }

}
