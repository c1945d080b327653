/*
 * Shows and edits the signed-in user's profile rows: avatar, unique code, nickname, location, age,
 * height, weight, profession, measurements, tags and voice detail. initData asks the presenter for
 * the user info and the nickname-change config, and the presenter answers through showUserInfo and
 * showModifyConfig, which fill the views and keep userInfo and profileConfig. Row clicks open text
 * dialogs, pick lists, a date picker or child activities; dialog values go to presenter setters,
 * and each on...Saved callback updates its row and posts an AvatarChangedEvent on EventBus.
 * Nickname and avatar changes are also written into the UserData held by MyApplication.
 */
package com.norviza.clubprogram.view.my.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.ProfileModifyConfigBean;
import com.norviza.clubprogram.entiy.community.SkillStatus;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.entiy.my.CityBean;
import com.norviza.clubprogram.entiy.my.LabelData;
import com.norviza.clubprogram.view.my.adapter.LabelUserAdapter;
import com.norviza.clubprogram.view.my.dialog.EditChooseDateDialogFragment;
import com.norviza.clubprogram.view.my.dialog.EditTextInfoDialogFragment;
import com.norviza.clubprogram.view.my.dialog.SelectListDialogFragment;

import event.AvatarChangedEvent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.presenter.ProfileEditPresenter;
import app.presenter.ProfileEditView;
import app.presenter.ProfileEditPresenterImpl;

import app.util.ImageLoader;
import app.util.TitleBarHolder;

import shengyi.chat.app.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人信息编辑
 */

public class EditPersonalInfoActivity extends BaseMvpActivity<ProfileEditPresenter> implements ProfileEditView, View.OnClickListener, EditChooseDateDialogFragment.DateSelectListener {

