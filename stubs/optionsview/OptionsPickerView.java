// Stand-in for Android-PickerView: its OptionsPickerView, a bottom dialog with a title bar and one or two linked wheels.
package optionsview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norviza.clubprogram.widget.wheelview.view.WheelView;

import java.util.List;

import adapter.ListWheelAdapter;
import optionsbuilder.OptionsPickerBuilder;

public class OptionsPickerView {
    private final OptionsPickerBuilder options;
    private List<?> firstItems;
    private List<? extends List<?>> secondItems;
    private Dialog dialog;

    public OptionsPickerView(OptionsPickerBuilder options) {
        this.options = options;
    }

    /** secondItems.get(i) holds the second wheel's items for the first wheel's item i; null for one wheel. */
    public void setPicker(List<?> firstItems, List<? extends List<?>> secondItems) {
        this.firstItems = firstItems;
        this.secondItems = secondItems;
    }

    /**
     * Builds a new dialog and wheels on every call, so each showing starts at option1/option2 from
     * the builder; the library builds its views once, when the picker is made, and shows those
     * again.
     */
    public void show() {
        Context context = options.context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(options.bgColor);
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = text(bar, "取消", options.cancelColor, 0);
        TextView title = text(bar, options.titleText, options.titleColor, 1);
        title.setTextSize(options.titleSize);
        TextView submit = text(bar, "确定", options.submitColor, 0);
        LinearLayout row = new LinearLayout(context);
        WheelView first = wheel(row, options.labels[0]);
        WheelView second = secondItems == null ? null : wheel(row, options.labels[1]);
        first.setAdapter(new ListWheelAdapter<>(firstItems));
        first.setInitPosition(options.option1);
        if (second != null) {
            fillSecond(second, first.getCurrentItem());
            second.setInitPosition(options.option2);
            second.setOnItemSelectedListener(index -> changed(first, second));
        }
        first.setOnItemSelectedListener(index -> {
            if (second != null) {
                fillSecond(second, index);
                second.setInitPosition(0);
            }
            changed(first, second);
        });
        root.addView(bar);
        root.addView(row);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            if (options.listener != null) {
                // The third index is always 0 here, as no third wheel exists; the library reports
                // its third wheel's position.
                options.listener.onOptionsSelect(first.getCurrentItem(), second == null ? 0 : second.getCurrentItem(), 0, v);
            }
            dialog.dismiss();
        });
        dialog.show();
    }

    private void fillSecond(WheelView second, int firstIndex) {
        second.setAdapter(new ListWheelAdapter<>(firstIndex < secondItems.size() ? secondItems.get(firstIndex) : null));
    }

    private void changed(WheelView first, WheelView second) {
        if (options.changeListener != null) {
            options.changeListener.onOptionsSelectChanged(first.getCurrentItem(), second == null ? 0 : second.getCurrentItem(), 0);
        }
    }

    private WheelView wheel(LinearLayout row, String label) {
        WheelView wheel = new WheelView(row.getContext());
        wheel.setTextColorCenter(options.textColorCenter);
        wheel.setDividerColor(options.dividerColor);
        wheel.setCyclic(options.cyclic);
        row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (label != null && !label.isEmpty()) {
            text(row, label, options.textColorCenter, 0).setGravity(Gravity.CENTER_VERTICAL);
        }
        return wheel;
    }

    private static TextView text(LinearLayout parent, String text, int color, int weight) {
        TextView view = new TextView(parent.getContext());
        view.setText(text);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        parent.addView(view, new LinearLayout.LayoutParams(weight == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : 0,
                ViewGroup.LayoutParams.MATCH_PARENT, weight));
        return view;
    }
}
