package eu.ralravik.RalraVik_cz.utils.navigation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import eu.ralravik.RalraVik_cz.EventListActivity;
import eu.ralravik.RalraVik_cz.Kocka;
import eu.ralravik.RalraVik_cz.LsFragment;
import eu.ralravik.RalraVik_cz.StackFragment;
import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.mvp.event.list.view.EventListFragment;
import eu.ralravik.RalraVik_cz.mvp.league.page.view.LeaguePageFragment;
import eu.ralravik.RalraVik_cz.mvp.standing.list.stage.view.StageListFragment;
import eu.ralravik.RalraVik_cz.utils.TabTypes;
import eu.ralravik.RalraVik_cz.utils.intent.ActivityLauncher;
import eu.ralravik.RalraVik_cz.view.fragment.detail.FragmentFactory;
import eu.ralravik.RalraVik_cz.view.fragment.detail.ParentFragment;

/**
 * Object responsible for navigation in event list activity, including
 * - getting correct Intent
 * - handling of push notification events (current read state of extras binded to notification)
 * - saving/restoring of state of push notification events
 * - performing actions associated with requested push notification event in current instance of activity
 */
public class NavigatorImpl implements Navigator {

    /**
     * Mutable and static, so reassigning it changes the target activity for every navigator
     * instance.
     */
    public static Class<? extends Activity> EVENT_LIST_ACTIVITY_CLASS = EventListActivity.class;
    private final Activity activity;

    /**
     * Marks an intent that carries no notification id. lastNotificationId starts at the current
     * time so that no ordinary id equals it.
     */
    private static final long INVALID_NOTIFICATION_ID = -1;

    // id of last handled push notification
    private long lastNotificationId = System.currentTimeMillis();

