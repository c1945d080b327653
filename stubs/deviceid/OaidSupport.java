// Stand-in for the device-id library (Android_CN_OAID's DeviceID): the OAID comes from phone makers' identifier services, none of which is here, so it is unsupported and a request answers an error (no OAID).
package deviceid;

import android.content.Context;

public class OaidSupport {
    public static boolean isSupported(Context context) {
        return false;
    }

    public static void requestOaid(Context context, OaidListener listener) {
        listener.onError(new UnsupportedOperationException("OAID is not supported on this device"));
    }
}
