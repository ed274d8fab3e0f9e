/*
 * Keeps followed participant ids in a static set, mirrored as one string set in DataStorage and,
 * when logged in, in the user account, with each id also a push channel tagged "MyTeams". init()
 * reads storage once, registers the account handler and hooks the global my-teams push switch, and
 * the accessors call it first. Changes made under the class lock rewrite the whole stored set and
 * raise version. Then, outside the lock, push subscriptions are refreshed and notifyChange saves
 * to the account and tells the callbacks. getTeamsToLoad turns the set into one feed per team.
 */
package eu.ralravik.RalraVik_cz;

import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.data.ParticipantModel;
import eu.ralravik.RalraVik_cz.data.pushNotificationSettings.GlobalTypes;
import eu.ralravik.RalraVik_cz.data.pushNotificationSettings.PushNotificationSettings;
import eu.ralravik.RalraVik_cz.lsid.LsidDataHandler;
import eu.ralravik.RalraVik_cz.lsid.User;
import eu.ralravik.RalraVik_cz.net.updater.feed.FeedFactory;
import eu.ralravik.RalraVik_cz.push.PushFactory;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.storage.DataStorage;
import eu.ralravik.javalib.data.participant.MyTeamsParticipant;
import eu.ralravik.javalib.net.updater.event.list.feed.MyTeamsFeed;
import eu.ralravik.javalib.push.Channel;

import org.json.JSONArray;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The user's favourite participants ("my teams"); their events are loaded through one feed each.
 */
public final class MyTeams {
    private static final String STORAGE_KEY = "MY_TEAMS";
    private static final String KEY_TEAMS = "teams";
    /**
     * Most teams a user can follow.
     */
    public static final int LIMIT = 50;

    /**
     * Guarded by the class lock; each write to storage passes a fresh copy, never this live set.
     */
    private static final Set<String> teams = new HashSet<>();
    /**
     * Copy-on-write, so notifyChange can iterate without a lock.
     */
    private static final CopyOnWriteArraySet<Callbacks> callbacks = new CopyOnWriteArraySet<>();
    private static DataStorage storage;
    /**
     * Raised on each change of the set and by addUserDataToLsid.
     */
    private static int version;
    private static final AccountData accountData = new AccountData();

    private MyTeams() {
    }

    /**
     * Keeps my teams in the user account under "myTeams", an array of participant ids. Teams of
     * the account are added to the local ones.
     */
    private static class AccountData extends LsidDataHandler {
        AccountData() {
            super("myTeams");
        }

        @Override
        protected void load() {
            // Anything but an array, null included, leaves the local teams untouched.
            Object account = getUserDataHandler().getData(null);
            if (!(account instanceof JSONArray)) {
                return;
            }
            boolean added = false;
            synchronized (MyTeams.class) {
                for (int i = 0; i < ((JSONArray) account).length(); i++) {
                    // add returns false for ids already followed, so only new ids get a channel,
                    // and the merge never drops a local team.
                    if (teams.add(((JSONArray) account).optString(i))) {
                        PushFactory.shared().addChannel(new Channel(((JSONArray) account).optString(i), "MyTeams"));
                        added = true;
                    }
                }
                // Storage and version change only when at least one id was added.
                if (added) {
                    storage.putStringSet(KEY_TEAMS, new HashSet<>(teams));
                    version++;
                }
            }
            if (added) {
                PushFactory.shared().updateSubscribes();
                // notifyChange saves the merged set back to the account when logged in.
                notifyChange();
            }
        }

        @Override
        protected void save() {
            JSONArray data;
            synchronized (MyTeams.class) {
                // Snapshot taken under the lock; saveData runs without holding it.
                data = new JSONArray(teams);
            }
            saveData(data);
        }
    }

    /**
     * Told whenever the set of my teams changes.
     */
    public static abstract class Callbacks {
        public void onChange() {
        }
    }

