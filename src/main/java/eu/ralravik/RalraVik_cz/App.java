/*
 * The Application subclass that boots the app: onCreate stores the instance in a static field so
 * getContext and getInstance work from anywhere, then sets up crash reporting and the Twitter kit,
 * the locale from config, an optional analytics tracker, the package version, app-rating
 * thresholds, the odds format and the other subsystems. The order inside onCreate matters: most
 * steps reach the context through the static accessors, so the instance must be stored first.
 * Splash and year state live on the instance, while analytics and context lookup are static and
 * can be swapped from outside.
 */
package eu.ralravik.RalraVik_cz;

import io.fabric.sdk.android.Fabric;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.facebook.FacebookSdk;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.twitter.sdk.android.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;

import eu.ralravik.RalraVik_cz.app.refresh.AppRefreshCheckerFactory;
import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.data.event.sort.SortByTypes;
import eu.ralravik.RalraVik_cz.data.webConfig.GlobalCallbacks;
import eu.ralravik.RalraVik_cz.net.DownloadService;
import eu.ralravik.RalraVik_cz.service.ImageCacheCleaner.TaskAlarm;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.RalraVik_cz.utils.ContextGetter;
import eu.ralravik.RalraVik_cz.utils.OddsFormater;
import eu.ralravik.RalraVik_cz.utils.PackageVersion;
import eu.ralravik.RalraVik_cz.utils.PackageVersionImpl;
import eu.ralravik.RalraVik_cz.utils.ServerTimeCalendar;
import eu.ralravik.RalraVik_cz.utils.fabric.CustomKeys;
import eu.ralravik.RalraVik_cz.utils.notification.sound.SoundManagerFactory;
import eu.ralravik.RalraVik_cz.utils.settings.Settings;
import eu.ralravik.RalraVik_cz.utils.settings.SyncDataHandlerFactory;

import java.util.Calendar;
import java.util.Locale;

public class App extends Application {

	/**
	 * Read when onCreate decides whether to build the tracker and again on every trackSportId
	 * call, so it has to be set before onCreate runs to stop the tracker from being created at
	 * all.
	 */
	private static boolean googleAnalyticsDisabled = false;

	/**
	 * Default lookup that returns the stored instance; setContextGetter can replace it, which
	 * changes getContext but not getInstance.
	 */
	private static ContextGetter contextGetter = new ContextGetter() {
		@Override
		public Context get() {
			return mContext;
		}
	};

	
	/**
	 * Cleared again by appClosing.
	 */
	private boolean splashShowed;
	/** objekt trackera google analytics **/
	protected Tracker tracker;
	/** datum rožtílého roku **/
	private int actualYear;
	/** pausovatelný handler **/
	protected PausableHandler mHandler = new PausableHandler();
	/** uchovává v sobě instanci této aplikace. je zde potřeba pro získání kontextu aplikace odevšad **/
	private static App mContext;

	private PackageVersion packageVersion;
	
	public static void setContextGetter(ContextGetter contextGetter) {
		App.contextGetter = contextGetter;
	}

	public static void setGoogleAnalyticsDisabled(boolean googleAnalyticsDisabled) {
		App.googleAnalyticsDisabled = googleAnalyticsDisabled;
	}

	public static boolean isGoogleAnalyticsDisabled() {
		return googleAnalyticsDisabled;
	}

	public static String getPrivacyPolicyUrl() {
		return Config.get(Keys.TERMS_AND_CONDITIONS_URL);
	}

	public boolean isSplashShowed() {
		return splashShowed;
	}

	public void setSplashShowed() {
		setSplashShowed(true);
	}

	public void setSplashShowed(boolean splashShowed){
		this.splashShowed = splashShowed;
	};

	/**
	 * Takes the year from ServerTimeCalendar rather than the device clock.
	 */
	public void setActualYear() {
		actualYear = ServerTimeCalendar.getInstance().get(Calendar.YEAR);
	}
	
	/**
	 * Zero means "not computed yet", so the year is fetched lazily on first use and cached
	 * afterwards.
	 */
	public int getActualYear() {
		if (actualYear == 0)
			setActualYear();
		return actualYear;
	}

	public Tracker getTracker() {
		return tracker;
	}

	/**
	 * Nastaví id sportu do google analytics
	 */
	protected void trackSportId(final int sportId) {
		// The tracker is null when analytics were disabled at startup; the action reads e.g. "5, "
		// followed by the name Sports returns for id 5.
		if (tracker != null && !isGoogleAnalyticsDisabled())
			tracker.send(new HitBuilders.EventBuilder()
				.setCategory("Sport")
				.setAction(String.format("%d, %s", sportId, Sports.getById(sportId).getName()))
				.build()
			);
	}

