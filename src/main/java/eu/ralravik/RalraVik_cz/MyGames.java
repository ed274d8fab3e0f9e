/*
 * Keeps the bookmarked events in a static map from event id to a JSON object, mirrored entry by
 * entry into a DataStorage and, while the user is logged in, into the user account. Every public
 * entry point first calls load(), which reads storage once, registers the account handler and
 * hooks the global push switch. Changes go through put and remove, which update the map, storage
 * and the version counter together under the class lock. notifyChange then refreshes push
 * subscriptions, saves to the account and tells the callbacks after the lock is released. The
 * stored JSON also drives the event list: one download feed per game, plus cached parsed rows.
 */
package eu.ralravik.RalraVik_cz;

import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.data.event.list.EventWithUpdatedStartTime;
import eu.ralravik.RalraVik_cz.data.pushNotificationSettings.GlobalTypes;
import eu.ralravik.RalraVik_cz.data.pushNotificationSettings.PushNotificationSettings;
import eu.ralravik.RalraVik_cz.lsid.LsidDataHandler;
import eu.ralravik.RalraVik_cz.lsid.User;
import eu.ralravik.RalraVik_cz.push.PushFactory;
import eu.ralravik.RalraVik_cz.net.updater.feed.MyGameDownloadFeedFactory;
import eu.ralravik.RalraVik_cz.sportList.Dependency;
import eu.ralravik.RalraVik_cz.sportList.DependencyConfig;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.RalraVik_cz.storage.DataStorage;
import eu.ralravik.RalraVik_cz.utils.ServerTimeCalendar;
import eu.ralravik.javalib.data.event.sort.MyGamesEventEntity;
import eu.ralravik.javalib.net.updater.event.list.feed.MyGameFeed;
import eu.ralravik.javalib.push.Channel;
import eu.ralravik.javalib.utils.TimeUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The user's bookmarked events ("my games"). Each event is kept with its sport, times, template
 * and the feed rows it was last parsed from, so the list can be shown before anything is
 * downloaded.
 */
public final class MyGames {
    /**
     * Name of the DataStorage that holds one string entry per game, keyed by event id.
     */
    private static final String STORAGE_KEY = "MY_GAMES";
    /**
     * Keys inside each game's JSON object; START and END hold event times in seconds, as dayOf
     * multiplies them by 1000.
     */
    private static final String SPORT = "sport", START = "start", END = "end", TEMPLATE = "template",
            ODDS = "odds", LEAGUE_DATA = "leagueData", EVENT_DATA = "eventData";
    /** Tag of the push channels of my games; each game's channel is its event id. */
    private static final String PUSH_CHANNELS_TAG = "MyGames";

    /**
     * Event id to game JSON, guarded by the class lock, the same monitor the synchronized static
     * methods use.
     */
    private static final Map<String, JSONObject> games = new HashMap<>();
    /**
     * Copy-on-write, so notifyChange can iterate without a lock while callbacks are added or
     * removed.
     */
    private static final CopyOnWriteArraySet<Callbacks> callbacks = new CopyOnWriteArraySet<>();
    /**
     * Null until the first load(); it also serves as the flag that load already ran.
     */
    private static DataStorage storage;
    /**
     * Raised by every put and remove; batch operations compare it before and after to decide
     * whether to notify.
     */
    private static int version;
    private static final AccountData accountData = new AccountData();

    private MyGames() {
    }

    /**
     * Keeps my games in the user account under "myGames": each event id with what toggle stores.
     * Games of the account are added to the local ones.
     */
    private static class AccountData extends LsidDataHandler {
        AccountData() {
            super("myGames");
        }

