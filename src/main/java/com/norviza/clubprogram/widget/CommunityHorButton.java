/*
 * Builds a row of five selectable tabs (newest, love, game, sleep, awake), each a layout with a
 * top and a bottom text. The constructor loads skill templates from AppUtils, binds the views,
 * attaches click handlers and fills the game, sleep and awake texts. It does these in that order
 * because filling needs both the list and the views. Taps and setClick both go through selectTab,
 * which keeps exactly one tab's pair of texts selected; setSkillTemplateData swaps the list and
 * refills the texts.
 */
package com.norviza.clubprogram.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.util.AppUtils;

import com.norviza.clubprogram.entiy.community.SkillTemplateData;

import java.util.List;

import shengyi.chat.app.R;

public class CommunityHorButton extends LinearLayout {

    /**
     * Replaced as a whole by loadSkillTemplates or setSkillTemplateData; entries 2 to 4 label the
     * game, sleep and awake tabs.
     */
    public List<SkillTemplateData> skillTemplates;

    private LinearLayout newestLayout;
    private LinearLayout loveLayout;
    private LinearLayout gameLayout;
    private LinearLayout sleepLayout;
    private LinearLayout awakeLayout;

    private TextView newestTop, newestBottom;
    private TextView loveTop, loveBottom;
    private TextView gameTop, gameBottom;
    private TextView sleepTop, sleepBottom;
    private TextView awakeTop, awakeBottom;

    public CommunityHorButton(Context context) {
        this(context, null);
    }

    public CommunityHorButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommunityHorButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_community_check_button, this, true);
        loadSkillTemplates();
        initViews();
        initListeners();
        fillButtonTexts();
    }

    private void initViews() {
        newestLayout = findViewById(R.id.ll_newest);
        newestTop = findViewById(R.id.tv_newest_top);
        newestBottom = findViewById(R.id.tv_newest_bottom);

        loveLayout = findViewById(R.id.ll_love);
        loveTop = findViewById(R.id.tv_love_top);
        loveBottom = findViewById(R.id.tv_love_bottom);

        gameLayout = findViewById(R.id.ll_game);
        gameTop = findViewById(R.id.tv_game_top);
        gameBottom = findViewById(R.id.tv_game_bottom);

        sleepLayout = findViewById(R.id.ll_sleep);
        sleepTop = findViewById(R.id.tv_sleep_top);
        sleepBottom = findViewById(R.id.tv_sleep_bottom);

        awakeLayout = findViewById(R.id.ll_awake);
        awakeTop = findViewById(R.id.tv_awake_top);
        awakeBottom = findViewById(R.id.tv_awake_bottom);
    }

    private void initListeners() {
        // Each handler only changes which tab is selected.
        newestLayout.setOnClickListener(v -> onNewestClick(v));
        loveLayout.setOnClickListener(v -> onLoveClick(v));
        gameLayout.setOnClickListener(v -> onGameClick(v));
        sleepLayout.setOnClickListener(v -> onSleepClick(v));
        awakeLayout.setOnClickListener(v -> onAwakeClick(v));
    }

    private void onNewestClick(View view) {
        selectTab(newestTop, newestBottom);
    }

    private void onLoveClick(View view) {
        selectTab(loveTop, loveBottom);
    }

    private void onGameClick(View view) {
        selectTab(gameTop, gameBottom);
    }

    private void onSleepClick(View view) {
        selectTab(sleepTop, sleepBottom);
    }

    private void onAwakeClick(View view) {
        selectTab(awakeTop, awakeBottom);
    }

    private void selectTab(TextView topView, TextView bottomView) {
        // Reset all tabs
        newestTop.setSelected(false);
        newestBottom.setSelected(false);
        loveTop.setSelected(false);
        loveBottom.setSelected(false);
        gameTop.setSelected(false);
        gameBottom.setSelected(false);
        sleepTop.setSelected(false);
        sleepBottom.setSelected(false);
        awakeTop.setSelected(false);
        awakeBottom.setSelected(false);

        // Select the clicked tab
        topView.setSelected(true);
        bottomView.setSelected(true);
    }

    public void loadSkillTemplates() {
        skillTemplates = AppUtils.getSkillTemplates();
    }

    public void fillButtonTexts() {
        // Needs at least five templates because indices 2, 3 and 4 are read: a shorter list throws
        // IndexOutOfBoundsException and a null list throws NullPointerException. The newest and
        // love tabs are given no text here.
        gameTop.setText(skillTemplates.get(2).getTitle());
        gameBottom.setText(skillTemplates.get(2).getName());

        sleepTop.setText(skillTemplates.get(3).getTitle());
        sleepBottom.setText(skillTemplates.get(3).getName());

        awakeTop.setText(skillTemplates.get(4).getTitle());
        awakeBottom.setText(skillTemplates.get(4).getName());
    }

    public void setClick(int mSkillType) {
        // Skill type n from 2 to 4 selects the tab labelled by template n; 1 selects love, and 0,
        // negatives and anything above 4 fall through to newest.
        switch (mSkillType) {
            case 1:
                selectTab(loveTop, loveBottom);
                break;
            case 2:
                selectTab(gameTop, gameBottom);
                break;
            case 3:
                selectTab(sleepTop, sleepBottom);
                break;
            case 4:
                selectTab(awakeTop, awakeBottom);
                break;
            default:
                selectTab(newestTop, newestBottom);
                break;
        }
    }

    public void setOnButtonClickListen(ButtonClickListener buttonClickListener) {
    }

    public interface ButtonClickListener {

    }

    public void setSkillTemplateData(List<SkillTemplateData> bean) {
        // The same five-entry rule as fillButtonTexts applies, and the current selection is left
        // unchanged.
        skillTemplates = bean;
        fillButtonTexts();
    }
}
