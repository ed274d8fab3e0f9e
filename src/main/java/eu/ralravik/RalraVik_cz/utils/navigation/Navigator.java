/*
 * Defines navigation for the event list activity: building its intents, deciding whether an intent
 * carries a new notification action, keeping that state across recreation, and opening league,
 * participant and league-stage pages. The string constants are extra keys, and
 * ACTIVITY_SETTINGS_BUNDLE names the nested bundle that holds the others.
 */
package eu.ralravik.RalraVik_cz.utils.navigation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public interface Navigator {

    String ACTIVITY_SETTINGS_BUNDLE = "ACTIVITY_SETTINGS_BUNDLE";

    /**
     * This id is compared with the last handled one, so the same intent is not acted on twice.
     */
    String ACTIVITY_SETTINGS_BUNDLE_NOTIFICATION_ID = "ACTIVITY_SETTINGS_BUNDLE_NOTIFICATION_ID";
    String ACTIVITY_SETTINGS_BUNDLE_EVENT_ID = "ACTIVITY_SETTINGS_BUNDLE_EVENT_ID";
    String ACTIVITY_SETTINGS_BUNDLE_START_ON_TAB = "ACTIVITY_SETTINGS_BUNDLE_START_ON_TAB";
    String ACTIVITY_SETTINGS_BUNDLE_CHANGE_SPORT_ID = "ACTIVITY_SETTINGS_BUNDLE_CHANGE_SPORT_ID";
    String ACTIVITY_SETTINGS_BUNDLE_CHANGE_TOURNAMENT_STAGE_ID =
            "ACTIVITY_SETTINGS_BUNDLE_CHANGE_TOURNAMENT_STAGE_ID";
    String ACTIVITY_SETTINGS_BUNDLE_RACE_STAGE_ID = "ACTIVITY_SETTINGS_BUNDLE_RACE_STAGE_ID";

    Intent getEventListActivityIntent(Activity activity);
    Intent getEventListActivityIntent(Activity activity, Intent intent);
    boolean performIntentAction(Intent intent);
    void onSaveInstanceState(Bundle outState);
    void onRestoreInstanceState(Bundle savedInstanceState);
    void showLeaguePage(int sportId, String leagueId);
    void showParticipantPage(String id, int sportId);

    void showLeagueStagesPage(int sportId, String leagueId);

}
