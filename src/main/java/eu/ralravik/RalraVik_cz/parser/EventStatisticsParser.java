/*
 * Collects per-period statistic rows from key/value pairs into the event's EventStatisticsModel.
 * startFeed resets the work-in-progress fields, parse fills the current row, endRow files that row
 * under the current tab, and endFeed publishes the map and menu. A row enters a list only at
 * endRow, so all keys of one statistic must arrive within one feed row.
 */
package eu.ralravik.RalraVik_cz.parser;

import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.data.EventStatisticsModel;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.javalib.tabMenu.MenuFactory;
import eu.ralravik.javalib.tabMenu.TabFactory;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Statistics feed (df_st_): "SE" opens a period (menu tab), then one row per statistic:
 * "SG" name, "SH" home value, "SI" away value.
 */
public class EventStatisticsParser extends EventDetailParser.Parser {

    public static void startFeed(EventModel event) {
        EventStatisticsModel model = event.getStatisticsModel();
        model.parsedDataList = new HashMap<>();
        model.parsedMenu = MenuFactory.make();
        model.parsedMenuTab = null;
        model.parsedRow = null;
    }

    public static void parse(String key, String value, EventModel event) {
        EventStatisticsModel model = event.getStatisticsModel();
        switch (key) {
            case "SE":
                model.parsedMenuTab = TabFactory.make(value);
                model.parsedMenu.addTab(model.parsedMenuTab);
                model.parsedDataList.put(model.parsedMenuTab, new ArrayList<TabFragment.TabListableInterface>());
                break;
            case "SG":
                // An SG always starts a new row, so a second SG in the same feed row replaces the
                // first before it is filed.
                model.parsedRow = model.new Row();
                model.parsedRow.name = value;
                break;
            case "SH":
                // An SH or SI with no SG before it in the same row is ignored, because endRow
                // clears parsedRow.
                if (model.parsedRow != null) {
                    model.parsedRow.home = value;
                }
                break;
            case "SI":
                if (model.parsedRow != null) {
                    model.parsedRow.away = value;
                }
                break;
        }
    }

    public static void endRow(EventModel event) {
        EventStatisticsModel model = event.getStatisticsModel();
        // A row that comes before any SE has no tab and is discarded.
        if (model.parsedRow != null && model.parsedMenuTab != null) {
            model.parsedDataList.get(model.parsedMenuTab).add(model.parsedRow);
        }
        // Cleared on every row end, so values from one row never carry into the next.
        model.parsedRow = null;
    }

    public static void endFeed(EventModel event) {
        EventStatisticsModel model = event.getStatisticsModel();
        // After this swap the parsed fields are null, so further parsing needs startFeed again.
        model.dataList = model.parsedDataList;
        model.menu = model.parsedMenu;
        model.parsedDataList = null;
        model.parsedMenu = null;
    }
}
