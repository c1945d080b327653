/*
 * Runnable that, when run, asks the given chat fragment to load its next page of older messages.
 */
package com.norviza.clubprogram.view.club.fragment;

class HistoryLoadTask implements Runnable {
    private final PubChatFragment fragment;

    HistoryLoadTask(PubChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadMoreHistory();
    }
}
