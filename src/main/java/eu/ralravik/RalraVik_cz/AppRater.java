/*
 * Decides when to ask the user to rate the app, keeping all state in the "APPRATER_PREFS"
 * SharedPreferences. App.onCreate configures the thresholds, appResumed counts uses, and
 * tryToShowRateAlert shows the dialog once enough days and uses have passed. Counters are tied to
 * the major version: when it changes, every counter and flag is reset. All fields are static and
 * every write goes through the one shared editor.
 */
package eu.ralravik.RalraVik_cz;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AppRater {
	protected static String _appPackage;
	protected static boolean _debug = false;
	protected static int _usesUntilPrompt = 20;
	protected static int _daysUntilPrompt = 30;
	/**
	 * These are defaults only; App.onCreate replaces the package and the day and use thresholds.
	 */
	protected static int _daysBeforeReminding = 1;
	
	protected static final String PREFS = "APPRATER_PREFS";
	protected static final String USECOUNT = "USECOUNT";
	protected static final String FIRSTUSE = "FIRSTUSE";
	protected static final String CURRENTVERSION = "CURRENTVERSION";
	protected static final String RATEDCURRENTVERSION = "RATEDCURRENTVERSION";
	protected static final String DECLINETORATE = "DECLINETORATE";
	protected static final String REMINDERREQUESTDATE = "REMINDERREQUESTDATE";

	/**
	 * Evaluated when the class loads, so AppRater must not be touched before App.onCreate has
	 * stored the application instance.
	 */
	protected static SharedPreferences prefs = App.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	protected static SharedPreferences.Editor editor = prefs.edit(); 
	
	public static void setAppPackage(String appPackage) {
		_appPackage = appPackage;
	}
	
	public static void setDebug(boolean debug) {
		_debug = debug;
	}
	
	public static void setUsesUntilPrompt(int uses) {
		_usesUntilPrompt = uses;
	}
	
	public static void setDaysUntilPrompt(int days) {
		_daysUntilPrompt = days;
	}

	public static void setDaysBeforeReminding(int days) {
		_daysBeforeReminding = days;
	}

	public static void appResumed() {
		incrementCount();
	}
	
	public static void tryToShowRateAlert(Activity ac) {
		if (ratingConditionsHaveBeenMet()) {
			showPrompt(ac);
		}
	}
	public static void rateApp(Activity ac) {
		ac.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + _appPackage)));
	}	
	
	protected static void incrementCount() {
		// Counts only while the major version is unchanged. On a version change checkVersion
		// itself sets the count to 1 and returns false.
		if (checkVersion()) {
			int usecount = prefs.getInt(USECOUNT, 0);
			editor.putInt(USECOUNT, ++usecount);
			editor.commit();
			
			if (_debug) Kocka.log(String.format("APPRATER Use count: %d" , usecount));
		}
	}
	
	protected static boolean checkVersion() {
		
		// Only the part before the first dot is tracked, so "3.5.1" becomes "3" and minor updates
		// keep the counters; a name that splits into nothing is treated as "0".
		String[] fullVersion = App.getInstance().getPackageVersion().getName().split("\\.");
		String version = "0";
		if (fullVersion.length > 0){
			version = fullVersion[0];
		}
		String currentVersion = prefs.getString(CURRENTVERSION, null);
		
		// On the very first run the current version is recorded, so the equal branch below is
		// taken.
		if (currentVersion == null) {
			currentVersion = version;
			editor.putString(CURRENTVERSION, version);
		}
		
		if (_debug) Kocka.log(String.format("APPRATER Tracking version: %s", currentVersion));
		
		if (currentVersion.equals(version)) {
			Long firstUse = prefs.getLong(FIRSTUSE, 0);
			// Zero marks "no first use stored yet", so the current time becomes the first-use
			// time.
			if (firstUse == 0) {
				firstUse = System.currentTimeMillis();
				editor.putLong(FIRSTUSE, firstUse);
			}
			
			editor.commit();
			return true; // version has not changed
		} else {
			// A new major version restarts everything: count 1, first use now, rated and declined
			// cleared, no pending reminder.
			editor.putString(CURRENTVERSION, version);
			editor.putLong(FIRSTUSE, System.currentTimeMillis());
			editor.putInt(USECOUNT, 1);
			editor.putBoolean(RATEDCURRENTVERSION, false);
			editor.putBoolean(DECLINETORATE, false);
			editor.putLong(REMINDERREQUESTDATE, 0);
			editor.commit();
		}
		
		return false;
	}
	
	protected static long timeSinceFirstLaunch() {
		// If FIRSTUSE was never stored, this returns the full current epoch time.
		return System.currentTimeMillis() - prefs.getLong(FIRSTUSE, 0);
	}
	
	protected static boolean ratingConditionsHaveBeenMet() {
		
		// Debug mode skips every condition.
		if (_debug) return true;
		if (userHasDeclinedToRate()) return false;
		if (userHasRatedCurrentVersion()) return false;
		// The long literal keeps the product from overflowing an int: 30 days is 2,592,000,000 ms,
		// which is above Integer.MAX_VALUE. With 14 days the threshold is 1,209,600,000 ms.
		if (timeSinceFirstLaunch() < (_daysUntilPrompt * 24L * 60 * 60 * 1000)) return false;
		// Uses must exceed the threshold, so a threshold of 10 needs 11 counted uses.
		if (prefs.getInt(USECOUNT, 0) <= _usesUntilPrompt) return false;
		// A stored date of 0 means no reminder is pending; otherwise the prompt waits until that
		// time.
		if (prefs.getLong(REMINDERREQUESTDATE, 0) > System.currentTimeMillis()) return false;

		return true;
	}

	
	protected static void showPrompt(final Activity ac) {
		// Repeats the declined and rated checks, which the debug shortcut skips, so even debug
		// mode does not re-prompt after the user has rated.
		if (!userHasDeclinedToRate() && !userHasRatedCurrentVersion()) {
			showRatingAlert(ac);
		}
	}
	
	protected static void showRatingAlert(final Activity ac) {
	
		final Dialog dialog = new Dialog(ac);
		dialog.setTitle(ac.getString(R.string.app_name));
		
		LinearLayout rateLayout = new LinearLayout(ac);
		rateLayout.setOrientation(LinearLayout.VERTICAL);
		
		TextView rateText = new TextView(ac);
		// Whole days by integer division: 20.9 days shows as 20.
		String appRaterQuestion1 = String.format(Translate.get("TRANS_PORTABLE_RATE_QUESTION_1"), timeSinceFirstLaunch() / (24 * 60 * 60 * 1000));
		String appRaterQuestion2 = Translate.get("TRANS_PORTABLE_RATE_QUESTION_2");
		rateText.setText(appRaterQuestion1 + "\n\n" + appRaterQuestion2);
		rateText.setPadding(Common.dimensionToPx(10), Common.dimensionToPx(10),
				Common.dimensionToPx(10), Common.dimensionToPx(10));
		rateLayout.addView(rateText);
		
		Button rateNow = new Button(ac);
		rateNow.setText(Translate.get("TRANS_PORTABLE_RATE_ANSWER_OK"));
		rateNow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The version is marked as rated before the store opens, so the prompt won't
				// return even if the store launch fails.
				editor.putBoolean(RATEDCURRENTVERSION, true);
				editor.commit();
				rateApp(ac);
				dialog.dismiss();
			}
		});
		rateLayout.addView(rateNow);

		Button remindLater = new Button(ac);
		remindLater.setText(Translate.get("TRANS_PORTABLE_RATE_ANSWER_REMIND"));
		remindLater.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With 30 days this stores now plus 2,592,000,000 ms; the long literal avoids int
				// overflow.
				editor.putLong(REMINDERREQUESTDATE, System.currentTimeMillis() + (_daysBeforeReminding * 24L * 60 * 60 * 1000));
				editor.commit();
				dialog.dismiss();
			}
		});
		rateLayout.addView(remindLater);

		dialog.setContentView(rateLayout);
		
		dialog.show();		
	}

	protected static boolean userHasDeclinedToRate() {
		return prefs.getBoolean(DECLINETORATE, false);
	}
	
	protected static boolean userHasRatedCurrentVersion() {
		return prefs.getBoolean(RATEDCURRENTVERSION, false);
	}
}
