/*
 * Lists reward entries in a RecyclerView with a footer, or shows an empty-state view when there
 * are none. Rewards may come from the constructor or later from setRewards. setRewards only stores
 * the list until onCreate has built the adapter, and onCreate then replays it through setRewards,
 * so both paths end in the same visibility and data update. The dialog is not cancelable, so the
 * OK button is the user's only close control.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norviza.clubprogram.entiy.SignRewardInfoBean;
import com.norviza.clubprogram.widget.dialog.adapter.MyRewardAdapter;

import java.util.ArrayList;
import java.util.List;

import shengyi.chat.app.R;

public class MyRewardDialog extends Dialog {

    private Button okButton;

    private RecyclerView rewardList;
    private View emptyView;

    private MyRewardAdapter rewardAdapter;
    private List<SignRewardInfoBean> rewards;

    public MyRewardDialog(@NonNull Context context, List<SignRewardInfoBean> rewards) {
        super(context, R.style.CenterDialogStyle);
        this.rewards = rewards;
        Window window = this.getWindow();
        window.setGravity(17);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width  = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    public void setRewards(List<SignRewardInfoBean> rewards) {
        this.rewards = rewards;
        // The adapter is created in onCreate, so a null adapter means the views do not exist yet.
        // The list is kept and applied there.
        if (this.rewardAdapter == null) return;
        // Null and empty are treated alike: the empty view shows, the list hides, and the adapter
        // gets a fresh empty list instead of null.
        boolean isEmpty = rewards == null || rewards.isEmpty();
        this.emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        this.rewardList.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        this.rewardAdapter.setNewData(isEmpty ? new ArrayList<>() : rewards);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_my_reward);
        this.setCancelable(false);
        this.okButton = this.findViewById(R.id.btn_ok);
        this.rewardList = this.findViewById(R.id.recycler_view);
        this.emptyView = this.findViewById(R.id.layout_empty);
        this.rewardList.setLayoutManager(new LinearLayoutManager(getContext()));
        rewardAdapter = new MyRewardAdapter(new ArrayList<>());
        this.rewardList.setAdapter(rewardAdapter);
        // Inflated against the RecyclerView with attachToRoot false, so it takes that parent's
        // layout params while the adapter, not the inflater, adds it.
        View footView = LayoutInflater.from(getContext()).inflate(R.layout.foot_view_my_reward,rewardList,false);
        rewardAdapter.setFooterView(footView);
        // Applies the list passed to the constructor, or one set later but before showing, now
        // that the adapter exists.
        this.setRewards(this.rewards);
        this.okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
