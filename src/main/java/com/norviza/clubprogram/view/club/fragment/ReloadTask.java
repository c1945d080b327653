/*
 * Runnable that, when run, calls loadMoreMessages on the EaseChatFragment it was created with.
 */
package com.norviza.clubprogram.view.club.fragment;

class ReloadTask implements Runnable {
    final EaseChatFragment fragment;

    ReloadTask(EaseChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadMoreMessages();
    }
}
