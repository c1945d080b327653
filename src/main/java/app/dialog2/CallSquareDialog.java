/*
 * Shows the call-square explanation dialog, where one rule line is built when the dialog is
 * created from values in the app's version data.
 */
package app.dialog2;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norviza.clubprogram.application.MyApplication;

import shengyi.chat.app.R;

/**
 * 连麦广场说明界面
 */
public class CallSquareDialog extends BaseDialog {


    public CallSquareDialog(@NonNull Context context) {
        super(context);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_call_square;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tv = findViewById(R.id.tv_content);
        // The minutes threshold is read each time the dialog is created, and Html.fromHtml turns
        // the font tag into a span, so only the threshold clause shows in #FF56AB; for example, 30
        // reads 累计达到30分钟.
        tv.setText(Html.fromHtml("3. 每日连麦时长<font color=\"#FF56AB\">累计达到" + MyApplication.getInstance().getVersionData().getVoiceChampionMinutes() + "分钟，解锁【连麦达人】标签</font>；每日6点重置计算，如连续2日时长未达标，将会关闭标签；"));
    }
}
