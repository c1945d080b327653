/*
 * Shows a bottom dialog and, as its view is created, opens a two-level province and city picker
 * filled from a fixed in-code list. initData fills provinces and cities as parallel lists, where
 * cities.get(i) holds the cities of provinces.get(i). showCityPicker styles the OptionsPickerView,
 * links the two lists with setPicker and shows it. The dialog's own confirm and cancel buttons
 * both just close it.
 */
package com.norviza.clubprogram.view.my.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norviza.clubprogram.base.fragment.BaseDialogFragment;

import java.util.ArrayList;
import java.util.Objects;

import shengyi.chat.app.R;

import optionsbuilder.OptionsPickerBuilder;

import pickerlistener.OnOptionsSelectChangeListener;
import pickerlistener.OnOptionsSelectListener;

import optionsview.OptionsPickerView;

public class EditChooseLocationDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Index-aligned with cities, so a province's position picks its city list.
     */
    private ArrayList<String> provinces = new ArrayList<>();
    private ArrayList<ArrayList<String>> cities = new ArrayList<>();
    private OptionsPickerView cityPicker;

    /**
     * The add order is what pairs a province with its cities, so both lists must be extended in
     * the same order. For example, index 2 pairs 广西 with the two-entry list 桂林, 玉林.
     */
    private void initData() {
        provinces.add("广东");
        provinces.add("湖南");
        provinces.add("广西");
        ArrayList<String> citiesInGuangdong = new ArrayList<>();
        citiesInGuangdong.add("广州");
        citiesInGuangdong.add("佛山");
        citiesInGuangdong.add("东莞");
        citiesInGuangdong.add("珠海");
        ArrayList<String> citiesInHunan = new ArrayList<>();
        citiesInHunan.add("长沙");
        citiesInHunan.add("岳阳");
        citiesInHunan.add("株洲");
        citiesInHunan.add("衡阳");
        ArrayList<String> citiesInGuangxi = new ArrayList<>();
        citiesInGuangxi.add("桂林");
        citiesInGuangxi.add("玉林");
        cities.add(citiesInGuangdong);
        cities.add(citiesInHunan);
        cities.add(citiesInGuangxi);
    }

    private void showCityPicker() {
        // setSelectOptions(0, 1) names index 0 of provinces and index 1 of that province's city
        // list, which is 广东 and 佛山.
        cityPicker = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
            }
        })
                .setTitleText("请选择城市")
                .setTitleSize(20)
                .setDividerColor(Color.LTGRAY)
                .setSelectOptions(0, 1)
                .setBgColor(Color.parseColor("#1B1D21"))
                .setTextColorCenter(Color.parseColor("#FFFFFF"))
                .setTextColorOut(Color.parseColor("#FFFFFF"))
                .setSubmitColor(Color.parseColor("#FFFFFF"))
                .setCancelColor(Color.parseColor("#FFFFFF"))
                .setTitleColor(Color.parseColor("#FFFFFF"))
                .setCyclic(true)
                .setDrawDivider(false)
                .setLabels("省", "市", "区")
                .setItemsVisible(0)
                .setOnOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int option2, int options3) {
                    }
                })
                .build();
        // setPicker reads the lists, so onCreateView must call initData before this method.
        cityPicker.setPicker(provinces, cities);
        cityPicker.show();
    }

    @Override
    public void onClick(View v) {
        // Every click closes the dialog, whichever button it came from.
        v.getId();
        dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_location_choose,null);
        initData();
        showCityPicker();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Objects.requireNonNull(dialog);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Same bottom, full-width, transparent placement as the date dialog.
        window.setWindowAnimations(R.style.BottomDialog);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(params);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both ids must exist in dialog_fragment_location_choose, or setOnClickListener fails on a
        // null view.
        View tvConfirm = view.findViewById(R.id.tv_confirm);
        View tvCancel = view.findViewById(R.id.tv_cancel);
        tvConfirm.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }
}
