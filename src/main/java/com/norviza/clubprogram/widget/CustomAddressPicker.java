/*
 * Shows a bottom dialog with linked address wheels and reports the chosen province, city, county
 * and street to a listener. The data loader and its callback come from setDataProvider or
 * initCustomLoader. When g runs with both present, it shows the loading view and starts the load,
 * and onAddressLoaded later fills the wheels in the current pickerMode. h binds the buttons and
 * the wheel layout, so wheelLayout is null until it has run.
 */
package com.norviza.clubprogram.widget;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.github.gzuliyujiang.dialog.BottomDialog;
import com.norviza.clubprogram.widget.fourpickview.FourLinkageWheelLayout;

import java.util.List;

import addressdata.AddressDataProvider;
import addressdata.AddressWheelData;

import addressloader.AddressAssetLoader;
import addressloader.AddressDataLoader;
import addressloader.AddressLoadCallback;

import addresslistener.OnAddressLoadListener;
import addresslistener.OnAddressPickedListener;

import app.address.CityEntity;
import app.address.CountyEntity;
import app.address.ProvinceEntity;
import app.address.StreetEntity;

import logging.LogUtils;

import shengyi.chat.app.R;

public class CustomAddressPicker extends BottomDialog implements AddressLoadCallback, View.OnClickListener {

    private AddressDataLoader dataProvider;//数据提供者

    private AddressDataProvider loadListener;//加载数据的监听

    /**
     * Stays 0 unless initCustomLoader sets it; setDataProvider alone leaves it unchanged.
     */
    private int pickerMode;//联动的模式

    private OnAddressPickedListener onAddressPickedListener;


    protected FourLinkageWheelLayout wheelLayout;


    /**
     * Creates an instance of a dialog.
     *
     * @param activity the activity context
     */
    public CustomAddressPicker(@NonNull Activity activity) {
        super(activity);
    }

    public void setSelectedAddress(String province, String city, String county, String street) {
        // wheelLayout must already exist, so this works only after h has bound it.
        wheelLayout.setSelection(province, city, county, street);
    }

    @Override
    public void onAddressLoaded(@NonNull List<ProvinceEntity> items) {
        wheelLayout.hideLoadingView();
        wheelLayout.hideLoadingView();
        // pickerMode is read at the moment the data arrives, not when loading began.
        wheelLayout.setData(new AddressWheelData(items, pickerMode));
    }

    @NonNull
    @Override
    protected View d() {
        return View.inflate(a, R.layout.wheel_picker_custom_ui_address, null);
    }

    @Override
    protected void g() {
        super.g();
        // With either the loader or its callback unset, no load is started.
        if (dataProvider != null && loadListener != null) {
            wheelLayout.showLoadingView();
            LogUtils.log("Address data loading");
            dataProvider.loadData(this, loadListener);
        }
    }

    @Override
    protected void h() {
        super.h();
        b.findViewById(R.id.wheel_picker_address_cancel).setOnClickListener(this);
        b.findViewById(R.id.wheel_picker_address_confirm).setOnClickListener(this);
        wheelLayout = b.findViewById(R.id.wheel_picker_address_wheel);
        // Starting with the fourth wheel hidden affects the street value that the confirm button
        // reports.
        wheelLayout.hideFourthWheel();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.wheel_picker_address_cancel) {
            dismiss();
        } else if (id == R.id.wheel_picker_address_confirm) {
            // Without a listener the confirm button only dismisses the dialog.
            if (onAddressPickedListener != null) {
                ProvinceEntity province = (ProvinceEntity) wheelLayout.getFirstWheelView().getCurrentItem();
                CityEntity city = (CityEntity) wheelLayout.getSecondWheelView().getCurrentItem();
                CountyEntity county = (CountyEntity) wheelLayout.getThirdWheelView().getCurrentItem();
                StreetEntity street = (StreetEntity) wheelLayout.getFourthWheelView().getCurrentItem();
                // When the fourth wheel is reported hidden, its current street gets an empty code
                // and name before being passed on, so the listener never receives a street that
                // was not shown.
                if (!wheelLayout.isFourthVisible()) {
                    street.setCode("");
                    street.setName("");
                }
                onAddressPickedListener.onAddressPicked(province, city, county, street);
            }
            // Dismissal follows the callback, whether or not a listener was set.
            dismiss();
        }
    }

    public void setOnAddressLoadListener(@NonNull OnAddressLoadListener listener) {
    }

    public void setOnAddressPickedListener(OnAddressPickedListener listener) {
        this.onAddressPickedListener = listener;
    }

    /**
     * 设置自定义的数据加载器
     *
     * @param provider   数据提供者
     * @param onLoadData 数据加载回调
     */
    public void setDataProvider(@NonNull AddressDataLoader provider,
                                @NonNull AddressDataProvider onLoadData) {
        this.dataProvider = provider;
        this.loadListener = onLoadData;
    }

    /**
     * 初始化自定义的数据加载器
     *
     * @param filePath   文件路径
     * @param mode       联动的模式
     * @param onLoadData 数据加载回调
     */
    public void initCustomLoader(@NonNull String filePath, int mode,
                                 @NonNull AddressDataProvider onLoadData) {
        // The mode is stored before the asset loader is built; the file is read only later, when g
        // starts the load.
        this.pickerMode = mode;
        setDataProvider(new AddressAssetLoader(getContext(), filePath), onLoadData);
    }
}
