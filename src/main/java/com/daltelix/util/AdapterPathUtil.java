package com.daltelix.util;

import android.content.Context;

import java.io.File;

/**
 * Per-user file directories of the IM layer (voice files).
 */
public class AdapterPathUtil {

    private static AdapterPathUtil instance;

    private File voicePath;

    public synchronized static AdapterPathUtil getInstance() {
        if (instance == null) {
            instance = new AdapterPathUtil();
        }
        return instance;
    }

    /**
     * Creates <files>/<appKey>/<userId>/voice for the logged-in user.
     */
    public void initDirs(String appKey, String userId, Context context) {
        voicePath = new File(context.getFilesDir(), appKey + "/" + userId + "/voice");
        voicePath.mkdirs();
    }

    public File getVoicePath() {
        return voicePath;
    }
}
