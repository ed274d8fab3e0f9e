/*
 * Fills odds comparison lists through RowViews with a titled header and a four-cell row: the
 * bookmaker, then three odds formatted by OddsFormater.
 */
package eu.ralravik.RalraVik_cz.view;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import eu.ralravik.RalraVik_cz.data.EventOddsModel;
import eu.ralravik.RalraVik_cz.utils.OddsFormater;

/**
 * Odds comparison rows: bookmaker and up to three odds.
 */
public class EventOddsViewFiller {

    public static View fillHeaderView(LayoutInflater inflater, View convertView, ViewGroup parent, EventOddsModel.Header header,
                                      int position, Object fakeListItemController) {
        return RowViews.header(inflater.getContext(), convertView, header.title);
    }

    public static View fillRowView(LayoutInflater inflater, View convertView, ViewGroup parent, EventOddsModel.Row row) {
        // The bookmaker column weighs 2 and each odds column 1, so it gets twice their share of
        // the width.
        LinearLayout view = RowViews.row(inflater.getContext(), convertView, 2f, 1f, 1f, 1f);
        String bookmaker = row.bookmakerName == null ? "" : row.bookmakerName;
        // A null name shows as empty text, and a non-empty bonus goes on a second line under the
        // name.
        if (row.bonus != null && !row.bonus.isEmpty()) {
            bookmaker += "\n" + row.bonus;
        }
        RowViews.cell(view, 0, bookmaker, Gravity.LEFT | Gravity.CENTER_VERTICAL, false);
        // All three odds cells are read on every row, so each row must have all three cell objects
        // set.
        RowViews.cell(view, 1, OddsFormater.getFormatedOdd(row.oddsCellFirst.value), Gravity.CENTER, false);
        RowViews.cell(view, 2, OddsFormater.getFormatedOdd(row.oddsCellSecond.value), Gravity.CENTER, false);
        RowViews.cell(view, 3, OddsFormater.getFormatedOdd(row.oddsCellThird.value), Gravity.CENTER, false);
        return view;
    }
}
