/*
 * Shows the state of three checks, real-name, face and voice skill, as labels, and lets the user
 * restart any check that is not done or was rejected. Each refresh method reads the cached
 * UserData from MyApplication, styles its label and sets a retry flag; each click handler acts
 * only when its flag is true. initView registers with EventBus and runs all three refreshes, later
 * events run the matching refresh again on the UI thread, and onDestroy unregisters. A face retry
 * asks for camera permission, takes the photo back in onActivityResult and uploads it through
 * AuthPresenter.
 */
package com.norviza.clubprogram.view.microphone.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.google.gson.Gson;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.fragment.BaseMvpFragment;
import com.norviza.clubprogram.entiy.SimpleUserData;
import com.norviza.clubprogram.entiy.SystemBarData;
import com.norviza.clubprogram.entiy.VersionData;
import com.norviza.clubprogram.entiy.community.SkillStatus;
import com.norviza.clubprogram.entiy.face.FaceData;
import com.norviza.clubprogram.entiy.login.CheckData;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.view.main.activity.WebviewActivity;
import com.norviza.clubprogram.view.my.activity.CertificationCardActivity;
import com.norviza.clubprogram.view.my.activity.VoiceRecordActivity;

import event.PayResultEvent;
import event.CertificationPassedEvent;
import event.FaceVerifyEvent;
import event.SkillCheckEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import permission.PermissionHelper;

import mvp.AuthView;
import mvp.AuthPresenter;

import app.util.PermissionLists;
import app.util.ConstantPrefs;
import app.util.AppUtils;

import shengyi.chat.app.R;

public class AuthenticationFragment extends BaseMvpFragment<AuthPresenter> implements AuthView {

    /**
     * Given a top margin equal to the status bar height in initView.
     */
    @BindView(R.id.layout_status_bar)
    FrameLayout statusBarLayout;
    @BindView(R.id.tv_intro)
    TextView tvIntro;
    @BindView(R.id.img_face_failed_tip)
    ImageView imgFaceFailed;
    @BindView(R.id.tv_real_name_result)
    TextView tvRealNameResult;
    @BindView(R.id.tv_face_result)
    TextView tvFaceResult;
    @BindView(R.id.tv_voice_result)
    TextView tvVoiceResult;
    @BindView(R.id.tv_face_failed_tip)
    TextView tvFaceFailedTip;