    public NavigatorImpl(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void showParticipantPage(String id, int sportId) {
        if (Config.getBool(Keys.PARTICIPANT_PAGE_ENABLED)) {
            Intent intent = new Intent(this.activity, EVENT_LIST_ACTIVITY_CLASS);

            Bundle bundle = new Bundle();
            // Using last id + 1 guarantees the id differs from the last handled one. With last id
            // 5 the intent gets 6, so it counts as pending when it arrives.
            bundle.putLong(ACTIVITY_SETTINGS_BUNDLE_NOTIFICATION_ID, lastNotificationId + 1);
            intent.putExtra(ACTIVITY_SETTINGS_BUNDLE, bundle);

            fillIntent(
                    intent,
                    ParentFragment.class,
                    FragmentFactory.makeParticipantTag(id),
                    FragmentFactory.makeParticipantArguments(id, sportId),
                    0,
                    sportId
            );
            handleActivityReorder(intent, EVENT_LIST_ACTIVITY_CLASS);
        }
    }

    /**
     * starts intent; finishes current activity if it is not of the given class
     * @param intent intent to start
     * @param activityClass target activity class
     */
    private void handleActivityReorder(Intent intent, Class<? extends Activity> activityClass) {
        // True only when the current activity's class equals activityClass or is a superclass of
        // it. Otherwise the current activity is finished, so it does not stay behind the target.
        if (!activity.getClass().isAssignableFrom(activityClass)) {
            ActivityLauncher.startActivityAndFinishCurrent(intent, activity);
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * returns intent of given activity if it carries pending push notification, new intent otherwise
     */
    @Override
    public Intent getEventListActivityIntent(Activity activity) {
        Intent intent;

        // The activity's own intent is reused only while its notification is unhandled, so each
        // notification is acted on once.
        if (activity instanceof EventListActivity && hasPendingPushNotification(activity.getIntent())) {
            intent = activity.getIntent();
            Kocka.log("(" + hashCode() +") getEventListActivityIntent with intent: " + intent.getExtras());
        } else {
            intent = new Intent(activity, EVENT_LIST_ACTIVITY_CLASS);
            Kocka.log("(" + hashCode() +") getEventListActivityIntent with new intent: " + intent.getExtras());
        }
        // setFlags replaces all existing flags with this single one.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        return intent;
    }

    /**
     * check pending push notification in intent
     * @param intent intent to check
     * @return pending push notification
     */
    private boolean hasPendingPushNotification(Intent intent) {
        long currentNotificationId = getPendingPushNotificationId(intent);
        Kocka.log("("
                + hashCode() +") PendingPushNotification check, notificationId: " + currentNotificationId + " lastNotificationId: " + lastNotificationId);
        // Pending means an id is present and differs from the last handled id.
        return currentNotificationId != INVALID_NOTIFICATION_ID && currentNotificationId != lastNotificationId;
    }

    /**
     * from intent returns id of push notification. If intent not contains push notification id,
     * INVALID_NOTIFICATION_ID is returned.
     * @param intent intent
     * @return id of pending push notification, INVALID_NOTIFICATION_ID otherwise
     */
    private long getPendingPushNotificationId(Intent intent) {
        if (intent != null) {
            // An id counts only on intents that carry fragment arguments or a sport change. A
            // settings bundle alone yields INVALID_NOTIFICATION_ID.
            if (intent.hasExtra("FRAGMENT_ARGUMENTS_BUNDLE") ||
                        intent.hasExtra("ARG_CHANGE_SPORT")) {
                if (intent.hasExtra(ACTIVITY_SETTINGS_BUNDLE)) {
                    // If the bundle lacks the id key, getLong returns 0, which is then treated as
                    // a real id.
                    return intent.getBundleExtra(ACTIVITY_SETTINGS_BUNDLE)
                            .getLong(ACTIVITY_SETTINGS_BUNDLE_NOTIFICATION_ID);
                }
            }
        }
        return INVALID_NOTIFICATION_ID;
    }

    @Override
    public Intent getEventListActivityIntent(Activity activity, Intent intent) {
        Intent newIntent;

        // Without a settings bundle there is nothing to route, so this falls back to the plain
        // event list intent.
        if (!intent.hasExtra(ACTIVITY_SETTINGS_BUNDLE)) {
            newIntent = getEventListActivityIntent(activity);
        } else {
            Bundle pushBundle = intent.getExtras().getBundle(ACTIVITY_SETTINGS_BUNDLE);

            String eventId = pushBundle.getString(ACTIVITY_SETTINGS_BUNDLE_EVENT_ID);
            EventEntity.DetailTabs startOnTab = (EventEntity.DetailTabs) pushBundle.getSerializable(ACTIVITY_SETTINGS_BUNDLE_START_ON_TAB);
            // -1 means no sport switch, and the event detail branch below is taken.
            int sportId = pushBundle.getInt(ACTIVITY_SETTINGS_BUNDLE_CHANGE_SPORT_ID, -1);
            if (sportId != -1) {
                // switch to requested sport
                newIntent = new Intent(intent);
                newIntent.setClass(activity, EVENT_LIST_ACTIVITY_CLASS);
                newIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                newIntent.putExtra("ARG_EVENT_PARTICIPANT_ID", 0);
                newIntent.putExtra("ARG_SPORT_ID", sportId);
                newIntent.putExtra("ARG_CHANGE_SPORT", sportId);

                // check Tournament stage
                String tournamentStageId = pushBundle.getString(ACTIVITY_SETTINGS_BUNDLE_CHANGE_TOURNAMENT_STAGE_ID);
                if (tournamentStageId != null) {
                    fillIntent(newIntent, LeaguePageFragment.class,
                            LeaguePageFragment.getTag(tournamentStageId),
                            LeaguePageFragment.makeArguments(sportId, tournamentStageId),
                            0, sportId);
                }

                // check race stage
                String raceStageId = pushBundle.getString(ACTIVITY_SETTINGS_BUNDLE_RACE_STAGE_ID);
                // If both stage ids are set, this call overwrites the tournament fragment bundle,
                // so the race stage wins.
                if (raceStageId != null) {
                    fillIntent(newIntent, EventListFragment.class,
                            EventListFragment.makeTagForStageEvents(TabTypes.MATCHES, sportId, raceStageId),
                            EventListFragment.makeArgumentsForStageEvents(sportId, TabTypes.MATCHES, raceStageId),
                            0, sportId);
                }
            } else {
                // In this branch sportId is always -1, so ARG_SPORT_ID is written as -1. eventId
                // is null if the bundle lacks it.
                Class fragmentClass = FragmentFactory.getFragmentClass();
                String tag = FragmentFactory.makeEventTag(eventId, null);
                Bundle fragmentArgs = FragmentFactory.makeEventArguments(eventId, null, sportId, 0, startOnTab);

                newIntent = new Intent(intent);
                newIntent.setClass(activity, EVENT_LIST_ACTIVITY_CLASS);
                newIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                fillIntent(newIntent, fragmentClass, tag, fragmentArgs, 0, sportId);
            }
        }

        return newIntent;
    }

    /**
     * Simplify creation of intent
     * @param intent intent to fill
     * @param fragmentClass class of fragment
     * @param fragmentTag tag of fragment
     * @param args arguments pointed to fragment
     * @param eventParticipantId NOT pointed to fragment
     * @param sportId NOT pointed to fragment
     */
    private static void fillIntent(Intent intent, Class<? extends LsFragment> fragmentClass,
                                                    String fragmentTag, Bundle args,
                                                    int eventParticipantId, int sportId) {
        // Overwrites any earlier fragment bundle and resets the flags to REORDER_TO_FRONT only.
        Bundle fragmentBundle = StackFragment.makeArguments(
            fragmentClass, fragmentTag, args);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("FRAGMENT_ARGUMENTS_BUNDLE", fragmentBundle);
        intent.putExtra("ARG_EVENT_PARTICIPANT_ID", eventParticipantId);
        intent.putExtra("ARG_SPORT_ID", sportId);
        Kocka.log("Prepare new intent- class: " + fragmentClass.getName() + ", tag: "
                + fragmentTag + ", sport: " + sportId + ", day: " + eventParticipantId
                + ", args: " + args);
    }

    /**
     * update internal last notification id from intent
     * @param intent intent to check
     * @return true if movement to event should be done
     */
    @Override
    public boolean performIntentAction(Intent intent) {
        // The check must run before the update. Recording the id first would make the same intent
        // never count as pending.
        boolean performMovement = hasPendingPushNotification(intent);
        // Also stores INVALID_NOTIFICATION_ID when the intent has no id, so the next intent with
        // any valid id counts as pending.
        setPendingPushNotificationId(intent);
        return performMovement;
    }


    /**
     * set last notification id from intent
     * @param intent intent
     */
    private void setPendingPushNotificationId(Intent intent) {
        long oldId = lastNotificationId;
        lastNotificationId = getPendingPushNotificationId(intent);
        Kocka.log("(" + hashCode() +") setPendingPushNotificationId: " + oldId + " => " + lastNotificationId);
    }

    /**
     * save navigator's state
     * @param outState out bundle
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Keeping the id across recreation stops a restored activity from replaying a notification
        // it already handled.
        outState.putLong(ACTIVITY_SETTINGS_BUNDLE_NOTIFICATION_ID, lastNotificationId);
    }

    /**
     * restore navigator's state
     * @param savedInstanceState saved bundle
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        long oldId = lastNotificationId;
        // If the key is absent, the id falls back to 0.
        lastNotificationId = savedInstanceState.getLong(ACTIVITY_SETTINGS_BUNDLE_NOTIFICATION_ID);
        Kocka.log("(" + hashCode() +") onRestoreInstanceState: " + oldId + " => " + lastNotificationId);
    }

    @Override
    public void showLeaguePage(int sportId, String leagueId) {
        Intent intent = new Intent(activity, EVENT_LIST_ACTIVITY_CLASS);
        // fillIntent sets this same flag again.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        Bundle bundle = new Bundle();
        bundle.putLong(ACTIVITY_SETTINGS_BUNDLE_NOTIFICATION_ID, lastNotificationId + 1);
        intent.putExtra(ACTIVITY_SETTINGS_BUNDLE, bundle);

        fillIntent(intent, LeaguePageFragment.class,
                LeaguePageFragment.getTag(leagueId),
                LeaguePageFragment.makeArguments(sportId, leagueId),
                0, sportId);
        handleActivityReorder(intent, EVENT_LIST_ACTIVITY_CLASS);
    }

    @Override
    public void showLeagueStagesPage(int sportId, String leagueId) {
        Intent intent = new Intent(activity, EVENT_LIST_ACTIVITY_CLASS);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        Bundle bundle = new Bundle();
        bundle.putLong(ACTIVITY_SETTINGS_BUNDLE_NOTIFICATION_ID, lastNotificationId + 1);
        intent.putExtra(ACTIVITY_SETTINGS_BUNDLE, bundle);

        fillIntent(intent, StageListFragment.class,
                StageListFragment.makeTag(sportId, leagueId),
                StageListFragment.makeArguments(sportId, leagueId),
                0, sportId);
        handleActivityReorder(intent, EVENT_LIST_ACTIVITY_CLASS);
    }


}
