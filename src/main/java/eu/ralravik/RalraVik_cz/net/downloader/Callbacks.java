/*
 * Base listener for one file download whose hooks callers override. The downloader fills the
 * package fields and calls the handle methods. A finish or a failure sets runned and is passed
 * recursively to every callbacks object joined to this one, so joined listeners, and those joined
 * to them, all get the same outcome.
 */
package eu.ralravik.RalraVik_cz.net.downloader;

import android.net.Uri;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Listener of one file download. Callbacks that joined the same URL later get the same outcome.
 */
public class Callbacks {

    String downloadUrl;
    String directory;
    String fileName;
    boolean runned;
    boolean visibleInDownloadUI;
    /**
     * Copy-on-write, so joining while a handle loop runs does not disturb that loop.
     */
    final List<Callbacks> callbacksByUrl = new CopyOnWriteArrayList<>();

    public void onStart(DownloadInfo downloadInfo) {
    }

    public void onFinished(Uri fileUri) {
    }

    public void onFail() {
    }

    public void onProgressChange(int progress) {
    }

    /**
     * Marks this listener done before calling the hook, then forwards the same file Uri down the
     * joined chain.
     */
    void handleOnFinished(Uri fileUri) {
        runned = true;
        onFinished(fileUri);
        for (Callbacks joined : callbacksByUrl) {
            joined.handleOnFinished(fileUri);
        }
    }

    void handleOnFail() {
        runned = true;
        onFail();
        for (Callbacks joined : callbacksByUrl) {
            joined.handleOnFail();
        }
    }

    public String getUrl() {
        return downloadUrl;
    }

    public void setVisibleInDownloadUI(boolean visibleInDownloadUI) {
        this.visibleInDownloadUI = visibleInDownloadUI;
    }

    public static class DownloadInfo {
        public final long downloadId;

        public DownloadInfo(long downloadId) {
            this.downloadId = downloadId;
        }
    }
}
