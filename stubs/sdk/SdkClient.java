// Stand-in for a vendor SDK client started by MyApplication.initImageLibrary after the device ids are known: a vendor service not here; init keeps the context and options, and does no network.
package sdk;

import android.content.Context;

import options.SdkOptions;

public class SdkClient {
    public static final SdkClient INSTANCE = new SdkClient();
    private Context context;
    private SdkOptions options;

    private SdkClient() {
    }

    public void init(Context context, SdkOptions options) {
        this.context = context.getApplicationContext();
        this.options = options;
    }
}
