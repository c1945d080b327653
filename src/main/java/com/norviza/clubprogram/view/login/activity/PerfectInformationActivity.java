/*
 * Collects a gender and an optional invitation code for the phone number and code passed in the
 * launching intent, then registers the account and signs in to the chat service. Confirm first
 * requires a gender, checks any entered code through the presenter, and sends female users with no
 * stored face upload to RealCertificationActivity before registering. The presenter callbacks
 * onInviteCodeVerified, onLoginSuccess and submitAfterFaceUpload carry the flow on from there.
 * MainActivity opens in a fresh task only after the chat login succeeds. The fields mobile,
 * verifyCode, sex and inviteCode hold state across these steps.
 */
package com.norviza.clubprogram.view.login.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltelix.AdapterCallBack;
import com.daltelix.chat.AdapterClient;
import com.daltelix.chat.AdapterPushManager;
import com.daltelix.easeui.utils.EaseCommonUtils;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.SimpleUserData;
import com.norviza.clubprogram.entiy.login.CheckData;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.view.MainActivity;
import com.norviza.clubprogram.view.my.dialog.CommonDialogFragment;

import mvp.AuthView;
import mvp.AuthPresenter;

import app.util.AppUtils;
import app.util.DeviceIdentifier;
import app.util.ConstantPrefs;
import app.util.ClickThrottle;
import app.util.TitleBarHolder;

import app.chat2.ChatHelper;
import app.localdb.LocalChatDao;

import cache.CacheManager;

import shengyi.chat.app.R;

public class PerfectInformationActivity extends BaseMvpActivity<AuthPresenter> implements AuthView {
	@BindView(R.id.et_code)
	EditText etCode;
	@BindView(R.id.tv_error_code)
	TextView tvErrorCode;
	@BindView(R.id.tv_error_sex)
	TextView tvErrorSex;
	@BindView(R.id.tv_sex_notice)
	TextView tvSexNotice;
	@BindView(R.id.tv_tip_for_fixed_code)
	TextView tvFixedCodeTip;

