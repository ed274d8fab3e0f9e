/*
 * Polls a progress provider through a handler and reports whole percentages. start posts a
 * runnable that reads the progress and, once the download is no longer running, ends the loop by
 * not reposting. Otherwise it reports the percentage only when it differs from the last one and
 * reposts itself after the interval.
 */
package eu.ralravik.javalib.net.downloader;

import eu.ralravik.javalib.dependency.HandlerWrapper;

/**
 * Asks the provider every interval; a changed percentage goes to the listener. Checking ends when
 * the download is no longer running.
 */
public class DownloadProgressCheckerImpl implements DownloadProgressChecker {

    private final HandlerWrapper handler;
    private final DownloadProgressProvider progressProvider;
    private final ProgressChangeListener listener;
    private final int interval;
    /**
     * Starts at -1 so the first computed percentage, even 0, is reported.
     */
    private int lastProgress = -1;

    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            final DownloadProgressProvider.DownloadProgress progress = progressProvider.getProgress();
            if (!progress.isRunning()) {
                return;
            }
            // A total of zero skips the report but keeps polling, which also avoids a division by
            // zero.
            if (progress.getTotalSize() > 0) {
                // Computed in long so 100 times a large size cannot overflow int; 300 of 1200
                // gives 25, and fractions are truncated.
                final int percent = (int) (100L * progress.getDownloadedSize() / progress.getTotalSize());
                if (percent != lastProgress) {
                    lastProgress = percent;
                    listener.onProgressChange(percent);
                }
            }
            handler.postDelayed(this, interval);
        }
    };

    public DownloadProgressCheckerImpl(HandlerWrapper handler, DownloadProgressProvider progressProvider,
                                       ProgressChangeListener listener, int interval) {
        this.handler = handler;
        this.progressProvider = progressProvider;
        this.listener = listener;
        this.interval = interval;
    }

    @Override
    public void start() {
        handler.post(check);
    }
}
