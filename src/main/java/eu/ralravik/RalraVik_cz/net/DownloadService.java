/*
 * Static request machinery that runs feed downloads on a pool of four daemon threads and posts
 * each result to the main looper, where deliver updates the network flag and calls the listener.
 * Shared state, meaning the generation counter, the failed-request map and networkDown, is written
 * only in main-thread code. makeRequest takes the generation number when a request is queued, so a
 * later clean makes deliver drop its result. The Service part only reacts to start intents: it
 * repeats the saved failed requests, or fires a one-off GET or POST whose status is only logged.
 */
package eu.ralravik.RalraVik_cz.net;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import eu.ralravik.RalraVik_cz.App;
import eu.ralravik.RalraVik_cz.Kocka;
import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.net.client.RequestImpl;
import eu.ralravik.RalraVik_cz.utils.ServerTimeCalendar;
import eu.ralravik.javalib.net.Request;
import eu.ralravik.javalib.net.Response;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.message.BasicNameValuePair;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Downloads the feeds over HTTP. Requests run on background threads and their responses come back
 * on the main thread, where the Date header synchronizes ServerTimeCalendar. A failed request of
 * priority REPEAT_ON_FAIL is kept and sent again when the service is started with
 * FLAG_TRY_TO_RECOVER_FROM_NETWORK_ERROR. Started with "URL" (and "USE_POST", "POST_DATA") it
 * sends that request once and ignores the answer.
 */
public class DownloadService extends Service {

    /**
     * Local broadcast sent after a posted clean has run; receivers register with
     * serviceCleanedReceiverFilter.
     */
    public static final String ACTION_SERVICE_CLEANED = "eu.ralravik.RalraVik_cz.net.DownloadService.SERVICE_CLEANED";
    public static final IntentFilter serviceCleanedReceiverFilter = new IntentFilter(ACTION_SERVICE_CLEANED);

    private static final String FLAG_TRY_TO_RECOVER_FROM_NETWORK_ERROR = "FLAG_TRY_TO_RECOVER_FROM_NETWORK_ERROR";

