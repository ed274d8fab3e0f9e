/*
 * Fills head to head and last-match lists through RowViews with a titled header row and a
 * five-cell match row. The match row shows the short local date and both participant names, each
 * in bold when that side won. It then shows the result, bold while live, and the win/lose marker
 * in upper case.
 */
package eu.ralravik.RalraVik_cz.view;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import eu.ralravik.RalraVik_cz.data.event.h2h.HeaderRow;

import java.text.DateFormat;
import java.util.Date;

/**
 * Head to head and last matches rows: date, both participants (the winner in bold) and result.
 */
public class EventH2HViewFiller {

    public static View fillHeaderView(LayoutInflater inflater, View convertView, ViewGroup parent, HeaderRow header,
                                      int position, Object fakeListItemController) {
        // Only the header title is used; the other parameters are ignored.
        return RowViews.header(inflater.getContext(), convertView, header.title);
    }

    public static View fillRowView(LayoutInflater inflater, View convertView, ViewGroup parent, RowDataModel model) {
        return fillParticipantRowView(inflater, convertView, parent, model);
    }

    public static View fillParticipantRowView(LayoutInflater inflater, View convertView, ViewGroup parent, RowDataModel model) {
        // Weights 1, 2, 2, 1 and 0 for date, home, away, result and marker; the marker cell takes
        // no share of spare width.
        LinearLayout view = RowViews.row(inflater.getContext(), convertView, 1f, 2f, 2f, 1f, 0f);
        // startTime is in seconds and is multiplied by 1000 for Date, so 1700000000 becomes
        // 1700000000000 ms. A value of zero or less gives an empty date cell.
        String date = model.startTime() > 0 ? DateFormat.getDateInstance(DateFormat.SHORT).format(new Date(model.startTime() * 1000L)) : "";
        RowViews.cell(view, 0, date, Gravity.LEFT | Gravity.CENTER_VERTICAL, false);
        RowViews.cell(view, 1, model.homeParticipantName(), Gravity.LEFT | Gravity.CENTER_VERTICAL, model.homeParticipantWinner());
        RowViews.cell(view, 2, model.awayParticipantName(), Gravity.LEFT | Gravity.CENTER_VERTICAL, model.awayParticipantWinner());
        // A null or empty current result falls back to the full-time result.
        String result = model.currentResult() != null && !model.currentResult().isEmpty() ? model.currentResult() : model.fullTimeResult();
        RowViews.cell(view, 3, result, Gravity.CENTER, model.isLive());
        // A null marker gives an empty cell instead of failing in toUpperCase.
        RowViews.cell(view, 4, model.winLoseIconType() == null ? "" : model.winLoseIconType().toUpperCase(), Gravity.CENTER, true);
        return view;
    }

    /**
     * One match of a head to head or form list.
     */
    public interface RowDataModel {
        long startTime();

        String homeParticipantName();

        String awayParticipantName();

        String fullTimeResult();

        String currentResult();

        boolean homeParticipantWinner();

        boolean awayParticipantWinner();

        boolean isLive();

        String winLoseIconType();

        int getSportId();

        String getEventId();

        boolean isLastInGroup();
    }
}
