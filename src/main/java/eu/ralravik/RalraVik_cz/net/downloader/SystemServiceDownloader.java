/*
 * Runs downloads through Android's DownloadManager and routes their results back to Callbacks.
 * startDownload joins a request for a URL that is already waiting; otherwise it enqueues a
 * download and records its callbacks by id in callbackQueue and by URL in callbacksByUrl. A
 * receiver, registered when getInstance first builds the singleton, hands each completion
 * broadcast to a DownloadedFileTask, which copies the finished file into the app's files root and
 * fires finish or fail. Those two paths remove both map entries, while progress polling only reads
 * them.
 */
package eu.ralravik.RalraVik_cz.net.downloader;

import android.annotation.TargetApi;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Looper;
import android.os.ParcelFileDescriptor;

import eu.ralravik.RalraVik_cz.App;
import eu.ralravik.RalraVik_cz.Kocka;
import eu.ralravik.RalraVik_cz.dependency.HandlerWrapper;
import eu.ralravik.RalraVik_cz.utils.FileUtils;
import eu.ralravik.javalib.net.downloader.DownloadProgressChecker;
import eu.ralravik.javalib.net.downloader.DownloadProgressCheckerImpl;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class SystemServiceDownloader implements Downloader{

    /**
     * Keyed by DownloadManager id; it is a plain HashMap, so each access locks on the map because
     * DownloadedFileTask reads it from a worker thread.
     */
    HashMap<Long, Callbacks> callbackQueue;
    /**
     * One entry per URL, so a second request for the same URL can be appended to the first entry's
     * list instead of being enqueued again.
     */
    ConcurrentHashMap<String, Callbacks> callbacksByUrl;
    DownloadManager downloadManager;
    BroadcastReceiver reciever;
    static SystemServiceDownloader instance;

    private SystemServiceDownloader() {
        super();
        this.callbackQueue = new HashMap<Long, Callbacks>();
        this.callbacksByUrl = new ConcurrentHashMap<String, Callbacks>();
    }

    @Override public void startDownload(String url, String fileName, String directory, Callbacks callbacks, boolean withProgress) {
        if(!addCallbacksByUrl(url, callbacks)){
            download(url, fileName, directory, callbacks, withProgress);
        }
    }

    /**
     * Returns true only when the callbacks were appended to an existing entry whose runned flag is
     * false. Otherwise the new callbacks replace or create the entry, and the caller must start a
     * download.
     */
    private boolean addCallbacksByUrl(String url, Callbacks callbacks) {
        final Callbacks existing = callbacksByUrl.get(url);
        if(existing != null){
            if(!existing.runned) {
                existing.callbacksByUrl.add(callbacks);
                return true;
            } else {
                callbacksByUrl.put(url, callbacks);
            }
        } else {
            callbacksByUrl.put(url, callbacks);
        }
        return false;
    }

    private void prepareCallbacks(String url, String fileName, String directory, Callbacks callbacks) {
        callbacks.downloadUrl = url;
        callbacks.directory = directory;
        callbacks.fileName = FileUtils.getFileName(fileName);
    }

    @TargetApi(11)
    void download(String url, String fileName, String directory, Callbacks callbacks, boolean withProgress) {
        prepareCallbacks(url, fileName, directory, callbacks);

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // Hiding from the downloads list needs API 9; if hiding the notification is refused, the
        // exception is swallowed so the download still starts.
        if (!callbacks.visibleInDownloadUI) {
            if (Build.VERSION.SDK_INT >= 9) {
                request.setVisibleInDownloadsUi(false);
            }
        }
        // try to make progress notification to not appear - available from API 11
        try {
            if (!callbacks.visibleInDownloadUI) {
                if (Build.VERSION.SDK_INT >= 11) {
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
                }
            }
        } catch (Exception ignore) {
        }
        long downloadId = getDownloadManager().enqueue(request);
        // The callbacks are stored before onStart, so a completion handled on another thread can
        // already find them.
        synchronized (callbackQueue) {
            callbackQueue.put(downloadId, callbacks);
        }
        callbacks.onStart(new Callbacks.DownloadInfo(downloadId));

        if (withProgress) startDownloadProgressChecker(downloadId);
    }

    /**
     * Reattaches callbacks to a download started earlier. Only running or paused downloads
     * qualify, so pending, finished, failed or unknown ids return false.
     */
    @Override
    public boolean addCallbackToActiveDownloadIfExists(long downloadId, String fileName, String directory,
            Callbacks callbacks, boolean withProgress) {
        boolean retVal = false;

        final DownloadManager.Query q = new DownloadManager.Query();
        final DownloadManager s = getDownloadManager();
        q.setFilterById(downloadId);
        Cursor c = s.query(q);
        if (c != null) {
            if(c.moveToFirst()) {
                final int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                if (status == DownloadManager.STATUS_RUNNING || status == DownloadManager.STATUS_PAUSED) {
                    // The URL is read from the DownloadManager row, since the caller passes only
                    // the id.
                    String url = c.getString(c.getColumnIndex(DownloadManager.COLUMN_URI));

                    prepareCallbacks(url, fileName, directory, callbacks);
                    synchronized (callbackQueue) {
                        callbackQueue.put(downloadId, callbacks);
                    }
                    // The result is ignored: if a waiting entry exists for this URL, these
                    // callbacks are also appended to its list, on top of the queue entry above.
                    addCallbacksByUrl(callbacks.downloadUrl, callbacks);

                    if (withProgress) startDownloadProgressChecker(downloadId);

                    retVal = true;
                }
            }
            c.close();
        }

        return retVal;
    }

    private void startDownloadProgressChecker(long downloadId) {
        // Polls with an interval argument of 1000, using the provider for this id, and posts
        // through a handler on the main looper. It reads the downloadManager field directly, which
        // both callers have already filled through getDownloadManager.
        DownloadProgressCheckerImpl checker = new DownloadProgressCheckerImpl(
                new HandlerWrapper(Looper.getMainLooper()),
                new DownloadManagerProgressProvider(this.downloadManager, downloadId),
                new DownloadProgressChecker.ProgressChangeListener() {
                    @Override public void onProgressChange(int progress) {
                        runProgressChangeCallback(downloadId, progress);
                    }}, 1000);

        checker.start();
    }

    @TargetApi(9)
    DownloadManager getDownloadManager() {
        if(downloadManager==null){
            downloadManager = (DownloadManager) App.getContext().getSystemService(Context.DOWNLOAD_SERVICE);
        }
        return downloadManager;
    }

    /**
     * Removing the queue entry means each registration gets finish or fail at most once. Dropping
     * the URL entry lets a later request for that URL start a fresh download.
     */
    void runFinishCallback(Uri file, long downloadReference) {
        final Callbacks callback;
        synchronized (callbackQueue) {
            callback = callbackQueue.remove(downloadReference);
        }
        if(callback != null){
            callbacksByUrl.remove(callback.downloadUrl);
            callback.handleOnFinished(file);
        }
    }

    void runFailCallback(long downloadReference){
        final Callbacks callback;
        synchronized (callbackQueue) {
            callback = callbackQueue.remove(downloadReference);
        }
        if(callback != null){
            callbacksByUrl.remove(callback.downloadUrl);
            callback.handleOnFail();
        }
    }

    /**
     * Uses get rather than remove, since progress is reported many times before the download ends.
     */
    void runProgressChangeCallback(long downloadReference, int progress) {
        final Callbacks callback;
        synchronized (callbackQueue) {
            callback = callbackQueue.get(downloadReference);
        }
        if(callback != null){
            callback.onProgressChange(progress);
        }
    }

    @TargetApi(9)
    BroadcastReceiver getReceiver() {
        if (reciever == null) {
            reciever = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                        // onReceive runs on the main thread, so the cursor query and the file copy
                        // move into an AsyncTask.
                        new DownloadedFileTask(intent).execute();
                    }
                }
            };
        }

        return reciever;
    }

    @TargetApi(9)
    public static SystemServiceDownloader getInstance(){
        if(instance==null) {
            instance = new SystemServiceDownloader();
            // Registered on the application context once, when the singleton is first built;
            // nothing here unregisters it.
            App.getContext().registerReceiver(instance.getReceiver(),
                    new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }
        return instance;
    }


    /**
     * Handles one completion broadcast; its callbacks fire on the AsyncTask worker thread, not the
     * main thread, because they are called from doInBackground.
     */
    @TargetApi(9)
    class DownloadedFileTask extends AsyncTask<Void, Void, Object> {

        private Intent intent;

        public DownloadedFileTask(Intent intent) {
            super();
            this.intent = intent;
        }

        @Override
        protected Uri doInBackground(Void... params) {
            Uri retVal = null;
            final long downloadReference;

            DownloadManager.Query query = null;
            Cursor c = null;

            // A missing extra gives 0, which is then queried like any other id.
            downloadReference = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);

            query = new DownloadManager.Query();
            query.setFilterById(downloadReference);
            c = getDownloadManager().query(query);

            if (c == null) {
                runFailCallback(downloadReference);
                return retVal;
            }

            if (c.moveToFirst()) {
                final Callbacks callbacks;
                synchronized (callbackQueue) {
                    callbacks = callbackQueue.get(downloadReference);
                }
                // A completion for a download this class does not track ends here; runFailCallback
                // then finds no entry and does nothing.
                if (callbacks == null) {
                    c.close();
                    runFailCallback(downloadReference);
                    return retVal;
                }
                int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                int reason = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_REASON));

                if (DownloadManager.STATUS_SUCCESSFUL == status) {
                    // Both values come from prepareCallbacks; without them there is no target path
                    // to copy to.
                    if(callbacks.fileName != null && callbacks.directory != null) {
                        File root = new File(FileUtils.getFilesRootDirectory() + "/" + callbacks.directory);
                        root.mkdirs();

                        final File file = new File(root, callbacks.fileName);
                        try {
                            final ParcelFileDescriptor fileDescriptor =
                                    getDownloadManager().openDownloadedFile(c.getLong(c.getColumnIndex(DownloadManager.COLUMN_ID)));

                            // retVal is set only when copyFile reports success, so a failed copy
                            // still ends in the fail callback below.
                            if (FileUtils.copyFile(file, fileDescriptor)) {
                                retVal = Uri.fromFile(file);
                            }

                            fileDescriptor.close();

                            // the file has been copied, so the download manager's copy can be removed
                            if (Build.VERSION.SDK_INT >= 9) {
                                // Removing the download also means the progress provider's next
                                // poll finds no row and reports not running.
                                getDownloadManager().remove(downloadReference);
                            }

                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            runFailCallback(downloadReference);
                        } catch (IOException ex) {
                            // An I/O error raised after a successful copy leaves retVal set, so
                            // the finish callback still fires.
                            Logger.getLogger(FileDownloader.class.getName()).log(Level.SEVERE, null, ex);
                        }

                        if(retVal == null){
                            runFailCallback(downloadReference);
                        } else {
                            runFinishCallback(retVal, downloadReference);
                        }
                    } else {
                        Kocka.log("DownloadManager fail! Missing fileName or directory", Kocka.Type.WARNING);
                        runFailCallback(downloadReference);
                    }
                } else {
                    // Any other status, such as failed, ends here with its status and reason
                    // logged.
                    Kocka.log("DownloadManager fail! status: " + status + " reason: " + reason, Kocka.Type.WARNING);
                    runFailCallback(downloadReference);
                }
            } else {
                runFailCallback(downloadReference);
            }
            c.close();

            return null;
        }
    }

}
