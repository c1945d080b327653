/*
 * Binds an activity's title bar views by fixed IDs and by default makes the back area finish the
 * activity. Callers then set the title, the background color and their own click handlers.
 */
package app.util;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import shengyi.chat.app.R;

public class TitleBarHolder {
    private Activity activity;
    private RelativeLayout rlTitle;
    private LinearLayout llBack;
    private TextView tvLeft;
    private TextView tvTitle;
    private TextView tvRight;
    private TextView tvUnreadNumber;

    /**
     * Views are looked up in the constructor, so the activity's content view must already be set
     * and contain these IDs.
     */
    public TitleBarHolder(Activity activity) {
        this.activity = activity;
        findViews();
        setupListeners();
    }

    private void setupListeners() {
        llBack.setOnClickListener(this::onBackClicked);
    }

    private void findViews() {
        rlTitle = activity.findViewById(R.id.rl_title);
        llBack = activity.findViewById(R.id.rl_btn_back);
        tvLeft = activity.findViewById(R.id.tv_left);
        tvTitle = activity.findViewById(R.id.tv_title);
        tvRight = activity.findViewById(R.id.tv_right);
        tvUnreadNumber = activity.findViewById(R.id.tv_unread_msg_number);
    }

    private void onBackClicked(View view) {
        activity.finish();
    }

    /**
     * Fetching this view also makes it visible.
     */
    public LinearLayout getBackLayout() {
        llBack.setVisibility(View.VISIBLE);
        return llBack;
    }

    /**
     * Fetching this view also makes it visible, the same side effect as getBackLayout.
     */
    public TextView getRightText() {
        tvRight.setVisibility(View.VISIBLE);
        return tvRight;
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * The value goes to setBackgroundColor, so it must be a color value, not a resource ID.
     */
    public void setTitleBackground(int id) {
        rlTitle.setBackgroundColor(id);
    }

    /**
     * Replaces the default listener, so the back area no longer finishes the activity unless the
     * new listener does.
     */
    public void setLeftLayoutClickListener(View.OnClickListener onClickListener) {
        llBack.setOnClickListener(onClickListener);
    }

    public void setRightLayoutClickListener(View.OnClickListener onClickListener) {
        tvRight.setOnClickListener(onClickListener);
    }
}
