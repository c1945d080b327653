/*
 * Shows one income page, today's or cumulative, chosen by an integer type carried in the fragment
 * arguments. newInstance stores the type, initView reads it back to pick the header image and
 * subtitle and keeps it in incomeType, and loadData hands it to the presenter. The presenter
 * answers through showIncome, which writes the total and rebuilds one row per income item, or
 * through showIncomeError, which shows the message as a toast.
 */
package com.norviza.clubprogram.view.my.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.norviza.clubprogram.base.fragment.BaseMvpFragment;
import com.norviza.clubprogram.entiy.my.IncomeItemBean;
import com.norviza.clubprogram.entiy.my.MyIncomeBean;

import app.presenter.IncomePresenter;
import app.presenter.IncomeView;

import shengyi.chat.app.R;

public class MyIncomeFragment extends BaseMvpFragment<IncomePresenter> implements IncomeView {

    @BindView(R.id.img_top_background)
    ImageView imgTopBackground;

    @BindView(R.id.tv_total_income)
    TextView tvTotalIncome;

    @BindView(R.id.tv_total_income_sub_content)
    TextView tvTotalIncomeSubContent;

    @BindView(R.id.layout_income_container)
    LinearLayout containerLayout;

    /**
     * Copied from the arguments in initView, then passed to the presenter by loadData.
     */
    private int incomeType = 1;

    /**
     * Passes the type through arguments so it is still there when the system recreates the
     * fragment; initView falls back to 1 if the key is missing.
     */
    public static MyIncomeFragment newInstance(int type) {
        Bundle args = new Bundle();
        // type  1:今日收入   2：累积收入
        args.putInt("type", type);
        MyIncomeFragment fragment = new MyIncomeFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_income_detail;
    }

    @Override
    protected IncomePresenter createPresenter() {
        return new IncomePresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        // Any type other than 1 or 2 leaves the header image and subtitle as the layout defines
        // them, while incomeType still carries that value to the presenter.
        int type = getArguments().getInt("type", 1);
        incomeType = type;
        if (type == 1) {
            imgTopBackground.setImageResource(R.mipmap.bg_today_income);
            tvTotalIncomeSubContent.setText("今日收入(电量)：每天0点更新");
        } else if (type == 2) {
            imgTopBackground.setImageResource(R.mipmap.bg_all_income);
            tvTotalIncomeSubContent.setText("累计收入(电量)");
        }
    }

    @Override
    protected void loadData() {
        presenter.loadIncome(incomeType);
    }

    @Override
    public void showIncome(MyIncomeBean incomeBean) {
        // A null result leaves the page untouched. A null list still updates the total but keeps
        // whatever rows were shown before.
        if (incomeBean == null) {
            return;
        }
        tvTotalIncome.setText(incomeBean.getTotalIncome());
        if (incomeBean.getIncomeList() == null) {
            return;
        }
        // Old rows are cleared before rebuilding, so a second response replaces the rows rather
        // than appending to them; an empty list leaves the container empty.
        containerLayout.removeAllViews();
        for (IncomeItemBean itemBean : incomeBean.getIncomeList()) {
            // Inflating with attachToRoot false takes layout params from the container without
            // attaching the row, so the addView below adds each row exactly once.
            View incomeItem = LayoutInflater.from(getContext()).inflate(R.layout.item_my_income_detail, containerLayout, false);
            TextView tvTitle = incomeItem.findViewById(R.id.tv_income_title);
            TextView tvIncome = incomeItem.findViewById(R.id.tv_income);
            tvTitle.setText(itemBean.getTitle());
            tvIncome.setText(itemBean.getIncome());
            containerLayout.addView(incomeItem);
        }
    }

    @Override
    public void showIncomeError(String message) {
        showToast(message);
    }
}
