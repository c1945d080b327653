/*
 * Posted to the UI thread by startRouting for type 1 users, to hide LoadingActivity's progress.
 */
package com.norviza.clubprogram.view.login.activity;

class DismissProgressRunnable implements Runnable {
    private final LoadingActivity activity;

    DismissProgressRunnable(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.dismissProgress();
    }
}
