/*
 * Form screen that creates a new delivery address or edits one passed in through the intent extra
 * "orderAddressBean". initView fills the fields from that bean or blanks them, and each text
 * change or region pick re-runs isFormValid to enable or dim the save button. Save sends the form
 * through the presenter, using the edit call when a bean exists and the add call otherwise; delete
 * asks for confirmation first. The presenter reports back through the LoadView callbacks, where
 * showLoading, hideLoading and onEmpty each show a toast, return RESULT_OK with "refresh" set to 1
 * and close the screen.
 */
package com.norviza.clubprogram.view.my.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.my.OrderAddressBean;
import com.norviza.clubprogram.widget.CustomAddressPicker;

import app.address.CityEntity;
import app.address.CountyEntity;
import app.address.ProvinceEntity;
import app.address.StreetEntity;
import app.dialog.CommonWarningDialog;
import app.presenter.LoadView;
import app.presenter.MyInfoPresenter;
import app.util.AppUtils;
import app.util.TitleBarHolder;

import addressdata.AddressDataProvider;

import addresslistener.OnAddressPickedListener;

import shengyi.chat.app.R;

public class AddAddressActivity extends BaseMvpActivity<MyInfoPresenter> implements View.OnClickListener
    , OnAddressPickedListener, LoadView {
    @BindView(R.id.switch_default_address)
    ImageView switchDefaultAddress;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_location)
    EditText etLocation;
    @BindView(R.id.tv_choose_location)
    TextView tvChooseLocation;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_delete_address)
    TextView tvDeleteAddress;

    /**
     * Null means add mode; when non-null, its id is used by the edit and delete calls.
     */
    OrderAddressBean address;

    /**
     * Flag sent with each save: 1 marks the default address, 0 does not; the switch image flips
     * it.
     */
    long isDefault = 0;

    /**
     * Region parts sent on save. They come from the edited address or from the picker, and stay
     * null in add mode until a region is picked.
     */
    String province, city, area, street;

    @Override
    protected MyInfoPresenter createPresenter() {
        return new MyInfoPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_address;
    }

    @Override
    protected void initView() {
        super.initView();
        TitleBarHolder holder = new TitleBarHolder(this);
        // AddressActivity.startEditAddress writes the same key; when the extra is absent the
        // screen is in add mode.
        address = (OrderAddressBean) getIntent().getSerializableExtra("orderAddressBean");
        if (address == null) {
            holder.setTitle("新增收获地址");
            tvDeleteAddress.setVisibility(View.GONE);
        } else {
            holder.setTitle("修改地址");
            tvDeleteAddress.setVisibility(View.VISIBLE);
        }

        isDefault = address != null ? address.getIsDefault() : 0;
        if (isDefault == 1) { //1为默认地址
            switchDefaultAddress.setImageResource(R.mipmap.icon_switch_on);
        } else { //0为非默认地址
            switchDefaultAddress.setImageResource(R.mipmap.icon_switch_off);
        }

        //显示地址
        if (address != null) {
            etName.setText(address.getReceiverName());
            etPhone.setText(address.getReceiverMobile());
            etLocation.setText(address.getDetailAddress());
            // The four parts are joined with no separator; isFormValid reads this label to decide
            // whether a region is set.
            tvChooseLocation.setText(address.getProvince() + address.getCity() + address.getArea() + address.getStreet());

            province = address.getProvince();
            city = address.getCity();
            area = address.getArea();
            street = address.getStreet();
        } else {
            etName.setText("");
            etPhone.setText("");
            etLocation.setText("");
            // This placeholder must match the literal in isFormValid, because validity depends on
            // whether the label still reads it.
            tvChooseLocation.setText("请选择地区");
        }

        // Sets the button state before any watcher exists, so an edit screen opened with complete
        // data starts enabled.
        updateSaveButton();

        //地址输入有效性监听
        bindValidationWatcher(etName);
        bindValidationWatcher(etPhone);
        bindValidationWatcher(etLocation);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    /* 地址输入有效性校验 */
    //输入监听器
    private void bindValidationWatcher(EditText editText) {
        // Only afterTextChanged acts, so the save state is recomputed once for each edit of the
        // name, phone or detail field.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSaveButton();
            }
        });
    }
    // Save is clickable and opaque only while the form is valid, dimmed otherwise.
    private void updateSaveButton() {
        if (isFormValid()) {
            tvSave.setClickable(true);
            tvSave.setAlpha(1f);
        } else {
            tvSave.setClickable(false);
            tvSave.setAlpha(0.6f);
        }
    }

    //校验方法
    private Boolean isFormValid() {
        // True only when name, phone and detail are non-empty and the label no longer shows the
        // placeholder. Whitespace still counts as input, so a name of "  " passes.
        return etName.getText().length() != 0
            && etPhone.getText().length() != 0
            && etLocation.getText().length() != 0
            && !"请选择地区".equals(tvChooseLocation.getText().toString());
    }

    /* 底下按钮组 */

    @Override
    public void onClick(View v) {

    }

    //各按钮的点击事件
    @OnClick({R.id.switch_default_address, R.id.tv_save, R.id.tv_delete_address, R.id.tv_choose_location})
    public void onBtnClick(View v) {
        switch (v.getId()) {
            case R.id.switch_default_address:
                // The switch state is read from the image: comparing its ConstantState with a
                // fresh icon_switch_on drawable shows whether "on" is displayed. The image and
                // isDefault are then flipped together.
                Drawable.ConstantState state = switchDefaultAddress.getDrawable().getConstantState();
                Drawable drawableOn = getResources().getDrawable(R.mipmap.icon_switch_on);
                if (state == drawableOn.getConstantState()) {
                    switchDefaultAddress.setImageResource(R.mipmap.icon_switch_off);
                    isDefault = 0;
                } else {
                    switchDefaultAddress.setImageResource(R.mipmap.icon_switch_on);
                    isDefault = 1;
                }
                break;
            case R.id.tv_save:
                // Checked again here as well as in updateSaveButton, so a click that arrives while
                // the form is invalid shows a toast instead of submitting.
                if (isFormValid()) {
                    String location = etLocation.getText().toString();
                    String name = etName.getText().toString();
                    String phone = etPhone.getText().toString().trim();
                    // The number is trimmed before it is validated and sent.
                    if (!AppUtils.isPhoneNumber(phone.trim())) {
                        showToast("请输入正确的手机号");
                        return;
                    }
                    // Edit mode adds the existing address id in front. Both calls send the same
                    // region parts, detail, name, trimmed phone and default flag; name and detail
                    // are sent untrimmed.
                    if (address != null) {
                        //修改
                        presenter.submitWithdraw(address.getShopUserAddressId(), province, city, area, street, location, name, phone, isDefault);
                    } else {
                        //增加
                        presenter.saveInfo(province, city, area, street,location, name, phone, isDefault);
                    }
                } else {
                    Toast.makeText(this, "请填写完整信息", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.tv_delete_address:
                if (address != null) {
                    // The delete call runs only from the dialog's confirm. Cancel does nothing and
                    // the screen stays open.
                    new CommonWarningDialog(this, new CommonWarningDialog.CommonWarningListener() {
                        @Override
                        public void onConfirm() {
                            presenter.cancelOrder(address.getShopUserAddressId());
                        }

                        @Override
                        public void cancel() {

                        }
                    }, "确定删除？").show();
                } else {
                    Toast.makeText(this, "没有地址可以删除", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_choose_location:
                showAddressPicker();
                break;
            default:
                break;
        }
    }

    public void showAddressPicker() {
        CustomAddressPicker addressPicker = new CustomAddressPicker(this);
        addressPicker.initCustomLoader("pcas-code.json", 0, new AddressDataProvider());
        // Preselects a fixed set of codes before showing. Because this activity is the listener,
        // the picked result arrives in onAddressPicked.
        addressPicker.setSelectedAddress("11", "1101", "110101", "110101001"); //设置默认值
        addressPicker.setOnAddressPickedListener(this);
        addressPicker.show();
    }

    @Override
    public void showError(String msg) {
        // A null message falls back to a save-failure text here. showMessage falls back to a
        // modify-failure text and showWarning to a delete-failure text.
        Toast.makeText(this, msg == null ? "地址保存失败" : msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMessage(String msg) {
        Toast.makeText(this, msg == null ? "地址修改失败" : msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showWarning(String msg) {
        Toast.makeText(this, msg == null ? "地址删除失败" : msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {
        // Edit-success path. The RESULT_OK intent with "refresh" 1 is what makes AddressActivity
        // reload its list.
        Toast.makeText(this, "地址修改成功", Toast.LENGTH_SHORT).show();
        setResult(RESULT_OK, new Intent().putExtra("refresh", 1));
        finish();
    }

    @Override
    public void hideLoading() {
        // Delete-success path; it returns the same refresh result as the other success callbacks.
        Toast.makeText(this, "地址删除成功", Toast.LENGTH_SHORT).show();
        setResult(RESULT_OK, new Intent().putExtra("refresh", 1));
        finish();
    }

    @Override
    public void onEmpty() {
        // Add-success path; it returns the same refresh result, so the list reloads.
        Toast.makeText(this, "地址保存成功", Toast.LENGTH_SHORT).show();
        setResult(RESULT_OK, new Intent().putExtra("refresh", 1));
        finish();
    }

    @Override
    public void onAddressPicked(ProvinceEntity province, CityEntity city, CountyEntity county, StreetEntity street) {
        // Only the names are kept, not the codes; these are the values the next save sends.
        this.province = province.getName();
        this.city = city.getName();
        this.area = county.getName();
        this.street = street.getName();

        tvChooseLocation.setText(province.getName() + city.getName() + county.getName() + street.getName());

        // No text watcher covers the label, and picking a region may fill the last missing field,
        // so the save state is recomputed here.
        updateSaveButton();
    }
}
