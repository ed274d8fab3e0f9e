/*
 * Turns the loaded notification sounds into a single-choice dialog with the listener's current
 * sound checked, and opens the system notification sound picker instead when the list is empty. A
 * pick from either path reaches the listener's onSelected with a URI and a display name. The
 * system picker answers later, when the activity forwards its result for getActivityRequestCode()
 * to onActivityResult. Load failures and picked sounds that cannot be opened go to the listener's
 * onError.
 */
package eu.ralravik.RalraVik_cz.view.ringtone;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.app.AlertDialogBuilderCompat;
import eu.ralravik.RalraVik_cz.utils.RingtoneLoaderFactory;

import java.util.List;

/**
 * A single-choice list of the loaded sounds, with the chosen one marked, or the system's
 * notification sound picker when there are none.
 */
public class RingtonePickerDialogImpl implements RingtonePickerDialog {

	private final int activityRequestCode;
	private final Activity activity;
	private final RingtoneDialogListener listener;

	public RingtonePickerDialogImpl(int activityRequestCode, Activity activity, RingtoneDialogListener listener) {
		this.activityRequestCode = activityRequestCode;
		this.activity = activity;
		this.listener = listener;
	}

	@Override
	public int getActivityRequestCode() {
		return activityRequestCode;
	}

	/**
	 * With no sound loaded the system's picker is opened instead.
	 */
	@Override
	public void onFinished(final List<RingtoneLoaderFactory.Ringtone> sounds) {
		if (sounds.isEmpty()) {
			openSystemPicker();
			return;
		}
		Uri selectedUri = listener.getSelectedUri();
		String[] names = new String[sounds.size()];
		// The value -1 leaves no item checked when the current sound is not in the list, for
		// example when the listener returns null.
		int checked = -1;
		for (int i = 0; i < names.length; i++) {
			names[i] = sounds.get(i).getName();
			if (sounds.get(i).getUri().equals(selectedUri)) {
				checked = i;
			}
		}

		AlertDialogBuilderCompat.create(activity)
				.setTitle(Translate.get("TRANS_SETTINGS_NOTIFICATION_SOUND_SELECT"))
				.setSingleChoiceItems(names, checked, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The dialog closes on the first tap, so a single tap both picks and
						// confirms the sound.
						dialog.dismiss();
						listener.onSelected(sounds.get(which).getUri(), sounds.get(which).getName());
					}
				})
				.show();
	}

	private void openSystemPicker() {
		Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
		intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION);
		intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, listener.getSelectedUri());
		// The silent entry is hidden, so the system picker offers only real sounds.
		intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false);
		activity.startActivityForResult(intent, activityRequestCode);
	}

	/**
	 * A picked sound is passed on with its title; no pick leaves the choice as it was.
	 */
	@Override
	public void onActivityResult(int resultCode, Intent data) {
		if (resultCode != Activity.RESULT_OK || data == null) {
			return;
		}
		Uri uri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
		if (uri == null) {
			return;
		}
		// A URI that RingtoneManager cannot open as a ringtone is reported as an error rather than
		// being selected.
		Ringtone ringtone = RingtoneManager.getRingtone(activity, uri);
		if (ringtone == null) {
			listener.onError();
			return;
		}
		listener.onSelected(uri, ringtone.getTitle(activity));
	}

	@Override
	public void onError() {
		listener.onError();
	}
}
