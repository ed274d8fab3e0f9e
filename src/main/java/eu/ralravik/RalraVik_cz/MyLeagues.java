package eu.ralravik.RalraVik_cz;

import eu.ralravik.RalraVik_cz.data.event.list.EventListEntity;
import eu.ralravik.RalraVik_cz.lsid.LsidDataHandler;
import eu.ralravik.RalraVik_cz.lsid.User;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.RalraVik_cz.storage.DataStorage;
import eu.ralravik.javalib.data.league.top.TopLeagueEntry;
import eu.ralravik.javalib.data.league.top.TopLeagueList;

import org.json.JSONArray;

import java.util.HashSet;
import java.util.Set;

/**
 * The user's favourite competitions ("top leagues"), kept per sport under the league's top league
 * key.
 */
public final class MyLeagues {
    private static final String STORAGE_KEY = "MY_LEAGUES";
    private static final String KEY_LEAGUES = "leagues";

    private static final Set<String> leagues = new HashSet<>();
    private static DataStorage storage;
    private static final AccountData accountData = new AccountData();

    private MyLeagues() {
    }

    /**
     * Keeps my leagues in the user account under "myLeagues", an array of sport_leagueKey keys.
     * Leagues of the account are added to the local ones.
     */
    private static class AccountData extends LsidDataHandler {
        AccountData() {
            super("myLeagues");
        }

        @Override
        protected void load() {
            Object account = getUserDataHandler().getData(null);
            if (account instanceof JSONArray) {
                synchronized (MyLeagues.class) {
                    for (int i = 0; i < ((JSONArray) account).length(); i++) {
                        leagues.add(((JSONArray) account).optString(i));
                    }
                    storage.putStringSet(KEY_LEAGUES, new HashSet<>(leagues));
                }
            }
        }

        @Override
        protected void save() {
            saveData(new JSONArray(leagues));
        }
    }

    private static void load() {
        if (storage == null) {
            storage = new DataStorage(STORAGE_KEY);
            leagues.addAll(storage.getStringSet(KEY_LEAGUES, new HashSet<String>()));
            accountData.register();
        }
    }

    private static String key(int sportId, String leagueKey) {
        return sportId + "_" + leagueKey;
    }

    public static synchronized boolean isTopLeague(int sportId, String leagueKey) {
        load();
        return leagues.contains(key(sportId, leagueKey));
    }

    /**
     * The server's top leagues (the tol_ feed) become my leagues while none are stored yet.
     */
    public static synchronized void setDefaultTopLeagues(TopLeagueList topLeagues) {
        load();
        if (!storage.contains(KEY_LEAGUES)) {
            for (int sportId : Sports.getAllowedSportIds()) {
                for (TopLeagueEntry entry : topLeagues.getTopLeagues(sportId)) {
                    leagues.add(key(sportId, entry.getKey()));
                }
            }
            storage.putStringSet(KEY_LEAGUES, new HashSet<>(leagues));
        }
    }

    public static synchronized void toggleTopLeague(int sportId, String leagueKey) {
        load();
        String key = key(sportId, leagueKey);
        if (!leagues.remove(key)) {
            leagues.add(key);
        }
        storage.putStringSet(KEY_LEAGUES, new HashSet<>(leagues));
        // the lists order and group my leagues first: they are built again
        EventListEntity.restoreAll();
        if (User.getInstance().loggedIn()) {
            accountData.save();
        }
    }

    /**
     * After login the local leagues are stored again so they are synced with the account.
     */
    public static synchronized void addUserDataToLsid() {
        if (User.getInstance().loggedIn()) {
            load();
            accountData.save();
        }
    }
}
