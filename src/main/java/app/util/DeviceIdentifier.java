/*
 * Supplies device identifiers (device ID, IMEI, OAID and user agent) through a two-level lookup:
 * first a static field, then ConstantPrefs under a per-kind key, and only then the platform.
 * getDeviceId works through a fixed chain of sources and saves the first non-empty one. That chain
 * is telephony IMEI, Android ID, build serial, an ID file in app-specific external documents
 * storage, and finally a new random UUID written to that file. getOaid never requests the OAID
 * itself and only returns a value that fetchOaid stored earlier.
 */
package app.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import device.ImeiProvider;
import deviceid.OaidListener;
import deviceid.OaidSupport;

import com.norviza.clubprogram.application.MyApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

public class DeviceIdentifier {

    private static String uaKey = "unique_ua";
    private static String oaidKey = "unique_oaid";
    private static String imeiKey = "unique_imei";
    private static String deviceIdKey = "unique_deviceid";

    /**
     * Computed when the class loads, so MyApplication must already have its instance by the first
     * use of this class.
     */
    private static String storageDir = primaryStorageDir();
    private static String fileName = "unique.txt";
    private static String cachedUserAgent;
    private static String cachedOaid;
    private static String cachedImei;
    private static String cachedDeviceId;

    /**
     * Index 0 is the primary external storage volume; that entry is null when the volume is
     * unavailable.
     */
    private static String primaryStorageDir() {
        File dir = ContextCompat.getExternalFilesDirs(
                MyApplication.getInstance()
                        .getApplicationContext(),
                Environment.DIRECTORY_DOCUMENTS)[0];
        return dir == null ? null : dir.getAbsolutePath();
    }

