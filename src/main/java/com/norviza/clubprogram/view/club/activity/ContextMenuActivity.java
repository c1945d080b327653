package com.norviza.clubprogram.view.club.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

/**
 * Long-press menu for one message. Choosing "删除" returns result code 2 (delete); any other way
 * out returns RESULT_CANCELED.
 */
public class ContextMenuActivity extends Activity {

    public static final int RESULT_CODE_DELETE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new AlertDialog.Builder(this)
                .setItems(new String[]{"删除"}, (dialog, which) -> {
                    setResult(RESULT_CODE_DELETE);
                    finish();
                })
                .setOnCancelListener(dialog -> finish())
                .show();
    }
}
