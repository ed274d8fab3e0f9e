package eu.ralravik.javalib.net.downloader;

/**
 * Tells how far a download is.
 */
public interface DownloadProgressProvider {

    DownloadProgress getProgress();

    interface DownloadProgress {
        boolean isRunning();

        int getTotalSize();

        int getDownloadedSize();
    }
}
