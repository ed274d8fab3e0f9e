/*
 * Collects the column title views found under flColumns into a fixed array at construction. These
 * are added on top of the race header views taken from RacingHeaderRowHolder.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item.header;

import android.view.View;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.view.TextViewCustomFont;
import eu.ralravik.RalraVik_cz.view.event.list.item.ColumnsEventHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Race header with the column titles inflated into flColumns.
 */
public class ColumnsEventHeaderHolder extends RacingHeaderRowHolder {
    private final TextViewCustomFont[] columns;

    public ColumnsEventHeaderHolder(View view) {
        super(view);
        List<TextViewCustomFont> found = new ArrayList<>();
        ColumnsEventHolder.collectColumns(view.findViewById(R.id.flColumns), found);
        // The array keeps the order in which collectColumns added the views; getColumns returns
        // this same array, not a copy.
        columns = found.toArray(new TextViewCustomFont[found.size()]);
    }

    public TextViewCustomFont[] getColumns() {
        return columns;
    }
}