	protected void initLocale() {
		String localeString = Config.get(Keys.DEFAULT_APP_LOCALE);

		// The config value is split on underscores: "cs" gives Locale("cs"), "cs_CZ" gives
		// language plus country, three parts add a variant, and four or more fall back to US.
		String[] version = localeString.split("_");
		Locale locale;
		switch (version.length) {
			case 1:
				locale = new Locale(version[0]);
				break;
			case 2:
				locale = new Locale(version[0], version[1]);
				break;
			case 3:
				locale = new Locale(version[0], version[1], version[2]);
				break;
			default:
				locale = Locale.US;
				break;
		}
		if (locale.getISO3Language() == null || locale.getISO3Country() == null) {
			locale = Locale.US;
		}
		// Sets both the JVM default and the resources configuration so that formatting and
		// resource lookup use the same locale.
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
	}

	@Override
	public void onCreate() {
		super.onCreate();

		try {
			// Forces AsyncTask to be loaded here, inside onCreate on the main thread, before any
			// other code touches it; a missing class is only printed.
			Class.forName("android.os.AsyncTask");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}

		// Must come first: initFabric, AppRater's static preferences and the later init calls all
		// reach the context through getContext or getInstance.
		mContext = this;

		initFabric();

		GlobalCallbacks.register();
		TaskAlarm.registerService(this);
		initLocale();

		if (!isGoogleAnalyticsDisabled()) {
			tracker = GoogleAnalytics.getInstance(this).newTracker(Config.get(Keys.GA_CODE));
			tracker.enableAutoActivityTracking(true);
			tracker.enableExceptionReporting(true);
		}


		
		// If the package lookup fails, packageVersion stays null and getPackageVersion returns
		// null.
		try {
			final PackageManager pm = getPackageManager();
		    final PackageInfo pl = pm.getPackageInfo(getPackageName(), 0);
		    packageVersion = new PackageVersionImpl(pl.versionCode, pl.versionName);
		} catch (PackageManager.NameNotFoundException e) {
			Kocka.log("Can't get app version", e);
		}
		// The first use of AppRater runs its static initialiser, which opens its SharedPreferences
		// through getContext. With these values a prompt needs at least 14 days since first use
		// and more than 10 uses, and "remind later" waits 30 days.
		AppRater.setAppPackage(getPackageName());
		AppRater.setDaysUntilPrompt(14);
		AppRater.setUsesUntilPrompt(10);
		AppRater.setDaysBeforeReminding(30);

		loadOddsFormat();

		CustomKeys.init();

		FacebookSdk.sdkInitialize(getApplicationContext());
		Settings.init();
		SortByTypes.init();
		SoundManagerFactory.prepareNotificationSounds(getContext());
		SyncDataHandlerFactory.init();
		eu.ralravik.RalraVik_cz.service.refreshUserToken.TaskAlarm.registerService(getContext());

		AppRefreshCheckerFactory.init();
	}

	/**
	 * Maps the stored odds-format ident to a format. A stored UK value is shown as UK_SHORT, and
	 * an unknown ident (null from getByIdent) leaves the current format untouched.
	 */
	public static void loadOddsFormat() {
		OddsFormater.Format format = OddsFormater.Format.getByIdent(Settings.getString(Settings.Keys.ODDS_FORMAT));
		if(format == OddsFormater.Format.UK) {
			OddsFormater.setFormat(OddsFormater.Format.UK_SHORT);
		} else if(format != null) {
			OddsFormater.setFormat(format);
		}
	}

	/**
	 * Zavola se vzdy pri zavirani aplikace
	 */
	public void appClosing() {
		// Resets the flag so that isSplashShowed is false again on the next start.
		splashShowed = false;
		DownloadService.clean();
	}

	public PausableHandler getHandler() {
		return mHandler;
	}

	/**
	 * Vrací kontext aplikace.
	 */
	public static Context getContext() {
		return contextGetter.get();
	}

	public static App getInstance() {
		return mContext;
	}

	/**
	 * 	Fabric config
	 */
	public void initFabric() {
		// Runs only while Fabric is not yet initialised, so repeated calls do nothing.
		if(!Fabric.isInitialized()) {
			final Crashlytics crashlytics = new Crashlytics.Builder()
					.core(new CrashlyticsCore.Builder()
							.disabled(BuildConfig.DEBUG)
							.build()
					)
					.build();
			final TwitterAuthConfig authConfig =
					new TwitterAuthConfig(
							Config.get(Keys.TWITTER_KEY),
							Config.get(Keys.TWITTER_SECRET_KEY));
			// Crashlytics debug mode follows BuildConfig.DEBUG. All of this is skipped when
			// Fabric.isInitialized() returns true.
			Fabric.with(App.getContext(), crashlytics, new Twitter(authConfig));
		}
	}

	public PackageVersion getPackageVersion() {
		return packageVersion;
	}
}
