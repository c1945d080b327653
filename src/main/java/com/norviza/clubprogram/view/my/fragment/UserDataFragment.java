/*
 * Shows the gift wall on a profile page built from a serialized UserData argument. initView reads
 * the user and sets up a five-column gift grid. loadData decides whether the wall is shown and
 * requests it. showGiftList puts counts into the three tab captions and binds a list. The radio
 * tabs switch between sent, received and catalogue gifts, and tapping a gift opens a detail
 * dialog.
 */
package com.norviza.clubprogram.view.my.fragment;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.fragment.BaseMvpFragment;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.entiy.my.GiftListBean;
import com.norviza.clubprogram.view.my.adapter.GiftUserAdapter;
import com.norviza.clubprogram.widget.GridSpaceItemDecoration;

import java.util.ArrayList;

import app.presenter.GiftListPresenter;
import app.presenter.GiftListView;

import app.util.ImageLoader;

import shengyi.chat.app.R;

public class UserDataFragment extends BaseMvpFragment<GiftListPresenter> implements GiftListView {

    @BindView(R.id.rv_gift)
    RecyclerView rvGift;

    @BindView(R.id.layout_gift_wall)
    LinearLayout layout_gift_wall;

    @BindView(R.id.radio_group)
    RadioGroup radioGroup;

    @BindView(R.id.rb_send)
    RadioButton rbSend;

    @BindView(R.id.rb_receive)
    RadioButton rbReceive;

    @BindView(R.id.rb_gift_list)
    RadioButton rbGiftList;


    private UserData userData;
    private UserInfo userInfo;

    private GiftListBean listBean;

    private GiftUserAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_data;
    }

    @Override
    protected void initView() {
        super.initView();
        userData = (UserData) getArguments().getSerializable("userData");
        // Without a UserData argument, userInfo and the gift grid are left unset.
        if (userData == null) return;
        userInfo = userData.getUserInfo();
        initGiftList();
    }


    private void initGiftList() {
        adapter = new GiftUserAdapter(new ArrayList<>());
        rvGift.setLayoutManager(new GridLayoutManager(activity, 5));
        rvGift.addItemDecoration(new GridSpaceItemDecoration(5, 0, (int) activity.getResources().getDimension(R.dimen.dimen_10)));
        rvGift.setAdapter(adapter);
        // The cast means every list the adapter shows must hold GiftTempListBean rows.
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            GiftListBean.GiftTempListBean bean = (GiftListBean.GiftTempListBean) baseQuickAdapter.getItem(i);
            showGiftDetailDialog(bean);
        });
    }


    @Override
    protected GiftListPresenter createPresenter() {
        return new GiftListPresenter();
    }


    @Override
    protected void loadData() {
        // 仅在查看自己且性别为2时显示礼物墙
        if (userInfo.getUserId().equals(MyApplication.getInstance().getUserInfo().getUserId()) && userInfo.getSex() == 2) {
            presenter.loadGiftList(userInfo.getUserId());
            layout_gift_wall.setVisibility(View.VISIBLE);
        } else {
            layout_gift_wall.setVisibility(View.GONE);
        }
    }


    /**
     * Example: a lock count of 3 and 12 catalogue gifts gives the catalogue caption the count text
     * "(3/12)".
     */
    @Override
    public void showGiftList(GiftListBean giftListBean) {
        this.listBean = giftListBean;
        rbSend.setText(String.format("已送出(%s)", listBean.getTotalSendCount()));
        rbReceive.setText(String.format("已收到(%s)", listBean.getTotalReceiveCount()));
        rbGiftList.setText(String.format("礼物图鉴(%s/%s)", listBean.getLockCount(), listBean.getGiftTempList().size()));
        bindGiftData();
    }

    /**
     * The sent list is bound first. The listener is attached before check, so for sex 2 the check
     * runs onGiftTabChanged and swaps in the received list. Each call replaces the previous
     * listener.
     */
    private void bindGiftData() {
        //默认显示：已送出礼物
        adapter.setNewData(listBean.getSendGifttempList());
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> onGiftTabChanged(group, checkedId));
        if (userInfo.getSex() == 2) {
            radioGroup.check(R.id.rb_receive);
        }
    }

    /**
     * listBean is always set before this listener is attached; an id not listed leaves the shown
     * list unchanged.
     */
    private void onGiftTabChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_send:
                adapter.setNewData(listBean.getSendGifttempList());
                break;
            case R.id.rb_receive:
                adapter.setNewData(listBean.getReceiveGifttempList());
                break;
            case R.id.rb_gift_list:
                adapter.setNewData(listBean.getGiftTempList());
                break;
        }
    }

    /**
     * The background is set before show, while the content view, size and gravity are applied to
     * the window after show. A lock value of 1 shows the gift's logo, and any other value shows
     * its shadow logo.
     */
    private void showGiftDetailDialog(GiftListBean.GiftTempListBean tempListBean) {
        //设置背景透明
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        //点击屏幕以外关闭
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        //添加自定义view
        window.setContentView(R.layout.dialog_user_gift);
        //设置对话框大小适应
        window.setLayout(window.getContext().getResources().getDisplayMetrics().widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        ImageView iv_gift = window.findViewById(R.id.iv_gift);
        TextView tv_name = window.findViewById(R.id.tv_name);
        TextView tv_price = window.findViewById(R.id.tv_price);
        ImageView iv_close = window.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(v -> dismissDialog(dialog, v));
        if (tempListBean.getIsLock() == 1) {
            ImageLoader.loadSmallImage(iv_gift, tempListBean.getLogo());
        } else {
            ImageLoader.loadSmallImage(iv_gift, tempListBean.getShadowLogo());
        }
        tv_name.setText(tempListBean.getName());
        tv_price.setText(String.valueOf(tempListBean.getDiamond()));
    }

    private static void dismissDialog(AlertDialog dialog, View v) {
        dialog.dismiss();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
