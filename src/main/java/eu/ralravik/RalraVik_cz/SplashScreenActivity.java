/*
 * Shows a splash screen until both a 3000 ms timer has run and the config feed entry point reports
 * ready, then opens the event list and finishes. Two flags coordinate this: whichever of the timer
 * runnable and the ready listener runs second calls endSplashScreen, and if the timer runs first
 * it also shows a loading dialog. While waiting for the timer, the ready listener starts a loader
 * for the current sport and day whose result is not used here. An unsupported-version launch shows
 * a reporter dialog instead of starting the timer. onPause cancels the timer and stops the
 * controller; onResume starts both again, so the full timeout restarts.
 */
package eu.ralravik.RalraVik_cz;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.ViewGroup;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.data.event.list.EventListEntity;
import eu.ralravik.RalraVik_cz.entryPoint.EntryPointManagerFactory;
import eu.ralravik.RalraVik_cz.entryPoint.Feature;
import eu.ralravik.RalraVik_cz.loader.AbstractLoader;
import eu.ralravik.RalraVik_cz.mvp.presenter.ListFragmentPresenterFactory;
import eu.ralravik.RalraVik_cz.sportList.Dependency;
import eu.ralravik.RalraVik_cz.sportList.DependencyConfig;
import eu.ralravik.RalraVik_cz.utils.UnsupportedVersionReporter;
import eu.ralravik.RalraVik_cz.utils.intent.ActivityLauncher;
import eu.ralravik.RalraVik_cz.utils.settings.Settings;
import eu.ralravik.RalraVik_cz.view.actionbar.ActionBarFillerFactory;
import eu.ralravik.RalraVik_cz.view.dialog.DialogManager;
import eu.ralravik.javalib.entryPoint.LoadController;
import eu.ralravik.javalib.mvp.Presenter;
import eu.ralravik.javalib.mvp.actionbar.view.ActionBarFiller;
import eu.ralravik.javalib.mvp.fragment.model.FragmentModel;
import eu.ralravik.javalib.mvp.fragment.model.FragmentModelUpdater;
import eu.ralravik.javalib.mvp.league.model.ActionBarPresenterFactory;
import eu.ralravik.javalib.navigation.Navigator;
import eu.ralravik.javalib.utils.HashCodeBuilder;

public class SplashScreenActivity extends SportActivity {

    /**
     * waitFor is called in onResume and stop in onPause, pairing with the activity's visible
     * lifetime.
     */
    private final LoadController entryPointController = EntryPointManagerFactory
            .getEntryPointManager().getLoadController();

	/**
	 * Splash timeout in milliseconds, used by onResume.
	 */
	private static int SPLASH_TIME_OUT = 3000;	
	private Handler mHandler = new Handler();
	private ViewGroup mainViewGroup;
	/**
	 * Set once the timer has fired while the entry point was still loading; it makes onReady end
	 * the splash itself.
	 */
	private boolean splashTimeoutFinished;
	/**
	 * Set when the entry point is ready; it makes the timer runnable end the splash right away.
	 */
	private boolean sportListIsLoaded;
	private boolean unsupportedVersion;
	private String unsupportedVersionPackage;
	private DialogManager.DialogLock loadingDialogLock = new DialogManager.DialogLock(
			getClass(), DialogManager.Types.LOADING);
	private DialogManager.DialogLock networkErrorDialogLock = new DialogManager.DialogLock(
			getClass(), DialogManager.Types.NETWORK_ERROR);

	private Runnable mainActivityRunnable = new Runnable() {
		
		@Override
		public void run() {
			// Example: ready after 1 s means this runs at 3 s and ends at once; ready at 5 s means
			// it shows the loading dialog at 3 s and onReady ends at 5 s.
			if (sportListIsLoaded) {
				endSplashScreen();
			} else {
				showDialog(loadingDialogLock);
				splashTimeoutFinished = true;
			}
		}
	};
	
	/**
	 * Posted with a one-second delay from endSplashScreen to clear the splash views after the next
	 * activity starts.
	 */
	private Runnable mainActivityRemoveViewsRunnable = new Runnable() {
		
		@Override
		public void run() {
			if (mainViewGroup != null) {
				mainViewGroup.removeAllViews();
			}
		}
	};

