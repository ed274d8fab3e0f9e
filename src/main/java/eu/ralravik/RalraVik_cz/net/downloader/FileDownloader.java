/*
 * Chooses, for each request, between the system DownloadManager and the AsyncTask downloader.
 * getInstance builds the shared instance and runs init, which always creates the async downloader
 * and creates the system one only on API 9 or later. A FileDownloader made with the constructor
 * alone has no downloaders until init runs. load tries the system downloader first and falls back
 * to the async one when it throws IllegalArgumentException.
 */
package eu.ralravik.RalraVik_cz.net.downloader;

import android.os.Build;

import eu.ralravik.RalraVik_cz.Kocka;

public class FileDownloader {

    private Downloader asyncDownloader;
    private Downloader systemServiceDownloader;
    private static FileDownloader instance;
    private boolean canUseSystemService;

    public FileDownloader(){
        canUseSystemService = Build.VERSION.SDK_INT >= 9;
    }

    public void load(String url, String fileName, String directory, Callbacks callbacks) {
        load(url, fileName, directory, callbacks, false);
    }

    public void load(String url, String fileName, String directory, Callbacks callbacks, boolean withProgress) {
        // The URL is stored on the callbacks before either path runs, so it is set for the async
        // downloader too.
        callbacks.downloadUrl = url;

        if(canUseSystemService()){
            systemServiceDownload(url, fileName, directory, callbacks, withProgress);
        } else {
            asyncDownload(url, fileName, directory, callbacks, withProgress);
        }
    }

    public boolean addCallbackToActiveDownloadIfExists(long downloadId, String fileName, String directory, Callbacks callbacks, boolean withProgress) {
        return getDownloader().addCallbackToActiveDownloadIfExists(downloadId, fileName, directory, callbacks, withProgress);
    }

    private Downloader getDownloader() {
        return canUseSystemService() ? systemServiceDownloader : asyncDownloader;
    }

    /**
     * Turns off the system path on this instance for good, so every later load and reattach goes
     * to the given downloader.
     */
    public void setDownloader(Downloader downloader) {
        this.canUseSystemService = false;
        this.asyncDownloader = downloader;
    }

    private void systemServiceDownload(String url, String fileName, String directory, Callbacks callbacks, boolean withProgress) {
        try{
            systemServiceDownloader.startDownload(url, fileName, directory, callbacks, withProgress);
        } catch(IllegalArgumentException e) {
            Kocka.log("Download manager has failed to download file. Using asynctask.", e);
            asyncDownload(url, fileName, directory, callbacks, withProgress);
        }
    }

    private void asyncDownload(String url, String fileName, String directory, Callbacks callbacks, boolean withProgress) {
        asyncDownloader.startDownload(url, fileName, directory, callbacks, withProgress);
    }

    public static FileDownloader getInstance() {
        if(instance==null) {
            instance = new FileDownloader();
            instance.init();
        }
        return instance;
    }

    void init() {
        asyncDownloader = new AsyncDownloader();
        if(canUseSystemService()){
            this.systemServiceDownloader = SystemServiceDownloader.getInstance();
        }
    }

    boolean canUseSystemService() {
        return canUseSystemService;
    }

}
