/*
 * Lets the user edit two tag sets and save them: own tags, limited to one to three, and interest
 * tags, limited to ten. The option lists are cached on MyApplication. When the interest options
 * are already cached, initData binds at once. Otherwise loading runs as a chain: self-tag options
 * load first, showSelfTags caches them and asks for the interest options, and showInterestTags
 * caches those and binds. Binding flags the cached options that match the user's current tags,
 * taps flip those flags and rebuild the selection lists, and the save button turns the selections
 * into comma-separated id strings for the presenter. onTagsSaved copies the saved state into the
 * cached user data and finishes with RESULT_OK.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.entiy.my.LabelData;
import com.norviza.clubprogram.view.my.adapter.LabelUserAdapter;

import java.util.ArrayList;
import java.util.List;

import app.presenter.TagPresenter;
import app.presenter.TagSelectView;

import shengyi.chat.app.R;

public class LabelActivity extends BaseMvpActivity<TagPresenter> implements TagSelectView {
    @BindView(R.id.rv_own_label)
    RecyclerView rvOwnLabel;

    @BindView(R.id.rl_btn_back)
    LinearLayout rlBtnBack;

    @BindView(R.id.tv_right)
    TextView tvRight;

    @BindView(R.id.rv_interest_label)
    RecyclerView rvInterestLabel;

    /**
     * Holds the current own-tag selection: it starts as the user info list and is replaced by a
     * fresh list, built from the option flags, after each accepted tap.
     */
    private List<LabelData> selfTagList;

    private LabelUserAdapter ownLabelAdapter;

    private List<LabelData> interestTagList;
    private LabelUserAdapter interestLabelAdapter;
    /**
     * Built by the save click and read again in onTagsSaved, so onTagsSaved relies on a save click
     * having filled them.
     */
    StringBuilder interestTagIds;
    StringBuilder selfTagIds;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_label;
    }

    @Override
    protected void initData() {
        // Only the interest option cache is checked, yet bindLabelLists also reads the own-tag
        // option list from MyApplication.
        if (MyApplication.getInstance().getLabelListAlt() != null) {
            bindLabelLists();
        } else {
            presenter.loadSelfTagOptions();
        }
    }

    @Override
    protected void initListener() {
        rlBtnBack.setOnClickListener(view -> onBackClick(view));
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selfTagIds = new StringBuilder();
                // Joins template ids with commas and no trailing comma, so selected ids 4 and 7
                // give "4,7".
                for (int i = 0; i < selfTagList.size(); i++) {
                    if (selfTagIds.length() > 0) {
                        selfTagIds.append(",");
                    }
                    selfTagIds.append(selfTagList.get(i).getTagTemplateId());
                }
                interestTagIds = new StringBuilder();
                for (int i = 0; i < interestTagList.size(); i++) {
                    if (interestTagIds.length() > 0) {
                        interestTagIds.append(",");
                    }
                    interestTagIds.append(interestTagList.get(i).getTagTemplateId());
                }
                String tagTwo = interestTagIds.toString();
                // An empty interest selection is sent as the literal "null"
                if (interestTagIds.length() == 0) {
                    tagTwo = "null";
                }
                // Own tags are required, so nothing is sent when none are selected, while interest
                // tags may be empty.
                if (selfTagIds.length() == 0) {
                    showToast("最少选择一个个人标签");
                    return;
                }
                presenter.saveTags(selfTagIds.toString(), tagTwo);
            }
        });
    }

    @Override
    protected TagPresenter createPresenter() {
        return new TagPresenter();
    }

    public void bindLabelLists() {
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();

        selfTagList = userInfo.getSelfTagList();
        List<LabelData> labels = MyApplication.getInstance().getLabelList();
        setupLabelList(selfTagList, labels, rvOwnLabel, ownLabelAdapter, 1);

        interestTagList = userInfo.getInterestTagList();
        List<LabelData> labels2 = MyApplication.getInstance().getLabelListAlt();
        setupLabelList(interestTagList, labels2, rvInterestLabel, interestLabelAdapter, 2);

    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Clears every option's flag, then sets it on each option whose template id matches an entry
     * in chosen; for chosen id 5 and options 3, 5 and 8, only option 5 ends up flagged.
     */
    private void markChosenLabels(List<LabelData> chosen, List<LabelData> labels) {
        for (LabelData label : labels) {
            label.setChoose(false);
        }
        for (LabelData labelData : chosen) {
            for (LabelData label : labels) {
                // The choose flags live on the cached option objects, so they are cleared above
                // and set again from the current selections.
                if (labelData.getTagTemplateId() == label.getTagTemplateId()) {
                    label.setChoose(true);
                }
            }
        }
    }

    // type 1: own labels (1 to 3), type 2: interest labels (up to 10)
    private void setupLabelList(List<LabelData> tagList, List<LabelData> labels, RecyclerView recyclerView, LabelUserAdapter adapter, int type) {
        markChosenLabels(tagList, labels);

        // Row direction with wrapping lays the tags out left to right and moves them onto new
        // lines when the width runs out.
        FlexboxLayoutManager manager = new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        recyclerView.setLayoutManager(manager);
        adapter = new LabelUserAdapter(labels, 1);
        // The next line turns off change animations, so a tap's notifyItemChanged redraws the tag
        // without a cross-fade, and it assumes the list still uses a DefaultItemAnimator.
        recyclerView.setAdapter(adapter);
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LabelData labelData = (LabelData) adapter.getItem(position);
                if (type == 1) {
                    // Limits are checked before toggling: the last own tag cannot be deselected,
                    // and with three chosen an unchosen tag is refused, while deselecting one of
                    // three still passes.
                    if (selfTagList.size() == 1 && labelData.isChoose()) {
                        showToast("最少选择1个");
                        return;
                    }
                    if (selfTagList.size() == 3 && !labelData.isChoose()) {
                        showToast("最多不能超过3个");
                        return;
                    }
                } else {
                    if (interestTagList.size() == 10 && !labelData.isChoose()) {
                        showToast("最多不能超过10个");
                        return;
                    }
                }
                // After the flip the selection is rebuilt from all flagged options, so it follows
                // option order rather than tap order; deselecting one of three chosen tags leaves
                // a list of two.
                labelData.setChoose(!labelData.isChoose());
                adapter.notifyItemChanged(position);
                if (type == 1) {
                    selfTagList = new ArrayList<>();
                    for (LabelData labelDatum : labels) {
                        if (labelDatum.isChoose()) {
                            selfTagList.add(labelDatum);
                        }
                    }
                } else {
                    interestTagList = new ArrayList<>();
                    for (LabelData labelDatum : labels) {
                        if (labelDatum.isChoose()) {
                            interestTagList.add(labelDatum);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void showSelfTags(List<LabelData> data) {
        // Caches the own-tag options and starts the second load, and the lists are bound only once
        // showInterestTags has both.
        MyApplication.getInstance().setLabelList(data);
        presenter.loadInterestTagOptions();
    }

    @Override
    public void showInterestTags(List<LabelData> data) {
        MyApplication.getInstance().setLabelListAlt(data);
        bindLabelLists();
    }

    @Override
    public void onTagsSaved() {
        UserData userData = MyApplication.getInstance().getUserData();
        // Stores the lists and id strings from the last save click; with no interest tags the
        // stored id string is empty, not the "null" that was sent.
        userData.getUserInfo().setSelfTagList(selfTagList);
        userData.getUserInfo().setSelfTagIds(selfTagIds.toString());
        userData.getUserInfo().setInterestTagList(interestTagList);
        userData.getUserInfo().setInterestTagIds(interestTagIds.toString());
        MyApplication.getInstance().setUserData(userData);
        showToast("修改成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onSelfTagsSaved() {

    }
}
