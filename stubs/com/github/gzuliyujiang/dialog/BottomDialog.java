// Stand-in for AndroidPicker's dialog module: a dialog at the bottom of the screen (d = createContentView, h = initView, g = initData).
package com.github.gzuliyujiang.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

public abstract class BottomDialog extends Dialog {
    protected Activity a;
    protected View b;

    /** The content view is made and initView (h) runs here; initData (g) runs when first shown. */
    public BottomDialog(@NonNull Activity activity) {
        super(activity);
        a = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        b = d();
        setContentView(b);
        h();
    }

    @NonNull
    protected abstract View d();

    protected void h() {
    }

    protected void g() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        g();
    }
}
