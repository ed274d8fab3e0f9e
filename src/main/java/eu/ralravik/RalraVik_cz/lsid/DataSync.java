package eu.ralravik.RalraVik_cz.lsid;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

/**
 * Keeps the data of a logged-in user in step with the account: reads it from the server now and
 * then (and when a push says it changed), and sends local changes. A login the server does not
 * know any more logs the user out.
 */
class DataSync {

    private static final long INTERVAL = 5 * 60 * 1000;

    private final User user;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean running;

    private final Runnable requestRunnable = new Runnable() {
        @Override
        public void run() {
            dataRequest();
        }
    };

    DataSync(User user) {
        this.user = user;
    }

    /**
     * Hands the data the user holds to every data handler, sends a change kept from before, and
     * reads the account data at once or, with delay, after the interval.
     */
    void start(boolean delay) {
        running = true;
        for (LsidDataHandler dummy : User.lsidDataHandlers.values()) {
            processDummyDataHandler(dummy);
        }
        updateRemoteData();
        handler.postDelayed(requestRunnable, delay ? INTERVAL : 0);
    }

    void stop() {
        running = false;
        handler.removeCallbacks(requestRunnable);
    }

    void dataRequest() {
        handler.removeCallbacks(requestRunnable);
        user.net.request("data", auth(), new Net.Callback() {
            @Override
            public void onResponse(Net.Response response) {
                if (!running || user.logoutIfBadHash(response.status)) {
                    return;
                }
                if (response.status == ResponseStatus.OK) {
                    setRemoteData(response.getData());
                }
                handler.postDelayed(requestRunnable, INTERVAL);
            }
        });
    }

    /**
     * Sends the changed data. The change is kept in the user's storage until the server took it,
     * so it is sent again after a restart.
     */
    void updateRemoteData() {
        if (user.dataInEdit == null) {
            return;
        }
        user.storeUserData();
        final String sent = user.dataInEdit.data.toString();
        Map<String, String> params = auth();
        params.put("data", sent);
        user.net.request("store", params, new Net.Callback() {
            @Override
            public void onResponse(Net.Response response) {
                if (!running || user.logoutIfBadHash(response.status)) {
                    return;
                }
                if (response.status == ResponseStatus.OK) {
                    // A change made while this one was on its way stays for the next store.
                    if (user.dataInEdit != null && sent.equals(user.dataInEdit.data.toString())) {
                        user.dataInEdit = null;
                    }
                    setRemoteData(response.getData());
                }
            }
        });
    }

    void processDummyDataHandler(LsidDataHandler dummyLsidDataHandler) {
        dummyLsidDataHandler.load();
    }

    private Map<String, String> auth() {
        return Net.params("email", user.email, "hash", user.hash);
    }

    /**
     * Data that differs from the held data goes to the data handlers and to the data callbacks of
     * the keys that changed.
     */
    private void setRemoteData(JSONObject remote) {
        Storage old = user.data;
        user.data = new Storage(remote);
        user.storeUserData();
        if (old.data.toString().equals(remote.toString())) {
            return;
        }
        for (LsidDataHandler dummy : User.lsidDataHandlers.values()) {
            processDummyDataHandler(dummy);
        }
        for (String key : user.dataCallbacks.keySet()) {
            Object before = old.getData(key);
            Object after = user.data.getData(key);
            if (!String.valueOf(before).equals(String.valueOf(after))) {
                ArrayList<DataChange> changes = new ArrayList<>();
                changes.add(new DataChange(key, before, after));
                user.runOnDataChangedCallbacks(key, changes);
            }
        }
    }
}
