/*
 * Base activity that holds the selected sport and day, restores them from saved state or launch
 * extras in onCreate, and announces them to the loaders through
 * AbstractLoader.notifyDayOrSportChange. It also routes the action-bar favourite-league buttons to
 * a confirmation dialog that toggles the league. The midnight refresh runs in stages.
 * runAppRefresh clears the loaders and the download service, then waits for the service's cleaned
 * broadcast. The receiver calls appRefresh, which shows a loading lock. It restarts the activity
 * through appRefresh2 at once if fragments are resumed, or leaves the appRefresh1Runned flag set
 * so that the next onResumeFragments finishes the restart.
 */
package eu.ralravik.RalraVik_cz;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import eu.ralravik.RalraVik_cz.loader.AbstractLoader;
import eu.ralravik.RalraVik_cz.net.DownloadService;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.RalraVik_cz.utils.SharedToast;
import eu.ralravik.RalraVik_cz.utils.fabric.CustomKeys;
import eu.ralravik.RalraVik_cz.utils.settings.Settings;
import eu.ralravik.RalraVik_cz.view.dialog.DialogManager;
import eu.ralravik.javalib.mvp.actionbar.view.ButtonsManager;
import eu.ralravik.javalib.mvp.actionbar.view.icon.MyLeagueIconView;

/**
 * This is placeholder activity for sport dependent activities/fragments
 * Keeps information about selected sport and day
 */
public abstract class SportActivity extends LsFragmentActivity {

    /**
     * Saved state and launch extras use the same keys, so onCreate reads either bundle the same
     * way.
     */
    public static final String ARG_SPORT_ID = "ARG_SPORT_ID";
    public static final String ARG_DAY = "ARG_EVENT_PARTICIPANT_ID";
    public static final int INVALID_DAY = Integer.MIN_VALUE;

    private Sport sport;
    /**
     * Starts as INVALID_DAY so onCreate can tell whether a day was already set before it restores
     * one.
     */
    private int day = Integer.MIN_VALUE;

    private boolean isRefreshingAfterMidnight;
    private Intent restartIntent;
    private boolean onResumeFragmentsCalled;
    private boolean appRefresh1Runned;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // init view
        super.onCreate(savedInstanceState);

        // intent
        if (savedInstanceState == null) {
            // With no saved state, the launch extras are used instead, so one bundle serves both a
            // fresh start and a recreation.
            savedInstanceState = getIntent().getExtras();
        }

        // favourites buttons
        getActionBarFiller().getButtonsManager().setMyLeaguesButtonListener(new ButtonsManager.MyLeaguesButtonOnClickListener(){
            @Override
            public void onClick(MyLeagueIconView view) {
                toggleMyLeague(view.getSportId(), view.getTemplateId(), SportActivity.this);
                view.toggle();
            }
        });

        // sport and day are already set
        if(day != INVALID_DAY && sport != null) {
            // When both values are already set, nothing is restored and the current pair is only
            // re-announced to the loaders.
            AbstractLoader.notifyDayOrSportChange(getDay(), getSport());
            return;
        }

        // init sport and day
        int defaultSportId = Settings.getInt(Settings.Keys.DEFAULT_SPORT);

        int sportId = defaultSportId;
        // A stored -1 is what onSaveInstanceState writes for a null sport, so it counts as absent.
        // For example, extras holding sportId -1 leave sportId at the DEFAULT_SPORT setting.
        if (  savedInstanceState != null
                && savedInstanceState.containsKey(ARG_SPORT_ID)
                && savedInstanceState.getInt(ARG_SPORT_ID) != -1 ) {
            sportId = savedInstanceState.getInt(ARG_SPORT_ID);
        }

        // This local shadows the field and defaults to 0 when no day key is present.
        int day = 0;
        if(savedInstanceState != null && savedInstanceState.containsKey(ARG_DAY))
            day = savedInstanceState.getInt(ARG_DAY);

        setSport(sportId);
        setDay(day);

