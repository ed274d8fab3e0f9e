package eu.ralravik.RalraVik_cz.view.ringtone;

import android.content.Intent;
import android.net.Uri;

import eu.ralravik.RalraVik_cz.utils.RingtoneLoaderFactory;

import java.util.List;

/**
 * Lets the user choose the notification sound from the loaded sounds, or from the system's sound
 * picker, which answers through the activity's onActivityResult.
 */
public interface RingtonePickerDialog {

	interface RingtoneDialogListener {
		void onSelected(Uri uri, String name);

		void onError();

		/**
		 * The sound chosen now, or null.
		 */
		Uri getSelectedUri();
	}

	/**
	 * Request code of the system sound picker; its result goes to onActivityResult.
	 */
	int getActivityRequestCode();

	void onActivityResult(int resultCode, Intent data);

	/**
	 * Shows the choice of the loaded sounds.
	 */
	void onFinished(List<RingtoneLoaderFactory.Ringtone> sounds);

	/**
	 * The sounds could not be loaded.
	 */
	void onError();
}