    @BindView(R.id.iv_user_avatar)
    ImageView ivUserAvatar;
    @BindView(R.id.tv_user_union_code)
    TextView tvUserUnionCode;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.tv_user_location)
    TextView tvUserLocation;
    @BindView(R.id.tv_user_age)
    TextView tvUserAge;
    @BindView(R.id.tv_height_info)
    TextView tvHeightInfo;
    @BindView(R.id.tv_weight_info)
    TextView tvWeightInfo;
    @BindView(R.id.tv_profession_info)
    TextView tvProfessionInfo;
    @BindView(R.id.tv_bwh_info)
    TextView tvBwhInfo;
    @BindView(R.id.rv_label)
    RecyclerView rvLabel;
    @BindView(R.id.tv_night_club_label)
    TextView tvNightClubLabel;
    @BindView(R.id.tv_music_label)
    TextView tvMusicLabel;
    @BindView(R.id.tv_nick_name_title)
    TextView tvNickNameTitle;
    @BindView(R.id.tv_label_status)
    TextView tvLabelStatus;
    @BindView(R.id.ll_voice_detail)
    LinearLayout llVoiceDetail;
    @BindView(R.id.ll_bwh)
    LinearLayout llBwh;
    /**
     * Created by initLabelList during showUserInfo and later given new data by refreshLabels.
     */
    LabelUserAdapter labelAdapter;
    /**
     * Set from showUserInfo, replaced by the avatar returned under request 103, and passed to
     * EditAvatarActivity as "avatarUrl".
     */
    private String avatar;
    private UserInfo userInfo;
    /**
     * Stays null until showModifyConfig runs; until then the nickname dialog gets no cost hint.
     */
    private ProfileModifyConfigBean profileConfig = null;
    private ArrayList<CityBean> cities = new ArrayList<>();
    private ArrayList<ArrayList<CityBean.CityListBean>> cityLists = new ArrayList<>();

    /**
     * Counts whole years using the default calendar: the year difference, minus one while this
     * year's birth month and day are still ahead. With a birth year 24 years back and a birthday
     * later in the year than today, the result is 24 - 1 = 23; on or after that month and day it
     * is 24. The future check compares instants, so a birth time later than now on the same day
     * also returns -1.
     */
    public static int calculateAge(Date birthDate) {
        Calendar today = Calendar.getInstance();

        // 若出生日期在当前日期之后，认为是未来日期，返回 -1
        if (today.getTime().before(birthDate)) {
            return -1;
        }

        int currentYear = today.get(Calendar.YEAR);
        int currentMonth = today.get(Calendar.MONTH);
        int currentDay = today.get(Calendar.DAY_OF_MONTH);

        Calendar birthCalendar = Calendar.getInstance();
        birthCalendar.setTime(birthDate);
        int birthYear = birthCalendar.get(Calendar.YEAR);
        int birthMonth = birthCalendar.get(Calendar.MONTH);
        int birthDay = birthCalendar.get(Calendar.DAY_OF_MONTH);

        int age = currentYear - birthYear;

        // 如果还没到本年的生日，年龄减1
        if ((currentMonth < birthMonth) ||
                (currentMonth == birthMonth && currentDay < birthDay)) {
            age--;
        }

        return age;
    }

    /**
     * Appends the full-width separator after every item, then deletes the last character, which is
     * that one-char separator; ["A", "B"] becomes "A、B", and an empty list gives an empty string.
     */
    private String joinSelectedItems(List<String> items) {
        StringBuilder builder = new StringBuilder();
        for (String item : items) {
            builder.append(item);
            builder.append("、");
        }
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
    }

    /**
     * Picks the presenter setter by the target view's id: measurements, nickname or profession,
     * and any other id does nothing. An empty value only shows a toast; the row itself changes
     * later, in the matching on...Saved callback.
     */
    private void saveInfoField(TextView targetView, String value) {
        if (TextUtils.isEmpty(value)) {
            showToast("内容不能为空");
            return;
        }
        int viewId = targetView.getId();
        if (viewId == R.id.tv_bwh_info) {
            presenter.setMeasurement(value);
        } else if (viewId == R.id.tv_nick_name) {
            presenter.setNickname(value);
        } else if (viewId == R.id.tv_profession_info) {
            presenter.setProfession(value);
        }
    }

    /**
     * Strips the unit that the pick lists add, so "170cm" is sent as "170" and "55kg" as "55";
     * onHeightSaved and onWeightSaved add the unit back for display.
     */
    private void saveSelectedValue(TextView targetView, String value) {
        int viewId = targetView.getId();
        if (viewId == R.id.tv_height_info) {
            presenter.setHeight(value.replace("cm", ""));
        } else if (viewId == R.id.tv_weight_info) {
            presenter.setWeight(value.replace("kg", ""));
        }
    }

    /**
     * Reads tags from the userInfo field, so showUserInfo must have assigned it first; self tags
     * come before interest tags, and the status text switches between edit and please-choose
     * depending on whether any tag exists.
     */
    private void initLabelList() {
        List<LabelData> labelList = new ArrayList<>();
        labelList.addAll(userInfo.getSelfTagList());
        labelList.addAll(userInfo.getInterestTagList());

        if (labelList.size() != 0) {
            tvLabelStatus.setText("编辑");
        } else {
            tvLabelStatus.setText("请选择");
        }

        // Lays tags out in rows that wrap onto new lines when a row fills up.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        rvLabel.setLayoutManager(layoutManager);

        labelAdapter = new LabelUserAdapter(labelList, 0);
        rvLabel.setAdapter(labelAdapter);
    }

    /**
     * Keeps whatever the view already shows when the value is empty, the literal "null" or "0"; a
     * caller that appends a unit passes "0cm" or "0岁", which does not match and is displayed.
     */
    private void showInfoText(TextView targetView, String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (text.equals("null")) {
            return;
        }
        if (text.equals("0")) {
            return;
        }
        targetView.setText(text);
    }

    /**
     * Prefills the dialog with the row's current text; hint goes to setHint, while hint2 and
     * needCoin go to the constructor. The listener is attached after the dialog is shown, and
     * submitted text goes through saveInfoField.
     */
    private void showEditTextDialog(TextView targetView, String title, int maxLength, String hint, String hint2, boolean needCoin) {
        EditTextInfoDialogFragment dialog = new EditTextInfoDialogFragment(targetView.getText().toString(), title, hint2, needCoin);
        dialog.setMaxLength(maxLength);
        dialog.setHint(hint);
        dialog.showDialog(getSupportFragmentManager());
        dialog.setSubmitListener(inputValue -> {
            saveInfoField(targetView, inputValue);
        });
    }

    /**
     * The chosen string goes to saveSelectedValue, and the title doubles as the fragment tag.
     */
    private void showSelectDialog(TextView targetView, String[] items, String title) {
        SelectListDialogFragment dialog = new SelectListDialogFragment(items, title);
        dialog.setChooseListener(inputValue -> {
            saveSelectedValue(targetView, inputValue);
        });
        dialog.show(getSupportFragmentManager(), title);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_personal_info;
    }

    @Override
    protected void initData() {
        // Both requests go out at startup; their answers arrive through showUserInfo and
        // showModifyConfig, in whatever order the presenter delivers them.
        presenter.pushUserInfo();
        presenter.loadModifyConfig();
    }

    @Override
    protected void initView() {
        super.initView();
        TitleBarHolder titleBarHolder = new TitleBarHolder(this);
        titleBarHolder.setTitle("编辑资料");
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void showUpdateError(String error) {
        // Wrapped in runOnUiThread, so the toast and progress dismissal run on the UI thread
        // whatever thread the presenter calls from.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast(error);
                dismissProgress();
            }
        });
    }

    @Override
    protected ProfileEditPresenter createPresenter() {
        return new ProfileEditPresenterImpl();
    }

    @Override
    public void onHeightSaved(String height) {
        // Re-adds the unit stripped in saveSelectedValue; this and the weight, profession and
        // measurement callbacks post an AvatarChangedEvent with no arguments.
        showInfoText(tvHeightInfo, height + "cm");

        EventBus.getDefault().post(new AvatarChangedEvent());

    }

    @Override
    public void onMeasurementSaved(String value) {
        showInfoText(tvBwhInfo, value);

        EventBus.getDefault().post(new AvatarChangedEvent());

    }

    /**
     * 刷新标签列表
     */
    public void refreshLabels() {
        // Tags are read from MyApplication.getUserInfo(), not from the userInfo field.
        // labelAdapter must already exist, which means showUserInfo has run.
        UserInfo userInfo2 = MyApplication.getInstance().getUserInfo();
        List<LabelData> newLabels = new ArrayList<>();
        newLabels.addAll(userInfo2.getSelfTagList());
        newLabels.addAll(userInfo2.getInterestTagList());
        labelAdapter.setNewData(newLabels);
        tvLabelStatus.setText(newLabels.size() != 0 ? "编辑" : "请选择");
        // The event carries "修改标签" with code 6; age uses code 4, nickname 2 and avatar 1, and the
        // other saves post the no-argument event.
        EventBus.getDefault().post(new AvatarChangedEvent("修改标签", 6));

    }

    @Override
    public void onWeightSaved(String weight) {
        showInfoText(tvWeightInfo, weight + "kg");
        EventBus.getDefault().post(new AvatarChangedEvent());

    }

    @Override
    public void showModifyConfig(ProfileModifyConfigBean data) {

        profileConfig = data;
        // Shows in the nickname title either this week's remaining free changes or, when none are
        // left, the per-change cost in 电量; onNicknameSaved reloads the config so this count stays
        // current.
        if (data.getFreeModifyNicknameTimesLeft() > 0) {
            tvNickNameTitle.setText("昵称（本周免费修改" + data.getFreeModifyNicknameTimesLeft() + "次）");
        } else {
            tvNickNameTitle.setText("昵称（" + data.getModifyNicknameDiamonds() + "电量/次）");
        }

    }

    @Override
    public void onDateSelected(Date date) {
        // The birth date is turned into an age and only the age is sent; a future date, which
        // gives -1, is dropped without a message.
        int age = calculateAge(date);
        if (age < 0) {
            return;
        }

        presenter.setAge(String.valueOf(age));

    }

    @Override
    public void onAgeSaved(String age) {
        showInfoText(tvUserAge, age + "岁");
        EventBus.getDefault().post(new AvatarChangedEvent(age, 4));

    }

    @Override
    public void onProfessionSaved(String profession) {
        showInfoText(tvProfessionInfo, profession);
        EventBus.getDefault().post(new AvatarChangedEvent());

    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        // Stored for initLabelList, which reads its tag lists right after the header rows are
        // filled.
        this.userInfo = userInfo;

        avatar = userInfo.getAvatar();
        ImageLoader.loadSmallImage(ivUserAvatar, avatar);
        // String.valueOf turns the code into text, so showInfoText's "null" and "0" filtering also
        // applies to it.
        showInfoText(tvUserUnionCode, String.valueOf(userInfo.getUniqueCode()));
        showInfoText(tvNickName, userInfo.getNickname());
        // A null or "null" location is shown as "--" instead of leaving the old text.
        showInfoText(tvUserLocation, (userInfo.getIpLocationName() == null || userInfo.getIpLocationName().equals("null")) ? "--" : userInfo.getIpLocationName());
        initLabelList();
        // Skill status comes from MyApplication's UserData, not from the userInfo argument; when
        // getSkillCheck returns null, the voice row keeps its layout visibility.
        UserData userInfo2 = MyApplication.getInstance().getUserData();
        SkillStatus skillCheck = userInfo2.getSkillCheck();
        if (skillCheck != null) {
            // only skill check status 3 shows the voice detail entry
            switch (skillCheck.getSkillCheckStatus()) {
                case 1:
                    llVoiceDetail.setVisibility(View.GONE);
                    break;
                case 2:
                    llVoiceDetail.setVisibility(View.GONE);
                    break;
                case 3:
                    llVoiceDetail.setVisibility(View.VISIBLE);
                    break;
                default:
                    llVoiceDetail.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 110 refreshes tags on RESULT_OK; 101 and 102 fill the night-club or music row from
        // "selectItems" whatever the resultCode; 103 applies the avatar returned by
        // EditAvatarActivity.
        switch (requestCode) {
            case 110:
                if (resultCode == RESULT_OK) {
                    refreshLabels();
                }
                break;
            case 101: {

                // These early returns also skip the event post, so a missing intent or extra
                // leaves the row and listeners untouched.
                if (data == null) {
                    return;
                }
                ArrayList<String> selectItems = data.getStringArrayListExtra("selectItems");
                if (selectItems == null) {
                    return;
                }

                String nightClub = joinSelectedItems(selectItems);
                tvNightClubLabel.setText(nightClub);

                EventBus.getDefault().post(new AvatarChangedEvent());

                break;
            }

            case 102: {


                if (data == null) {
                    return;
                }
                ArrayList<String> selectItems = data.getStringArrayListExtra("selectItems");
                if (selectItems == null) {
                    return;
                }

                String music = joinSelectedItems(selectItems);
                tvMusicLabel.setText(music);
                EventBus.getDefault().post(new AvatarChangedEvent());

                break;
            }

            case 103: {

                if (resultCode == RESULT_OK) {

                    if (data == null) {
                        return;
                    }

                    // The new URL is shown, written into the shared UserData and stored back
                    // through setUserData, then posted with code 1.
                    avatar = data.getStringExtra("avatar");
                    ImageLoader.loadSmallImage(ivUserAvatar, avatar);
                    UserData mUserData = MyApplication.getInstance().getUserData();
                    mUserData.getUserInfo().setAvatar(avatar);
                    MyApplication.getInstance().setUserData(mUserData);

                    EventBus.getDefault().post(new AvatarChangedEvent(avatar, 1));

                }

                break;
            }
        }


    }

    @OnClick({2131297226, 2131297241, 2131297242, 2131297215, 2131297253, 2131297227, 2131297222, 2131297204,
            2131297755, 2131297229, 2131297217, 2131297252})
    @Override
    public void onClick(View v) {
        // Each branch matches one row's view id; avatar and tags open child activities answered in
        // onActivityResult, and the other rows open dialogs.
        int id = v.getId();
        if (id == R.id.ll_user_avatar) {
            Intent intent = new Intent();
            intent.putExtra("avatarUrl", avatar);
            intent.setClass(this, EditAvatarActivity.class);
            startActivityForResult(intent, 103);
        } else if (id == R.id.tv_copy_id) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Label", tvUserUnionCode.getText().toString());
            clipboard.setPrimaryClip(clip);
            showToast("复制成功");
        } else if (id == R.id.ll_nick_name) {
            // coinHint tells the user whether this change is free or what it costs; it stays null
            // until showModifyConfig has run.
            String coinHint = null;
            if (profileConfig != null) {
                if (profileConfig.getFreeModifyNicknameTimesLeft() > 0) {
                    coinHint = "本次免费修改";
                } else {
                    coinHint = profileConfig.getModifyNicknameDiamonds() + "电量/次";
                }
            }
            // Maximum lengths are 8 for the nickname, 6 for the profession and 10 for
            // measurements; only the nickname dialog is flagged as possibly costing.
            showEditTextDialog(tvNickName, "修改昵称", 8, "请勿涉及广告营销等信息", coinHint, true);
        } else if (id == R.id.ll_user_age) {
            EditChooseDateDialogFragment dateDialogFragment = new EditChooseDateDialogFragment();
            dateDialogFragment.showDialog(getSupportFragmentManager());
            // The listener is set after the dialog is shown; the picked date reaches
            // onDateSelected.
            dateDialogFragment.setListener(EditPersonalInfoActivity.this);
        } else if (id == R.id.ll_height) {
            List<String> list = new ArrayList();
            // 140 to 220 inclusive gives 81 options, each with a "cm" suffix that
            // saveSelectedValue strips.
            for (int i = 140; i <= 220; i++) {
                list.add(i + "cm");
            }

            String[] itemList = new String[list.size()];
            list.toArray(itemList);

            showSelectDialog(tvHeightInfo, itemList, "请选择身高");
        } else if (id == R.id.ll_weight) {
            List<String> list = new ArrayList();
            // 40 to 100 inclusive gives 61 options, each with a "kg" suffix that saveSelectedValue
            // strips.
            for (int i = 40; i <= 100; i++) {
                list.add(i + "kg");
            }

            String[] itemList = new String[list.size()];
            list.toArray(itemList);

            showSelectDialog(tvWeightInfo, itemList, "请选择体重");
        } else if (id == R.id.ll_profession) {
            showEditTextDialog(tvProfessionInfo, "填写职业", 6, "请勿涉及广告营销等信息", null, false);
        } else if (id == R.id.ll_label) {
            startActivityForResult(new Intent(this, LabelActivity.class), 110);
        } else if (id == R.id.ll_bwh) {
            showEditTextDialog(tvBwhInfo, "填写三围", 10, "例如：90-60-80（胸围-腰围-臀围）", null, false);
        } else if (id == R.id.ll_voice_detail) {
            VoiceRecordActivity.startFromActivity(this, 0);
        }
    }

    @Override
    protected void onDestroy() {
        avatar = null;
        userInfo = null;
        super.onDestroy();
    }

    @Override
    public void onNicknameSaved(String nickname) {
        // Every whitespace character is removed, so "a b" becomes "ab", before it is displayed and
        // written into the shared UserData. The event then carries that name with code 2, and the
        // config reload updates the free-change count in the title.
        nickname = nickname.replaceAll("\\s", "");
        showInfoText(tvNickName, nickname);
        UserData mUserData = MyApplication.getInstance().getUserData();
        mUserData.getUserInfo().setNickname(nickname);
        MyApplication.getInstance().setUserData(mUserData);
        EventBus.getDefault().post(new AvatarChangedEvent(nickname, 2));

        presenter.loadModifyConfig();

    }

    @Override
    public void onNicknameError(String error) {
        // Only a toast appears; the nickname row keeps its old text because saveInfoField never
        // changes the view.
        showToast(error);
    }
}