        AbstractLoader.notifyDayOrSportChange(getDay(), getSport());
    }

    /**
     * Setup header calendar for action bar filler
     */
    protected void setupActionBarDate() {
        // Uses the field day, so it reflects the value set by onCreate or setDay.
        String subTitle = Common.getActionBarCalendar(day);
        getActionBarFiller().setSubTitle(subTitle);
    }

    final public void setSport(int sportId) {
        this.sport = Sports.getById(sportId);
    }

    final public void setDay(int day) {
        this.day = day;
    }

    public Sport getSport() {
        return this.sport;
    }

    public int getDay() {
        return this.day;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt(ARG_DAY, this.day);
        // Writes -1 for a null sport, which onCreate treats as "no sport given".
        outState.putInt(ARG_SPORT_ID, this.sport == null ? -1 : sport.getId());
        super.onSaveInstanceState(outState);
    }

    /**
     * Toggle top league
     * @param sportId sport id
     * @param templateId template id
     * @param context context for dialogs
     */
    public static void toggleMyLeague(final int sportId, final String templateId, final Context context) {
        // Delegates with a null listener, so only the toggle and toast react to the answer.
        toggleMyLeague(sportId, templateId, context, null);
    }

    /**
     * Toggle top league
     * @param sportId sport id
     * @param templateId template id
     * @param context context for dialogs
     * @param listener callback listener
     */
    public static void toggleMyLeague(final int sportId, final String templateId, final Context context, final DialogInterface.OnClickListener listener) {
        String noButtonLabel = Translate.get("TRANS_PORTABLE_BUTTON_NO");

        String question,yesButtonLabel;
        // Read before the dialog opens, so the question and the button label match the current
        // state.
        boolean isTopLeague = MyLeagues.isTopLeague(sportId, templateId);

        if(isTopLeague) {
            question = Translate.get("TRANS_PORTABLE_FAVOURITE_COMPETITIONS_REALLY_REMOVE_FROM");
            yesButtonLabel = Translate.get("TRANS_PORTABLE_BUTTON_REMOVE");
        } else {
            question = Translate.get("TRANS_PORTABLE_FAVOURITE_COMPETITIONS_REALLY_ADD_TO");
            yesButtonLabel = Translate.get("TRANS_PORTABLE_BUTTON_ADD");
        }

        DialogInterface.OnClickListener realClick = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The caller's listener runs first, for every button, before any toggle happens.
                if(listener != null) {
                    listener.onClick(dialog, which);
                }

                switch (which){
                    case DialogInterface.BUTTON_POSITIVE:
                        MyLeagues.toggleTopLeague(sportId, templateId);
                        String toast;
                        // Checked again after the toggle, so the toast reports the state that
                        // actually resulted.
                        if(MyLeagues.isTopLeague(sportId, templateId)) {
                            toast = Translate.get("TRANS_PORTABLE_TOOLTIP_ADDED_TO_FAVOURITE_COMPETITIONS");
                        } else {
                            toast = Translate.get("TRANS_PORTABLE_TOOLTIP_REMOVED_FROM_FAVOURITE_COMPETITIONS");
                        }
                        SharedToast.showText(toast);
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        break;
                }
            }
        };

        // The same listener serves both buttons, and the switch on which tells them apart.
        showAnswerDialog(context, question, yesButtonLabel, noButtonLabel,realClick,realClick);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Cleared on pause, so appRefresh defers the restart until fragments resume again.
        onResumeFragmentsCalled = false;
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        onResumeFragmentsCalled = true;
        // Rebuilt on every resume. appRefresh2 depends on it, so at least one resume must happen
        // before a restart.
        restartIntent = getNavigator().getEventListActivityIntent(this);
        Kocka.log("OnResumeFragments with intent: " + restartIntent.getExtras() + ", appRefresh1Runned: " + appRefresh1Runned);
        // Finishes a refresh whose cleaned broadcast arrived while the activity was paused.
        if(appRefresh1Runned)
            appRefresh2();
    }

    /**
     * Is app currently refreshing after midnight?
     * @return true if is refreshing
     */
    public boolean isRefreshingAfterMidnight() {
        return isRefreshingAfterMidnight;
    }

    /**
     * Start app refresh on the beginning of a new day
     */
    protected void runAppRefresh() {
        isRefreshingAfterMidnight = true;
        Kocka.log("App refresh - Clean download service, restartIntent extras: " + (restartIntent != null ? restartIntent.getExtras() : "'Null intent'"));
        // Registered before cleaning, so the cleaned broadcast sent by DownloadService.clean is
        // not missed.
        LocalBroadcastManager.getInstance(App.getContext()).registerReceiver(responseDownloadServiceCleanedHandler, DownloadService.serviceCleanedReceiverFilter);
        AbstractLoader.clearAll();
        DownloadService.clean();
    }

    private void appRefresh() {
        // Tells onResumeFragments that a restart is still pending.
        appRefresh1Runned = true;
        Kocka.log("App refresh - Start new activity, restartIntent extras: " + (restartIntent != null ? restartIntent.getExtras() : "'Null intent'"));
        showDialog(new DialogManager.DialogLock(this.getClass(), DialogManager.Types.LOADING));
        if(onResumeFragmentsCalled)
            appRefresh2();
    }

    private void appRefresh2() {
        appRefresh1Runned = false;
        // The sport id is kept and the day is reset to 0, the same default onCreate uses. The
        // relaunched activity therefore opens the same sport on the default day.
        restartIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (sport != null)
            restartIntent.putExtra(SportActivity.ARG_SPORT_ID, sport.getId());
        restartIntent.putExtra(SportActivity.ARG_DAY, 0);
        Kocka.log("App refresh - Start new activity with restart intent extras: "+restartIntent.getExtras());
        startActivity(restartIntent);
        // Passing 0 for both animations disables the transition, so the restart is not visible as
        // a screen change.
        overridePendingTransition(0, 0);
        CustomKeys.logMidnightRefresh();
    }

    private final BroadcastReceiver responseDownloadServiceCleanedHandler = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Unregisters itself first, so each runAppRefresh leads to exactly one appRefresh.
            LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
            appRefresh();
        }
    };

}
