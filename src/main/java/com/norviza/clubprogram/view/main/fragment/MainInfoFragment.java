/*
 * Fragment that inflates the fragment_main_info layout and holds one bound text view; its view and
 * data setup hooks are empty.
 */
package com.norviza.clubprogram.view.main.fragment;

import android.widget.TextView;

import butterknife.BindView;

import com.norviza.clubprogram.base.fragment.BaseFragment;

import shengyi.chat.app.R;

public class MainInfoFragment extends BaseFragment {
    @BindView(R.id.text)
    TextView text;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_info;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
    }
}
