/*
 * Shows where a submitted video avatar stands in review. initData wires the retry button and asks
 * the presenter for the application. showApplyResult then shows a reviewing message for status 1,
 * and the rejection reason with the retry button for status 3. For status 2 it returns to the
 * upload screen, where the approved avatar is shown. Any other status leaves the layout unchanged.
 */
package com.norviza.clubprogram.view.my.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.ApplyVideoGirlResultBean;

import app.presenter.VideoGirlApplyPresenter;
import app.presenter.VideoGirlApplyView;

import app.util.ImageLoader;
import app.util.TitleBarHolder;

import shengyi.chat.app.R;

public class UploadVideoAvatarStatusActivity extends BaseMvpActivity<VideoGirlApplyPresenter> implements VideoGirlApplyView {
    @BindView(R.id.img_refund_status)
    ImageView imgRefundStatus;

    @BindView(R.id.tv_re_refund)
    TextView tvReRefund;

    @BindView(R.id.tv_refund_reason)
    TextView tvRefundReason;

    @BindView(R.id.tv_refund_status)
    TextView tvRefundStatus;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_singer_status;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        super.initData();
        TitleBarHolder holder = new TitleBarHolder(this);
        holder.setTitle("上传视频形象");

        // Retry reopens the upload screen with nojump set. Without it, that screen would see
        // status 3 and send the user straight back here.
        tvReRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UploadVideoAvatarStatusActivity.this, UploadVideoAvatarActivity.class);
                intent.putExtra("nojump", true);
                startActivity(intent);
                finish();
            }
        });
        presenter.applyForVideoGirl();
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected VideoGirlApplyPresenter createPresenter() {
        return new VideoGirlApplyPresenter();
    }

    @Override
    public void showApplyResult(ApplyVideoGirlResultBean result, String msg) {
        // A null result means the request failed, so only the message is shown.
        if (result == null) {
            showToast(msg);
            return;
        }
        if (result.getVideoAvatarStatus() == 1) {
            ImageLoader.loadResourceImage(imgRefundStatus, R.mipmap.icon_refund_status_checking);
            tvRefundStatus.setText("审核中");
            tvRefundReason.setText("审核时间1-3个工作日\n审核结果会以系统通知的方式告知，\n请耐心等待~");
        } else if (result.getVideoAvatarStatus() == 3) {
            ImageLoader.loadResourceImage(imgRefundStatus, R.mipmap.icon_refund_status_refuse);
            tvRefundStatus.setText("很抱歉，视频形象申请未通过");
            String failReason = result.getVideoAvatarFailReason();
            tvRefundReason.setText("审核未通过原因:\n" + failReason);
            tvReRefund.setVisibility(View.VISIBLE);
        } else if (result.getVideoAvatarStatus() == 2) {
            ImageLoader.loadResourceImage(imgRefundStatus, R.mipmap.icon_refund_status_done);
            tvRefundStatus.setText("已通过");
            tvRefundReason.setVisibility(View.GONE);
            // The upload screen is opened without nojump. With status 2 it keeps the approved URL
            // and does not jump back here, so the two screens do not loop.
            startActivity(new Intent(UploadVideoAvatarStatusActivity.this, UploadVideoAvatarActivity.class));
            finish();
        }
    }
}
