package app.util;

import android.content.Context;

import com.norviza.clubprogram.application.MyApplication;

import java.io.File;

/**
 * Folders of the app's own files: one folder per name under the app's external files dir (the
 * internal files dir when no external storage is mounted). Each folder is created on first use.
 */
public class FileDirs {

    /** Folder holding the IM and app log files that uploadLogs sends. */
    public static final String LOG_DIR = "log";

    public static String getAppDir(Context context, String name) {
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        File dir = new File(root, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * Sends every file of the log folder to the backend (module "logs"), as the server asks with
     * the "tim_log_upload" command. Failures are only logged.
     */
    public static void uploadLogs() {
        File[] files = new File(getAppDir(MyApplication.getInstance(), LOG_DIR)).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (!file.isFile()) {
                continue;
            }
            UploadTask task = new UploadTask();
            task.setSourcePath(file.getAbsolutePath());
            task.setType(UploadTask.TYPE_FILE);
            UploadManager.getInstance().upload("logs", task, null);
        }
    }
}
