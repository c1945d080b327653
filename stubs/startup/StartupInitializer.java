// Stand-in for a vendor SDK's start-up hook called at the end of Application.onCreate: the SDK is not here; it keeps the application context.
package startup;

import android.content.Context;

public class StartupInitializer {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }
}
