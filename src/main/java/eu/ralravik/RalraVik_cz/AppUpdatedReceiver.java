package eu.ralravik.RalraVik_cz;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import eu.ralravik.RalraVik_cz.net.DownloadService;
import eu.ralravik.RalraVik_cz.push.PushFactory;
import eu.ralravik.RalraVik_cz.service.apkSelfUpdate.UpdateService;

public class AppUpdatedReceiver {

    /**
     * Runs the post-update steps. It stops DownloadService and removes a downloaded update APK.
     */
    private static void onUpdate() {
        Kocka.log("App updated");
        // Update push info for push receivers after update
        PushFactory.enableChanged();
        DownloadService.stop(true);
        UpdateService.removeApk();
    }

	public static class PackageReplacedReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			final String myPackageName = App.getInstance().getPackageName();
			// The data string has the form "package:<name>". "package:" is 8 characters long, so
			// the remainder is the package name.
			final String intentPackageName = intent.getDataString().substring(8);
			// Check if package name of this installed app is same as package of receive intent
			if (intentPackageName.equals(myPackageName)) {
				AppUpdatedReceiver.onUpdate();
			}
		}

	}

	/**
	 * This receiver runs the update steps for every broadcast it gets, without comparing package
	 * names.
	 */
	public static class MyPackageReplacedReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			AppUpdatedReceiver.onUpdate();
		}

	}

}
