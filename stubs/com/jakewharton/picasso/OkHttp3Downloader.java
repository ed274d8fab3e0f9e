// Stub for com.jakewharton.picasso.OkHttp3Downloader.
package com.jakewharton.picasso;

import android.net.Uri;

import com.squareup.picasso.Downloader;
import com.squareup.picasso.NetworkPolicy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for picasso2-okhttp3-downloader's OkHttp3Downloader: a Picasso
 * Downloader that fetches with HttpURLConnection and keeps each image in the given cache directory.
 */
public class OkHttp3Downloader implements Downloader {
    private final File mCacheDir;

    public OkHttp3Downloader(File cacheDir) {
        mCacheDir = cacheDir;
    }

    @Override
    public Response load(Uri uri, int networkPolicy) throws IOException {
        File cached = new File(mCacheDir, Integer.toHexString(uri.toString().hashCode()));
        if (NetworkPolicy.shouldReadFromDiskCache(networkPolicy) && cached.isFile()) {
            return new Response(new FileInputStream(cached), true, cached.length());
        }
        if (NetworkPolicy.isOfflineOnly(networkPolicy)) {
            throw new ResponseException("Not cached: " + uri, networkPolicy, 504);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(20000);
        int code = connection.getResponseCode();
        if (code >= 300) {
            connection.disconnect();
            throw new ResponseException(code + " " + connection.getResponseMessage(), networkPolicy, code);
        }
        if (!NetworkPolicy.shouldWriteToDiskCache(networkPolicy) || !(mCacheDir.isDirectory() || mCacheDir.mkdirs())) {
            return new Response(connection.getInputStream(), false, connection.getContentLength());
        }
        File part = new File(mCacheDir, cached.getName() + ".part");
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
            }
        } finally {
            connection.disconnect();
        }
        if (!part.renameTo(cached)) {
            throw new IOException("Cannot store " + cached);
        }
        return new Response(new FileInputStream(cached), false, cached.length());
    }

    @Override
    public void shutdown() {
    }
}
