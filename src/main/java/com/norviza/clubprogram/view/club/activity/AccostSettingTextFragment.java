/*
 * Shows the user's text templates in a vertical list loaded through AccostPresenter, adds new ones
 * from AddAccostTextDialogFragment and deletes them after a confirmation dialog. Each add or
 * delete success reloads the whole list and rebuilds the tip rows from the result's text
 * descriptions. In selection mode a tap on an item returns its id and content to the hosting
 * activity and finishes it.
 */
package com.norviza.clubprogram.view.club.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norviza.clubprogram.base.fragment.BaseMvpFragment;
import com.norviza.clubprogram.entiy.club.AccostTemplateBean;
import com.norviza.clubprogram.entiy.club.AccostTemplateResultBean;
import com.norviza.clubprogram.view.club.adapter.AccostSettingTextAdapter;
import com.norviza.clubprogram.view.microphone.AddAccostTextDialogFragment;

import java.util.ArrayList;

import app.dialog.CommonWarningDialog;

import app.presenter.AccostPresenter;
import app.presenter.AccostView;

import shengyi.chat.app.R;

/**
 * Acts both as the presenter's view and as the list's child-click handler, so loads, adds, deletes
 * and delete taps all come back here.
 */
public class AccostSettingTextFragment extends BaseMvpFragment<AccostPresenter> implements AccostView, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.tv_add_accost)
    TextView addAccost;
    @BindView(R.id.layout_tips)
    LinearLayout layoutTips;
    private AccostSettingTextAdapter adapter;
    /**
     * Restored from the arguments in initView, overwriting the constructor's value.
     */
    private boolean selectMode;

    /**
     * Writes the mode into the arguments too, since initView reads it only from there.
     */
    public AccostSettingTextFragment(boolean selectMode) {
        this.selectMode = selectMode;
        Bundle args = new Bundle();
        args.putBoolean("selectMode", selectMode);
        setArguments(args);
    }

    /** Used when the system recreates the page; initView reads the mode back from the arguments. */
    public AccostSettingTextFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_accost_setting;
    }

    @Override
    protected void initView() {
        super.initView();
        // Arguments must be present, from the boolean constructor or from restoration, because
        // getArguments is dereferenced directly.
        selectMode = getArguments().getBoolean("selectMode");
        this.adapter = new AccostSettingTextAdapter();
        this.recycleView.setLayoutManager(new LinearLayoutManager(this.context));
        this.recycleView.setAdapter(this.adapter);
        // The empty view shows whenever the adapter holds no items.
        this.adapter.setEmptyView(R.layout.layout_data, this.recycleView);
        this.adapter.setOnItemChildClickListener(this);
        if (selectMode) {
            this.adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    AccostTemplateBean item = (AccostTemplateBean) adapter.getItem(position);
                    // Items with status 1 cannot be picked; the tap is ignored.
                    if (item.getStatus() == 1) {
                        return;
                    }
                    Intent intent = new Intent();
                    // Type 1 marks a text template; the picture fragment sends 3.
                    intent.putExtra("type", 1);
                    intent.putExtra("templateId", item.getAccostTemplateId());
                    intent.putExtra("content", item.getContent());
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }
            });
        }
        // Pull-to-refresh reloads; the spinner stops in showTemplates or showTemplateError.
        this.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadTemplates();
            }
        });
        // The button is made visible and given its label here rather than left to the layout.
        this.addAccost.setVisibility(View.VISIBLE);
        this.addAccost.setText("点击添加搭讪文案");
        this.addAccost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击搭讪文案
                AddAccostTextDialogFragment addAccostTextDialogFragment = AddAccostTextDialogFragment.newInstance();
                addAccostTextDialogFragment.show(getChildFragmentManager(), "AddAccostTextDialogFragment");
                // Back presses and outside taps can't dismiss the dialog; the listener is attached
                // after show but before the user can submit.
                addAccostTextDialogFragment.setCancelable(false);
                addAccostTextDialogFragment.setSubmitListener(new AddAccostTextDialogFragment.TextSubmitListener() {
                    @Override
                    public void onTextSubmitted(String text) {
                        // Adds the text as type 1 with false as the third argument, as the picture
                        // fragment does for gallery uploads.
                        presenter.addTemplate(1, text, false);
                    }
                });

            }
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the delete icon reacts; the item at the clicked position is looked up when the user
        // confirms.
        if (view.getId() == R.id.img_accost_delete) {
            CommonWarningDialog dialog = new CommonWarningDialog(getContext(), new CommonWarningDialog.CommonWarningListener() {

                @Override
                public void cancel() {

                }

                @Override
                public void onConfirm() {
                    AccostTemplateBean templateBean = (AccostTemplateBean) adapter.getItem(position);
                    presenter.deleteTemplate(templateBean.getAccostTemplateId());
                }
            }, "确定删除该搭讪语？");
            dialog.setConfirmText("确定");
            dialog.show();
        }
    }

    @Override
    protected AccostPresenter createPresenter() {
        return new AccostPresenter();
    }

    @Override
    protected void loadData() {
        this.presenter.loadTemplates();
    }

    /**
     * Adds and deletes are not applied locally; the whole list is fetched again.
     */
    @Override
    public void onAddSuccess() {
        this.presenter.loadTemplates();
    }

    @Override
    public void onDeleteSuccess() {
        this.presenter.loadTemplates();
    }

    @Override
    public void onAddFailed(String message) {
        showToast(message);
    }

    @Override
    public void onDeleteFailed(String message) {
        showToast(message);
    }

    @Override
    public void showTemplates(AccostTemplateResultBean accostTemplateBean) {
        // Stops the spinner only if pull-to-refresh started it.
        if (this.swipeRefreshLayout.isRefreshing()) {
            this.swipeRefreshLayout.setRefreshing(false);
        }
        // A null or empty list shows the empty view set in initView.
        if (accostTemplateBean.getText() == null || accostTemplateBean.getText().size() == 0) {
            this.adapter.setNewData(new ArrayList());
        } else {
            this.adapter.setNewData(accostTemplateBean.getText());
            // With items present, load-more is closed so no further page is requested.
            this.adapter.loadMoreComplete();
            this.adapter.loadMoreEnd();
        }
        // Tips are cleared first so repeated loads don't duplicate rows.
        layoutTips.removeAllViews();
        if (accostTemplateBean.getTextDescList() != null && accostTemplateBean.getTextDescList().length > 0) {
            for (String desc : accostTemplateBean.getTextDescList()) {
                // Inflated with layoutTips as parent for layout params but attached only after its
                // text is set.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_accost_tip, layoutTips, false);
                TextView tvContent = view.findViewById(R.id.tv_content);
                tvContent.setText(desc);
                layoutTips.addView(view);
            }
        }
    }

    @Override
    public void showTemplateError(String message) {
        // Stops the spinner and marks load-more as failed after the message.
        showToast(message);
        this.swipeRefreshLayout.setRefreshing(false);
        this.adapter.loadMoreFail();
    }
}
