/*
 * Shows a participant's age and birth date in a TextView from a timestamp in seconds, and hides
 * the view when that value is zero or negative.
 */
package eu.ralravik.RalraVik_cz.view.participant;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.utils.ServerTimeCalendar;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;
import eu.ralravik.javalib.utils.TimeUtils;

import java.util.Calendar;

public class AgeBirthdayTextFiller implements ViewHolderFiller<TextView, Long> {

    @Override
    public void fillHolder(Context context, TextView viewHolder, Long ageBirthday) {
        if (ageBirthday > 0) {
            Calendar birthdayDate = Calendar.getInstance();
            // The stored value is in seconds and Calendar wants milliseconds, so it is multiplied
            // by 1000 as a long.
            birthdayDate.setTimeInMillis(ageBirthday  * 1000);
            // The age is counted in whole years from the birth date to the server-time calendar,
            // and the formatted birth date follows it in brackets.
            viewHolder.setText(Translate.get("TRANS_AGE") + ": " + TimeUtils.getYearsBetween(
                    birthdayDate,
                    ServerTimeCalendar.getInstance()
            ) + " (" + TimeUtils.getFormattedDate(
                    ageBirthday,
                    "dd.MM.yyyy"
            ) + ")");
            viewHolder.setVisibility(View.VISIBLE);
        } else {
            viewHolder.setVisibility(View.GONE);
        }
    }
}