        @Override
        protected void load() {
            // The account copy is an object keyed by event id; anything else, null included,
            // leaves the local games untouched.
            Object account = getUserDataHandler().getData(null);
            if (!(account instanceof JSONObject)) {
                return;
            }
            int before;
            synchronized (MyGames.class) {
                before = version;
                for (Iterator<String> ids = ((JSONObject) account).keys(); ids.hasNext(); ) {
                    String id = ids.next();
                    JSONObject game = ((JSONObject) account).optJSONObject(id);
                    // Local games win: an id already present keeps its local data, and only new
                    // ids are added, stored and given a push channel.
                    if (game != null && !games.containsKey(id)) {
                        put(id, game);
                        PushFactory.shared().addChannel(new Channel(id, PUSH_CHANNELS_TAG));
                    }
                }
            }
            // version moved only if at least one game was added, so notifyChange, which also saves
            // back to the account, runs only then and outside the lock.
            if (before != version) {
                notifyChange();
            }
        }

        @Override
        protected void save() {
            JSONObject data;
            synchronized (MyGames.class) {
                // Snapshot of the map taken under the lock; saveData then runs without holding it.
                data = new JSONObject(games);
            }
            saveData(data);
        }
    }

    /**
     * Told whenever the set of my games changes.
     */
    public static abstract class Callbacks {
        public void onChange() {
        }
    }

    /**
     * The body runs once; later calls see storage set and return.
     */
    private static synchronized void load() {
        if (storage != null) {
            return;
        }
        storage = new DataStorage(STORAGE_KEY);
        for (Map.Entry<String, ?> entry : storage.getAll().entrySet()) {
            try {
                // Each stored value is the game's JSON text; an entry that fails to parse is
                // logged and skipped, and it is not deleted from storage.
                games.put(entry.getKey(), new JSONObject(String.valueOf(entry.getValue())));
            } catch (JSONException e) {
                Kocka.log("MyGames: bad stored game " + entry.getKey(), Kocka.Type.WARNING);
            }
        }
        accountData.register();
        PushNotificationSettings.getInstance().setOnGlobalTypeChangeCallback(GlobalTypes.MYGAMES,
                new eu.ralravik.RalraVik_cz.data.pushNotificationSettings.Callbacks() {
            @Override
            public void run(boolean enabled) {
                // The "my games" notifications switch adds or removes the channels of all games.
                synchronized (MyGames.class) {
                    for (String id : games.keySet()) {
                        if (enabled) {
                            PushFactory.shared().addChannel(new Channel(id, PUSH_CHANNELS_TAG));
                        } else {
                            PushFactory.shared().removeChannel(new Channel(id, PUSH_CHANNELS_TAG));
                        }
                    }
                }
                // Called once after all channels have changed, outside the lock.
                PushFactory.shared().updateSubscribes();
            }
        });
    }

    public static synchronized boolean check(MyGamesEventEntity event) {
        load();
        return games.containsKey(event.getId());
    }

    public static synchronized int count() {
        load();
        return games.size();
    }

    public static synchronized int getVersion() {
        return version;
    }

    /**
     * Adds the event when it is not a my game yet, otherwise removes it.
     */
    public static void toggle(MyGamesEventEntity event) {
        synchronized (MyGames.class) {
            load();
            // A present id is removed from map, storage and push channels; an absent one gets a
            // new game built from the event.
            if (games.containsKey(event.getId())) {
                remove(event.getId());
            } else {
                JSONObject game = new JSONObject();
                try {
                    game.put(SPORT, event.getSportId());
                    game.put(START, event.getStartTime());
                    game.put(END, event.getEndTime());
                    // Events without a league store an empty template, which makeFeed hands to the
                    // feed factory as is.
                    game.put(TEMPLATE, event.hasLeague() ? event.getTemplateId() : "");
                    game.put(ODDS, event.wasParsedWithOddsEnabled());
                } catch (JSONException e) {
                    // A failed put returns before anything changed and before notifyChange.
                    return;
                }
                put(event.getId(), game);
                PushFactory.shared().addChannel(new Channel(event.getId(), PUSH_CHANNELS_TAG));
                // Fills the cached rows right away when the event allows caching, so the new game
                // can be listed without downloading its feed.
                updateCache(event);
            }
        }
        // Runs for both add and remove, outside the lock.
        notifyChange();
    }

