package start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import support.TestApp;

/**
 * The app's start as Android does it: the manifest's application, then its launcher activity, with
 * the backend stand-in running on this machine. Prints the screen and its visible texts.
 * Run: mvn -B -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        TestApp.backend();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        long end = System.currentTimeMillis() + 2000;
        TestApp.runUntil(() -> System.currentTimeMillis() > end);
        System.out.println("On screen: " + activity.getClass().getName());
        System.out.print(TestApp.texts(activity.getWindow().getDecorView()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog over it:");
            System.out.print(TestApp.texts(dialog.getWindow().getDecorView()));
        }
    }
}