    /**
     * Four threads, so at most four downloads or sends run at once and the rest wait in the queue;
     * daemon threads do not keep the process alive.
     */
    private static final ExecutorService executor = Executors.newFixedThreadPool(4, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            final Thread thread = new Thread(runnable, "DownloadService");
            thread.setDaemon(true);
            return thread;
        }
    });
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Keyed by request: an equal request that fails again keeps one entry with the latest
     * listener, and LinkedHashMap keeps first-failure order for the repeat.
     */
    private static final Map<Request, ResponseListener> failedRequests = new LinkedHashMap<>();
    /**
     * Raised by clean; answers to requests sent before are dropped.
     */
    private static int generation;
    private static boolean networkDown;

    /**
     * Gets the answer of a request on the main thread.
     */
    public interface ResponseListener {
        void onFeedReady(Response response);

        /**
         * The response holds no feed.
         */
        void onFeedFail(Response response);
    }

    public static void makeRequest(final Request request, final ResponseListener listener) {
        // Read on the caller's thread. This includes requests queued after clean was called but
        // before its posted body ran, whose results are then dropped too.
        final int requestGeneration = generation;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Download download = download(request);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(requestGeneration, request, download, listener);
                    }
                });
            }
        });
    }

    private static void deliver(int requestGeneration, Request request, Download download, ResponseListener listener) {
        if (requestGeneration != generation) {
            return;
        }
        // download is null for any failure, so the listener then gets a Response with null feed
        // and sign.
        if (download != null) {
            networkDown = false;
            ServerTimeCalendar.synchronize(download.serverTime);
            listener.onFeedReady(new Response(request, download.feed, download.sign));
        } else {
            networkDown = true;
            // Only REPEAT_ON_FAIL requests are kept for recovery; others fail just once.
            if (Request.PRIORITY_LEVEL_REPEAT_ON_FAIL.equals(request.priorityLevel())) {
                failedRequests.put(request, listener);
            }
            listener.onFeedFail(new Response(request, null, null));
        }
    }

    /**
     * GET of the request with its "Name:value" headers; null when there is no 200 answer.
     */
    private static Download download(Request request) {
        // Feeds are always fetched with GET.
        final RequestImpl httpRequest = new RequestImpl(new HttpGet(request.url()));
        if (request.headers() != null) {
            for (String header : request.headers()) {
                final int colon = header.indexOf(':');
                // A header needs a name before its first colon; lines without a colon or starting
                // with one are skipped, and everything after the colon is the value.
                if (colon > 0) {
                    httpRequest.setHeader(header.substring(0, colon), header.substring(colon + 1));
                }
            }
        }
        final eu.ralravik.javalib.net.client.Response response = execute(httpRequest);
        // Any status other than 200, including other 2xx codes, counts as a failure.
        if (response == null || response.statusCode() != 200) {
            Kocka.log("Feed download failed: " + request.url());
            return null;
        }
        final List<String> text = response.getText();
        if (text == null) {
            return null;
        }
        // Initial capacity taken from the response size before the text chunks are joined.
        final StringBuilder feed = new StringBuilder(response.getSize());
        for (String chunk : text) {
            feed.append(chunk);
        }
        return new Download(feed.toString(), response.headerSign(), response.headerTimeInMillis());
    }

    private static eu.ralravik.javalib.net.client.Response execute(RequestImpl httpRequest) {
        // Timeouts are read from Config on every request, so changed values apply to the next one.
        httpRequest.setConnectionTimeout(Config.getInt(Keys.REQUEST_TIMEOUT_CONNECTION));
        httpRequest.setSocketTimeout(Config.getInt(Keys.REQUEST_TIMEOUT_SOCKET));
        return httpRequest.execute();
    }

    /**
     * Forgets all waiting and failed requests, then tells serviceCleanedReceiverFilter listeners.
     */
    public static void clean() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Runs on the main thread after any deliver posted before it, so those results
                // still reach their listeners; results posted later carry the old number and are
                // dropped.
                generation++;
                failedRequests.clear();
                networkDown = false;
                LocalBroadcastManager.getInstance(App.getContext()).sendBroadcast(new Intent(ACTION_SERVICE_CLEANED));
            }
        });
    }

    public static void stop(boolean clean) {
        if (clean) {
            clean();
        }
        // clean only posts its work, so stopService is requested before the state is actually
        // cleared.
        App.getContext().stopService(new Intent(App.getContext(), DownloadService.class));
    }

    /**
     * True since the last download failed until one succeeds.
     */
    public static boolean isNetworkDown() {
        return networkDown;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (intent.getBooleanExtra(FLAG_TRY_TO_RECOVER_FROM_NETWORK_ERROR, false)) {
                // The copy lets the map be emptied first; requests that fail again are put back by
                // deliver later.
                final Map<Request, ResponseListener> toRepeat = new LinkedHashMap<>(failedRequests);
                failedRequests.clear();
                for (Map.Entry<Request, ResponseListener> each : toRepeat.entrySet()) {
                    makeRequest(each.getKey(), each.getValue());
                }
            } else if (intent.getStringExtra("URL") != null) {
                // A one-off send: the answer is only logged and never reaches a listener or the
                // failed-request map.
                send(intent.getStringExtra("URL"), intent.getBooleanExtra("USE_POST", false), intent.getSerializableExtra("POST_DATA"));
            }
        }
        // With START_NOT_STICKY the system does not restart the service after killing it.
        return START_NOT_STICKY;
    }

    private static void send(final String url, final boolean usePost, final Serializable postData) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final eu.ralravik.javalib.net.client.Response response =
                        execute(new RequestImpl(usePost ? makePost(url, postData) : new HttpGet(url)));
                // -1 in the log means there was no response at all.
                Kocka.log("Sent " + url + ": " + (response == null ? -1 : response.statusCode()));
            }
        });
    }

    /**
     * POST of the map's entries as a UTF-8 form.
     */
    private static HttpRequestBase makePost(String url, Serializable postData) {
        final HttpPost post = new HttpPost(url);
        final List<NameValuePair> form = new ArrayList<>();
        // Only a Map becomes form fields, with keys and values turned into text by String.valueOf
        // (null becomes "null"); any other payload sends an empty form.
        if (postData instanceof Map) {
            for (Map.Entry<?, ?> each : ((Map<?, ?>) postData).entrySet()) {
                form.add(new BasicNameValuePair(String.valueOf(each.getKey()), String.valueOf(each.getValue())));
            }
        }
        // If encoding fails, the POST is sent without a body.
        try {
            post.setEntity(new UrlEncodedFormEntity(form, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            Kocka.log("Can't encode form for " + url, e);
        }
        return post;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Start-only service; binding returns no binder.
        return null;
    }

    /**
     * Result of one successful download, handed from the worker thread to the main-thread
     * delivery.
     */
    private static class Download {
        final String feed;
        final String sign;
        /**
         * Time taken from the response headers and passed to ServerTimeCalendar.synchronize.
         */
        final long serverTime;

        Download(String feed, String sign, long serverTime) {
            this.feed = feed;
            this.sign = sign;
            this.serverTime = serverTime;
        }
    }
}
