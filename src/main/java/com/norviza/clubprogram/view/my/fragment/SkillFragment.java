/*
 * Shows one user's skills and lets each row be switched on or off, repriced, or posted as an
 * event. Every change updates the row at once and sends the presenter the new values together with
 * the old status and price. If the update fails, showUpdateError gets those old values back and
 * restores the row with the matching skill id. skillList keeps the last shown list so that restore
 * can find the row.
 */
package com.norviza.clubprogram.view.my.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norviza.clubprogram.base.fragment.BaseMvpFragment;
import com.norviza.clubprogram.entiy.SkillData;
import com.norviza.clubprogram.view.my.adapter.SkillAdapter;
import com.norviza.clubprogram.view.my.dialog.SelectListDialogFragment;

import java.util.List;

import app.presenter.SkillPresenter;
import app.presenter.SkillView;

import shengyi.chat.app.R;

import org.greenrobot.eventbus.EventBus;

public class SkillFragment extends BaseMvpFragment<SkillPresenter> implements SkillView {
    @BindView(R.id.recycler_view)
    RecyclerView rvSkill;
    private SkillAdapter adapter;
    private boolean isSelf;
    private String targetUserId;
    private List<SkillData> skillList;

    /**
     * Puts the flag and the user id into the arguments, where initView reads them back.
     */
    public static SkillFragment newInstance(boolean isSelf, String targetUserId) {
        Bundle args = new Bundle();
        SkillFragment fragment = new SkillFragment();
        args.putBoolean("isSelf", isSelf);
        args.putString("targetUserId", targetUserId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected SkillPresenter createPresenter() {
        return new SkillPresenter();
    }

    /**
     * Searches the stored list for the first skill with the failing id, restores its old status
     * and price and redraws all rows. With no list yet, or no match, only the toast appears.
     */
    @Override
    public void showUpdateError(String msg, long skillId, long oldStatus, long oldPrice) {
        showToast(msg);
        //更新失败了，还原
        if (skillList == null) {
            return;
        }
        for (SkillData skillData : skillList) {
            if (skillData.getChatSkillId() == skillId) {
                skillData.setIsEnabled(oldStatus);
                skillData.setVoicePrice(oldPrice);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * 显示选择价格的dialog
     *
     * @param position 选择价格后根据position刷新item
     * @param data     技能
     */
    private void showPriceDialog(final int position, final SkillData data) {
        // One label per allowed price, in the same order, so a chosen label's index maps back to
        // its price in updateVoicePrice.
        final String[] prices = new String[data.getAllowedVoicePrices().length];
        for (int i = 0; i < data.getAllowedVoicePrices().length; i++) {
            prices[i] = String.format("%s电量/分钟", data.getAllowedVoicePrices()[i]);
        }
        SelectListDialogFragment dialogFragment = new SelectListDialogFragment(prices, "设置连麦价格");
        dialogFragment.setChooseListener(input -> updateVoicePrice(prices, data, position, input));
        dialogFragment.show(getChildFragmentManager(), "SelectListDialogFragment");
    }

    /**
     * Finds the index of the chosen label and sends the price at that index with the current
     * status. The old price is read before setVoicePrice overwrites it, so the presenter can
     * restore it on failure; a label that matches none changes nothing.
     */
    private void updateVoicePrice(String[] prices, SkillData data, int position, String input) {
        for (int i = 0; i < prices.length; i++) {
            if (input.equals(prices[i])) {
                presenter.updateSkill(data.getChatSkillId(), data.getIsEnabled(), data.getAllowedVoicePrices()[i], data.getIsEnabled(),
                        data.getVoicePrice());
                data.setVoicePrice(data.getAllowedVoicePrices()[i]);
                adapter.notifyItemChanged(position);
                break;
            }
        }
    }

    /**
     * Nothing to do: the row was already updated when the change was sent.
     */
    @Override
    public void onUpdateSuccess() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_skill;
    }

    @Override
    protected void initView() {
        super.initView();
        isSelf = getArguments().getBoolean("isSelf", false);
        targetUserId = getArguments().getString("targetUserId");
        rvSkill.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SkillAdapter(isSelf);
        // Lets the empty view show together with any header row.
        adapter.setHeaderAndEmpty(true);
        rvSkill.setAdapter(adapter);
        adapter.setEmptyView(R.layout.item_my_dynamic_list_empty_view, rvSkill);

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            SkillData skillData = (SkillData) SkillFragment.this.adapter.getItem(position);
            if (skillData == null) {
                return;
            }
            switch (view.getId()) {
                case R.id.img_skill_status:
                    //开关
                    long status = skillData.getIsEnabled() == 1 ? 0 : 1;
                    // The current status is read as the old value here, before setIsEnabled
                    // overwrites it; the price is sent unchanged as both new and old.
                    presenter.updateSkill(skillData.getChatSkillId(), status, skillData.getVoicePrice(), skillData.getIsEnabled(),
                            skillData.getVoicePrice());
                    skillData.setIsEnabled(status);
                    this.adapter.notifyItemChanged(position);
                    break;
                case R.id.tv_skill_price:
                    showPriceDialog(position, skillData);
                    break;
                case R.id.tv_call_and_price:
                    // Posts the skill object itself, so any EventBus subscriber for SkillData
                    // receives this row.
                    EventBus.getDefault().post(skillData);
                    break;
            }
        });
    }

    @Override
    protected void loadData() {
        // Loads the skills of targetUserId whether or not the page shows the user's own skills.
        presenter.loadSkills(targetUserId);
    }

    @Override
    public void showSkills(List<SkillData> skillDataList) {
        // Kept so showUpdateError can find rows by skill id.
        this.skillList = skillDataList;
        adapter.setNewData(skillDataList);
    }

    @Override
    public void showSkillError(String msg) {
        showToast(msg);
    }

}
