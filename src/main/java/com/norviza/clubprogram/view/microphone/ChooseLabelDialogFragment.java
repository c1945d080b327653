/*
 * Shows a centred dialog that cannot be cancelled, where the user picks up to three labels from a
 * flex layout and saves them as their own tags through TagPresenter. Label options come from the
 * application-wide label cache when it is set; otherwise presenter.loadSelfTagOptions is called,
 * and showSelfTags caches and renders the result. Each label is an inflated item: its selected
 * state holds the choice and its view tag holds the template id. On confirm the selected ids are
 * joined and passed to saveSelfTags, and onSelfTagsSaved then writes the captured ids and labels
 * into the cached user data and closes the dialog.
 */
package com.norviza.clubprogram.view.microphone;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.fragment.BaseMvpDialogFragment;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.entiy.my.LabelData;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.presenter.TagPresenter;
import app.presenter.TagSelectView;

import app.util.ImageLoader;

import shengyi.chat.app.R;

public class ChooseLabelDialogFragment extends BaseMvpDialogFragment<TagPresenter> implements TagSelectView {

    @BindView(R.id.labelFlexLayout)
    FlexboxLayout labelFlexLayout;
    @BindView(R.id.content)
    TextView content;
    private int dialogType;
    /**
     * Filled on confirm and read back in onSelfTagsSaved, so together with selectedTagIds it
     * carries the choice across the presenter round trip.
     */
    List<LabelData> selectedLabels = new ArrayList<>();
    String selectedTagIds;

    public interface LabelSelectionListener {
    }

    /**
     * One listener instance is shared by every label view that addLabelViews creates.
     */
    private View.OnClickListener labelClickListener = this::onLabelClicked;

    @Override
    public void onTagsSaved() {

    }

    /**
     * Stores the ids and label objects captured at the last confirm into the cached user info,
     * writes the user data back to the application, and closes the dialog.
     */
    @Override
    public void onSelfTagsSaved() {
        UserData userData = MyApplication.getInstance().getUserData();
        userData.getUserInfo().setSelfTagIds(selectedTagIds);
        userData.getUserInfo().setSelfTagList(selectedLabels);
        MyApplication.getInstance().setUserData(userData);
        dismiss();
    }

    @Override
    protected TagPresenter createPresenter() {
        return new TagPresenter();
    }

    /**
     * The list is cached before the views are built because confirm looks up label objects in the
     * cached list by child index.
     */
    @Override
    public void showSelfTags(List<LabelData> tagList) {
        MyApplication.getInstance().setLabelList(tagList);
        addLabelViews(tagList);
    }

    @Override
    public void showInterestTags(List<LabelData> tagList) {

    }

    /**
     * A true result means the tap was refused because three labels are already chosen.
     */
    private void onLabelClicked(View view) {
        if (toggleSelection(view)) {
            showToast("最多可选三个");
        }
    }

    /**
     * 切换标签选择状态
     *
     * @return true:已达到选择上限
     */
    private boolean toggleSelection(View selectedItem) {
        // The count is read from the views' selected flags on every tap, so no separate counter
        // has to be kept in sync.
        int selectedCount = countSelectedLabels();

        boolean currentSelectedStatus = selectedItem.isSelected();

        // Only an unselected item can hit the limit. With three chosen, tapping a fourth returns
        // true and leaves it unselected, while tapping one of the three turns it off.
        if (!currentSelectedStatus && selectedCount == 3) {
            return true;
        } else {
            // 切换选中状态
            selectedItem.setSelected(!currentSelectedStatus);
        }

        return false;
    }

    /**
     * 计算被选中的标签数量
     */
    private int countSelectedLabels() {
        int count = 0;

        for (int i = 0; i < labelFlexLayout.getChildCount(); i++) {
            if (labelFlexLayout.getChildAt(i).isSelected()) {
                count++;
            }
        }

        return count;
    }

    /**
     * 添加标签
     */
    private void addLabelViews(List<LabelData> labels) {
        for (int i = 0; i < labels.size(); i++) {
            LabelData label = labels.get(i);
            // The item is inflated against the flex layout for its layout params but not attached,
            // then added explicitly below. Confirm casts each child back to RelativeLayout, so the
            // item layout's root must stay one.
            View view = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.item_white_label, labelFlexLayout, false);
            TextView tvName = view.findViewById(R.id.tv_name);
            ImageView ivLogo = view.findViewById(R.id.iv_logo);

            ImageLoader.loadSmallImage(ivLogo, label.getLogo());
            tvName.setText(label.getName());
            // The template id kept here is what confirm joins into the id string.
            view.setTag(label.getTagTemplateId());
            view.setSelected(false);
            view.setOnClickListener(labelClickListener);

            labelFlexLayout.addView(view);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_choose_label, null);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Window styling is done in onStart, once the dialog's window exists; the width comes from
        // a dimension resource and the window is centred.
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        window.setWindowAnimations(R.style.AnimFade);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = (int) getResources().getDimension(R.dimen.dimen_305);
        window.setAttributes(lp);
    }

    @OnClick({R.id.iv_close, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_confirm:
                // Both results are reset on each confirm so repeated taps do not accumulate
                // earlier picks.
                selectedLabels.clear();
                selectedTagIds = "";
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < labelFlexLayout.getChildCount(); i++) {
                    RelativeLayout relativeLayout = (RelativeLayout) labelFlexLayout.getChildAt(i);
                    if (relativeLayout.isSelected()) {
                        if (sb.length() > 0) {
                            sb.append(",");
                        }
                        // Ids are joined in child order with commas: children 0 and 2 selected,
                        // with tags 5 and 9, give "5,9".
                        sb.append(relativeLayout.getTag().toString());
                        // Index i is used in the cached label list, which relies on the children
                        // having been added in that list's order, as both paths into addLabelViews
                        // do.
                        selectedLabels.add(MyApplication.getInstance().getLabelList().get(i));
                    }
                }
                // With nothing selected the builder stays empty, so a toast is shown and no save
                // request is sent.
                if (TextUtils.isEmpty(sb)) {
                    showToast("请选择至少一个标签");
                    return;
                }

                selectedTagIds = sb.toString();
                presenter.saveSelfTags(sb.toString());
                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dialogType = getArguments().getInt("type", 0);
        // Cancelling and outside taps are disabled, so the key listener below is what lets the
        // back key close the dialog.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);

        if (MyApplication.getInstance().getLabelList() != null) {
            addLabelViews(MyApplication.getInstance().getLabelList());
        } else {
            presenter.loadSelfTagOptions();
        }


        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the back key after dismissing, so no other handler sees
                // it.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });

        // A sex value of 1 selects one prompt text, and any other value selects the other.
        if (MyApplication.getInstance().getUserInfo().getSex() == 1){
            content.setText("系统将为你匹配你感兴趣的女生");
        }else {
            content.setText("系统将为你匹配你感兴趣的男生");
        }
    }
}
