/*
 * Creates the ringtone picker behind the RingtonePickerDialog interface, so callers can hold only
 * the interface type.
 */
package eu.ralravik.RalraVik_cz.view.ringtone;

import android.app.Activity;

public class RingtonePickerFactory {
	public static RingtonePickerDialog makeDialog(int activityRequestCode, Activity activity, RingtonePickerDialog.RingtoneDialogListener listener) {
		return new RingtonePickerDialogImpl(activityRequestCode, activity, listener);
	}
}
