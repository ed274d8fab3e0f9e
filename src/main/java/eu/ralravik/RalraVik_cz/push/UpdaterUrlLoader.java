/*
 * Loads a push subscription URL as a one-shot request through an updater from UpdaterFactory. It
 * logs the decoded URL and reports only network failures to the subscriber's listener. Callbacks
 * are attached before start(), and the updater is stopped once the load finishes or a network
 * error occurs.
 */
package eu.ralravik.RalraVik_cz.push;

import eu.ralravik.RalraVik_cz.Kocka;
import eu.ralravik.RalraVik_cz.net.DownloadService;
import eu.ralravik.RalraVik_cz.net.updater.UpdaterFactory;
import eu.ralravik.javalib.net.Request;
import eu.ralravik.javalib.net.Response;
import eu.ralravik.javalib.net.updater.Callbacks;
import eu.ralravik.javalib.net.updater.Updater;
import eu.ralravik.javalib.push.Subscriber;

import java.net.URLDecoder;

public class UpdaterUrlLoader implements Subscriber.UrlLoader {

    @Override
    public void load(String url, final Subscriber.Listener listener) {
        // The log only records whether the network looked down at call time. The request is still
        // built and started in both cases.
        if (DownloadService.isNetworkDown()) {
            Kocka.log("Push subscribe url failed: " + URLDecoder.decode(url));
        } else {
            Kocka.log("Push subscribe url ok: " + URLDecoder.decode(url));
        }

        Request.Builder builder = new Request.Builder(url);
        builder.setSkipSignCheck(true);
        builder.setPriorityLevel("PRIORITY_LEVEL_NORMAL");

        final Updater updater = UpdaterFactory.makeRequestLoader(builder.build());

        // A successful load never notifies the listener. Only onNetworkError reaches it, and
        // onRestart and onRefresh do nothing.
        updater.addCallbacks(new Callbacks<Response>() {
            @Override
            public void onLoadFinished(Response data) {
                updater.stop();
            }

            @Override
            public void onRestart() {

            }

            @Override
            public void onNetworkError() {
                // The listener is told about the failure first, and then the updater is stopped,
                // as on success.
                listener.onFailed();
                updater.stop();
            }

            @Override
            public void onRefresh() {

            }
        });
        updater.start();
    }
}
