/*
 * Shows a full-screen, bottom-anchored dialog listing another user's skills and passes the skill
 * the user picks to a listener. The target user id comes in through the argument bundle built by
 * newInstance. onViewCreated reads the id, sets up the list adapter and asks the presenter to load
 * skills. The presenter answers through the SkillView callbacks, and of these only showSkills
 * changes the screen. Tapping an item's call-and-price child forwards that skill to the listener
 * set with setSkillSelectListener, and tapping the cancel icon or the root frame dismisses the
 * dialog.
 */
package com.norviza.clubprogram.view.microphone;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norviza.clubprogram.base.fragment.BaseMvpDialogFragment;
import com.norviza.clubprogram.entiy.SkillData;
import com.norviza.clubprogram.view.my.adapter.SkillAdapter;

import java.util.List;
import java.util.Objects;

import app.presenter.SkillPresenter;
import app.presenter.SkillView;

import app.util.StringUtils;

import shengyi.chat.app.R;

public class SkillDialogFragment extends BaseMvpDialogFragment<SkillPresenter> implements SkillView {

    @BindView(R.id.view_root)
    FrameLayout rootView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.img_cancel)
    ImageView cancelImg;

    /**
     * Created in onViewCreated only when a target user id is present, and filled by showSkills
     * once the presenter returns the list.
     */
    private SkillAdapter adapter;
    /**
     * Null until setSkillSelectListener is called. It is kept only in this field, not in the
     * argument bundle.
     */
    private SkillSelectListener listener;
    private String targetUserId;

    /**
     * Stores the id under the same key that onViewCreated reads back. Fragment arguments survive
     * recreation, so the id is still there if the dialog is rebuilt.
     */
    public static SkillDialogFragment newInstance(String targetUserId) {

        Bundle args = new Bundle();
        SkillDialogFragment fragment = new SkillDialogFragment();
        args.putString("targetUserId", targetUserId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_skill_list, null);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window settings go in onStart because the dialog and its window exist by then.
        // requireNonNull turns a missing dialog into an immediate NullPointerException.
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.dialog_translate_animation);
        window.getDecorView().setPadding(0, 0, 0, 0);
        // Sizing the window to the full display, with a transparent background and no decor
        // padding, lets view_root cover the screen. Taps outside the list content then land on the
        // root frame and dismiss the dialog.
        window.setLayout(window.getContext().getResources().getDisplayMetrics().widthPixels, window.getContext().getResources().getDisplayMetrics().heightPixels);
        window.setGravity(Gravity.BOTTOM);
    }

    /**
     * Both views are wired to this handler by the binding class through a debouncing click
     * listener.
     */
    @OnClick({R.id.img_cancel, R.id.view_root})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.img_cancel
                || id == R.id.view_root) {
            dismiss();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        targetUserId = getArguments().getString("targetUserId");
        // With no target id nothing is set up and no load is requested, so the list stays empty.
        if (StringUtils.isEmptyOrNull(targetUserId)) {
            return;
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SkillAdapter(false);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The callback parameter named adapter shadows the field, so the item is read
                // through the fragment's own adapter. A null item is ignored.
                SkillData data = SkillDialogFragment.this.adapter.getItem(position);
                if (data == null) {
                    return;
                }
                if (view.getId() == R.id.tv_call_and_price) {
                    // The listener may be unset, for instance after the dialog is recreated, so
                    // the tap is ignored then.
                    if (listener != null) {
                        listener.onSkillSelected(data);
                    }
                }
            }
        });

        // Requested only after the adapter exists, because showSkills writes straight into it.
        presenter.loadSkills(targetUserId);
    }

    @Override
    protected SkillPresenter createPresenter() {
        return new SkillPresenter();
    }

    public void setSkillSelectListener(SkillSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onUpdateSuccess() {

    }

    @Override
    public void showUpdateError(String errorMessage, long originalSkillId, long originalPrice, long originalStatus) {

    }

    @Override
    public void showSkills(List<SkillData> skillList) {
        adapter.setNewData(skillList);
    }

    @Override
    public void showSkillError(String errorMessage) {

    }

    public interface SkillSelectListener {
        void onSkillSelected(SkillData skillData);
    }
}
