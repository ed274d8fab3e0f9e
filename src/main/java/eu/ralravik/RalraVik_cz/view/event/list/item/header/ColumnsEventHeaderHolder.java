package eu.ralravik.RalraVik_cz.view.event.list.item.header;

import android.view.View;
import android.view.ViewGroup;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.view.TextViewCustomFont;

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
        collectColumns(view.findViewById(R.id.flColumns), found);
        columns = found.toArray(new TextViewCustomFont[found.size()]);
    }

    /**
     * The column views in layout order, however deep in the columns container.
     */
    private static void collectColumns(View view, List<TextViewCustomFont> found) {
        if (view instanceof TextViewCustomFont) {
            found.add((TextViewCustomFont) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectColumns(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    public TextViewCustomFont[] getColumns() {
        return columns;
    }
}