    /**
     * Reads the stored teams; called once at start.
     */
    public static synchronized void init() {
        // storage serves as the run-once flag; the accessors call init() so the set is read before
        // use.
        if (storage == null) {
            storage = new DataStorage(STORAGE_KEY);
            teams.addAll(storage.getStringSet(KEY_TEAMS, new HashSet<String>()));
            accountData.register();
            PushNotificationSettings.getInstance().setOnGlobalTypeChangeCallback(GlobalTypes.MYTEAMS,
                    new eu.ralravik.RalraVik_cz.data.pushNotificationSettings.Callbacks() {
                @Override
                public void run(boolean enabled) {
                    // The "my teams" notifications switch adds or removes the channels of all teams.
                    synchronized (MyTeams.class) {
                        for (String id : teams) {
                            if (enabled) {
                                PushFactory.shared().addChannel(new Channel(id, "MyTeams"));
                            } else {
                                PushFactory.shared().removeChannel(new Channel(id, "MyTeams"));
                            }
                        }
                    }
                    // Called once after all channels have changed, outside the lock.
                    PushFactory.shared().updateSubscribes();
                }
            });
        }
    }

    /**
     * Lets the lists built before the teams were read show them.
     */
    public static void postLoad() {
        // Also replaces the account copy with the local teams when logged in.
        notifyChange();
    }

    public static synchronized boolean isMyTeam(String participantId) {
        init();
        return teams.contains(participantId);
    }

    public static boolean isMyTeam(ParticipantModel participant) {
        return isMyTeam(participant.getId());
    }

    public static synchronized boolean isLimitReached() {
        init();
        // Example: with 50 teams followed it reports true, and so does any larger count.
        return teams.size() >= LIMIT;
    }

    public static void toggleMyTeam(MyTeamsParticipant participant) {
        synchronized (MyTeams.class) {
            init();
            // Each team's push channel is its participant id, tagged "MyTeams".
            Channel channel = new Channel(participant.getId(), "MyTeams");
            // remove returns false when the id was not followed, which turns the call into an add.
            if (!teams.remove(participant.getId())) {
                teams.add(participant.getId());
                PushFactory.shared().addChannel(channel);
            } else {
                PushFactory.shared().removeChannel(channel);
            }
            // The whole set is rewritten on each toggle.
            storage.putStringSet(KEY_TEAMS, new HashSet<>(teams));
            version++;
        }
        // Outside the lock: subscriptions are refreshed, then the account is saved and the
        // callbacks run.
        PushFactory.shared().updateSubscribes();
        notifyChange();
    }

    public static synchronized int count() {
        init();
        return teams.size();
    }

    public static synchronized int getVersion() {
        return version;
    }

    public static boolean enabled(Sport sport) {
        // A null sport counts as disabled.
        return sport != null && sport.myTeamsEnabled();
    }

    public static boolean enabled(EventEntity event) {
        return enabled(event.getSport());
    }

    /**
     * One my-teams feed per followed team.
     */
    public static synchronized Set<MyTeamsFeed> getTeamsToLoad() {
        init();
        Set<MyTeamsFeed> feeds = new HashSet<>();
        for (String id : teams) {
            // One feed per id, since the ids in the set are distinct.
            feeds.add(FeedFactory.makeMyTeamsFeed(id));
        }
        return feeds;
    }

    public static void addCallbacks(Callbacks c) {
        callbacks.add(c);
    }

    /**
     * Returns the version at the moment of removal.
     */
    public static int removeCallbacks(Callbacks c) {
        // The returned version can later be compared with getVersion() to tell whether teams
        // changed while unregistered.
        callbacks.remove(c);
        return getVersion();
    }

    private static void notifyChange() {
        // When logged in the account copy is replaced with the local set, then each callback runs
        // on the calling thread.
        if (User.getInstance().loggedIn()) {
            accountData.save();
        }
        for (Callbacks c : callbacks) {
            c.onChange();
        }
    }

    /**
     * After login the local teams are handed to the user's account and the lists are told.
     */
    public static void addUserDataToLsid() {
        if (User.getInstance().loggedIn()) {
            synchronized (MyTeams.class) {
                init();
                // Bumping version makes listeners that compare versions see a change; notifyChange
                // then saves the local teams to the account.
                version++;
            }
            notifyChange();
        }
    }
}
