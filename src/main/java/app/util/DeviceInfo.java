/*
 * Reports device build fields and the app package name. The Android ID, the package name and a
 * small JSON summary of the build fields are cached in static fields after the first lookup.
 */
package app.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.norviza.clubprogram.application.MyApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfo {

    private static String packageName;
    private static String deviceInfoJson;
    private static String androidId;
    /**
     * Queries Settings again whenever the cached value is empty or the literal "null", so a
     * missing ID is retried on every call.
     */
    public static String getAndroidId(Context context) {
        if (StringUtils.isEmptyOrNull(androidId)) {
            androidId = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        }
        return androidId;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getDevice() {
        return Build.DEVICE;
    }

    /**
     * Resolves the name through the application context's PackageManager, and only this lookup is
     * synchronized. Any exception is printed and null is returned, leaving the field empty so a
     * later call tries again.
     */
    public static String getPackageName() {
        try {
            synchronized (DeviceInfo.class) {
                if (TextUtils.isEmpty(packageName)) {
                    packageName = MyApplication.getInstance().getApplicationContext().getPackageManager()
                            .getPackageInfo(MyApplication.getInstance().getApplicationContext().getPackageName(), 0).packageName;
                    return packageName;
                }
            }
            return packageName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    /**
     * Builds {"manufacturer","brand","deviceName","model"} once. On JSONException the string
     * "null" is cached and returned, and because that string is non-empty the JSON is never
     * rebuilt.
     */
    public static String getDeviceInfoJson() {
        if(!TextUtils.isEmpty(deviceInfoJson)){
            return deviceInfoJson;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("manufacturer", getManufacturer());
            json.put("brand", getBrand());
            json.put("deviceName", getDevice());
            json.put("model", getModel());
            deviceInfoJson=json.toString();
            return deviceInfoJson;
        } catch (JSONException e) {
            e.printStackTrace();
            deviceInfoJson="null";
            return "null";
        }
    }

    public static String getModel() {
        return Build.MODEL;
    }


}
