/*
 * Hosts a PubChatFragment for a one-to-one chat with the user given by the "userId" extra. start
 * launches it with chatType 1 and that id, and initView hands all the intent extras to the
 * fragment. While the activity is resumed, the id without "co.user." is stored through
 * AppUtils.setCachedString and cleared on pause. Each resume also removes that id, parsed as a
 * long, from the ImChatManager cache.
 */
package com.norviza.clubprogram.view.club.activity;

import android.app.Activity;
import android.content.Intent;

import com.daltelix.util.AdapterUtils;
import com.norviza.clubprogram.base.activity.BaseActivity;
import com.norviza.clubprogram.view.MainActivity;
import com.norviza.clubprogram.view.club.fragment.PubChatFragment;

import app.util.StringUtils;
import app.util.AppUtils;

import shengyi.chat.app.R;

import app.chat2.ImChatManager;

public class PubChatActivity extends BaseActivity {
    /**
     * Set in initView and cleared on destroy only if it still points at this activity, so an older
     * instance being destroyed does not clear a newer one.
     */
    public static PubChatActivity instance;
    String chatUserId;
    private PubChatFragment chatFragment;

    public static void start(Activity activity, String userId){
        // A null or empty id starts nothing.
        if(StringUtils.isEmptyOrNull(userId))
            return;
        Intent intent = new Intent(activity, PubChatActivity.class);
        intent.putExtra("chatType", 1);
        intent.putExtra("userId", userId);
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
        instance = this;
        // Without extras there is no user id, so the activity closes before the fragment is
        // created.
        if (getIntent().getExtras() == null){
            finish();
            return;
        }
        //防止截屏
        getWindow().setFlags(8192, 8192);
        chatUserId = getIntent().getExtras().getString("userId");
        chatFragment = new PubChatFragment();
        chatFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onBackPressed() {
        // Back is handed to the fragment and super is not called here; if this is the app's only
        // activity, MainActivity is opened as well.
        chatFragment.finishIfNeeded();
        //如果当前是唯一的界面，则跳转到Main
        if(AdapterUtils.isSingleActivity(this))
            startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    protected void onDestroy() {
        if (instance == this)
            instance = null;
        chatFragment = null;
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String newChatId = intent.getStringExtra("userId");
        // The same user id keeps this screen; a different one finishes it and starts a fresh one
        // with the new intent.
        if(chatUserId.equals(newChatId))
            //相同会话不作处理
            super.onNewIntent(intent);
        else {
            finish();
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppUtils.setCachedString(chatUserId.replace("co.user.", ""));

        // Example: "co.user.123" removes cache key 123; a non-numeric id throws
        // NumberFormatException, which is caught, leaving the cache unchanged.
        try {
            ImChatManager.getInstance().getCache()
                    .remove(Long.parseLong(chatUserId.replace("co.user.", "")));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppUtils.setCachedString(null);
    }
}
