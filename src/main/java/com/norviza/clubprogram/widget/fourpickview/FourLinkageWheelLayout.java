/*
 * Shows four linked wheel pickers where each wheel's items depend on the selections in the wheels
 * before it, with a label per wheel and a loading indicator. h looks up the views, and g, which
 * reads styled attributes and calls the visibility and label setters, needs those views to exist
 * first. setData stores a LinkageData source and fills all four wheels; d then handles a selection
 * by saving its index, zeroing the deeper indexes and reloading the deeper wheels. setSelection
 * either resolves values to indexes at once or, before any data is set, keeps them as pending
 * values that setData resolves later.
 */
package com.norviza.clubprogram.widget.fourpickview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.gzuliyujiang.wheelpicker.widget.BaseWheelLayout;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.Arrays;
import java.util.List;

import linkage.LinkageData;

import listener.OnLinkageSelectedListener;

import shengyi.chat.app.R;

/**
 * describe:四级联动
 */
public class FourLinkageWheelLayout extends BaseWheelLayout {

    /**
     * Values given to setSelection before any LinkageData exists; setData turns each non-null one
     * into an index, and they are not cleared afterwards.
     */
    private Object pendingFirstValue;
    private Object pendingSecondValue;
    private Object pendingThirdValue;
    private Object pendingFourthValue;

    /**
     * Null until setData; d and the update methods dereference it, so they need setData to have
     * run first.
     */
    private LinkageData linkageData;
    /**
     * Current selected position per level; a change at one level resets every deeper index to 0,
     * and these indexes are passed to LinkageData to pick the data for the deeper wheels.
     */
    private int firstIndex;
    private int secondIndex;
    private int thirdIndex;
    private int fourthIndex;

    private WheelView firstWheelView;
    private WheelView secondWheelView;
    private WheelView thirdWheelView;
    private WheelView fourthWheelView;
    private TextView firstLabelView;
    private TextView secondLabelView;
    private TextView thirdLabelView;
    private TextView fourthLabelView;
    private ProgressBar loadingView;

    public FourLinkageWheelLayout(Context context) {
        super(context);
    }

    public FourLinkageWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FourLinkageWheelLayout(Context context,AttributeSet attrs,int defStyle){
        super(context,attrs,defStyle);
    }

    @Override
    protected int i() {
        return R.layout.wheel_picker_linkage_four;
    }

    @Override
    @CallSuper
    protected void h(@NonNull Context context) {
        firstWheelView = findViewById(R.id.wheel_picker_linkage_first_wheel);
        secondWheelView = findViewById(R.id.wheel_picker_linkage_second_wheel);
        thirdWheelView = findViewById(R.id.wheel_picker_linkage_third_wheel);
        fourthWheelView = findViewById(R.id.wheel_picker_linkage_fourth_wheel);
        firstLabelView = findViewById(R.id.wheel_picker_linkage_first_label);
        secondLabelView = findViewById(R.id.wheel_picker_linkage_second_label);
        thirdLabelView = findViewById(R.id.wheel_picker_linkage_third_label);
        fourthLabelView = findViewById(R.id.wheel_picker_linkage_fourth_label);
        loadingView = findViewById(R.id.wheel_picker_linkage_loading);
    }

