/*
 * Hosts a one-to-one chat screen. The static launchers put "chatType" 1 and the peer user id, plus
 * an optional "from" or platform id, into an Intent. initView passes those extras unchanged to a
 * ChatFragment in the container. It also sets FLAG_SECURE unless the peer, with its "co.user."
 * prefix stripped, counts as customer service. onResume and onPause publish and clear the stripped
 * peer id through AppUtils and tell the IM cache which chat was entered. onNewIntent keeps the
 * screen for the same user, or finishes it and starts again for a different one.
 */
package com.norviza.clubprogram.view.club.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.WindowManager;

import com.daltelix.util.AdapterUtils;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseActivity;
import com.norviza.clubprogram.view.MainActivity;
import com.norviza.clubprogram.view.club.fragment.ChatFragment;
import com.norviza.clubprogram.view.club.fragment.EaseChatFragment;

import app.util.StringUtils;
import app.util.AppUtils;

import shengyi.chat.app.R;

import app.chat2.ImChatManager;

/**
 * Chat screen for one user. The static activeInstance points at the live screen from initView
 * until onDestroy.
 */
public class ChatActivity extends BaseActivity {
	/**
	 * Set in initView and cleared in onDestroy only while it still points at this instance, so
	 * destroying an older screen cannot wipe the reference held for a newer one.
	 */
	public static ChatActivity activeInstance;

	String userId;
	private EaseChatFragment chatFragment;

	/**
	 * A null or empty user id returns silently and no screen is started; the two variants below
	 * follow the same rule.
	 */
	public static void startChat(Activity activity, String userId) {
		if (StringUtils.isEmptyOrNull(userId)) {
			return;
		}
		Intent intent = new Intent(activity, ChatActivity.class);
		intent.putExtra("chatType", 1);
		intent.putExtra("userId", userId);
		activity.startActivity(intent);
	}

	public static void startChatFrom(Activity activity, String userId,int from) {
		if (StringUtils.isEmptyOrNull(userId)) {
			return;
		}
		Intent intent = new Intent(activity, ChatActivity.class);
		intent.putExtra("chatType", 1);
		intent.putExtra("userId", userId);
		intent.putExtra("from",from);
		activity.startActivity(intent);
	}

	public static void startChatForPlatform(Activity activity, String userId,long platformId) {
		if (StringUtils.isEmptyOrNull(userId)) {
			return;
		}
		Intent intent = new Intent(activity, ChatActivity.class);
		intent.putExtra("chatType", 1);
		intent.putExtra("userId", userId);
		intent.putExtra("platformId",platformId);
		activity.startActivity(intent);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_chat;
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initView() {
		activeInstance = this;

		// With no extras there is neither a user id nor fragment arguments, so the screen closes
		// at once; activeInstance was already set and is cleared again in onDestroy.
		if (getIntent().getExtras() == null) {
			finish();
			return;
		}
		userId = getIntent().getExtras().getString("userId");
		if(!StringUtils.isEmptyOrNull(userId)){
			// Both checks use the id with "co.user." removed; only a non-customer-service peer
			// gets the secure flag, which blocks screenshots of the chat.
			if(!AppUtils.isCustomerService(userId.replace("co.user.","")) && !isCustomerServiceChat()){
				this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
						WindowManager.LayoutParams.FLAG_SECURE);
			}
		}
		chatFragment = new ChatFragment();
		// The fragment receives the full extras bundle, so chatType, userId and any
		// from/platformId value reach it as the launcher set them.
		chatFragment.setArguments(getIntent().getExtras());
		getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
	}

	/**
	 * Compares the stripped peer id with the configured customer-service id; any exception while
	 * reading the version data yields false, which leaves the screen secured.
	 */
	private boolean isCustomerServiceChat(){
		try{
			if(!StringUtils.isEmptyOrNull(MyApplication.getInstance().getVersionData().getWxPayCustomerServiceId())
					&& MyApplication.getInstance().getVersionData().getWxPayCustomerServiceId().equals(userId.replace("co.user.",""))){
				return true;
			}
		}catch (Exception e){
		}
		return false;
	}

	@Override
	protected void initListener() {
	}

	@Override
	public void onBackPressed() {
		chatFragment.handleBackPress();
		// After the fragment handles back, MainActivity is started when AdapterUtils reports this
		// as the only activity.
		if (AdapterUtils.isSingleActivity(ChatActivity.this)) {
			startActivity(new Intent(ChatActivity.this, MainActivity.class));
		}
	}

	@Override
	protected void onDestroy() {
		if (activeInstance == this) {
			activeInstance = null;
		}
		chatFragment = null;
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// 保证只有一个聊天页面
		String mUserId = intent.getStringExtra("userId");
		// The same user id keeps this screen; a different one finishes it and starts a new
		// ChatActivity with the incoming intent.
		if (userId.equals(mUserId))
			super.onNewIntent(intent);
		else {
			finish();
			startActivity(intent);
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Cleared on pause so the cached string holds a peer id only while this chat is in the
		// foreground.
		AppUtils.setCachedString(null);
	}

	@Override
	protected void onResume() {
		super.onResume();
		AppUtils.setCachedString(userId.replace("co.user.",""));
		try {
			long userIdLong = Long.parseLong(userId.replace("co.user.",""));
			// The stripped id is parsed as a number: values above 11000000000 go to enterChat as a
			// long, and smaller ones are narrowed to int for enterChatById, e.g. "co.user.12345"
			// gives enterChatById(12345). A non-numeric id throws NumberFormatException, so no
			// chat is entered, though the cached string is already set.
			if(userIdLong > 11000000000l){
				ImChatManager.getInstance().getCache().enterChat(userIdLong);
			}else{
				ImChatManager.getInstance().getCache().enterChatById((int) userIdLong);
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}
}
