package com.norviza.clubprogram.view.my.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import app.dialog.CommonWarningDialog;
import app.mvp.ForwardApplyPresenter;
import app.mvp.ForwardApplyView;
import app.util.ImageLoader;
import app.util.TitleBarHolder;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.my.ForwardPlatformBean;

import shengyi.chat.app.R;

/**
 * @desc :  消息代收的详情页面
 */
public class MessageAgentDetailActivity extends BaseMvpActivity<ForwardApplyPresenter> implements ForwardApplyView {

    @BindView(R.id.view_not_apply)
    LinearLayout viewNotApply;//未开通的
    @BindView(R.id.view_apply_status)
    LinearLayout viewApplyStatus;//已经开通或审核
    @BindView(R.id.tv_introduction_1)
    TextView tvIntroduction1;
    @BindView(R.id.tv_introduction_2)
    TextView tvIntroduction2;
    @BindView(R.id.tv_introduction_3)
    TextView tvIntroduction3;
    @BindView(R.id.tv_introduction_4)
    TextView tvIntroduction4;
    @BindView(R.id.tv_introduction_5)
    TextView tvIntroduction5;
    @BindView(R.id.tv_known_1)
    TextView tvKnown1;
    @BindView(R.id.tv_known_2)
    TextView tvKnown2;
    @BindView(R.id.tv_known_3)
    TextView tvKnown3;
    @BindView(R.id.tv_known_4)
    TextView tvKnown4;
    @BindView(R.id.tv_known_5)
    TextView tvKnown5;
    @BindView(R.id.tv_known_6)
    TextView tvKnown6;
    @BindView(R.id.tv_download_url)//下载连接
    TextView tvDownloadUrl;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    @BindView(R.id.img_apply_status)
    ImageView imgApplyStatus;
    @BindView(R.id.tv_apply_status)
    TextView tvApplyStatus;
    @BindView(R.id.tv_apply_reason)
    TextView tvApplyReason;
    @BindView(R.id.tv_re_apply)
    TextView tvReApply;
    @BindView(R.id.tv_close_apply)
    TextView tvCloseApply;

    @BindView(R.id.view_sender_operation)
    LinearLayout viewSenderOperation;
    @BindView(R.id.view_agree_rule)
    LinearLayout viewAgreeRule;
    @BindView(R.id.tv_refuse_apply)//拒绝
    TextView tvRefuseApply;
    @BindView(R.id.tv_agree_apply)//同意
    TextView tvAgreeApply;


    /**
     * Stays null until the first showForwardInfo call. Every click handler checks it, so taps
     * before the data loads do nothing.
     */
    private ForwardPlatformBean forwardPlatform = null;
    /**
     * Set to -1 when the intent has no "platformId" extra. loadData then sends no request, and the
     * screen stays unfilled.
     */
    private long platformId;//平台id

