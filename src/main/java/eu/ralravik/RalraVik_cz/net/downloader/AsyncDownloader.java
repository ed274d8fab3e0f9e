/*
 * Downloads a file with a plain HttpURLConnection inside an AsyncTask, as the fallback Downloader.
 * startDownload starts an OwnDownloadTask. Its background step streams the URL into a file under
 * the app's files root. Its completion step calls handleOnFinished with the file Uri, or
 * handleOnFail when the result is null. The withProgress flag is ignored, and no download can be
 * reattached.
 */
package eu.ralravik.RalraVik_cz.net.downloader;

import android.net.Uri;
import android.os.AsyncTask;

import eu.ralravik.RalraVik_cz.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public final class AsyncDownloader implements Downloader{

    @Override public void startDownload(String url, String fileName, String directory, Callbacks callbacks, boolean withProgress) {
        new OwnDownloadTask(url, fileName, directory, callbacks).execute();
    }

    @Override
    public boolean addCallbackToActiveDownloadIfExists(long downloadId, String fileName, String directory,
            Callbacks callbacks, boolean withProgress) {
        // No downloads are tracked here, so there is never an active one to attach callbacks to.
        return false;
    }

    /**
     * Returns a file Uri on success and null on a malformed URL or any I/O error; the task turns
     * null into the fail callback.
     */
    static Uri downloadFile(String url, String fileName, String directory){
        try {
            File root = new File(FileUtils.getFilesRootDirectory() +"/"+ directory);
            // Creates the target directory and any missing parents; an existing directory is left
            // as it is.
            root.mkdirs();

            final File file = new File(root, fileName);
            final FileOutputStream fileOut = new FileOutputStream(file);
            HttpURLConnection urlConnection = null;
            InputStream inputStream = null;
            try {
                final URL mUrl = new URL(url);
                urlConnection = (HttpURLConnection) mUrl.openConnection();

                urlConnection.setRequestMethod("GET");
                urlConnection.connect();
                inputStream = urlConnection.getInputStream();
                final byte[] buffer = new byte[1024];
                int len1 = 0;
                while ((len1 = inputStream.read(buffer)) > 0) {
                    fileOut.write(buffer, 0, len1);
                }

                final Uri uri = Uri.fromFile(file);
                return uri;
            } finally {
                // The nested finally still disconnects and closes the file when closing the input
                // stream throws.
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } finally {
                    if (urlConnection != null) {
                        urlConnection.disconnect();
                    }
                    fileOut.close();
                }
            }

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    static class OwnDownloadTask extends AsyncTask<Void, Void, Uri>{
        private String url;
        private String fileName;
        private Callbacks callbacks;
        private String directory;

        public OwnDownloadTask(String url, String fileName, String directory, Callbacks callbacks) {
            this.url = url;
            this.callbacks = callbacks;
            // The name passes through FileUtils.getFileName before use, the same step
            // SystemServiceDownloader applies when it stores its callbacks.
            this.fileName = FileUtils.getFileName(fileName);
            this.directory = directory;
        }

        @Override
        protected Uri doInBackground(Void... params) {
            return downloadFile(url, fileName, directory);
        }

        @Override
        protected void onPostExecute(Uri result) {
            // onPostExecute runs on the main thread, so both callbacks are delivered there.
            if(result == null){
                callbacks.handleOnFail();
            } else {
                callbacks.handleOnFinished(result);
            }
        }

    }
}
