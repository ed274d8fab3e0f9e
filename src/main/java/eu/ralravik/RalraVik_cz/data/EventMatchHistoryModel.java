/*
 * Holds an event's match history for a detail tab. dataList maps each menu tab to a mixed list of
 * Header and Row items, and each item reports its own view type, MATCHHISTORY_HEADER or
 * MATCHHISTORY_ROW. Unlike the other tab models, it keeps the EventModel it belongs to, which is
 * set once in the constructor. menu and the parsed* fields start null and are not filled in this
 * class.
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
 * Match history tab (point by point, game by game): a header per part and one row per score
 * change, grouped by menu tab.
 */
public class EventMatchHistoryModel {

    /**
     * Title row of one part, drawn by RowViews.header from the title string alone.
     */
    public class Header implements TabFragment.TabListableInterface {
        public String title;

        @Override
        public View fillView(TabFragment.DetailTabSettings settings) {
            return RowViews.header(settings.context(), settings.convertView(), title);
        }

        @Override
        public ViewFiller.ViewModel viewModel() {
            throw new RuntimeException("Unimplemented");
        }

        @Override
        public TabFragment.TabListableInterface.ViewType getViewType() {
            return TabFragment.TabListableInterface.ViewType.MATCHHISTORY_HEADER;
        }
    }

    /**
     * One score change, drawn as three centred cells in the order home, info, away. The middle
     * cell is twice as wide (weights 1, 2, 1) and no cell is bold.
     */
    public class Row implements TabFragment.TabListableInterface {
        public String home;
        public String away;
        public String info;

        @Override
        public View fillView(TabFragment.DetailTabSettings settings) {
            LinearLayout row = RowViews.row(settings.context(), settings.convertView(), 1f, 2f, 1f);
            RowViews.cell(row, 0, home, Gravity.CENTER, false);
            RowViews.cell(row, 1, info, Gravity.CENTER, false);
            RowViews.cell(row, 2, away, Gravity.CENTER, false);
            return row;
        }

        @Override
        public ViewFiller.ViewModel viewModel() {
            throw new RuntimeException("Unimplemented");
        }

        @Override
        public TabFragment.TabListableInterface.ViewType getViewType() {
            return TabFragment.TabListableInterface.ViewType.MATCHHISTORY_ROW;
        }
    }

    /**
     * Final and set only by the constructor, so a history model always stays tied to the same
     * event.
     */
    public final EventModel eventModel;
    public HashMap<Tab, ArrayList<TabFragment.TabListableInterface>> dataList = new HashMap<>();
    public Menu menu;
    public HashMap<Tab, ArrayList<TabFragment.TabListableInterface>> parsedDataList;
    public Menu parsedMenu;
    public Tab parsedMenuTab;
    public Row parsedRow;

    public EventMatchHistoryModel(EventModel eventModel) {
        this.eventModel = eventModel;
    }
}