    @Override
    public void showForwardInfo(ForwardPlatformBean data) {
        forwardPlatform = data;
        // Hidden at the start of every call. Only status 1 in mode 2 shows them again, so a reload
        // with another status never leaves them visible.
        viewSenderOperation.setVisibility(View.GONE);
        viewAgreeRule.setVisibility(View.GONE);
        //0未开通 1待通过 2已通过 3已关闭
        if (data.getStatus() == 0) {
            // A status outside 0..3 changes neither panel, so both keep their previous visibility.
            viewNotApply.setVisibility(View.VISIBLE);
            viewApplyStatus.setVisibility(View.GONE);

            // Every text repeats getPlatformName(). A null name would show as the literal "null".
            tvIntroduction1.setText("您可以在本平台接收【" + data.getPlatformName() + "】平台男用户的消息，无需时刻登录两个平台，提升回复效率，增加收益");//介绍1
            tvIntroduction2.setText("接收消息\n1.女方可发送文本、语音、图片、视频等私聊消息，主动送礼、连麦、视频、心动挑战等功能需去【" + data.getPlatformName() + "】平台使用\n2.【" + data.getPlatformName() + "】男用户发起连麦和视频后，本平台会消息提醒，你可回到【" + data.getPlatformName() + "】平台去使用");//介绍2
            tvIntroduction3.setText("接单和搭讪：您可在本平台直接接单和搭讪【" + data.getPlatformName() + "】男用户");//介绍3
            tvIntroduction4.setText("动态：当您开通了【代收消息】特权后，您发布的动态将自动同步到【" + data.getPlatformName() + "】平台，您也可手动勾选需要显示的平台");//介绍4
            tvIntroduction5.setText("个人信息：代收消息后，您的收益依然在【" + data.getPlatformName() + "】平台，您的账号等级、心动值、好友关系等个人信息都在【" + data.getPlatformName() + "】同步");//介绍5

            tvKnown1.setText("在【" + data.getPlatformName() + "】平台有同手机号注册的账号，且通过认证、状态正常");//须知1
            tvKnown2.setText("申请后，【" + data.getPlatformName() + "】平台同手机号注册的账号（限认证通过）会收到确认提醒，可确认或拒绝");//须知2
            tvKnown3.setText("如果【" + data.getPlatformName() + "】平台无账号，后注册并通过认证后，同样会收到接收确认提醒，可确认或拒绝");//须知3
            tvKnown4.setText("提交后，请尽快去【" + data.getPlatformName() + "】平台确认");//须知4
            tvKnown5.setText("如您没有下载【" + data.getPlatformName() + "】平台，您可以在各大应用市场搜索【" + data.getPlatformName() + "】");//须知5
            // This line carries its own "6." prefix, unlike the other notes.
            tvKnown6.setText("6.也可以复制该下载链接到浏览器下载【" + data.getPlatformName() + "】平台：");//须知6

            tvDownloadUrl.setText(data.getDownloadPageUrl());//下载连接
        } else if (data.getStatus() == 1) {
            viewNotApply.setVisibility(View.GONE);
            viewApplyStatus.setVisibility(View.VISIBLE);

            //待审核状态图片显示
            ImageLoader.loadResourceImage(imgApplyStatus, R.mipmap.icon_refund_status_checking);
            tvApplyStatus.setText("待通过");
            tvReApply.setVisibility(View.GONE);//重新申请
            tvCloseApply.setVisibility(View.GONE);//关闭申请

            // The mode comes from the app-wide version data, not from this platform. In mode 1 the
            // user applied here. In mode 2 another platform's account asked, and the agree/refuse
            // rows appear. Any other value leaves tvApplyReason as it was.
            if (MyApplication.getInstance().getVersionData().getMessageForwardStatus() == 1) {
                tvApplyReason.setText("您的" + data.getPlatformName() + "平台【代收消息】特权已提出申请，请尽快去【" + data.getPlatformName() + "】平台自行通过申请");//申请原因
            } else if (MyApplication.getInstance().getVersionData().getMessageForwardStatus() == 2) {
                viewSenderOperation.setVisibility(View.VISIBLE);
                viewAgreeRule.setVisibility(View.VISIBLE);
                // getMobile() must be non-null here. The regex keeps the first 3 and last 4 of an
                // 11-digit run, e.g. 13812345678 becomes 138****5678. Numbers with fewer than 11
                // digits pass through unmasked.
                tvApplyReason.setText("您有来自【" + data.getPlatformName() + "】平台账号" + data.getMobile().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2") + "的【代收消息】特权申请，不影响您在本平台的使用");//申请原因
            }

        } else if (data.getStatus() == 2) {
            viewNotApply.setVisibility(View.GONE);
            viewApplyStatus.setVisibility(View.VISIBLE);

            //已通过状态图片显示
            ImageLoader.loadResourceImage(imgApplyStatus, R.mipmap.icon_refund_status_done);
            tvApplyStatus.setText("已通过");
            tvReApply.setVisibility(View.GONE);//重新申请
            // Only status 2 offers closing, and only status 3 offers re-applying.
            tvCloseApply.setVisibility(View.VISIBLE);//关闭申请

            if (MyApplication.getInstance().getVersionData().getMessageForwardStatus() == 1) {
                tvApplyReason.setText("您的" + data.getPlatformName() + "平台【代收消息】特权已通过");//申请原因
            } else if (MyApplication.getInstance().getVersionData().getMessageForwardStatus() == 2) {
                tvApplyReason.setText("您的账号" + data.getMobile().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2") + "的【代收消息】特权申请已通过");//申请原因
            }
        } else if (data.getStatus() == 3) {
            viewNotApply.setVisibility(View.GONE);
            viewApplyStatus.setVisibility(View.VISIBLE);

            //已关闭状态图片显示
            ImageLoader.loadResourceImage(imgApplyStatus, R.mipmap.icon_refund_status_refuse);
            tvApplyStatus.setText("已关闭");
            tvApplyReason.setText("您的" + data.getPlatformName() + "平台【代收消息】特权已被关闭，您可重新发起申请");//申请原因
            tvReApply.setVisibility(View.VISIBLE);//重新申请
            tvCloseApply.setVisibility(View.GONE);//关闭申请
        }
    }

    @Override
    public void onRequestHandled() {
        // Every presenter action ends here. The caller gets RESULT_OK and this screen closes
        // instead of re-rendering.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_agent_detail;
    }

    @Override
    public void showError(String message) {
        showToast(message);
    }

    @Override
    protected ForwardApplyPresenter createPresenter() {
        return new ForwardApplyPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        // The layout is bound before initView runs, so the listener fields below are already set.
        new TitleBarHolder(this).setTitle("代收消息");

        //平台Id
        platformId = getIntent().getLongExtra("platformId", -1);

        //确认
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the id from the loaded data, not the intent's platformId. Confirm and
                // re-apply send the same removeRequest.
                if (forwardPlatform != null) {
                    presenter.removeRequest(forwardPlatform.getPlatformId());
                }
            }
        });

