// Stand-in for a vendor SDK (see sdk.SdkClient): its start-up options.
package options;

import provider.DeviceIdProvider;

public class SdkOptions {
    public boolean debugMode;
    public boolean logEnabled;
    public DeviceIdProvider deviceIdProvider;

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
    }

    public void setDeviceIdProvider(DeviceIdProvider provider) {
        this.deviceIdProvider = provider;
    }
}
