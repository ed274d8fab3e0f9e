package eu.ralravik.RalraVik_cz.net.downloader;

/**
 * Downloads a file into files-root/directory/fileName.
 */
public interface Downloader {
    void startDownload(String url, String fileName, String directory, Callbacks callbacks, boolean withProgress);

    /**
     * Joins the callbacks to a download that is still running; false when there is none.
     */
    boolean addCallbackToActiveDownloadIfExists(long downloadId, String fileName, String directory,
                                                Callbacks callbacks, boolean withProgress);
}
