/*
 * Bottom dialog, 480dp tall, that lists the rewards for one bag template id. newInstance stores
 * the id in the arguments, and onViewCreated reads it back, builds the adapter and empty view, and
 * asks the presenter to load. The presenter replies with showFragmentRewards, which replaces the
 * list, or with showFragmentRewardError, which shows a toast only while the fragment has a
 * context.
 */
package com.norviza.clubprogram.view.microphone;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norviza.clubprogram.base.fragment.BaseMvpDialogFragment;
import com.norviza.clubprogram.entiy.FragmentRewardData;
import com.norviza.clubprogram.view.club.adapter.LuckyBagRewardItemAdapter;

import app.club.FragmentRewardPresenter;
import app.club.FragmentRewardView;
import app.util.AppUtils;

import java.util.List;
import java.util.Objects;

import shengyi.chat.app.R;

public class LuckyBagRewardDialogFragment extends BaseMvpDialogFragment<FragmentRewardPresenter> implements FragmentRewardView {

    @BindView(R.id.img_cancel)
    ImageView cancelImg;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private LuckyBagRewardItemAdapter adapter;
    /**
     * bagTemplateId is set from the arguments in onViewCreated and is sent with the single load
     * request.
     */
    private long bagTemplateId;

    /**
     * Creation must go through this factory, since onViewCreated reads the id from the arguments
     * without a null check.
     */
    public static LuckyBagRewardDialogFragment newInstance(long bagTemplateId){
        Bundle args = new Bundle();
        LuckyBagRewardDialogFragment fragment = new LuckyBagRewardDialogFragment();
        args.putLong("bagTemplateId", bagTemplateId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showFragmentRewards(List<FragmentRewardData> rewardDataList) {
        // The returned list replaces the adapter's data as a whole; an empty list brings back the
        // empty view.
        adapter.setNewData(rewardDataList);
    }

    @Override
    public void showFragmentRewardError(String msg) {
        // getContext() is null once the fragment is detached, so an error that arrives late is
        // dropped without a toast.
        if (getContext() != null) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected FragmentRewardPresenter createPresenter() {
        return new FragmentRewardPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_lucky_bag_reward, null);
    }

    @Override
    public void onStart() {
        super.onStart();
        Objects.requireNonNull(getDialog());
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.dialog_translate_animation);
        window.getDecorView().setPadding(0, 0, 0, 0);
        // Full width with a 480dp height converted to pixels, anchored to the bottom of the
        // screen.
        window.setLayout(window.getContext().getResources().getDisplayMetrics().widthPixels, AppUtils.dpToPx(getActivity(), 480));
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bagTemplateId = getArguments().getLong("bagTemplateId");

        cancelImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        adapter = new LuckyBagRewardItemAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // The placeholder layout shows until rewards arrive, and again whenever the list is empty.
        adapter.setEmptyView(R.layout.layout_no_data_blue, recyclerView);

        // The request is sent after the adapter is set, so showFragmentRewards always has an
        // adapter to fill.
        presenter.loadFragmentRewards(bagTemplateId);
    }
}
