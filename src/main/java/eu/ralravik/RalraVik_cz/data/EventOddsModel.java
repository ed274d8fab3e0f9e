/*
 * Holds the content of an odds tab: Header and Row items that render themselves through
 * EventOddsViewFiller, item lists per Tab with their Menu, and a second, parsed set of the same
 * kinds of value. Header, OddsCell and Row are inner classes, so each instance needs an enclosing
 * EventOddsModel to be created.
 */
package eu.ralravik.RalraVik_cz.data;

import android.view.View;

import eu.ralravik.RalraVik_cz.view.EventOddsViewFiller;
import eu.ralravik.RalraVik_cz.view.ViewFiller;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.javalib.tabMenu.Menu;
import eu.ralravik.javalib.tabMenu.Tab;

import java.util.ArrayList;
import java.util.HashMap;

public class EventOddsModel {

    public class Header implements TabFragment.TabListableInterface {
        public String title;

        @Override
        public View fillView(TabFragment.DetailTabSettings settings) {
            return EventOddsViewFiller.fillHeaderView(settings.inflater(), settings.convertView(), settings.parent(), this,
                    settings.position(), settings.fakeListItemController());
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

    /**
     * One odds value with an image prefix; the no-argument constructor leaves both as empty
     * strings.
     */
    public class OddsCell {
        public String value = "";
        public String imagePrefix = "";

        public OddsCell() {

        }

        /**
         * Keeps tpStrRes as the prefix unless v is exactly "1.00". So "1.85" gets tpStrRes, while
         * "1.00" keeps an empty prefix.
         */
        public OddsCell(String tpStrRes, String v) {
            if (!"1.00".equals(v)) {
                this.imagePrefix = tpStrRes;
            }
            this.value = v;
        }
    }

    /**
     * One bookmaker line with three cells that start empty; unlike Header, it is filled without
     * the list position or the fake item controller.
     */
    public class Row implements TabFragment.TabListableInterface {
        public OddsCell oddsCellFirst = new OddsCell();
        public OddsCell oddsCellSecond = new OddsCell();
        public OddsCell oddsCellThird = new OddsCell();
        public String bookmakerName;
        public int bookmakerId;
        public String bonus;
        public boolean lastInGroup;
        public int sportId;

        @Override
        public View fillView(TabFragment.DetailTabSettings settings) {
            return EventOddsViewFiller.fillRowView(settings.inflater(), settings.convertView(), settings.parent(), this);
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

    /**
     * Item lists per Tab for menu; the parsed fields hold a second set of the same kinds of value.
     */
    public HashMap<Tab, ArrayList<TabFragment.TabListableInterface>> dataList;
    public Menu menu;
    public HashMap<Tab, ArrayList<TabFragment.TabListableInterface>> parsedDataList;
    public Menu parsedMenu;
    public Tab keyParsedMenuTab;
    public Tab parsedMenuTab;
    public Row parsedRow;


}
