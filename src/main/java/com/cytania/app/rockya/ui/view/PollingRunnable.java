/*
 * Polls the content's progress in a loop on the content's message queue, rescheduling itself after
 * whatever delay updateProgress returns. A zero or negative delay becomes 50 ms.
 */
package com.cytania.app.rockya.ui.view;

final class PollingRunnable implements Runnable {
    final MainContent content;

    PollingRunnable(MainContent content) {
        this.content = content;
    }

    @Override
    public final void run() {
        final long delay = content.updateProgress();
        content.postDelayed(this, (delay <= 0L) ? 50L : delay);
    }
}
