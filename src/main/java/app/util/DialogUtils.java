package app.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Ready-made dialogs. The caller shows them.
 */
public class DialogUtils {

    /**
     * A title, a message, "取消" that only closes, and "确定" that runs onConfirm (which decides
     * whether to dismiss).
     */
    public static Dialog createConfirmDialog(Context context, String title, String message, DialogInterface.OnClickListener onConfirm) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定", onConfirm)
                .create();
    }
}
