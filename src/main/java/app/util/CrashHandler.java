/*
 * Handles uncaught exceptions by clearing the app's in-call state, finishing every tracked
 * activity and then passing the exception to the previous default handler. The constructor
 * registers lifecycle callbacks that add each created activity to a list and remove it on destroy,
 * and it stores itself in the static instance field. Activities created before construction are
 * never tracked.
 */
package app.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.norviza.clubprogram.application.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    static CrashHandler instance;

    /**
     * Holds every activity created since construction and not yet destroyed, in creation order.
     */
    List<Activity> activities = new ArrayList<>();
    /**
     * Receives the exception after local cleanup; when null, delegation is skipped.
     */
    Thread.UncaughtExceptionHandler defaultHandler;

    public CrashHandler(Application application, Thread.UncaughtExceptionHandler defaultHandler) {
        this.defaultHandler = defaultHandler;
        registerLifecycleCallbacks(application);
        instance = this;
    }

    private void registerLifecycleCallbacks(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {

                if (null == activities && activities.isEmpty()) return;
                if (activities.contains(activity)) {

                    activities.remove(activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }
        });
    }

    /**
     * finish only asks each activity to close; entries leave the list later, when the destroy
     * callback arrives.
     */
    public void finishActivities() {
        for (Activity activity : activities) {
            if (null != activity) {
                activity.finish();
            }
        }
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {

        // In-call state is cleared before the activities are finished.
        MyApplication.getInstance().setInCall(false);

        finishActivities();


        if (null != defaultHandler) {
            defaultHandler.uncaughtException(t, e);
        }
    }

}
