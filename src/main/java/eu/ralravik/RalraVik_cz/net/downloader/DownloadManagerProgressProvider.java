/*
 * Polls DownloadManager for the byte counts of one download, for use by a progress checker. The id
 * filter is built once in the constructor and reused by every getProgress call, and each call
 * opens and closes a fresh cursor. A running result carries the bytes received so far and the
 * total bytes. Every other outcome reports not running, with both sizes at -1.
 */
package eu.ralravik.RalraVik_cz.net.downloader;

import android.app.DownloadManager;
import android.database.Cursor;

import eu.ralravik.javalib.net.downloader.DownloadProgressProvider;

public class DownloadManagerProgressProvider implements DownloadProgressProvider {

    private final DownloadManager downloadManager;
    private final DownloadManager.Query query;

    public DownloadManagerProgressProvider(DownloadManager downloadManager, long downloadId) {
        this.downloadManager = downloadManager;
        query = new DownloadManager.Query();
        query.setFilterById(downloadId);
    }

    @Override
    public DownloadProgress getProgress() {

        int downloadedSize = 0;
        int totalSize = 0;

        try {
            Cursor c = this.downloadManager.query(this.query);
            // No row means DownloadManager no longer knows the id, as after
            // SystemServiceDownloader removes a copied download.
            if (!c.moveToFirst()) {
                c.close();
                return new DownloadProgressImpl(false);
            }
            switch(c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS))) {
                case DownloadManager.STATUS_FAILED:
                case DownloadManager.STATUS_SUCCESSFUL:
                case DownloadManager.STATUS_PAUSED:
                    c.close();
                    return new DownloadProgressImpl(false);
                // Pending and running downloads both land here and count as running.
                default:
                    downloadedSize = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                    totalSize = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                    break;
            }
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
            return new DownloadProgressImpl(false);
        }
        return new DownloadProgressImpl(downloadedSize, totalSize);
    }

    private static class DownloadProgressImpl implements DownloadProgress {

        private final int downloadedSize;
        private final int totalSize;
        private final boolean isRunning;

        /**
         * Only ever called with false here; sizes of -1 mark that no byte counts are known.
         */
        public DownloadProgressImpl(boolean isRunning) {
            this.isRunning = isRunning;
            this.downloadedSize = -1;
            this.totalSize = -1;
        }

        public DownloadProgressImpl(int downloadedSize, int totalSize) {
            isRunning = true;
            this.downloadedSize = downloadedSize;
            this.totalSize = totalSize;
        }

        @Override public boolean isRunning() {
            return isRunning;
        }

        @Override
        public int getTotalSize() {
            return totalSize;
        }

        @Override
        public int getDownloadedSize() {
            return downloadedSize;
        }
    }
}
