package eu.ralravik.javalib.net.downloader;

/**
 * Watches a download and reports its progress in percent.
 */
public interface DownloadProgressChecker {

    void start();

    interface ProgressChangeListener {
        void onProgressChange(int progress);
    }
}
