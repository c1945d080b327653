/*
 * Checks runtime permissions and asks the system only for the missing ones. request gathers the
 * permissions not yet granted and calls onGranted at once when none are missing. Otherwise it adds
 * a headless RequestFragment carrying the missing list and the callback. The fragment asks the
 * system in onCreate, then in onRequestPermissionsResult removes itself and calls exactly one of
 * onGranted or onDenied.
 */
package permission;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: answers at once when everything is already granted, otherwise asks the
 * system through a small invisible fragment added to the activity and answers with its result.
 * The rationale is shown as a toast when the user has refused before.
 */
public class PermissionHelper {

    private static final String TAG = "PermissionHelper";
    /**
     * Matched in onRequestPermissionsResult so that results belonging to other requests are
     * ignored.
     */
    private static final int REQUEST_CODE = 0x5e;

    public static void request(Fragment fragment, String rationale, String[] permissions, PermissionCallback callback) {
        // requireActivity throws if the fragment is not attached, so call this only from an
        // attached fragment.
        request(fragment.requireActivity(), rationale, permissions, callback);
    }

    public static void request(FragmentActivity activity, String rationale, String[] permissions, PermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        boolean explain = false;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
                // One missing permission whose rationale should be shown is enough to show the
                // toast for the whole request.
                explain |= activity.shouldShowRequestPermissionRationale(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted();
            return;
        }
        if (explain && rationale != null) {
            Toast.makeText(activity, rationale, Toast.LENGTH_SHORT).show();
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = missing.toArray(new String[0]);
        fragment.callback = callback;
        FragmentManager manager = activity.getSupportFragmentManager();
        // commitNowAllowingStateLoss adds the fragment synchronously and tolerates an already
        // saved instance state.
        manager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
    }

    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }

    /** Holds one request; removes itself once the system answered. */
    public static class RequestFragment extends Fragment {
        /**
         * Set directly after construction, not through arguments, so a fragment the system
         * re-creates has both fields null.
         */
        String[] permissions;
        PermissionCallback callback;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                // Re-created by the system without its request: nothing to answer.
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            // An empty results array counts as denied, as happens when the request is interrupted.
            // One denied entry among several denies the whole request.
            boolean granted = results.length > 0;
            for (int result : results) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            // The fragment is removed in both outcomes before the callback runs.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (granted) {
                callback.onGranted();
            } else {
                callback.onDenied();
            }
        }
    }
}