    /**
     * Stores the rows a bookmarked event was parsed from, while its cache is enabled, so the game
     * can be listed later without its feed.
     */
    public static synchronized void updateCache(MyGamesEventEntity event) {
        load();
        JSONObject game = games.get(event.getId());
        // Skips games that are not bookmarked, events without caching or parsed rows, and rows
        // equal to the stored ones, so an unchanged event neither rewrites storage nor bumps
        // version.
        if (game == null || !event.myGamesCacheEnabled() || event.getParsedData() == null
                || event.getParsedData().equals(game.optString(EVENT_DATA, null))) {
            return;
        }
        try {
            game.put(LEAGUE_DATA, event.getLeagueParsedData());
            game.put(EVENT_DATA, event.getParsedData());
            game.put(START, event.getStartTime());
            game.put(END, event.getEndTime());
        } catch (JSONException e) {
            return;
        }
        // The object was changed in place; put writes it to storage and bumps version, but no
        // callback is told.
        put(event.getId(), game);
    }

    /**
     * Callers hold the class lock and have run load(), since storage must be set.
     */
    private static void put(String id, JSONObject game) {
        games.put(id, game);
        storage.putString(id, game.toString());
        version++;
    }

    private static void remove(String id) {
        // Unknown ids are ignored, so version moves only for games actually removed.
        if (games.remove(id) != null) {
            storage.remove(id);
            PushFactory.shared().removeChannel(new Channel(id, PUSH_CHANNELS_TAG));
            version++;
        }
    }

    public static void removeEvents(Collection<String> eventIds) {
        // Empty input returns before load() and notifies nobody.
        if (eventIds.isEmpty()) {
            return;
        }
        int before;
        synchronized (MyGames.class) {
            load();
            before = version;
            for (String id : eventIds) {
                remove(id);
            }
        }
        // Example: removing ids a and b when only a is bookmarked moves version by 1 and notifies
        // once; removing only unknown ids notifies nobody.
        if (before != version) {
            notifyChange();
        }
    }

    public static void removeAll() {
        synchronized (MyGames.class) {
            load();
            // Iterates a copy because remove deletes from games, which would break an iterator
            // over the live key set.
            for (String id : new HashSet<>(games.keySet())) {
                remove(id);
            }
        }
        // Notifies even when there were no games to remove.
        notifyChange();
    }

    /**
     * Moves the stored times of games whose start time the feed changed.
     */
    public static void updateEvents(Map<String, EventWithUpdatedStartTime> updatedEvents) {
        synchronized (MyGames.class) {
            load();
            for (EventWithUpdatedStartTime updated : updatedEvents.values()) {
                JSONObject game = games.get(updated.eventId);
                // optInt reads a missing time as 0; only games whose start or end differ from the
                // feed are rewritten, and nobody is notified.
                if (game != null && (game.optInt(START) != updated.startTime || game.optInt(END) != updated.endTime)) {
                    try {
                        game.put(START, updated.startTime);
                        game.put(END, updated.endTime);
                    } catch (JSONException e) {
                        continue;
                    }
                    put(updated.eventId, game);
                }
            }
        }
    }

    /**
     * One feed per game: the event id with the feed the game's sport downloads it from.
     */
    public static synchronized Set<MyGameFeed> getEventsWithFeedsToRequest() {
        load();
        Set<MyGameFeed> feeds = new HashSet<>();
        for (Map.Entry<String, JSONObject> entry : games.entrySet()) {
            MyGameFeed feed = makeFeed(entry.getKey(), entry.getValue());
            // Games whose sport Sports does not know get no feed; equal feeds collapse into one
            // set element.
            if (feed != null) {
                feeds.add(feed);
            }
        }
        return feeds;
    }

