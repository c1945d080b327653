/*
 * Reads an address JSON file from the app's assets on a background thread and parses it with the
 * given AddressDataProvider. The resulting province list is posted to the callback on the main
 * thread.
 */
package addressloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import addressdata.AddressDataProvider;
import app.address.ProvinceEntity;

/**
 * 从 assets 读取地址 JSON。读取和解析在子线程，结果回到主线程；文件读不到时回调空列表。
 */
public class AddressAssetLoader implements AddressDataLoader {
    private final Context context;
    private final String path;

    public AddressAssetLoader(Context context, String path) {
        // Only the application context is kept, so the background thread holds no activity.
        this.context = context.getApplicationContext();
        this.path = path;
    }

    @Override
    public void loadData(AddressLoadCallback callback, AddressDataProvider parser) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            List<ProvinceEntity> items = new ArrayList<>();
            try (InputStream in = context.getAssets().open(path)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                // Reads the stream in 8 KB chunks until end of stream, then decodes the whole file
                // as UTF-8.
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                items = parser.parseData(new String(out.toByteArray(), StandardCharsets.UTF_8));
            } catch (IOException e) {
                Log.w("AddressAssetLoader", "cannot read " + path, e);
            }
            // An effectively final copy for the lambda. The callback is posted whether or not
            // reading succeeded.
            List<ProvinceEntity> result = items;
            main.post(() -> callback.onAddressLoaded(result));
        }, "address-loader").start();
    }
}
