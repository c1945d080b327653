/*
 * Posted to the UI thread by startRouting when the user type is not 1, to hide LoadingActivity's
 * progress.
 */
package com.norviza.clubprogram.view.login.activity;

class DismissProgressFallbackRunnable implements Runnable {
    private final LoadingActivity activity;

    DismissProgressFallbackRunnable(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.dismissProgress();
    }
}