    /**
     * Reads LinkageWheelLayout attributes by index and applies them through the visibility and
     * label setters, which use the views found in h, so h must have run first; the visibility
     * flags default to true when unset. The TypedArray is recycled before setLabels because the
     * label strings have already been read out of it.
     */
    @CallSuper
    @Override
    protected void g(@NonNull Context context, @Nullable AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, shengyi.chat.app.R.styleable.LinkageWheelLayout);
        setFirstVisible(typedArray.getBoolean(1, true));
        setThirdVisible(typedArray.getBoolean(4, true));
        setFourthVisible(typedArray.getBoolean(4, true));
        String firstLabel = typedArray.getString(0);
        String secondLabel = typedArray.getString(2);
        String thirdLabel = typedArray.getString(3);
        String fourthLabel = typedArray.getString(3);
        typedArray.recycle();
        setLabels(firstLabel, secondLabel, thirdLabel, fourthLabel);
    }

    /**
     * Lists the wheels in level order, first to fourth.
     */
    @CallSuper
    @Override
    protected List<WheelView> j() {
        return Arrays.asList(firstWheelView, secondWheelView, thirdWheelView, fourthWheelView);
    }

    /**
     * Enables the other three wheels only when the reported position is 0 and disables them for
     * any other value; for example, position 2 on the second wheel disables the first, third and
     * fourth wheels until a later call reports 0.
     */
    @CallSuper
    @Override
    public void b(WheelView wheelView, int position) {
        int id = wheelView.getId();
        if (id == R.id.wheel_picker_linkage_first_wheel) {
            secondWheelView.setEnabled(position == 0);
            thirdWheelView.setEnabled(position == 0);
            fourthWheelView.setEnabled(position == 0);
        } else if (id == R.id.wheel_picker_linkage_second_wheel) {
            firstWheelView.setEnabled(position == 0);
            thirdWheelView.setEnabled(position == 0);
            fourthWheelView.setEnabled(position == 0);
        } else if (id == R.id.wheel_picker_linkage_third_wheel) {
            firstWheelView.setEnabled(position == 0);
            secondWheelView.setEnabled(position == 0);
            fourthWheelView.setEnabled(position == 0);
        }else if (id == R.id.wheel_picker_linkage_fourth_wheel){
            firstWheelView.setEnabled(position == 0);
            secondWheelView.setEnabled(position == 0);
            thirdWheelView.setEnabled(position == 0);
        }
    }

    /**
     * Stores the selected position, resets every deeper index to 0 and reloads only the deeper
     * wheels, because their data depends on the indexes above. For example, choosing position 3 on
     * the first wheel sets secondIndex, thirdIndex and fourthIndex to 0 and loads the second wheel
     * with linkageSecondData(3), the third with linkageThirdData(3, 0) and the fourth with
     * linkageFourthData(3, 0, 0).
     */
    @CallSuper
    @Override
    public void d(WheelView wheelView, int position) {
        int id = wheelView.getId();
        if (id == R.id.wheel_picker_linkage_first_wheel) {
            firstIndex = position;
            secondIndex = 0;
            thirdIndex = 0;
            fourthIndex = 0;
            updateSecondWheel();
            updateThirdWheel();
            updateFourthWheel();
            onLinkageChanged();
        } else if (id == R.id.wheel_picker_linkage_second_wheel) {
            secondIndex = position;
            thirdIndex = 0;
            fourthIndex = 0;
            updateThirdWheel();
            updateFourthWheel();
            onLinkageChanged();
        } else if (id == R.id.wheel_picker_linkage_third_wheel) {
            thirdIndex = position;
            fourthIndex = 0;
            updateFourthWheel();
            onLinkageChanged();
        }
        // The fourth wheel has no level below it, so only its index is stored.
        if (id == R.id.wheel_picker_linkage_fourth_wheel){
            fourthIndex = position;
            onLinkageChanged();
        }
    }

    /**
     * 联动选中项改变时调用
     */
    private void onLinkageChanged() {

    }

    /**
     * 更新第一级数据
     */
    private void updateFirstWheel() {
        firstWheelView.setData(linkageData.provideFirstData());
        firstWheelView.setDefaultPosition(firstIndex);
    }

    /**
     * 更新第二级数据
     */
    private void updateSecondWheel() {
        // Second-level items depend only on firstIndex, so this must run after firstIndex holds
        // its final value.
        secondWheelView.setData(linkageData.linkageSecondData(firstIndex));
        secondWheelView.setDefaultPosition(secondIndex);
    }

    /**
     * 更新第三级数据
     */
    private void updateThirdWheel() {
        // When LinkageData reports no third level, the wheel keeps whatever data it had and
        // thirdIndex is not applied.
        if (!linkageData.thirdLevelVisible()) {
            return;
        }
        thirdWheelView.setData(linkageData.linkageThirdData(firstIndex, secondIndex));
        thirdWheelView.setDefaultPosition(thirdIndex);
    }

    /**
     * 更新第四级数据
     */
    private void updateFourthWheel(){
        new StringBuilder().append("changeFourthData: ").append(linkageData.fourthLevelVisible());
        // Same early return as the third level, keyed on fourthLevelVisible.
        if (!linkageData.fourthLevelVisible()) {
            return;
        }
        // The fourth level is looked up with all three upper indexes.
        fourthWheelView.setData(linkageData.linkageFourthData(firstIndex,secondIndex,thirdIndex));
        fourthWheelView.setDefaultPosition(fourthIndex);
    }

    /** ------------------------- 以下是对外公开的方法 ----------------------------- */

    public final WheelView getFirstWheelView() {
        return firstWheelView;
    }

    public final WheelView getSecondWheelView() {
        return secondWheelView;
    }

    public final WheelView getThirdWheelView() {
        return thirdWheelView;
    }

    public final WheelView getFourthWheelView() {
        return fourthWheelView;
    }

    public final TextView getFirstLabelView() {
        return firstLabelView;
    }

    public final TextView getSecondLabelView() {
        return secondLabelView;
    }

    public final TextView getThirdLabelView() {
        return thirdLabelView;
    }

    public final TextView getFourthLabelView() {
        return fourthLabelView;
    }

    public final ProgressBar getLoadingView() {
        return loadingView;
    }

    /**
     * 联动选择器四级联动
     * @param listener
     */
    public void setOnLinkageSelectedListener(OnLinkageSelectedListener listener){

    }

    /**
     * 设置标签
     * @param firstLabel
     * @param secondLabel
     * @param thirdLabel
     * @param fourthLabel
     */
    public void setLabels(CharSequence firstLabel,CharSequence secondLabel,CharSequence thirdLabel,CharSequence fourthLabel){
        firstLabelView.setText(firstLabel);
        secondLabelView.setText(secondLabel);
        thirdLabelView.setText(thirdLabel);
        fourthLabelView.setText(fourthLabel);
    }

    /**
     * 设置第一级是否可见
     * @param visible
     */
    public void setFirstVisible(boolean visible){
        // Uses GONE rather than INVISIBLE so a hidden wheel and its label give up their space in
        // the layout.
        if (visible){
            firstWheelView.setVisibility(VISIBLE);
            firstLabelView.setVisibility(VISIBLE);
        }else {
            firstWheelView.setVisibility(GONE);
            firstLabelView.setVisibility(GONE);
        }
    }

    /**
     * 设置第三级是否可见
     * @param visible
     */
    public void setThirdVisible(boolean visible){
        if (visible){
            thirdWheelView.setVisibility(VISIBLE);
            thirdLabelView.setVisibility(VISIBLE);
        }else {
            thirdWheelView.setVisibility(GONE);
            thirdLabelView.setVisibility(GONE);
        }
    }

    /**
     * 设置第四级是否可见
     * @param visible
     */
    public void setFourthVisible(boolean visible){
        if (visible){
            fourthWheelView.setVisibility(VISIBLE);
            fourthLabelView.setVisibility(VISIBLE);
        }else {
            fourthWheelView.setVisibility(GONE);
            fourthLabelView.setVisibility(GONE);
        }
    }

    /**
     * 是否显示第四级
     */
    public boolean isFourthVisible(){
        // Reads the wheel's current visibility, so it reflects setFourthVisible and
        // hideFourthWheel rather than LinkageData.fourthLevelVisible.
        return fourthWheelView.getVisibility() == VISIBLE;
    }

    /**
     * 设置数据
     * @param linkageData
     */
    public void setData(@NonNull LinkageData linkageData){
        // Visibility follows the data's first and third level flags; setData leaves the second and
        // fourth wheels' visibility as they are.
        setFirstVisible(linkageData.firstLevelVisible());
        setThirdVisible(linkageData.thirdLevelVisible());
        // Pending values are resolved in level order because each lookup needs the index found for
        // the level above; a null pending value keeps the current index for that level.
        if (pendingFirstValue != null){
            firstIndex = linkageData.findFirstIndex(pendingFirstValue);
        }
        if (pendingSecondValue != null){
            secondIndex = linkageData.findSecondIndex(firstIndex,pendingSecondValue);
        }
        if (pendingThirdValue != null){
            thirdIndex = linkageData.findThirdIndex(firstIndex,secondIndex,pendingThirdValue);
        }
        if (pendingFourthValue != null){
            fourthIndex = linkageData.findFourthIndex(firstIndex,secondIndex,thirdIndex,pendingFourthValue);
        }
        // The field is set before the update calls because they read linkageData rather than the
        // parameter.
        this.linkageData = linkageData;
        updateFirstWheel();
        updateSecondWheel();
        updateThirdWheel();
        updateFourthWheel();
    }

    /**
     * 设置默认选项
     * @param first
     * @param second
     * @param third
     * @param four
     */
    public void setSelection(Object first,Object second,Object third,Object four){
        // With data already set, the four values are resolved in order, each lookup using the
        // indexes found above it, and all four wheels are refreshed; for example, if first
        // resolves to index 1, second is searched with findSecondIndex(1, second).
        if (linkageData != null){
            firstIndex = linkageData.findFirstIndex(first);
            secondIndex = linkageData.findSecondIndex(firstIndex,second);
            thirdIndex = linkageData.findThirdIndex(firstIndex,secondIndex,third);
            fourthIndex = linkageData.findFourthIndex(firstIndex,secondIndex,thirdIndex,four);
            updateFirstWheel();
            updateSecondWheel();
            updateThirdWheel();
            updateFourthWheel();
        }else {
            // Without data, all four values are kept, including nulls, and setData later resolves
            // only the non-null ones.
            pendingFirstValue = first;
            pendingSecondValue = second;
            pendingThirdValue = third;
            pendingFourthValue = four;
        }
    }

    /**
     * 显示加载效果
     */
    public void showLoadingView(){
        loadingView.setVisibility(VISIBLE);
    }

    /**
     * 关闭加载效果
     */
    public void hideLoadingView(){
        loadingView.setVisibility(GONE);
    }

    /**
     * 隐藏第四级
     */
    public void hideFourthWheel(){
        // Same effect as setFourthVisible(false).
        fourthWheelView.setVisibility(GONE);
        fourthLabelView.setVisibility(GONE);
    }
}
