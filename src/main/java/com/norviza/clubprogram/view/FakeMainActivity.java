/*
 * Shows a two-column grid of voice users as a home-style screen and sends every tab and list tap
 * to a personal dialog that cannot be dismissed by back or outside taps. Only after that dialog is
 * confirmed does it set up third-party SDKs and the IMEI provider, ask the presenter for a version
 * check, and upload an event carrying device identifiers. When getOaid returns empty, it fetches
 * the OAID first. When the presenter reports the version as updated, the activity moves to
 * LoginActivity and closes itself.
 */
package com.norviza.clubprogram.view;

import device.ImeiProvider;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.VoiceUserData;
import com.norviza.clubprogram.view.community.adapter.CallSquareAdapter;
import com.norviza.clubprogram.view.login.activity.LoginActivity;
import com.norviza.clubprogram.view.login.dialog.PersonalDialogFragment;
import com.norviza.clubprogram.widget.GridSpaceItemDecoration;

import java.util.List;

import app.mvp.VoiceRoomPresenter;
import app.mvp.VoiceRoomView;

import app.util.AppUtils;
import app.util.DeviceIdentifier;
import app.util.DeviceInfo;

import shengyi.chat.app.R;

public class FakeMainActivity extends BaseMvpActivity<VoiceRoomPresenter> implements View.OnClickListener, VoiceRoomView {

    /**
     * These non-private fields are filled from the layout by FakeMainActivity_ViewBinding.
     */
    @BindView(R.id.tab_call)
    Button tabCall;
    @BindView(R.id.tab_dynamic)
    Button tabDynamic;
    @BindView(R.id.tab_message)
    Button tabMessage;
    @BindView(R.id.tab_my)
    Button tabMy;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private CallSquareAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fake_main;
    }

    @Override
    protected void initData() {
        // Every tab uses this activity's onClick, which opens the dialog rather than switching
        // tabs.
        tabCall.setOnClickListener(this);
        tabDynamic.setOnClickListener(this);
        tabMessage.setOnClickListener(this);
        tabMy.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        super.initView();
        AppUtils.setStatusBarTranslucent(this, true);

        // Two columns, matching the span count given to the item decoration.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        GridSpaceItemDecoration decoration = new GridSpaceItemDecoration(2, 0, 0);
        recyclerView.addItemDecoration(decoration);
        adapter = new CallSquareAdapter();
        recyclerView.setAdapter(adapter);
        // Whole-item taps and child-view taps open the same dialog; the position is not used.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                showPersonalDialog();
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                showPersonalDialog();
            }
        });

        // The loaded users come back through showVoiceUsers.
        presenter.loadVoiceUsersOfGroup(1);

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected VoiceRoomPresenter createPresenter() {
        return new VoiceRoomPresenter();
    }

    @Override
    public void showError(String content) {

    }

    @Override
    public void showVoiceUsers(List<VoiceUserData> list) {
        // setNewData replaces the adapter's whole list rather than appending to it.
        adapter.setNewData(list);
    }

    @Override
    public void onVersionUpdated() {
        // Reached through the version check started in the dialog's confirm handler. The activity
        // finishes so that back does not return to it.
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Override
    public void onVersionCheckFailed() {

    }

    @Override
    public void onClick(View v) {
        showPersonalDialog();
    }

    /**
     * A new dialog is created on every tap. setCancelable(false) keeps back presses and outside
     * taps from dismissing it.
     */
    private void showPersonalDialog() {
        PersonalDialogFragment fragment = new PersonalDialogFragment();
        fragment.setMainShown();
        fragment.setConfirmListener(new PersonalDialogFragment.ConfirmListener() {
            @Override
            public void onConfirm() {
                // SDK and IMEI setup runs only here, after the user confirms, and before the
                // version check and the identifier upload.
                MyApplication.getInstance().initThirdPartySdks();
                ImeiProvider.init(MyApplication.getInstance());
                presenter.checkVersion();
                String oaid = DeviceIdentifier.getOaid(MyApplication.getInstance().getApplicationContext());
                // When the OAID is empty it is fetched first. Image library setup and the upload
                // then wait for the callback, which sends the OAID it was given.
                if (TextUtils.isEmpty(oaid)) {
                    DeviceIdentifier.fetchOaid(FakeMainActivity.this, new DeviceIdentifier.DeviceIdCallback() {
                        @Override
                        public void onResult(String oaid) {
                            MyApplication.getInstance().initImageLibrary();
                            presenter.uploadEvent(DeviceIdentifier.getImei(FakeMainActivity.this), oaid, DeviceIdentifier.getDeviceId(MyApplication.getInstance().getApplicationContext()), DeviceInfo.getModel(), AppUtils.getChannelName(), DeviceIdentifier.getUserAgent(), DeviceInfo.getAndroidId(MyApplication.getInstance()));
                        }
                    });
                }
                else {
                    // With an OAID already available, the same setup and upload run at once. Here
                    // the OAID is read again, using the activity as the context.
                    MyApplication.getInstance().initImageLibrary();
                    presenter.uploadEvent(DeviceIdentifier.getImei(FakeMainActivity.this), DeviceIdentifier.getOaid(FakeMainActivity.this), DeviceIdentifier.getDeviceId(MyApplication.getInstance().getApplicationContext()), DeviceInfo.getModel(), AppUtils.getChannelName(), DeviceIdentifier.getUserAgent(), DeviceInfo.getAndroidId(MyApplication.getInstance()));
                }
            }
        });
        fragment.setCancelable(false);
        fragment.show(getSupportFragmentManager(), "PersonalDialogFragment");
    }
}