    /**
     * Cached rows of each game, prefixed with its sport row, ready for the event list parser.
     */
    public static synchronized Map<MyGameFeed, StringBuilder> getPersistentGamesData() {
        load();
        Map<MyGameFeed, StringBuilder> data = new HashMap<>();
        for (Map.Entry<String, JSONObject> entry : games.entrySet()) {
            JSONObject game = entry.getValue();
            // Only games that have cached event rows are included.
            if (!game.has(EVENT_DATA)) {
                continue;
            }
            MyGameFeed feed = makeFeed(entry.getKey(), game);
            if (feed == null) {
                continue;
            }
            // Games that map to an equal feed share one builder, and their blocks are appended one
            // after another.
            StringBuilder sb = data.get(feed);
            if (sb == null) {
                sb = new StringBuilder();
                data.put(feed, sb);
            }
            // Each game's block is a sport row built from its sport id, then the league rows and
            // event rows saved by updateCache; optString appends an empty string for a missing
            // key.
            sb.append("SA\u00f7").append(game.optInt(SPORT)).append("\u00ac~")
                    .append(game.optString(LEAGUE_DATA)).append(game.optString(EVENT_DATA));
        }
        return data;
    }

    private static MyGameFeed makeFeed(String eventId, JSONObject game) {
        Sport sport = Sports.getById(game.optInt(SPORT));
        // No feed when Sports has no sport for the stored id.
        if (sport == null) {
            return null;
        }
        // The feed factory comes from the dependency set configured for the game's sport.
        MyGameDownloadFeedFactory factory = Dependency.getForConfig(DependencyConfig.forSport(sport)).getFeedFactoryResolver().getMyGameDownloadFeedFactory();
        // The day offset, the template and the odds flag saved by toggle choose the feed.
        return factory.make(eventId, sport, getDay(game.optInt(START), game.optInt(END)), game.optString(TEMPLATE), game.optBoolean(ODDS));
    }

    /**
     * Day offset of the event from today (0 today, -1 yesterday, 1 tomorrow). An event running
     * over several days counts as today while today lies between its start and end.
     */
    public static int getDay(int startTime, int endTime) {
        int start = dayOf(startTime);
        // An end time not after the start means the event has no span, so only the start day
        // counts.
        if (endTime > startTime) {
            int end = dayOf(endTime);
            // Example: start yesterday (-1) and end tomorrow (1) gives 0; start and end both
            // yesterday gives -1; start today and end tomorrow gives 0.
            if (start <= 0 && end >= 0) {
                return 0;
            }
        }
        return start;
    }

    public static int getDay(EventEntity event) {
        return getDay(event.getStartTime(), event.getEndTime());
    }

    private static int dayOf(int timeSeconds) {
        Calendar day = ServerTimeCalendar.getInstance();
        // Times are seconds; the long literal keeps the multiplication from overflowing int.
        day.setTimeInMillis(timeSeconds * 1000L);
        // Difference of the two midnights in ms over one day; rounding keeps a day that is a
        // little shorter or longer than 24 hours whole, e.g. 23 h / 24 h = 0.96 rounds to 1.
        return (int) Math.round((TimeUtils.getMidnight(day).getTimeInMillis() - Common.getMidnight().getTimeInMillis()) / 86400000d);
    }

    public static void addCallbacks(Callbacks c) {
        callbacks.add(c);
    }

    /**
     * Returns the version at the moment of removal.
     */
    public static int removeCallbacks(Callbacks c) {
        callbacks.remove(c);
        // The returned version can later be compared with getVersion() to tell whether games
        // changed while unregistered.
        return getVersion();
    }

    private static void notifyChange() {
        // Push subscriptions are refreshed first, then the account copy is replaced when logged
        // in, then each callback runs on the calling thread.
        PushFactory.shared().updateSubscribes();
        if (User.getInstance().loggedIn()) {
            accountData.save();
        }
        for (Callbacks c : callbacks) {
            c.onChange();
        }
    }

    /**
     * After login the local games are handed to the user's account and the lists are told.
     */
    public static void addUserDataToLsid() {
        if (User.getInstance().loggedIn()) {
            synchronized (MyGames.class) {
                load();
                // Bumping version makes listeners that compare versions see a change; notifyChange
                // then saves the local games to the account.
                version++;
            }
            notifyChange();
        }
    }
}