	@BindView(R.id.layout_invite_result_info)
	FrameLayout layoutInviteResultInfo;
	@BindView(R.id.tv_invite_name)
	TextView tvInviteName;
	@BindView(R.id.img_male_status)
	ImageView imgMaleStatus;
	@BindView(R.id.tv_male_status)
	TextView tvMaleStatus;
	@BindView(R.id.img_female_status)
	ImageView imgFemaleStatus;
	@BindView(R.id.tv_female_status)
	TextView tvFemaleStatus;
    /**
     * Set only when the launching intent has an inviteCode extra; that code is then shown in the
     * input, which cannot be edited.
     */
    private String fixedInviteCode;
    private String mobile;
	private String verifyCode;
	/**
	 * "1" after the male choice, "2" after the female choice, and null until one is tapped;
	 * confirm stops while it is empty.
	 */
	private String sex;
	/**
	 * The code in the field at confirm time with all whitespace removed, or null when the field is
	 * empty, so register receives null rather than an empty string.
	 */
	private String inviteCode;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_perfect_information;
	}

	@Override
	protected void initView() {
		new TitleBarHolder(this);

        // mobile and the code extra go unchanged to register, and mobile also keys the face-upload
        // preference.
        mobile = getIntent().getStringExtra("mobile");
        verifyCode = getIntent().getStringExtra("code");
        // The prefilled code is set before the watcher below is attached, so it does not start the
        // six-character inviter lookup.
        if (getIntent().hasExtra("inviteCode")) {
        	fixedInviteCode = getIntent().getStringExtra("inviteCode");
        	tvFixedCodeTip.setVisibility(View.VISIBLE);

        	etCode.setText(fixedInviteCode);
        	etCode.setEnabled(false);
        } else {
        	tvFixedCodeTip.setVisibility(View.GONE);
		}

		etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
				// 去掉输入中的空格
                String input = s.toString();
                // Text already in the field has no spaces, so any space must be in the characters
                // just inserted at start. Stripping them keeps at least start characters, which
                // keeps setSelection(start) in range. For example, typing a space after "abc"
                // gives start 3 and text "abc". setText re-enters this watcher with no spaces,
                // which ends the recursion.
                if (input.contains(" ")) {
                    String[] arr = s.toString().split(" ");
                    StringBuilder sb = new StringBuilder();
                    for (String ar : arr) {
                        sb.append(ar);
                    }
                    input = sb.toString();
                    etCode.setText(input);
                    etCode.setSelection(start);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
				// Any edit clears a shown code error. At six or more characters the field is
				// disabled while the inviter lookup runs; it is enabled again only by an
				// unknown-code result or by the close icon.
				tvErrorCode.setVisibility(View.GONE);
				if (etCode.length() >=6){
					etCode.setEnabled(false);
					presenter.queryInviteInfo(etCode.getText().toString());
				}
            }
        });
	}

	@Override
	protected void initData() {
		super.initData();
	}

	@Override
	protected void initListener() {
	}

	@OnClick({R.id.tv_confirm,R.id.img_close,R.id.layout_choose_male,R.id.layout_choose_female})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.img_close:
				// Hides the shown inviter and gives back an editable, visible field so another
				// code can be typed.
				layoutInviteResultInfo.setVisibility(View.GONE);
				etCode.setEnabled(true);
				etCode.setVisibility(View.VISIBLE);
				break;
			case R.id.layout_choose_female:
				tvErrorSex.setVisibility(View.GONE);
				tvSexNotice.setVisibility(View.VISIBLE);
				// The warning dialog is shown on every tap, and the choice below is applied at
				// once, before the dialog is answered.
				showSexWarningDialog();
				this.sex = "2";
				tvMaleStatus.setTextColor(getResources().getColor(R.color.white_transparency_sixty_color));
				imgMaleStatus.setImageResource(R.mipmap.icon_sex_male_disable);
				tvFemaleStatus.setTextColor(Color.parseColor("#FF56AB"));
				imgFemaleStatus.setImageResource(R.mipmap.icon_sex_female_enable);
				break;
			case R.id.layout_choose_male:
				tvErrorSex.setVisibility(View.GONE);
				tvSexNotice.setVisibility(View.VISIBLE);
				showSexWarningDialog();
				this.sex = "1";
				tvMaleStatus.setTextColor(Color.parseColor("#63C8FF"));
				imgMaleStatus.setImageResource(R.mipmap.icon_sex_male_enable);
				tvFemaleStatus.setTextColor(getResources().getColor(R.color.white_transparency_sixty_color));
				imgFemaleStatus.setImageResource(R.mipmap.icon_sex_female_disable);
				break;
			case R.id.tv_confirm:
				// Returns early when ClickThrottle.isFastClick says so, so quick repeat taps do not
				// send a second check.
				if (ClickThrottle.isFastClick()) {
					return;
				}
				// Gender is checked before the code, so with neither set only the gender error
				// appears, and the gender hint is hidden while that error shows.
				if (TextUtils.isEmpty(sex)) {
					showFieldError(tvErrorSex, "请选择性别");
					tvSexNotice.setVisibility(View.GONE);
					return;
				}

				// A non-empty code is verified first and the flow continues in
				// onInviteCodeVerified; an empty one goes straight to the certification check.
				inviteCode = etCode.getText().toString().replaceAll("\\s","");
				if (!TextUtils.isEmpty(inviteCode)) {
					presenter.checkInviteCode(mobile, inviteCode);
				} else {
					inviteCode = null;
					checkCertificationThenLogin();
				}
				break;

		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A touch that reaches the activity hides the keyboard while any view has focus. The event
		// counts as handled according to whether the keyboard was hidden.
		if (getCurrentFocus() != null) {
			InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			return manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void onInviteInfoResult(boolean validity, SimpleUserData simpleUserData) {
		// Result of queryInviteInfo: the field is made INVISIBLE rather than GONE, so it keeps its
		// layout space while the inviter panel is shown.
		if (validity) {
			// 显示邀请人信息
			layoutInviteResultInfo.setVisibility(View.VISIBLE);
			etCode.setVisibility(View.INVISIBLE);
			tvInviteName.setText("邀请人：" + simpleUserData.getNickname());

		} else {
			etCode.setEnabled(true);
			showToast("邀请码不存在");
		}
	}

	@Override
	public void onInviteCodeVerified(CheckData checkData) {
		// isExist 0 means the code was not accepted. The error stays until the next edit, and
		// clearing the field lets the user register without a code.
		if (checkData.getIsExist() == 0) {
			showFieldError(tvErrorCode, "邀请码有误，请重填或不填");
		} else {
			checkCertificationThenLogin();
		}
	}

	@Override
	public void onLoginSuccess(final UserData loginData) {
        // The two guide flags are written only when the returned user has sex 1.
        if ((loginData.getUserInfo()).getSex() == 1) {
            ConstantPrefs.putBoolean("man_first_guide_show", true);
			ConstantPrefs.putBoolean("is_voice_match_show", false);
        }
		// The free talk card count is set to 20 before the user data is stored in MyApplication,
		// so later readers see 20.
		loginData.getUserInfo().setFreeTalkCardCount(20);
		MyApplication.getInstance().setUserData(loginData);

		showProgress("正在登录...");
		// The user id builds the chat login name, the nickname is the second argument and the user
		// sig is the password.
		loginImAndEnter(loginData.getUserInfo().getUserId(), loginData.getUserInfo().getNickname(), loginData.getUserInfo().getUserSig());
	}

	public void loginImAndEnter(String currentUserId, String imUserId, String imPassword) {
		// Without a network, the progress from onLoginSuccess is dismissed and the user stays
		// here, although the user data is already stored.
		if (!EaseCommonUtils.isNetWorkConnected(this)) {
			Toast.makeText(this, R.string.network_isnot_available, Toast.LENGTH_SHORT).show();
			dismissProgress();
			return;
		}

		LocalChatDao.getInstance().release();

		ChatHelper.getInstance().setCurrentUserId(imUserId);

		System.currentTimeMillis();

		// The login name is "co.user." followed by the user id; for example, id 42 logs in as
		// co.user.42. Callback UI work is posted with runOnUiThread.
		AdapterClient.getInstance().login("co.user." + currentUserId, imPassword, new AdapterCallBack() {
			private void onLoginFailed() {
				showToast("登录失败，请重试");
				dismissProgress();
			}

			private void enterMainScreen() {
				dismissProgress();
				MyApplication.getInstance().setLoggedIn(true);
				// CLEAR_TASK with NEW_TASK removes this activity and every other one in the task,
				// so pressing back in MainActivity does not return here.
				Intent intent = new Intent(PerfectInformationActivity.this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
						.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}

			@Override
			public void onError(int error, String msg) {

				new StringBuilder().append("login: onError: ").append(error);
				// On failure, the toast and the progress dismissal are posted to the UI thread and
				// this screen is closed.
				PerfectInformationActivity.this.runOnUiThread(() -> onLoginFailed());
				finish();
			}

			@Override
			public void onProgress(int progress, String status) {
			}

			@Override
			public void onSuccess() {
				ChatHelper.getInstance().addConversationListener();

				ChatHelper.getInstance().getConversations();

				CacheManager.getInstance().init(MyApplication.getInstance().getApplicationContext());
				CacheManager.getInstance().init(MyApplication.getInstance().getApplicationContext());

				com.daltelix.chat.AdapterClient.getInstance().pushManager()
						.getPushConfig(new AdapterPushManager.PushConfigCallback() {
							@Override
							public void isNoDisturbOn(boolean noDisturbOn) {
								// Verified is stored as the inverse of the no-disturb setting
								// reported by the push configuration.
								MyApplication.getInstance().setVerified(!noDisturbOn);
							}
						});
				runOnUiThread(() -> enterMainScreen());
			}

		});
	}

	@Override
	public void showMessage(String tip) {
		showToast(tip);
	}

	private void checkCertificationThenLogin() {
		// The preference key is the mobile number followed by is_upload_base_face, so the flag is
		// kept per phone number. Only a female choice without that flag goes to certification;
		// request code 120 is matched in onActivityResult.
		boolean isUploadBaseFace = ConstantPrefs.getBoolean(mobile + "is_upload_base_face");
		if (!isUploadBaseFace && "2".equals(sex)) {
			Intent intent = new Intent(PerfectInformationActivity.this, RealCertificationActivity.class);
			startActivityForResult(intent, 120);
		} else {
			submitRegistration();
		}
	}

	@Override
	public void submitAfterFaceUpload() {
		ConstantPrefs.putBoolean(mobile + "is_upload_base_face", true);
		showProgress("正在请求...");
		if (TextUtils.isEmpty(DeviceIdentifier.getOaid(this))){
			DeviceIdentifier.fetchOaid(this, new DeviceIdentifier.DeviceIdCallback() {
				@Override
				public void onResult(String oaid) {
					presenter.register(mobile, verifyCode, "", "", sex, null, inviteCode,
							DeviceIdentifier.getImei(PerfectInformationActivity.this), oaid);
				}
			});
		}else {
			presenter.register(mobile, verifyCode, "", "", sex, null, inviteCode,
					DeviceIdentifier.getImei(this), DeviceIdentifier.getOaid(this));
		}
	}

	/**
	 * Registers with this screen's fields plus the device IMEI and OAID; the two empty strings and
	 * the null are sent as they are. When no OAID is cached, register waits for the fetchOaid
	 * callback.
	 */
	private void submitRegistration() {
		showProgress("正在登录...");
		// 没有 oaid 时先异步获取再提交
		if (TextUtils.isEmpty(DeviceIdentifier.getOaid(this))){
			DeviceIdentifier.fetchOaid(this, new DeviceIdentifier.DeviceIdCallback() {
				@Override
				public void onResult(String oaid) {
					presenter.register(mobile, verifyCode, "", "", sex, null, inviteCode,
							DeviceIdentifier.getImei(PerfectInformationActivity.this), oaid);
				}
			});
		}else {
			presenter.register(mobile, verifyCode, "", "", sex, null, inviteCode,
					DeviceIdentifier.getImei(this), DeviceIdentifier.getOaid(this));
		}



	}

	@Override
	protected AuthPresenter createPresenter() {
		return new AuthPresenter();
	}

	/**
	 * Shared by the gender and invite-code errors: sets the message and makes the given label
	 * visible.
	 */
	private void showFieldError(TextView errorText, String errorMsg) {
		errorText.setText(errorMsg);
		errorText.setVisibility(View.VISIBLE);
	}

	private void showSexWarningDialog() {
		new CommonDialogFragment("确认性别后将无法修改，请谨慎选择","确定", R.drawable.pink_button_gradient_shape_bg,"重新选择").show(getSupportFragmentManager(), "UnregisterFragment");
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only request 120 is handled. RESULT_OK with data uploads the url extra after passing it
		// through AppUtils.desEncrypt. RESULT_OK without data returns without registering. Any
		// other result, such as a skip, registers without a face upload.
		if (requestCode == 120) {
			if (resultCode == RESULT_OK) {
				if (data == null) {
					return;
				}
				showProgress("正在请求...");
				String filePath = data.getStringExtra("url");
				filePath = AppUtils.desEncrypt(filePath);
				presenter.uploadBaseFace(mobile, filePath);
			} else {
				submitRegistration();
			}
		}
	}
	@Override
	public void hideLoading() {
		dismissProgress();
	}

}
