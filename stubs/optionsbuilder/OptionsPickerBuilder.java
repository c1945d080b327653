// Stand-in for Android-PickerView: its OptionsPickerBuilder; build() gives the picker dialog.
package optionsbuilder;

import android.content.Context;
import android.graphics.Color;

import optionsview.OptionsPickerView;
import pickerlistener.OnOptionsSelectChangeListener;
import pickerlistener.OnOptionsSelectListener;

public class OptionsPickerBuilder {
    public final Context context;
    public final OnOptionsSelectListener listener;
    public OnOptionsSelectChangeListener changeListener;
    public String titleText = "";
    public int titleSize = 18;
    public int titleColor = Color.BLACK;
    public int bgColor = Color.WHITE;
    public int submitColor = 0xFF057dff;
    public int cancelColor = 0xFF057dff;
    public int textColorCenter = 0xFF2a2a2a;
    public int dividerColor = 0xFFd5d5d5;
    public boolean cyclic;
    public int option1;
    public int option2;
    public String[] labels = {"", "", ""};

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public OptionsPickerBuilder setTitleText(String text) {
        titleText = text;
        return this;
    }

    public OptionsPickerBuilder setTitleSize(int size) {
        titleSize = size;
        return this;
    }

    public OptionsPickerBuilder setTitleColor(int color) {
        titleColor = color;
        return this;
    }

    public OptionsPickerBuilder setBgColor(int color) {
        bgColor = color;
        return this;
    }

    public OptionsPickerBuilder setSubmitColor(int color) {
        submitColor = color;
        return this;
    }

    public OptionsPickerBuilder setCancelColor(int color) {
        cancelColor = color;
        return this;
    }

    public OptionsPickerBuilder setTextColorCenter(int color) {
        textColorCenter = color;
        return this;
    }

    public OptionsPickerBuilder setDividerColor(int color) {
        dividerColor = color;
        return this;
    }

    public OptionsPickerBuilder setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        return this;
    }

    public OptionsPickerBuilder setSelectOptions(int option1, int option2) {
        this.option1 = option1;
        this.option2 = option2;
        return this;
    }

    /**
     * label3 is kept but never shown: this stub has no third wheel, where the library puts it
     * beside one.
     */
    public OptionsPickerBuilder setLabels(String label1, String label2, String label3) {
        labels = new String[]{label1, label2, label3};
        return this;
    }

    public OptionsPickerBuilder setOnOptionsSelectChangeListener(OnOptionsSelectChangeListener listener) {
        changeListener = listener;
        return this;
    }

    /** Look only (other rows' colour, divider drawing, rows shown): the platform wheel lays itself out. */
    public OptionsPickerBuilder setTextColorOut(int color) {
        return this;
    }

    public OptionsPickerBuilder setDrawDivider(boolean draw) {
        return this;
    }

    public OptionsPickerBuilder setItemsVisible(int count) {
        return this;
    }

    /**
     * Only wraps this builder; the picker reads its fields when shown, so setters called after
     * build() still apply, whereas the library lays out the picker's views here.
     */
    public OptionsPickerView build() {
        return new OptionsPickerView(this);
    }
}
