/*
 * Shows the state of a minor's refund application. initData asks the presenter for the refund
 * record, and showRefundResult renders a returned bean. It sets a status icon and label and a
 * detail text, offers a re-apply button only for refusals, and lists earlier refusals when there
 * are any.
 */
package com.norviza.clubprogram.view.my.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.RefundResultBean;
import com.norviza.clubprogram.view.club.adapter.RefundRecordAdapter;
import com.norviza.clubprogram.widget.RoundRectLayout;

import app.presenter.RefundPresenter;
import app.presenter.RefundView;

import app.util.ImageLoader;
import app.util.TitleBarHolder;

import shengyi.chat.app.R;

public class RefundStatusActivity extends BaseMvpActivity<RefundPresenter> implements RefundView {

    @BindView(R.id.img_refund_status)
    ImageView imgRefundStatus;
    @BindView(R.id.tv_re_refund)
    TextView tvReRefund;
    @BindView(R.id.tv_refund_reason)
    TextView tvRefundReason;
    @BindView(R.id.tv_refund_status)
    TextView tvRefundStatus;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.view_refuse_record)
    RoundRectLayout refuseRecordView;

    private RefundRecordAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund_status;
    }

    @Override
    protected void initData() {
        presenter.loadRefundReason();
    }

    @Override
    protected void initView() {
        super.initView();
        new TitleBarHolder(this).setTitle("未成年人退款");

        // Re-applying opens the refund form and finishes this screen, so Back from the form does
        // not return to the old status.
        tvReRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(RefundStatusActivity.this, TeenRefundActivity.class));
                RefundStatusActivity.this.finish();
            }
        });

        // The adapter starts empty and is filled only when a result carries refusal records.
        adapter = new RefundRecordAdapter();
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected RefundPresenter createPresenter() {
        return new RefundPresenter();
    }

    @Override
    public void showRefundResult(RefundResultBean bean, String msg) {
        // A null bean shows the message as a toast and returns before the record list is touched.
        if (bean == null){
            showToast(msg);
            return;
        }else {
            // Status 2 means approved and 3 means refused. Any other value, including 0 or an
            // unknown code, shows as under review.
            if (bean.getRefundStatus() == 2){
                //通过
                ImageLoader.loadResourceImage(imgRefundStatus, R.mipmap.icon_refund_status_done);
                tvRefundStatus.setText("已通过");

                // For example, a money of 100 and a time of T give "退款金额：100元", a newline,
                // "审核通过时间：T" and then the arrival note.
                String txt = "退款金额：" + bean.getRefundMoney() + "元\n";
                String txt2 = "审核通过时间：" + bean.getRefundTime() + "\n";
                tvRefundReason.setText(txt + txt2 + "退款到账时间以实际到账时间为准");
            }else if (bean.getRefundStatus() == 3){
                //拒绝
                ImageLoader.loadResourceImage(imgRefundStatus, R.mipmap.icon_refund_status_refuse);
                tvRefundStatus.setText("未通过");
                String txt2 = bean.getRefuseReason();
                tvRefundReason.setText("审核未通过原因： " + txt2);

                // Only this branch makes the re-apply button visible; the other branches leave it
                // as the layout set it.
                tvReRefund.setVisibility(View.VISIBLE);
            }else {
                //审核中
                ImageLoader.loadResourceImage(imgRefundStatus, R.mipmap.icon_refund_status_checking);
                tvRefundStatus.setText("审核中");
                String txt2 = "请保持电话畅通，\n" +
                        "审核中会打电话核实相关退费事项";
                tvRefundReason.setText(txt2);

            }
        }

        // The refusal list is shown only when it is non-null and non-empty; otherwise the whole
        // section is hidden, whatever the status.
        if (bean.getRefusedRecords() != null && bean.getRefusedRecords().size() > 0){
            refuseRecordView.setVisibility(View.VISIBLE);
            adapter.setNewData(bean.getRefusedRecords());
        }else {
            refuseRecordView.setVisibility(View.GONE);
        }
    }

    /**
     * Submit results are not handled on this screen.
     */
    @Override
    public void showRefundSubmitResult(boolean isSuccess, String msg) {

    }
}
