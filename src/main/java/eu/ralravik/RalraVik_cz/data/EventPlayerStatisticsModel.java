/*
 * Holds the content of a player statistics tab: Header and Row items that render through
 * EventPlayerStatisticsViewFiller, item lists per Tab with a Menu, and a second, parsed set of the
 * same values. Both item kinds share the column arrays of AbstractRow. All of them are inner
 * classes, so each needs an enclosing model instance.
 */
package eu.ralravik.RalraVik_cz.data;

import android.view.View;

import eu.ralravik.RalraVik_cz.view.EventPlayerStatisticsViewFiller;
import eu.ralravik.RalraVik_cz.view.ViewFiller;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.javalib.tabMenu.Menu;
import eu.ralravik.javalib.tabMenu.Tab;

import java.util.ArrayList;
import java.util.HashMap;

public class EventPlayerStatisticsModel {

    /**
     * Column data for one line, held in the sizes, aligments and values arrays. ALIGN_LEFT and
     * ALIGN_RIGHT are the values defined here for aligments, and SIZE_MATCH_REST is the one
     * special value defined for sizes.
     */
    public abstract class AbstractRow implements TabFragment.TabListableInterface{
        public static final int ALIGN_LEFT = 1;
        public static final int ALIGN_RIGHT = 2;
        public static final int SIZE_MATCH_REST = -1;

        public int[] sizes;
        public int[] aligments;
        public String[] values;
    }
    /**
     * Adds a group-end flag and an icon to the column data.
     */
    public class Row  extends AbstractRow{
        public boolean lastInGroup;
        public String icon;

        @Override
        public View fillView(TabFragment.DetailTabSettings settings) {
            return EventPlayerStatisticsViewFiller.fillRowView(settings.inflater(), settings.convertView(), settings.parent(), this);
        }

        @Override
        public ViewFiller.ViewModel viewModel() {
            throw new RuntimeException();
        }

        @Override
        public TabFragment.TabListableInterface.ViewType getViewType() {
            return TabFragment.TabListableInterface.ViewType.DEFAULT;
        }
    }

    /**
     * Header items are filled with their list position and the fake item controller, which Row
     * does not receive.
     */
    public class Header  extends AbstractRow{
        @Override
        public View fillView(TabFragment.DetailTabSettings settings) {
            return EventPlayerStatisticsViewFiller.fillHeaderView(settings.inflater(), settings.convertView(), settings.parent(), this,
                    settings.position(), settings.fakeListItemController());
        }

        @Override
        public ViewFiller.ViewModel viewModel() {
            throw new RuntimeException();
        }

        @Override
        public TabFragment.TabListableInterface.ViewType getViewType() {
            return TabFragment.TabListableInterface.ViewType.DEFAULT;
        }
    }

    public HashMap<Tab, ArrayList<TabFragment.TabListableInterface>> dataList;
    public Menu menu;
    public HashMap<Tab, ArrayList<TabFragment.TabListableInterface>> parsedDataList;
    public Menu parsedMenu;
    public Tab parsedMenuTab;
    public Row parsedRow;

    /**
     * Column sizes and aligments kept from the last parse, next to parsedRow.
     */
    public int [] lastParsedSizes;
    public int [] lastParsedAligments;
}
