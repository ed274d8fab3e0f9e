/*
 * Builds the summary's TV channel list rows with RowViews, on the inflater's context: one header
 * titled by the translated TV channels key, then one row for each EventTvModel.Row. Each builder
 * passes convertView on to RowViews.
 */
package eu.ralravik.RalraVik_cz.view;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.data.EventTvModel;

/**
 * TV broadcasting rows of the summary.
 */
public class EventTvViewFiller {

    public static View fillHeaderView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        return RowViews.header(inflater.getContext(), convertView, Translate.get("TRANS_DETAIL_TV_CHANNELS"));
    }

    public static View fillRowView(LayoutInflater inflater, View convertView, ViewGroup parent, EventTvModel.Row row) {
        LinearLayout view = RowViews.row(inflater.getContext(), convertView, 1f);
        // The row has one cell, index 0, and it shows the row's broadcasts text centered.
        RowViews.cell(view, 0, row.broadcasts, Gravity.CENTER, false);
        return view;
    }
}