	protected void endSplashScreen() {
		mHandler.postDelayed(mainActivityRemoveViewsRunnable, 1000);

		// The event list intent is built from the current intent, which onNewIntent may have
		// replaced, so its extras are passed on.
		Intent launchIntent = getNavigator().getEventListActivityIntent(this, getIntent());
		Kocka.log("EndSplashScreen with intent: " + launchIntent.getExtras());
		ActivityLauncher.startActivityAndFinishCurrent(launchIntent, this);

		finish();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Kocka.log("OnNewIntent with intent: " + intent.getExtras());
		// Keeps the newest intent so endSplashScreen and onResume read its extras.
		setIntent(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Cancelling the pending timer means the next onResume posts a new full timeout.
		mHandler.removeCallbacks(mainActivityRunnable);

        entryPointController.stop();
	}

	@Override
	public boolean actionBarAccessPermitted(Object sender) {
		return false;
	}

	@Override
	protected void setSplashShowed() {
		// no needed
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The level comes from an intent extra, with -1 passed when it is missing.
		if (unsupportedVersion) {
			UnsupportedVersionReporter.Level level = UnsupportedVersionReporter.Level
					.getById(getIntent().getIntExtra(
							"REPORT_UNSUPPORTED_VERSION_LEVEL",
							-1));
			UnsupportedVersionReporter.displayDialog(this, level,
					unsupportedVersionPackage);
		} else {
			mHandler.postDelayed(mainActivityRunnable, SPLASH_TIME_OUT);
		}
		
		// init dependency and wait for it to be ready
        entryPointController.waitFor(new eu.ralravik.javalib.entryPoint.Listener() {
            @Override
            public void onReady() {
                sportListIsLoaded = true;
                if (splashTimeoutFinished) {
                    endSplashScreen();
                } else {
                    // init loader to load data
                    getSupportLoaderManager()
                            .initLoader(
                                    // hashcode with loader type, sportId and day as unique parameter
                                    HashCodeBuilder.getBuilder()
                                            .addValue(AbstractLoader.LoaderType.EVENT_LIST_MATCHES.getId())
                                            .addValue(getSport().getId())
                                            .addValue(getDay())
                                            .toHashCode(),
                                    null,
                                    loaderEventListEntity);
                }
            }

            @Override
            public void onError() {
                // On failure only the network-error dialog is shown; the splash does not end.
                showDialog(networkErrorDialogLock);
            }

        }, Feature.CONFIG_FEED.make());
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		// An unsupported version marks the app as closing and shows only the layout; onResume then
		// shows the reporter dialog instead of starting the timer.
		if (intent.hasExtra("REPORT_UNSUPPORTED_VERSION")) {
			App.getInstance().appClosing();
			setContentView(R.layout.activity_splashscreen_layout);
			unsupportedVersion = true;
			unsupportedVersionPackage = intent
					.getStringExtra("REPORT_UNSUPPORTED_VERSION_PACKAGE");
		} else {
			// Launches carrying a settings bundle skip the help screen.
			if (intent.hasExtra("ACTIVITY_SETTINGS_BUNDLE")) {
				HelpScreen.skipDisplay();
			}

			// If the splash was already shown, the event list opens at once without showing the
			// layout.
			if (App.getInstance().isSplashShowed()) {
				endSplashScreen();
			} else {
				setContentView(R.layout.activity_splashscreen_layout);
				mainViewGroup = (ViewGroup) findViewById(R.id.splashscreen_relative_layout);
				TextView versionTextView = (TextView) mainViewGroup
						.findViewById(R.id.splashScreen_textView_version);
				versionTextView.setText(App.getInstance()
						.getPackageVersion().getIdentifier());
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void initActionBar() {
		// nothing, splashscreen has no actionbar
		
	}

	@Override
	public ActionBarFiller makeCustomActionBarFiller() {
		return ActionBarFillerFactory.makeEmptyActionBarFiller();
	}

	@Override
	public void onBackPressed() {
		// The timer is cancelled before leaving so it cannot open the event list after back is
		// pressed.
		mHandler.removeCallbacks(mainActivityRunnable);
		App.getInstance().appClosing();
		super.onBackPressed();
	}

    /**
     * Creates the league list loader for the current sport and day; the presenter factory gets
     * collaborators that do nothing, and the load result is ignored.
     */
    private LoaderManager.LoaderCallbacks<AbstractLoader.ResponseHolder<ListFragmentPresenterFactory<Bundle, EventListEntity>>> loaderEventListEntity =
            new LoaderManager.LoaderCallbacks<AbstractLoader.ResponseHolder<ListFragmentPresenterFactory<Bundle, EventListEntity>>>() {

        @Override
        public Loader<AbstractLoader.ResponseHolder<ListFragmentPresenterFactory<Bundle, EventListEntity>>> onCreateLoader(
                int i, Bundle bundle) {

            // Every collaborator is a no-op and both action bar factory methods return null, since
            // the splash screen builds no UI from this factory.
            ListFragmentPresenterFactory<Bundle, EventListEntity> wf = new ListFragmentPresenterFactory<>(
                    new Navigator() {
                        @Override
                        public void goTo(Object args, int type) {
                            // do nothing
                        }
                    },
                    new FragmentModel<EventListEntity>() {
                        @Override
                        public void setListener(FragmentModel.Listener<EventListEntity> eventlistEntityListener) {
                            // do nothing
                        }
                    },
                    new FragmentModelUpdater<EventListEntity>() {
                        @Override
                        public void setData(EventListEntity eventListEntity) {
                            // do nothing
                        }
                    },
                    new ActionBarPresenterFactory<Bundle, EventListEntity>() {
                        @Override
                        public Presenter<Bundle> make() {
                            // do nothing
                            return null;
                        }

                        @Override
                        public Presenter<Bundle> make(EventListEntity eventlistEntity) {
                            // do nothing
                            return null;
                        }
                    });

            // make the league list loader for the current sport and day
            return Dependency
                    .getForConfig(DependencyConfig.forSport(getSport())).getLoaderFactoryResolver()
                    .getLeagueListLoaderFactory()
                    .make(getBaseContext(), getSport().getId(), getDay(),
                            Settings.getBool(Settings.Keys.ODDS_IN_LIST), wf);

        }

        // The loaded response is discarded here.
        @Override
        public void onLoadFinished(Loader<AbstractLoader.ResponseHolder<ListFragmentPresenterFactory<Bundle, EventListEntity>>> loader,
                                   AbstractLoader.ResponseHolder<ListFragmentPresenterFactory<Bundle, EventListEntity>> factoryResponseHolder) {
            // do nothing
        }

        @Override
        public void onLoaderReset(Loader<AbstractLoader.ResponseHolder<ListFragmentPresenterFactory<Bundle, EventListEntity>>> loader) {
            // do nothing
        }

    };
}
