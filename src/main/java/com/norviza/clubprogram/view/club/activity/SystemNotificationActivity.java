/*
 * Lists the messages of the "system_message" conversation from the local chat store in a
 * RecyclerView. Opening the list marks them read and clears the unread count. A long press deletes
 * an entry through ContextMenuActivity, and a tap follows its action or in-text links.
 * loadMessages builds the adapter once and reloads on every call; a delete result comes back in
 * onActivityResult and triggers a reload through the Handler. A face-verification flow also lives
 * here: the image from RealCertificationActivity is re-saved and uploaded, then passed to the
 * presenter's login, which answers in onLoginSuccess or onLoginFailed.
 */
package com.norviza.clubprogram.view.club.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daltelix.AdapterCallBack;
import com.daltelix.chat.AdapterClient;
import com.daltelix.chat.AdapterMessage;
import com.daltelix.wrapper.AdapterValueCallback;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.view.club.adapter.SystemNotificationAdapter;
import com.norviza.clubprogram.view.home.dialog.AuthenticationDialogFragment;
import com.norviza.clubprogram.view.login.activity.RealCertificationActivity;
import com.norviza.clubprogram.view.main.activity.WebviewActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.chat2.ChatHelper;
import app.chat2.ImChatManager;
import app.presenter.AvatarUploadPresenter;
import app.presenter.AvatarUploadView;
import app.util.AppUtils;
import app.util.BitmapUtils;
import app.util.DeepLinkRouter;
import app.util.StringUtils;
import app.util.TitleBarHolder;
import app.util.UploadManager;
import app.util.UploadTask;

import shengyi.chat.app.R;

public class SystemNotificationActivity extends BaseMvpActivity<AvatarUploadPresenter> implements AvatarUploadView {
    /**
     * Request code for ContextMenuActivity; a result code of 2 from it deletes selectedMessage.
     */
    private static final int REQ_ID_MENU = 1;
    /**
     * Request code for RealCertificationActivity; an OK result starts the face image upload.
     */
    private static final int REQ_ID_FACE_VERIFY = 3;
    private int requestCodeBase = 10000;

    @BindView(R.id.rv_system_notification)
    RecyclerView rvSystemNotification;
    private AdapterMessage selectedMessage;
    private List<AdapterMessage> messageList = new ArrayList<>();
    private SystemNotificationAdapter adapter;
    private String faceImageUrl;
    /**
     * Only message 2 is handled, and it reloads the list; requestReload sends it so the reload
     * runs as its own message on this handler's looper.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what) {
                case 2:
                    SystemNotificationActivity.this.loadMessages();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_notification;
    }

    @Override
    protected void initData() {
        // On this first load adapter is still null, so loadMessages also builds the adapter and
        // its listeners.
        loadMessages();
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        new TitleBarHolder(this).setTitle("\u7cfb\u7edf\u901a\u77e5");
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected AvatarUploadPresenter createPresenter() {
        return new AvatarUploadPresenter();
    }

    @Override
    public void onAvatarUploaded(String avatarUrl) {
    }


    private void loadMessages() {
        // The adapter and listeners are created only once; later calls go straight to the reload
        // below.
        if(adapter == null) {
            this.adapter = new SystemNotificationAdapter(this.messageList);
            this.rvSystemNotification.setLayoutManager(new LinearLayoutManager(this));
            // layout_data is shown in place of the list while it has no items.
            adapter.setEmptyView(R.layout.layout_data, rvSystemNotification);
            rvSystemNotification.setAdapter((RecyclerView.Adapter) this.adapter);
            this.adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                    // The long-pressed message is kept in selectedMessage so onActivityResult can
                    // delete it once the menu returns.
                    SystemNotificationActivity.this.selectedMessage = (AdapterMessage) adapter.getItem(position);
                    SystemNotificationActivity.this.startActivityForResult(new Intent(SystemNotificationActivity.this, ContextMenuActivity.class), REQ_ID_MENU);
                    return true;
                }
            });
            this.adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    AdapterMessage message = (AdapterMessage) adapter.getItem(position);
                    // A message without an action attribute yields an empty string, which matches
                    // no case, so tapping it does nothing; only ETM_RankNotice opens the fixed web
                    // page with its title hidden.
                    String action = message.getStringAttribute("action", "");
                    switch (action) {
                        case "ETM_RankNotice":
                            WebviewActivity.startWithUrlHideTitle(SystemNotificationActivity.this, "https://app.service.example/background/charm-level-v2.html", true);
                            break;
                    }
                }
            });

            adapter.setOnTextClickListener(new SystemNotificationAdapter.OnTextClickListener() {
                @Override
                public void onTextClick(String link) {
                    // An empty or null link is ignored. Other links are first tried as in-app deep
                    // links, and only those DeepLinkRouter does not handle go out as an
                    // ACTION_VIEW intent; when no app can take it, the error is only printed.
                    if (StringUtils.isEmptyOrNull(link)) {
                        return;
                    }
                    if (DeepLinkRouter.handleDeepLink(SystemNotificationActivity.this, getSupportFragmentManager(), link)) {
                        return;
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        // The system unread counter is reset and the whole conversation marked read before
        // loading, so both happen even if the load fails.
        ChatHelper.getInstance().setSystemUnreadCount(0);
        AdapterClient.getInstance().chatManager().markAllMessagesAsRead("system_message");
        // Up to 500 messages are read from the local database, and the result is posted to the UI
        // thread before the adapter is touched.
        AdapterClient.getInstance().chatManager().loadMoreOldMsgFromDB("system_message", null, 500, 0L, 0, new AdapterValueCallback<List<AdapterMessage>>() {
            public void onSuccess(List<AdapterMessage> messages) {
                SystemNotificationActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        // The returned list replaces messageList, is reversed in place and handed
                        // to the adapter; for example, a returned [m1, m2, m3] is shown as m3, m2,
                        // m1.
                        SystemNotificationActivity.this.messageList = messages;
                        Collections.reverse(SystemNotificationActivity.this.messageList);
                        SystemNotificationActivity.this.adapter.setNewData(SystemNotificationActivity.this.messageList);
                    }
                });
            }

            // A load error leaves the list on screen unchanged.
            public void onError(int error, String errorMsg) {
            }
        });
    }

    private void requestReload() {
        this.handler.sendEmptyMessage(2);
    }

    /** Start face verification activity */
    public void startFaceVerification() {
        Intent intent = new Intent(this, RealCertificationActivity.class);
        startActivityForResult(intent, REQ_ID_FACE_VERIFY);
    }

