// Stand-in for the device-id library (Android_CN_OAID's DeviceIdentifier): register at start-up, then read the IMEI the platform gives.
package device;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

public class ImeiProvider {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /** The IMEI, or "" where Android no longer gives it to apps (API 29+) or the permission is missing. */
    public static String getImei(Context context) {
        Context ctx = appContext != null ? appContext : context;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                || ctx.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        try {
            TelephonyManager manager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = manager == null ? null : manager.getImei();
            return imei == null ? "" : imei;
        } catch (RuntimeException e) {
            return "";
        }
    }
}
