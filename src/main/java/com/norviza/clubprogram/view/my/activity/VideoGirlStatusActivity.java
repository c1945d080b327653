/*
 * Shows the status of the current user's video application and lets a refused applicant start
 * over. initData asks the presenter for the result, and the presenter reports back through
 * showApplyResult. That method picks an icon and texts based on the returned status code. The
 * retry button opens ApplyVideoGirlActivity and closes this screen.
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

public class VideoGirlStatusActivity extends BaseMvpActivity<VideoGirlApplyPresenter> implements VideoGirlApplyView {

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
        // Reuses the activity_singer_status layout, so that layout must carry the four ids bound
        // above.
        return R.layout.activity_singer_status;
    }

    @Override
    protected void initToolbar() {

    }

    @Override
    protected void initData() {
        // The base setup runs first, so the bound views and presenter are ready before they are
        // used below.
        super.initData();

        new TitleBarHolder(this).setTitle("申请视频女神");

        tvReRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing right after starting the apply screen keeps this status page out of
                // the back stack, so going back does not return to an outdated result.
                startActivity(new Intent(VideoGirlStatusActivity.this, ApplyVideoGirlActivity.class));
                finish();
            }
        });

        // The outcome is delivered through showApplyResult rather than returned here.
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
    public void showApplyResult(ApplyVideoGirlResultBean data, String errMsg) {
        // A null bean is treated as a failure: only errMsg is shown, and the status views are left
        // as they were.
        if (data == null) {
            showToast(errMsg);
        } else {
            // Status 1 is shown as under review, and status 3 as refused, with the returned reason
            // and a visible retry button. Status 2 is shown as approved, with the reason text
            // hidden. Any other code changes no view.
            if (data.getStatus() == 1) {
                ImageLoader.loadResourceImage(imgRefundStatus, R.mipmap.icon_refund_status_checking);
                tvRefundStatus.setText("审核中");
                tvRefundReason.setText("审核时间1-3个工作日\n" +
                        "审核结果会以系统通知的方式告知，\n" +
                        "请耐心等待~");
            } else if (data.getStatus() == 3) {
                ImageLoader.loadResourceImage(imgRefundStatus, R.mipmap.icon_refund_status_refuse);
                tvRefundStatus.setText("很抱歉，申请未通过");
                String reason = data.getReason();
                tvRefundReason.setText("审核未通过原因:\n" + reason);

                tvReRefund.setVisibility(View.VISIBLE);
            } else if (data.getStatus() == 2) {
                ImageLoader.loadResourceImage(imgRefundStatus, R.mipmap.icon_refund_status_done);
                tvRefundStatus.setText("已通过");

                tvRefundReason.setVisibility(View.GONE);
            }
        }
    }
}
