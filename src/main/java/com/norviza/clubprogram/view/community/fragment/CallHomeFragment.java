/*
 * Shows a horizontal tab strip and swaps child list fragments in a frame below it, one
 * CallSquareFragment per kind of list. initView gets the child fragment manager, shows type 1 at
 * once and wires the tab clicks. loadData asks the presenter for skill tabs, which arrive in
 * showSkillTabs with two fixed tabs put in front of them. Tab position 0 maps to type 1, position
 * 1 to type 2, and any later position to type 3 with that tab's skill id. Child fragments are
 * created on first use and after that only hidden or shown, and a single skill fragment serves
 * every skill tab.
 */
package com.norviza.clubprogram.view.community.fragment;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norviza.clubprogram.base.fragment.BaseMvpFragment;
import com.norviza.clubprogram.entiy.my.SkillTabItemBean;
import com.norviza.clubprogram.view.club.adapter.CallSquareTabAdapter;

import java.util.List;

import app.presenter.SkillTabPresenter;
import app.presenter.SkillTabView;

import shengyi.chat.app.R;

public class CallHomeFragment extends BaseMvpFragment<SkillTabPresenter> implements SkillTabView {

    @BindView(R.id.recycle_tab)
    RecyclerView recycleViewTab;
    private CallSquareTabAdapter tabAdapter;
    private CallSquareFragment squareFragment;
    private CallSquareFragment expertFragment;
    /**
     * Starts at 0, which matches no tab type, so the first showTabFragment(1, -1) is never
     * skipped.
     */
    private int currentType = 0;
    /**
     * Changed only when a type 3 tab is shown; it stays -1 until then.
     */
    private long currentSkillId = -1;
    private CallSquareFragment skillFragment;
    private FragmentManager fragmentManager;
    /**
     * Null until showSkillTabs runs; it then holds the list from the presenter, with two fixed
     * tabs at positions 0 and 1.
     */
    private List<SkillTabItemBean> tabItems;
    /**
     * Position in tabItems of the highlighted tab; 0 selects the first fixed tab on the first
     * load.
     */
    private int selectedTabIndex = 0;

    /**
     * Hides every child that exists, so the one shown next is the only visible one.
     */
    private void hideAllFragments(FragmentTransaction transaction) {
        if (squareFragment != null) {
            transaction.hide(squareFragment);
        }
        if (expertFragment != null) {
            transaction.hide(expertFragment);
        }
        if (skillFragment != null) {
            transaction.hide(skillFragment);
        }
    }

    private void showTabFragment(int type, long skillId) {
        // Types 1 and 2 ignore the skill id, so the same type means no work; for type 3 a new
        // skill id must still pass, e.g. type 3 on skill 5, then a tap on skill 7, goes on to
        // reload.
        if (type == 1 || type == 2) {
            if (currentType == type) {
                return;
            }
        } else {
            if (currentType == type && currentSkillId == skillId) {
                return;
            }
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideAllFragments(transaction);
        currentType = type;
        if (type == 3) {
            currentSkillId = skillId;
        }
        if (type == 1) {
            if (squareFragment != null) {
                transaction.show(squareFragment);
            } else {
                squareFragment = new CallSquareFragment(type, skillId, null);
                transaction.add(R.id.frame, squareFragment, "CallSquareFragment");
            }
        } else if (type == 2) {
            if (expertFragment != null) {
                transaction.show(expertFragment);
            } else {
                expertFragment = new CallSquareFragment(type, skillId, null);
                transaction.add(R.id.frame, expertFragment, "CallSquareFragment");
            }
        } else {
            if (skillFragment != null) {
                // switchSkill resets paging and reloads for the new id before the fragment is
                // shown again.
                skillFragment.switchSkill(skillId);
                transaction.show(skillFragment);
            } else {
                // The click handler sets selectedTabIndex before calling here, so this is the
                // title of the tab that was tapped.
                skillFragment = new CallSquareFragment(type, skillId, tabItems.get(selectedTabIndex).getTitle());
                transaction.add(R.id.frame, skillFragment, "CallSquareFragment-skill");
            }
        }
        // Commits even after the state is saved, without throwing, so the change can be lost if
        // that state is restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void showSkillTabs(List<SkillTabItemBean> tabItemList) {
        tabItems = tabItemList;
        // Both are inserted at index 0, so the second insert ends up at position 0 and the first
        // at position 1, which is the order the click handler maps to types 1 and 2.
        tabItems.add(0, new SkillTabItemBean("连麦达人", -1L));
        tabItems.add(0, new SkillTabItemBean("连麦广场", -1L));
        tabItems.get(selectedTabIndex).setSelected(true);
        tabAdapter.setNewData(tabItems);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_voice_meet_home;
    }

    /**
     * Forwards to the child that matches currentType, with any type other than 1 or 2 going to the
     * skill child; it does nothing if that child has not been created.
     */
    public void scrollCurrentToTop() {
        if (currentType == 1) {
            if (squareFragment != null) {
                squareFragment.scrollToTop();
            }
        } else if (currentType == 2) {
            if (expertFragment != null) {
                expertFragment.scrollToTop();
            }
        } else {
            if (skillFragment != null) {
                skillFragment.scrollToTop();
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // Must be set before showTabFragment, which starts its transaction on this manager.
        fragmentManager = getChildFragmentManager();
        showTabFragment(1, -1);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleViewTab.setLayoutManager(layoutManager);
        tabAdapter = new CallSquareTabAdapter();
        recycleViewTab.setAdapter(tabAdapter);
        tabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on the tab that is already selected changes nothing.
                if (selectedTabIndex == position) {
                    return;
                }
                // Clears the old tab and marks the new one, refreshing only those two rows.
                tabItems.get(selectedTabIndex).setSelected(false);
                tabAdapter.notifyItemChanged(selectedTabIndex);
                selectedTabIndex = position;
                tabItems.get(position).setSelected(true);
                tabAdapter.notifyItemChanged(position);

                if (position == 0) {
                    showTabFragment(1, -1);
                } else if (position == 1) {
                    showTabFragment(2, -1);
                } else {
                    showTabFragment(3, tabItems.get(position).getChatSkillId());
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // The result comes back through showSkillTabs.
        presenter.loadSkillTabs();
    }

    @Override
    protected SkillTabPresenter createPresenter() {
        return new SkillTabPresenter();
    }
}
