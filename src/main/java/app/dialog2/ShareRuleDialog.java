/*
 * Shows the share-rule dialog, whose whole content is one picture whose address is taken from the
 * app's version data.
 */
package app.dialog2;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.norviza.clubprogram.application.MyApplication;

import app.util.ImageLoader;

import shengyi.chat.app.R;

/**
 * 分享规则界面
 */
public class ShareRuleDialog extends BaseDialog {
    public ShareRuleDialog(@NonNull Context context) {
        super(context);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_share_rule;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView iv = findViewById(R.id.img_rule_detail);
        // The picture address comes from the share-rule part of the version data and is passed to
        // ImageLoader's default load into img_rule_detail each time the dialog is created.
        ImageLoader.loadImageDefault(iv,MyApplication.getInstance().getVersionData().getShareRule().getRuleDialogPic());

    }
}
