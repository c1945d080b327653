/*
 * Posted by ThrottledSendTask after its computed delay. It closes the fragment's upload dialog,
 * then sends that task's UploadTask as a media message.
 */
package com.norviza.clubprogram.view.club.fragment;

class DelayedSendTask implements Runnable {
    final ThrottledSendTask throttledSendTask;

    DelayedSendTask(ThrottledSendTask throttledSendTask) {
        this.throttledSendTask = throttledSendTask;
    }

    @Override
    public void run() {
        throttledSendTask.fragment.dismissUploadDialog();
        ThrottledSendTask task = throttledSendTask;
        task.fragment.sendMediaMessage(task.task);
    }
}