    /**
     * Writes a new random UUID to storageDir/<package name>/unique.txt, creating the folder and
     * file as needed and replacing any earlier content. The UUID is returned even when writing
     * fails.
     */
    private static String createDeviceIdFile(Context applicationContext) {
        String id = UUID.randomUUID().toString();
        FileOutputStream fos = null;
        try {
            File file1 = new File(storageDir + File.separator + applicationContext.getApplicationContext()
                    .getPackageName());
            if (!file1.exists()) {
                file1.mkdir();
            }

            File file = new File(file1, fileName);
            if (!file.exists()) {
                file.createNewFile();
            }
            fos = new FileOutputStream(file);
            fos.write(id.getBytes());


        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Flush and close run in finally, so the stream is released whether or not the write
            // succeeded.
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return id;

    }

    /**
     * Returns null for an empty Android ID, for one fixed rejected value, and on any exception, so
     * getDeviceId moves on to the serial.
     */
    private static String getAndroidIdSafe(Context context) {
        try {
            String androidId = DeviceInfo.getAndroidId(context);
            if (TextUtils.isEmpty(androidId) || "9774d56d682e549c".equals(
                    androidId)) {
                return null;
            }
            return androidId;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Source order matters. The first non-empty value wins and is saved under deviceIdKey, so
     * later calls, including after a restart, return it without consulting the other sources.
     */
    public static String getDeviceId(Context applicationContext) {
        if (!TextUtils.isEmpty(cachedDeviceId)) {
            return cachedDeviceId;
        }
        if(!TextUtils.isEmpty(ConstantPrefs.getString(deviceIdKey))){
            cachedDeviceId=ConstantPrefs.getString(deviceIdKey);
            return cachedDeviceId;
        }
        cachedDeviceId=getTelephonyImei(applicationContext);
        if (!TextUtils.isEmpty(cachedDeviceId)) {
            ConstantPrefs.putString(deviceIdKey,cachedDeviceId);
            return cachedDeviceId;
        }
        cachedDeviceId=getAndroidIdSafe(applicationContext);
        if (!TextUtils.isEmpty(cachedDeviceId)) {
            ConstantPrefs.putString(deviceIdKey,cachedDeviceId);
            return cachedDeviceId;
        }
        cachedDeviceId=getSerial();
        if (!TextUtils.isEmpty(cachedDeviceId)) {
            ConstantPrefs.putString(deviceIdKey,cachedDeviceId);
            return cachedDeviceId;
        }
        // Reading the file before creating one lets an ID written earlier at the same path be
        // reused instead of replaced.
        cachedDeviceId=readDeviceIdFile(applicationContext);
        if (!TextUtils.isEmpty(cachedDeviceId)) {
            ConstantPrefs.putString(deviceIdKey,cachedDeviceId);
            return cachedDeviceId;
        }
        cachedDeviceId=createDeviceIdFile(applicationContext);
        if (!TextUtils.isEmpty(cachedDeviceId)) {
            ConstantPrefs.putString(deviceIdKey,cachedDeviceId);
            return cachedDeviceId;
        }
        return null;
    }

    /**
     * An empty result from ImeiProvider is returned but not saved, so the next call asks the
     * provider again.
     */
    public static String getImei(Context context) {
        if (!TextUtils.isEmpty(cachedImei)) {
            return cachedImei;
        }
        if(!TextUtils.isEmpty(ConstantPrefs.getString(imeiKey))){
            cachedImei=ConstantPrefs.getString(imeiKey);
            return cachedImei;
        }
        cachedImei = ImeiProvider.getImei(context);
        if (TextUtils.isEmpty(cachedImei)) {
            return cachedImei;
        }
        ConstantPrefs.putString(imeiKey,cachedImei);
        return cachedImei;
    }

    /**
     * Returns null whenever OaidSupport reports no support, even if a value was saved before, and
     * otherwise only returns what fetchOaid has stored.
     */
    public static String getOaid(Context context) {
        if (!OaidSupport.isSupported(context)) {
            return null;
        }
        if (!TextUtils.isEmpty(cachedOaid)) {
            return cachedOaid;
        }
        if(!TextUtils.isEmpty(ConstantPrefs.getString(oaidKey))){
            cachedOaid=ConstantPrefs.getString(oaidKey);
            return cachedOaid;
        }
        return null;
    }

    /**
     * The callback receives null when the OAID is unsupported or the request fails. On success the
     * value is stored in memory and in prefs before the callback runs, so getOaid already sees it
     * inside the callback.
     */
    public static void fetchOaid(Context context, DeviceIdCallback callback) {
        if (!OaidSupport.isSupported(context)) {
            callback.onResult(null);
            return;
        }
        OaidSupport.requestOaid(context, new OaidListener() {
            @Override
            public void onOaid(String oaid) {
                cachedOaid = oaid;
                ConstantPrefs.putString(oaidKey,cachedOaid);
                callback.onResult(oaid);
            }

            @Override
            public void onError(Exception e) {
                callback.onResult(null);
            }
        });
    }

    private static String getSerial() {
        String result = Build.SERIAL;
        // Empty or unknown becomes null so the caller moves to the next source.
        return TextUtils.isEmpty(result) || Build.UNKNOWN.equals(result) ? null : result;
    }

    /**
     * Reads the JVM "http.agent" system property once; an empty value is not saved, so it is read
     * again on the next call.
     */
    public static String getUserAgent() {
        if (!TextUtils.isEmpty(cachedUserAgent)) {
            return cachedUserAgent;
        }
        if(!TextUtils.isEmpty(ConstantPrefs.getString(uaKey))){
            cachedUserAgent=ConstantPrefs.getString(uaKey);
            return cachedUserAgent;
        }
        cachedUserAgent = System.getProperty("http.agent");
        if (TextUtils.isEmpty(cachedUserAgent)) {
            return cachedUserAgent;
        }
        ConstantPrefs.putString(uaKey,cachedUserAgent);
        return cachedUserAgent;
    }

    /**
     * Reads the file from createDeviceIdFile into one buffer sized to the file length and decodes
     * it with the default charset. Returns null if the file is missing or reading throws.
     */
    private static String readDeviceIdFile(Context applicationContext) {
        FileInputStream inputStream = null;
        String deviceId = null;
        File file1 = new File(storageDir + File.separator + applicationContext.getApplicationContext()
                .getPackageName());
        File file = new File(file1, fileName);
        if (file.exists()) {
            try {
                inputStream = new FileInputStream(file);
                byte[] buffer = new byte[(int) file.length()];
                inputStream.read(buffer);
                deviceId = new String(buffer);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return deviceId;
    }

    /**
     * Queried only on API level 27 and below. It returns null above that level, for an empty or
     * "unknown" value, and on any exception, such as the SecurityException thrown without
     * phone-state permission.
     */
    private static String getTelephonyImei(Context context) {
        if (Build.VERSION.SDK_INT > 27) {
            return null;
        }

        try {
            String identifier;
            TelephonyManager manager = (TelephonyManager) context.getSystemService(
                    Context.TELEPHONY_SERVICE);
            identifier=manager.getDeviceId();
            if (TextUtils.isEmpty(identifier) || "unknown".equals(identifier)) {
                return null;
            }
            return identifier;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Receives the OAID from fetchOaid, or null when none could be obtained.
     */
    public interface DeviceIdCallback {

        void onResult(String deviceId);
    }

}