    /**
     * True only while a label shows the restart state; set only by the refresh methods, so a tap
     * does nothing until a refresh has enabled that check.
     */
    private boolean realNameRetry = false;
    private boolean faceRetry = false;
    private boolean voiceRetry = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_authentication;
    }

    @Override
    protected void initView() {
        super.initView();
        // Registration comes before the refreshes because refreshRealNameResult can post a
        // FaceVerifyEvent, and this fragment has to be subscribed to receive it.
        EventBus.getDefault().register(this);
        int statusBarHeight = AppUtils.getStatusBarHeight(activity);
        // The bar keeps its fixed dimen height and is moved down by the status bar height; these
        // params presume a LinearLayout parent.
        LinearLayout.LayoutParams layoutPrams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.dimen_44));
        layoutPrams.setMargins(0, statusBarHeight, 0, 0);
        statusBarLayout.setLayoutParams(layoutPrams);

        tvIntro.setOnClickListener(this::onIntroClicked);
        tvRealNameResult.setOnClickListener(this::onRealNameClicked);
        tvFaceResult.setOnClickListener(this::onFaceClicked);
        tvVoiceResult.setOnClickListener(this::onVoiceClicked);
        // When the real-name refresh posts a FaceVerifyEvent, its handler refreshes the face label
        // right away; the refreshFaceResult call below then repeats that with the same data.
        refreshRealNameResult();
        refreshFaceResult();
        refreshVoiceResult();
    }

    /**
     * Parses the version data's notification bar content as JSON into SystemBarData and opens its
     * URL; returns without action if there is no activity or version data, or the content is null
     * and Gson yields null, while malformed JSON throws from fromJson.
     */
    private void onIntroClicked(View view) {
        if (getActivity() == null) {
            return;
        }

        VersionData versionData = MyApplication.getInstance().getVersionData();
        if (versionData == null) {
            return;
        }

        Gson gson = new Gson();
        SystemBarData data = gson.fromJson(versionData.getSystemNotificationBarContent(), SystemBarData.class);
        if (data == null) {
            return;
        }

        WebviewActivity.startWithUrl(getActivity(), data.getDynamicSystemNotificationUrl());
    }

    /**
     * Opens the card certification screen without waiting for a result; the label changes only
     * when a CertificationPassedEvent arrives.
     */
    private void onRealNameClicked(View view) {
        if (realNameRetry) {
            if (getActivity() == null) {
                return;
            }
            startActivity(new Intent(getActivity(), CertificationCardActivity.class));
        }
    }

    /**
     * CameraPermissionCallback opens the camera with request code 1, and onActivityResult handles
     * the photo.
     */
    private void onFaceClicked(View view) {
        if (faceRetry) {
            if (getActivity() == null) {
                return;
            }

            PermissionHelper.request(AuthenticationFragment.this,
                    "\u62cd\u7167\u529f\u80fd\u9700\u8981\u624b\u673a\u7684\u76f8\u673a\u6743\u9650", PermissionLists.cameraPermissions(),
                    new CameraPermissionCallback(this));
        }
    }

    /**
     * Active only in the restart state; the voice label is refreshed later by a SkillCheckEvent or
     * a successful PayResultEvent.
     */
    private void onVoiceClicked(View view) {
        if (voiceRetry) {
            if (getActivity() == null) {
                return;
            }

            VoiceRecordActivity.startFromActivity(getActivity(), 1);
        }

    }

    @Override
    public void hideLoading() {
        // Dismisses the progress dialog that onActivityResult shows before the upload.
        dismissProgress();
    }

    /**
     * No invite or login action on this screen, so this and the other empty callbacks below do
     * nothing.
     */
    @Override
    public void onInviteInfoResult(boolean isSuccess, SimpleUserData simpleUserData) {
    }

    /**
     * After a successful upload, face status becomes 1, creating FaceData if absent; the refresh
     * then shows the pending state and clears faceRetry, so further taps do nothing.
     */
    @Override
    public void submitAfterFaceUpload() {
        showToast("\u63d0\u4ea4\u6210\u529f,\u8bf7\u8010\u5fc3\u7b49\u5f85\u5ba1\u6838\uff5e");
        UserData userData = MyApplication.getInstance().getUserData();
        if (userData.getFaceData() == null) {
            userData.setFaceData(new FaceData());
        }
        userData.getFaceData().setStatus(1);
        MyApplication.getInstance().setUserData(userData);
        refreshFaceResult();
    }

    @Override
    public void showMessage(String msg) {
        // Always shows the same failure toast; msg is ignored.
        showToast("\u63d0\u4ea4\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
    }

    @Override
    public void onLoginSuccess(UserData userData) {
    }

    @Override
    public void onInviteCodeVerified(CheckData checkData) {
    }

    /**
     * With an ID card, shows the done state and may post FaceVerifyEvent; without one, enables
     * retry.
     */
    private void refreshRealNameResult() {
        if (MyApplication.getInstance().hasIdCard()) {
            realNameRetry = false;
            tvRealNameResult.setText("\u5df2\u8ba4\u8bc1");
            tvRealNameResult.setTextColor(0xffa3a4a6);
            tvRealNameResult.setBackgroundResource(R.drawable.bg_authentication_result_ok);
            UserData userData = MyApplication.getInstance().getUserData();
            // Example: isCommunityCertification 0 with face status 2 still posts the event, and
            // this fragment's own subscriber then refreshes the face label.
            if (userData.getUserInfo().getIsCommunityCertification() == 1 || (userData.getFaceData() != null && userData.getFaceData().getStatus() == 2)) {
                EventBus.getDefault().post(new FaceVerifyEvent(true, null));
            }
        } else {
            realNameRetry = true;
            tvRealNameResult.setText("\u53bb\u8ba4\u8bc1");
            tvRealNameResult.setTextColor(getResources().getColor(R.color.white));
            tvRealNameResult.setBackgroundResource(R.drawable.bg_authentication_result_failed);
        }
    }

    /**
     * Maps face status to a label: 1 pending and 2 verified, both without retry; 3 rejected with
     * retry and an optional reason; any other status or missing FaceData gives retry with no
     * reason shown.
     */
    private void refreshFaceResult() {
        UserData userData = MyApplication.getInstance().getUserData();
        // The reason tip is hidden first, so it shows only for status 3 with a stored reason.
        tvFaceFailedTip.setVisibility(View.GONE);
        if (userData.getFaceData() != null) {
            if (userData.getFaceData().getStatus() == 1) {
                faceRetry = false;
                imgFaceFailed.setVisibility(View.GONE);
                tvFaceResult.setText("\u5ba1\u6838\u4e2d");
                tvFaceResult.setTextColor(0xffa3a4a6);
                tvFaceResult.setBackgroundResource(R.drawable.bg_authentication_result_ok);
            } else if (userData.getFaceData().getStatus() == 2) {
                faceRetry = false;
                imgFaceFailed.setVisibility(View.GONE);
                tvFaceResult.setText("\u5df2\u8ba4\u8bc1");
                tvFaceResult.setTextColor(0xffa3a4a6);
                tvFaceResult.setBackgroundResource(R.drawable.bg_authentication_result_ok);
            } else if (userData.getFaceData().getStatus() == 3) {
                faceRetry = true;
                imgFaceFailed.setVisibility(View.VISIBLE);
                tvFaceResult.setText("\u53bb\u8ba4\u8bc1");
                tvFaceResult.setTextColor(getResources().getColor(R.color.white));
                tvFaceResult.setBackgroundResource(R.drawable.bg_authentication_result_failed);
                // The reason is stored in prefs under the user id followed by "face_reason"; for
                // user id 42 the key is "42face_reason".
                if (!TextUtils.isEmpty(ConstantPrefs.getString(MyApplication.getInstance().getUserInfo().getUserId() + "face_reason"))) {
                    tvFaceFailedTip.setVisibility(View.VISIBLE);
                    tvFaceFailedTip.setText(ConstantPrefs.getString(MyApplication.getInstance().getUserInfo().getUserId() + "face_reason"));
                }
            } else {
                faceRetry = true;
                imgFaceFailed.setVisibility(View.GONE);
                tvFaceResult.setText("\u53bb\u8ba4\u8bc1");
                tvFaceResult.setTextColor(getResources().getColor(R.color.white));
                tvFaceResult.setBackgroundResource(R.drawable.bg_authentication_result_failed);
            }
        } else {
            faceRetry = true;
            imgFaceFailed.setVisibility(View.GONE);
            tvFaceResult.setText("\u53bb\u8ba4\u8bc1");
            tvFaceResult.setTextColor(getResources().getColor(R.color.white));
            tvFaceResult.setBackgroundResource(R.drawable.bg_authentication_result_failed);
        }
    }

    private void refreshVoiceResult() {
        // Assumes getUserData() is non-null here, as the other refreshes do.
        SkillStatus skillCheck = MyApplication.getInstance().getUserData().getSkillCheck();
        if (skillCheck == null) {
            // With no skill check data the label and voiceRetry stay as they were, so at startup
            // taps on it do nothing.
            return;
        }
        switch (skillCheck.getSkillCheckStatus()) {
            // Statuses 1 and 2 both show the pending state, 3 shows verified, and any other value
            // enables retry.
            case 1:
            case 2:
                voiceRetry = false;
                tvVoiceResult.setText("\u5ba1\u6838\u4e2d");
                tvVoiceResult.setTextColor(0xffa3a4a6);
                tvVoiceResult.setBackgroundResource(R.drawable.bg_authentication_result_ok);
                break;
            case 3:
                voiceRetry = false;
                tvVoiceResult.setText("\u5df2\u8ba4\u8bc1");
                tvVoiceResult.setTextColor(0xffa3a4a6);
                tvVoiceResult.setBackgroundResource(R.drawable.bg_authentication_result_ok);
                break;
            default:
                voiceRetry = true;
                tvVoiceResult.setText("\u53bb\u8ba4\u8bc1");
                tvVoiceResult.setTextColor(getResources().getColor(R.color.white));
                tvVoiceResult.setBackgroundResource(R.drawable.bg_authentication_result_failed);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters only if registered, so teardown works even when initView never ran.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    protected AuthPresenter createPresenter() {
        return new AuthPresenter();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 is the camera launch from CameraPermissionCallback; other request codes are
        // ignored.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                //面部识别成功了
                if (data == null) {
                    // RESULT_OK without data returns before any progress dialog is shown, so there
                    // is nothing to dismiss.
                    return;
                }
                showProgress("\u6b63\u5728\u4e0a\u4f20...");
                // The path extra goes through AppUtils.desEncrypt before upload, and the user's
                // mobile number is sent with it.
                String imagePath = AppUtils.desEncrypt(data.getStringExtra("intent_path"));
                String phone = MyApplication.getInstance().getUserInfo().getMobile();
                presenter.uploadBaseFace(phone, imagePath);
            } else if (resultCode == 999) {
                showToast("\u8138\u90e8\u8bc6\u522b\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5\uff5e");
            }
        }
    }

    /**
     * Each handler switches to the UI thread through activity.runOnUiThread before touching views,
     * since events may be posted from other threads.
     */
    @Subscribe
    public void onEvent(FaceVerifyEvent faceVerifyEvent) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshFaceResult();
            }
        });
    }

    @Subscribe
    public void onEvent(SkillCheckEvent skillCheckEvent) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshVoiceResult();
            }
        });
    }

    @Subscribe
    public void onEvent(PayResultEvent payResultEvent) {
        // Only the success action refreshes the voice label; other pay actions are ignored.
        if ("ACTION_PAY_RESULT_BROADCAST_SUCCESS".equals(payResultEvent.getAction())) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshVoiceResult();
                }
            });
        }
    }

    /**
     * The real-name refresh this triggers may in turn post a FaceVerifyEvent and refresh the face
     * label.
     */
    @Subscribe
    public void onEvent(CertificationPassedEvent certificationPassedEvent) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshRealNameResult();
            }
        });
    }
}
