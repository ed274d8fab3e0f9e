/*
 * Statistics tab data: dataList maps each period's menu tab to its rows, and each Row draws a
 * home, name, away line. Each side's cell is bold only when its value is higher than the other
 * side's, as decided by isBetter with the pair swapped.
 */
package eu.ralravik.RalraVik_cz.data;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import eu.ralravik.RalraVik_cz.view.RowViews;
import eu.ralravik.RalraVik_cz.view.ViewFiller;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.javalib.tabMenu.Menu;
import eu.ralravik.javalib.tabMenu.Tab;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Statistics tab: rows per period (menu tab); the parsed* fields hold a feed being parsed.
 */
public class EventStatisticsModel {

    public class Row implements TabFragment.TabListableInterface {
        public String name;
        public String home;
        public String away;

        @Override
        public View fillView(TabFragment.DetailTabSettings settings) {
            LinearLayout row = RowViews.row(settings.context(), settings.convertView(), 1f, 2f, 1f);
            // Both calls use a strict greater-than, so at most one side is bold and on an equal
            // pair neither is.
            RowViews.cell(row, 0, home, Gravity.LEFT | Gravity.CENTER_VERTICAL, isBetter(home, away));
            RowViews.cell(row, 1, name, Gravity.CENTER, false);
            RowViews.cell(row, 2, away, Gravity.RIGHT | Gravity.CENTER_VERTICAL, isBetter(away, home));
            return row;
        }

        @Override
        public ViewFiller.ViewModel viewModel() {
            throw new RuntimeException("Unimplemented");
        }

        @Override
        public TabFragment.TabListableInterface.ViewType getViewType() {
            return TabFragment.TabListableInterface.ViewType.DEFAULT;
        }
    }

    public HashMap<Tab, ArrayList<TabFragment.TabListableInterface>> dataList = new HashMap<>();
    public Menu menu;
    public HashMap<Tab, ArrayList<TabFragment.TabListableInterface>> parsedDataList;
    public Menu parsedMenu;
    public Tab parsedMenuTab;
    public Row parsedRow;

    /**
     * The higher number of a pair is shown in bold ("55%" against "45%").
     */
    private static boolean isBetter(String value, String other) {
        // Every percent sign is stripped before parsing: "55%" against "45%" becomes 55.0 > 45.0,
        // which is true for home and false for away. A null value throws NullPointerException and
        // a non-number throws NumberFormatException. Both are RuntimeExceptions, so if either side
        // cannot be read, both cells stay plain.
        try {
            return Double.parseDouble(value.replace("%", "")) > Double.parseDouble(other.replace("%", ""));
        } catch (RuntimeException e) {
            return false;
        }
    }
}