    @Override
    public void onLoginFailed(String message) {
        // Hides the upload progress and shows the retry dialog when the presenter rejects the
        // login.
        dismissProgress();
        AuthenticationDialogFragment.newInstance(false, R.drawable.pink_gradient_shape_bg,
                "验证不通过！","请保持面部在框内，并按提示\n做动作。", "重试一次").show(getSupportFragmentManager(), "AuthenticationDialogFragment");
    }

    @Override
    public void onLoginSuccess() {
        // The URL from the latest upload is copied into the user's face data when one is set,
        // status is set to 1, and the user data is written back to the application before the
        // toast.
        UserData userData = MyApplication.getInstance().getUserData();
        if (faceImageUrl != null) {
            userData.getFaceData().setFaceUrl(faceImageUrl);
        }
        userData.getFaceData().setStatus(1);
        MyApplication.getInstance().setUserData(userData);
        showToast("提交审核，请耐心等待");
        dismissProgress();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with any other request code are ignored beyond the super call.
        if (requestCode == REQ_ID_MENU) {
            if(resultCode == 2) {
                // Deletes the message picked by the last long press and reloads the list on
                // success; a failed delete leaves the list as it was.
                AdapterClient.getInstance().chatManager().deleteMsg(selectedMessage, new AdapterCallBack() {
                    public void onSuccess() {
                        SystemNotificationActivity.this.runOnUiThread(new Runnable() {
                            public void run() {
                                SystemNotificationActivity.this.requestReload();
                            }
                        });
                    }

                    public void onError(int code, String error) {
                    }

                    public void onProgress(int progress, String status) {
                    }
                });
            }
        } else if (requestCode == REQ_ID_FACE_VERIFY) {
            // Any result other than OK ends the flow, and 999 also shows the retry dialog. With
            // RESULT_OK, data is read without a null check, so the certification screen must
            // return an intent carrying faceUrl.
            if (resultCode != RESULT_OK) {
                if (resultCode == 999) {
                    AuthenticationDialogFragment.newInstance(false, R.drawable.pink_gradient_shape_bg,
                            "验证不通过！", "请保持面部在框内，并按提示\n做动作。", "重试一次").show(getSupportFragmentManager(), "AuthenticationDialogFragment");
                }
                return;
            }

            // faceUrl is used as a local path: the bitmap is decoded from it and saved again as
            // best_image.jpg, and that saved path is what gets uploaded.
            String faceUrl = data.getStringExtra("faceUrl");
            Bitmap bitmap = BitmapUtils.decodeBitmap(faceUrl);
            String path = BitmapUtils.saveBitmap(this, bitmap, "best_image.jpg", 50);

            showProgress("正在上传...");
            UploadTask task = new UploadTask();
            task.setSourcePath(path);
            task.setType(2);
            UploadManager.getInstance().upload("face-verification", task, new UploadManager.UploadListener() {
                @Override
                public void setCancelled(boolean cancelled) {
                }

                @Override
                public void onUploadSuccess(UploadTask task2) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // faceImageUrl is set before login so onLoginSuccess can copy it into
                            // the user's face data.
                            faceImageUrl = task2.getResultUrl();
                            String uname = MyApplication.getInstance().getUserInfo().getMobile();
                            String passwd = task2.getResultUrl();
                            // The uploaded image URL, after AppUtils.desEncrypt, is sent as the
                            // password together with the user's mobile number.
                            passwd = AppUtils.desEncrypt(passwd);
                            presenter.login(uname, passwd);
                        }
                    });
                }

                @Override
                public void onUploadFailed(String a, UploadTask task2) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // After a failed upload the progress is hidden and the user is asked
                            // to upload again; faceImageUrl keeps any earlier value.
                            dismissProgress();
                            showToast("上传失败，请重新上传");
                        }
                    });
                }

                @Override
                public boolean isCancelled() {
                    // The listener never asks UploadManager to cancel this upload.
                    return false;
                }

                @Override
                public void onUploadProgress(UploadTask uploadTask, long progress, long max) {

                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Refreshes the IM cache each time the screen resumes; a NumberFormatException from
            // the refresh is caught and printed, so it does not crash the screen.
            ImChatManager.getInstance().getCache().refresh();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

}
