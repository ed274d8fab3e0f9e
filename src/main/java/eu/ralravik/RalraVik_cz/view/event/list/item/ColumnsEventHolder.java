/*
 * Finds every result column view under the flColumns container once, at construction, and keeps
 * them as an array in layout order for fillers to write into.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item;

import android.view.View;
import android.view.ViewGroup;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.view.TextViewCustomFont;

import java.util.ArrayList;
import java.util.List;

/**
 * No-duel row with result columns (ski jumping, biathlon ...) inflated into flColumns.
 */
public class ColumnsEventHolder extends NoDuelEventListViewHolder {
    private final TextViewCustomFont[] columns;

    public ColumnsEventHolder(View view) {
        super(view);
        List<TextViewCustomFont> found = new ArrayList<>();
        // If the layout lacks flColumns the lookup gives null, which matches neither type, so
        // columns ends up an empty array.
        collectColumns(view.findViewById(R.id.flColumns), found);
        columns = found.toArray(new TextViewCustomFont[found.size()]);
    }

    /**
     * The column views in layout order, however deep in the columns container.
     */
    public static void collectColumns(View view, List<TextViewCustomFont> found) {
        if (view instanceof TextViewCustomFont) {
            found.add((TextViewCustomFont) view);
        } else if (view instanceof ViewGroup) {
            // Depth first: for a container holding a group with columns A and B, followed by
            // column C, the order is A, B, C.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectColumns(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    public TextViewCustomFont[] getColumns() {
        return columns;
    }
}
