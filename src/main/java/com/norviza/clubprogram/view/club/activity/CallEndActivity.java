/*
 * Shows a summary after a call ends: the other party's avatar, nickname and call length, an
 * optional notice about earnings, and buttons to close the screen or report. launch puts the call
 * details into Intent extras, and initData reads them back under the same keys, so any change to a
 * key must be made in both places. onNewIntent runs initData again, so a reused instance shows the
 * latest call.
 */
package com.norviza.clubprogram.view.club.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.daltelix.easecallkit.base.EaseCallType;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseActivity;
import com.norviza.clubprogram.widget.RoundImageView;

import app.util.ImageLoader;

import shengyi.chat.app.R;

/**
 * 挂断页面
 *
 */

public class CallEndActivity extends BaseActivity {
	@BindView(R.id.iv_cover)
	ImageView ivCover;
	@BindView(R.id.iv_back)
	ImageView ivBack;
	@BindView(R.id.btn_report)
	ImageView btnReport;
	@BindView(R.id.swing_card)
	RoundImageView swingCard;
	@BindView(R.id.tv_nick)
	TextView tvNick;
	@BindView(R.id.tv_calling_duration)
	TextView tvCallingDuration;
	@BindView(R.id.tv_no_money)
	TextView tvNoMoney;
	String userId;
	private String callId;
	public static void launch(String avatar, String nickname, long callingSecond,
							  String callingTime, String userId, boolean isInitiativeHangUp,
							  boolean isComingCall,String callId,int callType) {
		// FLAG_ACTIVITY_NEW_TASK is needed because the screen is started from the application
		// context rather than from an activity.
		final Intent intent = new Intent(MyApplication.getInstance(), CallEndActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("avatar", avatar);
		intent.putExtra("nickname", nickname);
		// Stored in seconds; initData compares it with 30.
		intent.putExtra("duration", callingSecond);
		intent.putExtra("showTime", callingTime);
		intent.putExtra("userId", userId);
		intent.putExtra("isHangUp", isInitiativeHangUp);
		intent.putExtra("isComingCall", isComingCall);
		intent.putExtra("callType", callType);
		intent.putExtra("callId", callId);
		MyApplication.getInstance().startActivity(intent);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_call_end;
	}

	@Override
	protected void initListener() {

	}

	@Override
	protected void initView() {

	}

	@Override
	protected void initData() {
		userId = getIntent().getStringExtra("userId");
		String avatar = getIntent().getStringExtra("avatar");
		String nickname = getIntent().getStringExtra("nickname");
		String showTime = getIntent().getStringExtra("showTime");
		long duration = getIntent().getLongExtra("duration", 0);
		boolean isHangUp = getIntent().getBooleanExtra("isHangUp", false);
		getIntent().getBooleanExtra("isComingCall", false);
		int callType = getIntent().getIntExtra("callType",0);
		callId = getIntent().getStringExtra("callId");
		// The notice shows only when the call lasted under 30 seconds, this user's sex value is 2,
		// this user hung up, and the call was a single voice or video call. For example, a 12 s
		// video call hung up by that user shows it, while a 45 s call or a hang-up by the other
		// side hides it.
		if (duration<30) {
			if (MyApplication.getInstance().getUserInfo().getSex() == 2&&isHangUp&&(callType== EaseCallType.SINGLE_VOICE_CALL.code||callType==EaseCallType.SINGLE_VIDEO_CALL.code)) {
				tvNoMoney.setVisibility(View.VISIBLE);
				tvNoMoney.setText("通话不满30秒且主动挂断，不能获得收益");
				tvNoMoney.setBackgroundResource(R.drawable.bg_ff335f_20dp);
			} else {
				tvNoMoney.setVisibility(View.GONE);
			}
		}else {
			tvNoMoney.setVisibility(View.GONE);
		}
		tvCallingDuration.setText(String.format("通话时长 %s", showTime));
		ImageLoader.loadSmallImage(swingCard, avatar);
		tvNick.setText(nickname);

		ivBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

		btnReport.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The report type is 2 when this user's sex value is 1, and 1 for any other value.
				int type;
				if (MyApplication.getInstance().getUserInfo().getSex() == 1) {
					type = 2;
				} else {
					type = 1;
				}

				// A single video call passes 6 as the last argument; every other call type, game
				// calls included, passes 3.
				if (callType==EaseCallType.SINGLE_VIDEO_CALL.code){
					ReportActivity.startWithNewTask(callId, type, avatar, nickname, userId, 6);
				} else if (callType==EaseCallType.GAME_CHAT_CALL.code||callType==EaseCallType.GAME_MATCH_CALL.code){
					ReportActivity.startWithNewTask(callId, type, avatar, nickname, userId, 3);
				}else {
					ReportActivity.startWithNewTask(callId, type, avatar, nickname, userId, 3);
				}
			}
		});
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent comes first so that initData reads the new extras, not the ones the activity
		// first started with; the click listeners are set again and capture the new values.
		setIntent(intent);
		initData();
	}
}
