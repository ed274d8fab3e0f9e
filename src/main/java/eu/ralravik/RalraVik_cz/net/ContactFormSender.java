/*
 * Gathers a support message, the user's email and a block of device and app diagnostics into a
 * POST form, then hands it to DownloadService to send. sendForm builds the fixed fields.
 * getExtendedInfo calls the add* helpers in a set order; each writes labelled entries into one
 * shared ordered map, which is then flattened into text lines for the "info" field.
 */
package eu.ralravik.RalraVik_cz.net;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import eu.ralravik.RalraVik_cz.App;
import eu.ralravik.RalraVik_cz.Common;
import eu.ralravik.RalraVik_cz.MyGames;
import eu.ralravik.RalraVik_cz.MyTeams;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.push.PushFactory;
import eu.ralravik.RalraVik_cz.push.PushLoggerFactory;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.RalraVik_cz.utils.ServerTimeCalendar;
import eu.ralravik.RalraVik_cz.utils.settings.Settings;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TimeZone;

public class ContactFormSender {

    /**
     * Method for sending of support form via POST request
     * @param context context
     * @param message user's message
     * @param email user's email
     */
    public static void sendForm(Context context, String message, String email){

        // The request is described entirely by intent extras: the target URL, a flag selecting
        // POST, and the form map. The service started with them does the sending.
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra("URL", Config.get(Keys.COTACT_URL));
        intent.putExtra("USE_POST", true);
        Map<String, String> post_data = new HashMap<String, String>();
        post_data.put("message", message);
        post_data.put("msg_type", "1");
        post_data.put("project_id", Config.get(Keys.PARENT_PROJECT_ID));
        post_data.put("email", email);
        post_data.put("subject_prefix", context.getString(R.string.contact_form_subject_platform));

        // The info text is the app version, SDK level, manufacturer/model/product, the extended
        // diagnostic lines, and then "User Email:" only when an email was given. A null or empty
        // email adds nothing.
        String info = String.format("App Version: %s\nSystem type: Android\nSystem Version: %s\nDevice: %s\n%s%s",
                App.getInstance().getPackageVersion().getIdentifier(),
                String.format("%d", Build.VERSION.SDK_INT),
                Build.MANUFACTURER + " " + Build.MODEL + " " + Build.PRODUCT,
                getExtendedInfo(context),
                (email == null || email.equals("")) ? "" : "User Email: " + email
        );
        post_data.put("info", info);
        // HashMap implements Serializable, so the map can travel as an intent extra.
        intent.putExtra("POST_DATA", (java.io.Serializable) post_data);
        // The service is started from the application context, not from the context passed in.
        App.getContext().startService(intent);
    }

    /**
     * The LinkedHashMap keeps insertion order, so the text lines follow the order of the calls
     * below. Helpers that skip a missing value leave no line at all. Each entry becomes one "key:
     * value" line ending in a newline.
     */
    private static StringBuilder getExtendedInfo(Context context) {
        Map<String, String> info = new LinkedHashMap<>();
        addNetworkOperator(context, info);
        addConnectionInfo(context, info);
        addTimeInfo(info);
        addPushInfo(info);
        addSettingsInfo(info);
        addMygamesInfo(info);
        addPushDump(info);

        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : info.entrySet()) {
            sb.append(String.format("%s: %s\n", entry.getKey(), entry.getValue()));
        }
        return sb;
    }

    private static void addPushInfo(Map<String, String> info) {
        String pushToken = PushFactory.getToken();
        if (pushToken != null) {
            info.put("Push token", pushToken);
        }
    }

    /**
     * One formatter is reused, and the order matters. Local time is formatted in the device's
     * default zone before the zone is changed. Device time is then formatted in UTC. Server time
     * is formatted in a fixed GMT+02:00 zone. The Z pattern prints each zone's offset, for example
     * +0000 for the UTC line.
     */
    private static void addTimeInfo(Map<String, String> info) {
        info.put("Timezone", "" + Common.getTimeZoneHoursOffset());
        long currentTime = System.currentTimeMillis();
        long serverTime = ServerTimeCalendar.currentTimeMillis();
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z");
        info.put("Device Local Time", fmt.format(currentTime));
        fmt.setTimeZone(TimeZone.getTimeZone("UTC"));
        info.put("Device UTC Time", fmt.format(currentTime));
        fmt.setTimeZone(TimeZone.getTimeZone("GMT+02:00"));
        info.put("Server Time", fmt.format(serverTime));
    }

    private static void addMygamesInfo(Map<String, String> info) {
        info.put("MyGames Count", "" + MyGames.count());
        info.put("MyTeams Count", "" + MyTeams.count());
    }

    private static void addSettingsInfo(Map<String, String> info) {
        info.put("Settings - PUSH", Settings.getBool(Settings.Keys.PUSH_ENABLED) ? "on" : "off");
        // Produces values such as "on (x)", where x is the stored odds format string.
        String odds = Settings.getBool(Settings.Keys.ODDS_IN_LIST) ? "on" : "off";
        odds += " (" + Settings.getString(Settings.Keys.ODDS_FORMAT) + ")";
        info.put("Settings - Odds", odds);
        // The sport line appears only when the stored default sport id resolves to a known sport.
        Sport sport = Sports.getById(Settings.getInt(Settings.Keys.DEFAULT_SPORT));
        if(sport != null) {
            info.put("Settings - Sport", sport.getName());
        }
    }

    private static void addConnectionInfo(Context context, Map<String, String> info) {
        ConnectivityManager cm =
                (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, no Connection line is written.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        if (activeNetwork != null) { // connected to the internet
            String value = "";
            // Any non-WiFi network type is labelled Mobile. Its subtype name, such as a radio
            // technology, is appended in parentheses only when non-empty.
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                value = "Wifi";
            } else {
                value = "Mobile";
                String subtype = activeNetwork.getSubtypeName();
                if(subtype.length() > 0) {
                    value += " (" + subtype + ")";
                }
            }
            info.put("Connection", value);
        }
    }

    private static void addNetworkOperator(Context context, Map<String, String> info) {
        TelephonyManager tel = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String networkOperator = tel.getNetworkOperatorName();
        // The carrier name and carrier country are each added only when present and non-empty.
        if ((networkOperator != null) && (networkOperator.length() != 0)) {
            info.put("Carrier", networkOperator);
        }
        String countryIso = tel.getNetworkCountryIso();
        if ((countryIso != null) && (countryIso.length() != 0)) {
            info.put("Carrier Country", countryIso);
        }
    }

    private static void addPushDump(Map<String, String> info) {
        // The push logger's dumped contents are stored under the "Push log: " key.
        info.put("Push log: ", PushLoggerFactory.dump(PushFactory.pushLogger));
    }

}
