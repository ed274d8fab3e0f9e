/*
 * Builds the row shown when a sport has no matches on the selected day. fillView reuses or
 * inflates a view, then sets the headline from the sport's translations according to the day
 * offset. When an EventsPlan is given, it also fills the lines about the previous and next match.
 * Each line shows either that match's date or a message with the configured calendar range.
 */
package eu.ralravik.RalraVik_cz.data.event.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.Common;
import eu.ralravik.RalraVik_cz.EventListAdapter;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.utils.ServerTimeCalendar;
import eu.ralravik.RalraVik_cz.view.ViewFiller;

import java.util.Calendar;
import java.util.Date;

class MatchesEmptyListMessage implements EventListAdapter.EventListViewListable {

    private final int day;
    private final EventsPlan eventsPlan;
    private final Sport sport;

    MatchesEmptyListMessage(int day, EventsPlan eventsPlan, Sport sport) {
        this.day = day;
        this.eventsPlan = eventsPlan;
        this.sport = sport;
    }

    @Override
    public EventListAdapter.ViewType getViewType() {
        return EventListAdapter.ViewType.EMPTY_LIST_MESSAGE;
    }

    @Override
    public View fillView(EventListAdapter.EventListSettings settings) {
        View v = settings.convertView();
        Holder holder;

        LayoutInflater inflater = settings.inflater();
        ViewGroup parent = settings.parent();

        // A view is reused only if its tag is this class's Holder; a view from another row type is
        // replaced by a new inflation.
        if (v != null && v.getTag() instanceof Holder) {
            // re-use existing view
            holder = (Holder) v.getTag();
        } else {
            holder = new Holder();
            // inflate new view
            v = inflater.inflate(R.layout.fragment_league_empty_layout, parent, false);
            v.setTag(holder);
            holder.message = (TextView) v.findViewById(R.id.no_match_today_msg);
            holder.lastMatchMessage = (TextView) v.findViewById(R.id.last_match_msg);
            holder.nextMatchMessage = (TextView) v.findViewById(R.id.next_match_msg);
        }

        // Offset 0 picks translation 1; any other offset, past or future, picks translation 2.
        if (day == 0) {
            holder.message.setText(sport.getTrans(1));
        } else {
            holder.message.setText(sport.getTrans(2));
        }

        // Without a plan, both match lines are left untouched, so on a reused view they keep the
        // text from the previous fill.
        if (eventsPlan != null) {
            if (!eventsPlan.hasLastGame()) {
                // With no last match, the configured calendar range is turned into a string and
                // passed to String.format with translation 3.
                holder.lastMatchMessage.setText(String.format(
                        sport.getTrans(3),
                        "" + Config.getInt(Keys.CALENDAR_RANGE)));
            } else {
                // Event times are in seconds. Multiplying by 1000L does the arithmetic in long, so
                // 2,000,000,000 s becomes 2,000,000,000,000 ms without int overflow. The date goes
                // into a ServerTimeCalendar instance, and Common.getNoMatchFoundDate's text
                // replaces every [time] in translation 4.
                Date d = new Date(eventsPlan.getLastEventTime() * 1000L);
                Calendar cal = ServerTimeCalendar.getInstance();
                cal.setTime(d);
                holder.lastMatchMessage.setText(
                        sport.getTrans(4).replace(
                        "[time]", Common.getNoMatchFoundDate(cal)));
            }
            // The next match follows the same pattern, with translation 5 for no game and
            // translation 6 with [time] for a known one.
            if (!eventsPlan.hasNextGame()) {
                holder.nextMatchMessage.setText(String.format(
                        sport.getTrans(5),
                        "" + Config.getInt(Keys.CALENDAR_RANGE)));
            } else {
                Date d = new Date(eventsPlan.getNextEventTime() * 1000L);
                Calendar cal = ServerTimeCalendar.getInstance();
                cal.setTime(d);
                holder.nextMatchMessage.setText(
                        sport.getTrans(6).replace(
                                "[time]", Common.getNoMatchFoundDate(cal)));
            }
        }

        return v;
    }

    @Override
    public ViewFiller.ViewModel viewModel() {
        // Only fillView is supported; viewModel always throws.
        throw new RuntimeException();
    }

    @Override
    public boolean isUpdated() {
        return false;
    }

    @Override
    public void setUpdated(boolean updated) {

    }

    /**
     * Keeps the three text views so a reused row skips findViewById.
     */
    static class Holder {
        TextView lastMatchMessage;
        TextView nextMatchMessage;
        TextView message;
    }
}
