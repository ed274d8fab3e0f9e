/*
 * Fills a standings header with a ranking's name and date, e.g. "Name - date". The ranking date is
 * in seconds and is converted through one reused Date and the Calendar passed in; the root also
 * gets the all-leagues header background on every fill.
 */
package eu.ralravik.RalraVik_cz.view.rankingList;

import android.content.Context;

import eu.ralravik.RalraVik_cz.Common;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;
import eu.ralravik.javalib.data.ranking.Ranking;

import java.util.Calendar;
import java.util.Date;

public class HeaderHolderFiller implements ViewHolderFiller<eu.ralravik.RalraVik_cz.view.standings.HeaderViewHolder, Ranking> {

    private final Date dateTime = new Date();
    private final Calendar calendar;

    public HeaderHolderFiller(Calendar calendar) {
        this.calendar = calendar;
    }


    @Override
    public void fillHolder(Context context, eu.ralravik.RalraVik_cz.view.standings.HeaderViewHolder holder, Ranking model) {
        // The long literal keeps the multiplication in long: 1,500,000,000 seconds times 1000
        // would overflow an int.
        dateTime.setTime(model.getDate()*1000L);
        calendar.setTime(dateTime);
        String date = Common.getNoMatchFoundDate(calendar);
        final String name = String.format("%s - %s", model.getName(), date);
        holder.txt.setText(name);
        Common.setBackgroundResource(holder.root, R.drawable.event_list_bg_all_leagues_header);

    }
}
