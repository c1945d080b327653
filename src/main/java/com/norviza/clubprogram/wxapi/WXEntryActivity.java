/*
 * Shows the invite screen with the user's invite code and a share-rule image, and sends an invite
 * link built from that code to WeChat chat or timeline, QQ friends or QZone, or copies the link to
 * the clipboard. initData composes shareUrl, which every share path and the copy-link option read.
 * initView creates the WeChat and QQ API objects that those paths use. Taps reach onClick, and the
 * invite button opens a ShareDialog whose numbered choice is routed through shareDialogListener.
 * WeChat replies arrive as intents handed to wxApi, which calls back onResp to show the outcome
 * and close the screen; QQ results come back through onActivityResult.
 */
package com.norviza.clubprogram.wxapi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import qqsdk.TencentShareApi;
import qqsdk.UiError;
import qqsdk.UserInfoCallback;

import butterknife.BindView;
import butterknife.OnClick;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseActivity;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.view.my.activity.InviteRecordActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.dialog.ShareDialog;

import app.dialog2.ShareRuleDialog;

import app.util.AppUtils;
import app.util.ImageLoader;

import shengyi.chat.app.R;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    /**
     * Created in initView; onNewIntent and shareToWeChat both use it, so they depend on initView
     * having run first.
     */
    private IWXAPI wxApi;
    /**
     * Null until initData runs; after that it holds the base share URL followed by ?code= and the
     * invite code.
     */
    private String shareUrl = null;
    @BindView(R.id.tv_invite_code)
    TextView tvInviteCode;
    @BindView(R.id.view_share_bg)
    LinearLayout viewShareBg;
    @BindView(R.id.img_rule_detail)
    ImageView ruleDetailImg;

    /**
     * Local choice of WeChat destination, which shareToWeChat translates into the SDK's scene
     * constant.
     */
    enum ShareScene {
        Type_WXSceneSession,
        Type_WXSceneTimeline
    }

    private String shareImageUrl = "https://image.example/app/logo.png";
    private String shareSummary = "陪你连麦，情感树洞\n谈一场甜甜的恋爱～";
    /**
     * Both are set together in initQQShareApi; the QQ share methods and onActivityResult pass this
     * listener to the SDK.
     */
    private TencentShareApi qqShareApi;
    private ShareListener qqShareListener;

    /**
     * Builds the QQ share bundle from the shared title, summary, image URL and shareUrl; it
     * matches shareToQZone except that cflag is 2 here instead of 1.
     */
    private void shareToQQFriend() {
        final Bundle params = new Bundle();
        params.putString("imageUrl", shareImageUrl);
        params.putString("title", getString(R.string.app_name));
        params.putString("appName", getString(R.string.app_name));
        params.putString("summary", shareSummary);
        params.putString("targetUrl", shareUrl);
        params.putInt("req_type", 1);
        params.putInt("cflag", 2);

        qqShareApi.share(this, params, qqShareListener);
    }

    private void shareToQZone() {
        final Bundle params = new Bundle();
        params.putString("imageUrl", shareImageUrl);
        params.putString("appName", getString(R.string.app_name));
        params.putString("title", getString(R.string.app_name));
        params.putString("summary", shareSummary);
        params.putString("targetUrl", shareUrl);
        params.putInt("req_type", 1);
        params.putInt("cflag", 1);

        qqShareApi.share(this, params, qqShareListener);
    }

    /**
     * Appends the current time in milliseconds to the prefix, so prefix img at 1234 ms gives
     * img1234; a null prefix yields only the digits.
     */
    private static String createTransactionId(String prefix) {
        return prefix == null ? String.valueOf(System.currentTimeMillis()) : prefix + System.currentTimeMillis();
    }

    /**
     * Builds the SDK object from the application context rather than the activity, and creates one
     * listener that is reused for every QQ share and result.
     */
    private void initQQShareApi(Context context) {
        String APP_ID = "YOUR_QQ_APP_ID";
        qqShareApi = TencentShareApi.create(APP_ID, context.getApplicationContext());
        qqShareListener = new ShareListener();
    }

    /**
     * Callback given to the SDK for QQ shares and results; none of its methods change any screen
     * state.
     */
    private class ShareListener implements UserInfoCallback {
        @Override
        public void onCancel() {
        }

        @Override
        public void onComplete(Object response) {
        }

        @Override
        public void onError(UiError e) {
            final StringBuilder sb = new StringBuilder();
            sb.append("msg:").append(e.toString());
        }

        @Override
        public void onWarning(int type) {
        }
    }

    private void shareToWeChat(ShareScene scene) {
        // Stops with a toast before any bitmap work when WeChat is absent, so no request is sent.
        if (!AppUtils.isWeChatInstalled(this)) {
            showToast("未安装微信");
            return;
        }
        WXWebpageObject localWebpageObject = new WXWebpageObject();
        localWebpageObject.webpageUrl = shareUrl;

        WXMediaMessage localWXMediaMessage = new WXMediaMessage(localWebpageObject);
        localWXMediaMessage.title = getString(R.string.app_name);
        localWXMediaMessage.description = shareSummary;

        // Decodes the bundled logo, makes a 315x315 scaled copy for the thumbnail, and recycles
        // the full-size bitmap once the copy exists.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.logo_share);

        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 315, 315, true);
        bitmap.recycle();
        localWXMediaMessage.setThumbImage(thumb);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is img followed by the current millisecond time.
        req.transaction = createTransactionId("img");
        req.message = localWXMediaMessage;
        switch (scene) {
            case Type_WXSceneSession:
                req.scene = SendMessageToWX.Req.WXSceneSession;
                break;
            case Type_WXSceneTimeline:
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                break;
        }

        wxApi.sendReq(req);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    protected void initData() {
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        // For example, a base share URL S and invite code AB12 give S?code=AB12; the code is
        // appended as is, with no encoding.
        shareUrl = MyApplication.getInstance().getVersionData().getShareUrl() + "?code=" + userInfo.getInviteCode();
        tvInviteCode.setText(userInfo.getInviteCode());
    }

    @Override
    protected void initView() {
        // The API is created and the launching intent is handed to handleIntent before
        // registering; if that intent carries a WeChat reply, onResp fires from here.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        wxApi.handleIntent(getIntent(), this);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // The QQ objects must exist before any share choice or activity result reaches them.
        initQQShareApi(this);
        viewShareBg.setBackgroundResource(R.mipmap.bg_share_activity_girl);
        ImageLoader.loadImageDefault(ruleDetailImg, MyApplication.getInstance().getVersionData().getShareRule().getShareCardPic());
    }

    @Override
    protected void initListener() {
    }

    public void shareToWeChatSession() {
        shareToWeChat(ShareScene.Type_WXSceneSession);
    }

    public void shareToWeChatTimeline() {
        shareToWeChat(ShareScene.Type_WXSceneTimeline);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A RESULT_OK for request 101 is passed on to the caller and closes the screen, yet the
        // same result still goes to the QQ SDK below.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finishActivity();
        }
        // Every result is offered to the QQ SDK with the shared listener; the pair 10100 and 10103
        // also goes through handleResult.
        TencentShareApi.handleActivityResult(requestCode, resultCode, data, qqShareListener);
        if (requestCode == 10100 && resultCode == 10103) {
            TencentShareApi.handleResult(data, qqShareListener);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent current before the new intent is handed to
        // wxApi, which may call onResp.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Any errCode other than the three below keeps this default text; every response, whatever
        // its code, closes the screen.
        String msg = "发送返回";
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                msg = "分享成功";
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                msg = "取消分享";
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                msg = "分享被拒绝";
                break;
        }
        showToast(msg);
        finishActivity();
    }

    @OnClick({R.id.tv_right, R.id.rl_btn_back, R.id.layout_copy_invite_code, R.id.img_invite_button, R.id.tv_rule_enter})
    @SuppressLint("WrongConstant")
    public void onClick(View view) {
        // These ids match the @OnClick list; the binding class routes taps on those five views
        // here.
        switch (view.getId()) {
            case R.id.rl_btn_back:
                finishActivity();
                break;
            case R.id.tv_right:
                startActivity(new Intent(this, InviteRecordActivity.class));
                break;
            case R.id.tv_rule_enter:
                new ShareRuleDialog(this).show();
                break;
            case R.id.layout_copy_invite_code:
                // Copies the code exactly as shown in tvInviteCode, which initData filled, without
                // reading the user info again.
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("Label", tvInviteCode.getText().toString());
                clipboardManager.setPrimaryClip(clipData);
                showToast("复制成功");
                break;
            case R.id.img_invite_button:
                // The dialog reports the chosen option through shareDialogListener.
                ShareDialog shareDialog = new ShareDialog(this);
                shareDialog.setListener(shareDialogListener);
                shareDialog.show();
                break;
        }
    }

    private void finishActivity() {
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishActivity();
    }

    // 1: WeChat session, 2: WeChat timeline, 3: QQ friend, 4: QZone, 5: copy link
    private ShareDialog.ShareListener shareDialogListener = new ShareDialog.ShareListener() {
        @Override
        public void onShare(int type) {
            // Values outside 1 to 5 do nothing; option 5 copies shareUrl rather than the bare
            // invite code.
            switch (type) {
                case 1:
                    shareToWeChatSession();
                    break;
                case 2:
                    shareToWeChatTimeline();
                    break;
                case 3:
                    shareToQQFriend();
                    break;
                case 4:
                    shareToQZone();
                    break;
                case 5:
                    ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText("Label", shareUrl);
                    clipboardManager.setPrimaryClip(clipData);
                    showToast("复制成功");
                    break;
            }
        }
    };
}
