/*
 * Builds the visible row list for one tab of head-to-head data and collapses long groups behind a
 * show-more row. Rows are grouped by consecutive runs of the same ident. Each group shows up to
 * its stored limit, which starts at 5 and grows by 15 per click, and a ShowMoreRow replaces the
 * first hidden row. The cached list lives until updateList, a tab change or an increment rebuilds
 * it.
 */
package eu.ralravik.RalraVik_cz.data.event.h2h;

import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.javalib.tabMenu.Tab;

import java.util.ArrayList;
import java.util.HashMap;

public class ListDataProvider {

    private static final int INCREMENT_ITEMS_COUNT = 15;
    private static final int INITIAL_ITEMS_COUNT = 5;

    /**
     * Shared empty result returned when there is no data for the tab; callers get the same
     * instance each time.
     */
    private final ArrayList<TabFragment.TabListableInterface> emptyList = new ArrayList<>();

    private HashMap<Tab, ArrayList<TabFragment.TabListableInterface>> dataMenuList;
    private ArrayList<TabFragment.TabListableInterface> currentDataList;
    private Tab currentTab;
    /**
     * Limits are keyed by ident only, not by tab, and they survive updateList.
     */
    private HashMap<String, Integer> currentMaxShowedItems = new HashMap<>();

    ArrayList<TabFragment.TabListableInterface> getDataList(Tab tab) {
        // Tabs are compared by reference. The cached list is rebuilt on the first call, after
        // updateList, or on a tab change.
        if(currentDataList == null || tab != currentTab) {
            currentTab = tab;
            prepareList();
        }
        return this.currentDataList;
    }

    public void updateList(HashMap<Tab, ArrayList<TabFragment.TabListableInterface>> dataMenuList) {
        this.dataMenuList = dataMenuList;
        this.currentDataList = null;
    }

    public void incrementMaxItems(String ident) {
        incrementMaxItems(ident, INCREMENT_ITEMS_COUNT);
    }

    public void incrementMaxItems(String ident, int increment) {
        currentMaxShowedItems.put(ident, getMaxItems(ident) + increment);
        // Rebuilds at once for the current tab, so the next getDataList returns the longer list.
        prepareList();
    }

    private void prepareList() {
        if(this.dataMenuList != null && !this.dataMenuList.isEmpty() && this.dataMenuList.containsKey(currentTab)) {
            ArrayList<TabFragment.TabListableInterface> newList = new ArrayList<>();
            ArrayList<TabFragment.TabListableInterface> list = this.dataMenuList.get(currentTab);
            String prevIdent = "";
            int maxItems = 0;
            int rowsCounter = 0;
            // Example with limit 5 and seven rows of one ident: rows 1 to 5 are added, row 6
            // becomes a ShowMoreRow and row 7 is dropped.
            for(int i=0;i<list.size();i++) {
                TabFragment.TabListableInterface tli = list.get(i);
                if(tli instanceof DataModel.Row) {
                    DataModel.Row row = (DataModel.Row) tli;
                    if (!prevIdent.equals(row.ident)) {
                        prevIdent = row.ident;
                        rowsCounter = 0;
                        maxItems = getMaxItems(prevIdent);
                    }
                    rowsCounter++;
                    if (rowsCounter == (maxItems+1)) {
                        TabFragment.TabListableInterface showMoreRow = getShowMoreRow(prevIdent);
                        newList.add(showMoreRow);
                        continue;
                    } else if (rowsCounter > maxItems) {
                        continue;
                    }
                } else {
                    // A non-row item, such as a header, ends the group, so the same ident after it
                    // starts a fresh count.
                    prevIdent = "";
                }
                newList.add(tli);
            }
            // Only a show-more row at the very end is flagged as last.
            updateLastShowMoreItem(newList);
            this.currentDataList = newList;
        } else {
            this.currentDataList = emptyList;
        }
    }

    private void updateLastShowMoreItem(ArrayList<TabFragment.TabListableInterface> list) {
        int s = list.size();
        if(s > 0 && list.get(s-1) instanceof ShowMoreRow) {
            ((ShowMoreRow)list.get(s-1)).setIsLastInDataList(true);
        }
    }

    private TabFragment.TabListableInterface getShowMoreRow(String ident) {
        ShowMoreRow row = new ShowMoreRow(ident, this);
        return row;
    }

    private int getMaxItems(String ident) {
        if (!currentMaxShowedItems.containsKey(ident)) {
            currentMaxShowedItems.put(ident, INITIAL_ITEMS_COUNT);
        }
        return currentMaxShowedItems.get(ident);
    }

}
