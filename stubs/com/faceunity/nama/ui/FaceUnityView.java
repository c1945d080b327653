// Stand-in for the FaceUnity beauty panel (com.faceunity.nama.ui.FaceUnityView): holds the bound beauty data and a "保存" button that calls the save callback.
package com.faceunity.nama.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.faceunity.nama.data.q2_2;

public class FaceUnityView extends LinearLayout {
    /** Save callback. */
    public interface b_2 {
        void a();
    }

    private b_2 saveCallback;
    private q2_2 data;

    public FaceUnityView(Context context) {
        this(context, null);
    }

    public FaceUnityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView save = new TextView(context);
        save.setText("保存");
        save.setOnClickListener(v -> {
            if (saveCallback != null) {
                saveCallback.a();
            }
        });
        addView(save);
    }

    public void setSaveCallback(b_2 callback) {
        this.saveCallback = callback;
    }

    /** Binds the beauty data the panel edits. */
    public void d(q2_2 data) {
        this.data = data;
    }
}
