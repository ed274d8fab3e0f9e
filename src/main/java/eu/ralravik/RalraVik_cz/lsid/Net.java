package eu.ralravik.RalraVik_cz.lsid;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import eu.ralravik.RalraVik_cz.Kocka;
import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Client of the account server, whose address is Keys.LSID_URL (ends with "/").
 * <p/>
 * Wire format: every call is a POST to LSID_URL + action with form-encoded (UTF-8) parameters,
 * always including namespace (APP_NAMESPACE) and project (Keys.LSID_PARENT_PROJECT_ID). The
 * answer is one JSON object {"status":"OK","hash":"...","nickname":"...","data":{...}};
 * status is a {@link ResponseStatus} name. Actions:
 * <ul>
 * <li>login: email, password. Answers hash (a new login of the account), nickname, data.
 * LOGIN_MISSMATCH for a wrong e-mail or password, REGISTRATION_UNCONFIRMED before the
 * registration is confirmed.</li>
 * <li>login-social: provider (FACEBOOK, GOOGLE, TWITTER), token. Answers email, hash, nickname,
 * data.</li>
 * <li>register: email, password. REGISTRATION_DUPLICATE when the e-mail is registered.</li>
 * <li>reset-password: email.</li>
 * <li>logout: email, hash.</li>
 * <li>data: email, hash. Answers data, the account's stored data.</li>
 * <li>store: email, hash, data (JSON text). The server keeps data as the account's data and
 * answers it. (A push to the channel lsid_{email}_{namespace} with {"hash":hash} makes the other
 * logins of the account reload, see User.processNotification.)</li>
 * </ul>
 * email and hash of data, store and logout must match a login, else LOGIN_MISSMATCH.
 */
class Net {

    static final String APP_NAMESPACE = Config.get(Keys.LSID_NAMESPACE);

    private static final int TIMEOUT = 15000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    interface Callback {
        /**
         * Runs on the main thread.
         */
        void onResponse(Response response);
    }

    static class Response {
        final ResponseStatus status;
        final JSONObject json;

        Response(ResponseStatus status, JSONObject json) {
            this.status = status;
            this.json = json;
        }

        String getString(String name) {
            return json.isNull(name) ? null : json.optString(name, null);
        }

        /**
         * An empty object when the answer holds no data.
         */
        JSONObject getData() {
            JSONObject data = json.optJSONObject("data");
            return data != null ? data : new JSONObject();
        }
    }

    static Map<String, String> params(String... namesAndValues) {
        Map<String, String> params = new LinkedHashMap<>();
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            params.put(namesAndValues[i], namesAndValues[i + 1]);
        }
        return params;
    }

    /**
     * Sends the call on a background thread, one call after the other; a callback may be null.
     */
    void request(final String action, final Map<String, String> params, final Callback callback) {
        AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final Response response = send(action, params);
                if (callback != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(response);
                        }
                    });
                }
            }
        });
    }

    private Response send(String action, Map<String, String> params) {
        HttpURLConnection connection = null;
        try {
            params.put("namespace", APP_NAMESPACE);
            params.put("project", Config.get(Keys.LSID_PARENT_PROJECT_ID));
            StringBuilder body = new StringBuilder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (param.getValue() == null) {
                    continue;
                }
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(param.getValue(), "UTF-8"));
            }
            connection = (HttpURLConnection) new URL(Config.get(Keys.LSID_URL) + action).openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();

            InputStream in = connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int read; (read = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, read);
            }
            in.close();
            JSONObject json = new JSONObject(bytes.toString("UTF-8"));
            return new Response(ResponseStatus.fromString(json.optString("status")), json);
        } catch (Exception e) {
            Kocka.log("LSID " + action + " failed", e);
            return new Response(ResponseStatus.ERROR, new JSONObject());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