        //复制
        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (forwardPlatform != null) {
                    // Copies the URL from the loaded data, not from the text in tvDownloadUrl.
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setPrimaryClip(ClipData.newPlainText("Label", forwardPlatform.getDownloadPageUrl()));
                    showToast("复制成功");
                }
            }
        });

        //重新申请
        tvReApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (forwardPlatform != null) {
                    presenter.removeRequest(forwardPlatform.getPlatformId());
                }
            }
        });

        //关闭申请
        tvCloseApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (forwardPlatform != null) {
                    // If the mode is neither 1 nor 2, the dialog shows with an empty title and
                    // confirming sends nothing.
                    String title = "";
                    if (MyApplication.getInstance().getVersionData().getMessageForwardStatus() == 1) {
                        title = "关闭【代收消息】特权后，您将不会收到【" + forwardPlatform.getPlatformName() + "平台】任何消息";
                    } else if (MyApplication.getInstance().getVersionData().getMessageForwardStatus() == 2) {
                        title = "关闭【代收消息】特权后，你的消息将不会被代收";
                    }

                    CommonWarningDialog dialog = new CommonWarningDialog(MessageAgentDetailActivity.this, new CommonWarningDialog.CommonWarningListener() {
                        @Override
                        public void onConfirm() {
                            // The mode is read again when the user confirms, not when the dialog
                            // opened.
                            if (MyApplication.getInstance().getVersionData().getMessageForwardStatus() == 1) {
                                // Mode 1 closes with ignoreRequest. Mode 2 closes with
                                // updatePrivilege(id, true), while refuse passes false.
                                presenter.ignoreRequest(forwardPlatform.getPlatformId());
                            } else if (MyApplication.getInstance().getVersionData().getMessageForwardStatus() == 2) {
                                presenter.updatePrivilege(forwardPlatform.getPlatformId(), true);
                            }
                        }

                        @Override
                        public void cancel() {
                        }
                    }, title);
                    dialog.setCancelText("取消");
                    dialog.setConfirmText("确认");
                    dialog.show();
                }
            }
        });

        //同意申请
        tvAgreeApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (forwardPlatform != null) {
                    presenter.approveRequest(forwardPlatform.getPlatformId());
                }
            }
        });

        //拒绝
        tvRefuseApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (forwardPlatform != null) {
                    // Refuse passes false. Closing in mode 2 passes true for the same platform.
                    presenter.updatePrivilege(forwardPlatform.getPlatformId(), false);
                }
            }
        });
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void loadData() {
        // -1 is the marker for a missing intent extra.
        if (platformId != -1) {
            presenter.loadForwardInfo(platformId);
        }
    }
}
