/*
 * Fills player statistics headers and rows with one routine, where headers differ only in bold
 * text. Each value becomes a cell whose weight comes from the row's sizes array and whose
 * alignment comes from its aligments array. A missing or short array leaves the affected cells
 * with the default weight and alignment.
 */
package eu.ralravik.RalraVik_cz.view;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import eu.ralravik.RalraVik_cz.data.EventPlayerStatisticsModel;

/**
 * Player statistics table: one cell per value, sized and aligned as the feed says.
 */
public class EventPlayerStatisticsViewFiller {

    public static View fillHeaderView(LayoutInflater inflater, View convertView, ViewGroup parent, EventPlayerStatisticsModel.Header header,
                                      int position, Object fakeListItemController) {
        // Headers and rows share one layout, so their columns line up.
        return fill(inflater, convertView, header, true);
    }

    public static View fillRowView(LayoutInflater inflater, View convertView, ViewGroup parent, EventPlayerStatisticsModel.Row row) {
        return fill(inflater, convertView, row, false);
    }

    private static View fill(LayoutInflater inflater, View convertView, EventPlayerStatisticsModel.AbstractRow row, boolean bold) {
        // Null values give a row with no cells.
        int count = row.values == null ? 0 : row.values.length;
        float[] weights = new float[count];
        // A null sizes array, a missing entry or SIZE_MATCH_REST gives weight 3, and any other
        // size below 1 is raised to 1. With sizes null, for example, every cell weighs 3.
        for (int i = 0; i < count; i++) {
            // A rest-of-row cell takes the spare width; sized cells keep their share.
            weights[i] = row.sizes == null || i >= row.sizes.length || row.sizes[i] == EventPlayerStatisticsModel.AbstractRow.SIZE_MATCH_REST
                    ? 3f : Math.max(1, row.sizes[i]);
        }
        LinearLayout view = RowViews.row(inflater.getContext(), convertView, weights);
        for (int i = 0; i < count; i++) {
            // Cells align right unless their entry is ALIGN_LEFT, so a missing entry aligns right;
            // every cell is centred vertically.
            boolean left = row.aligments != null && i < row.aligments.length && row.aligments[i] == EventPlayerStatisticsModel.AbstractRow.ALIGN_LEFT;
            RowViews.cell(view, i, row.values[i], (left ? Gravity.LEFT : Gravity.RIGHT) | Gravity.CENTER_VERTICAL, bold);
        }
        return view;
    }
}
