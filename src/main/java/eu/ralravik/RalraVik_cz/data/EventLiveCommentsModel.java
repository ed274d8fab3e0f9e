/*
 * Holds an event's live commentary in two menu tabs, All and Important, and dataList maps each tab
 * to its list of rows. Each Row draws itself as a two-cell line: the time, then the text. The
 * constructor adds tabAll before tabImportant, so the menu lists them in that order.
 * parsedDataList and parsedRow start null and are not filled in this class.
 */
package eu.ralravik.RalraVik_cz.data;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.view.RowViews;
import eu.ralravik.RalraVik_cz.view.ViewFiller;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.javalib.tabMenu.Menu;
import eu.ralravik.javalib.tabMenu.MenuFactory;
import eu.ralravik.javalib.tabMenu.Tab;
import eu.ralravik.javalib.tabMenu.TabFactory;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Live commentary: all comments (tabAll) and, when the menu is on, only the important ones.
 */
public class EventLiveCommentsModel {

    /**
     * The all / important menu is not shown; the tab lists all comments.
     */
    public static boolean hasMenu = false;

    /**
     * One comment row. fillView passes settings.convertView to RowViews.row with column weights
     * 0.6 and 4, so the text column takes most of the width.
     */
    public class Row implements TabFragment.TabListableInterface {
        public String time;
        public String text;
        public boolean important;

        @Override
        public View fillView(TabFragment.DetailTabSettings settings) {
            LinearLayout row = RowViews.row(settings.context(), settings.convertView(), 0.6f, 4f);
            // The time cell is always bold (last argument true). Aligning it to the top keeps it
            // level with the first line of a comment that wraps.
            RowViews.cell(row, 0, time, Gravity.LEFT | Gravity.TOP, true);
            // Only comments with important set get the bold flag, which sets them apart in the All
            // list.
            RowViews.cell(row, 1, text, Gravity.LEFT | Gravity.CENTER_VERTICAL, important);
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

    public final Tab tabAll = TabFactory.make(Translate.get("TRANS_LIVE_COMMENTARY_ALL"));
    public final Tab tabImportant = TabFactory.make(Translate.get("TRANS_LIVE_COMMENTARY_IMPORTANT"));
    public final Menu menu = MenuFactory.make();
    /**
     * Starts empty, so get returns null for a tab that has no entry yet.
     */
    public HashMap<Tab, ArrayList<TabFragment.TabListableInterface>> dataList = new HashMap<>();
    public HashMap<Tab, ArrayList<TabFragment.TabListableInterface>> parsedDataList;
    public Row parsedRow;

    public EventLiveCommentsModel() {
        menu.addTab(tabAll);
        menu.addTab(tabImportant);
    }
}
