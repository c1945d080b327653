// Stand-in for a vendor SDK (see sdk.SdkClient): the device id it asks the app for.
package provider;

import androidx.annotation.NonNull;

public interface DeviceIdProvider {
    @NonNull
    String get();
}
