/*
 * Shows the state of the user's singer application and offers a way to apply again. `initView`
 * sets the title, wires the re-apply text to open ApplySingerRecordActivity and close this screen,
 * and then asks the presenter to load the singer info. The presenter reports back through
 * `showSingerInfo`, which sets the icon, the status text and the reason text. Only status values 1
 * and 3 change the views; any other value leaves the layout as it is. Of the SingerInfoView
 * callbacks, only `showSingerInfo` has a body here.
 */
package com.norviza.clubprogram.view.my.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.MySingerInfoBean;

import java.util.List;

import app.presenter.SingerInfoView;
import app.presenter.SingerPresenter;

import app.util.ImageLoader;
import app.util.TitleBarHolder;

import shengyi.chat.app.R;

public class SingerStatusActivity extends BaseMvpActivity<SingerPresenter> implements SingerInfoView{
    /**
     * These four fields are filled by SingerStatusActivity_ViewBinding from the ids given in the
     * annotations.
     */
    @BindView(R.id.img_refund_status)
    ImageView imgRefundStatus;
    @BindView(R.id.tv_refund_status)
    TextView tvRefundStatus;
    @BindView(R.id.tv_refund_reason)
    TextView tvRefundReason;
    /**
     * Made visible only by the status-3 branch of `showSingerInfo`. Otherwise its visibility is
     * whatever the layout sets.
     */
    @BindView(R.id.tv_re_refund)
    TextView tvReRefund;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_singer_status;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        super.initView();
        TitleBarHolder titleBarHolder = new TitleBarHolder(this);
        titleBarHolder.setTitle("申请点唱歌手");

        tvReRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SingerStatusActivity.this, ApplySingerRecordActivity.class));
                // `finish` takes this screen off the back stack, so pressing back on the record
                // screen does not come back here.
                finish();
            }
        });
        // This call comes last, after the click listener is in place. The result arrives later
        // through `showSingerInfo`.
        presenter.loadSingerInfo();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected SingerPresenter createPresenter() {
        return new SingerPresenter();
    }

    @Override
    public void showSingerInfo(MySingerInfoBean singer, String errorMsg) {
        // A null `singer` means the load failed. `errorMsg` is shown as a toast and the views keep
        // their layout defaults.
        if(null == singer){
            showToast(errorMsg);
            return;
        }
        // 1: under review, 3: refused
        if(singer.getSingerStatus() == 1){
            ImageLoader.loadResourceImage(imgRefundStatus, R.mipmap.icon_refund_status_checking);
            tvRefundStatus.setText("审核中");
            tvRefundReason.setText("审核时间1-3个工作日\n审核结果会以系统通知的方式告知，\n请耐心等待~");
        }else if(singer.getSingerStatus() == 3){
            ImageLoader.loadResourceImage(imgRefundStatus, R.mipmap.icon_refund_status_refuse);
            tvRefundStatus.setText("很抱歉，申请未通过");
            String reson = singer.getFailReason();
            // If `getFailReason` returns null, string concatenation prints the text "null" after
            // the label.
            tvRefundReason.setText("审核未通过原因:\n"+reson);
            tvReRefund.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This callback and the two below have empty bodies, so ids, status errors and save errors
     * have no effect on this screen.
     */
    @Override
    public void showSingerIds(List<Integer> ids) {

    }

    @Override
    public void showSingerStatusError(String errorMsg) {

    }

    @Override
    public void showSingerSaveError(String errorMsg) {

    }
}
