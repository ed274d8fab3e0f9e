/*
 * Builds the match history view: a tab menu and, for each tab, a list of headers and rows. These
 * are kept in parsed* buffers on the event's model until endFeed publishes them. An "MA" key
 * creates a tab that receives the headers and rows that follow it. "MC", "MD" and "ME" fill one
 * pending row, which is created on first use, and endRow files that row under the current tab.
 * startFeed must come first, because parse and endRow write into the map and menu it creates.
 */
package eu.ralravik.RalraVik_cz.parser;

import eu.ralravik.RalraVik_cz.data.EventMatchHistoryModel;
import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.javalib.tabMenu.MenuFactory;
import eu.ralravik.javalib.tabMenu.TabFactory;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Match history feed (df_mh_): "MA" opens a part (menu tab), "MB" adds a header, and rows of
 * "MC" home, "MD" away and "ME" info.
 */
public class EventMatchHistoryParser extends EventDetailParser.Parser {

    public static void startFeed(EventModel event) {
        EventMatchHistoryModel model = event.getMatchHistoryModel();
        model.parsedDataList = new HashMap<>();
        model.parsedMenu = MenuFactory.make();
        // The current tab and pending row are cleared so values from an earlier feed cannot leak
        // into this one.
        model.parsedMenuTab = null;
        model.parsedRow = null;
    }

    public static void parse(String key, String value, EventModel event) {
        EventMatchHistoryModel model = event.getMatchHistoryModel();
        switch (key) {
            case "MA":
                // Each "MA" starts a new tab, and the headers and rows that follow belong to it
                // until the next "MA".
                model.parsedMenuTab = TabFactory.make(value);
                model.parsedMenu.addTab(model.parsedMenuTab);
                model.parsedDataList.put(model.parsedMenuTab, new ArrayList<TabFragment.TabListableInterface>());
                break;
            case "MB":
                // A header that arrives before any "MA" has no list to join and is dropped.
                if (model.parsedMenuTab != null) {
                    EventMatchHistoryModel.Header header = model.new Header();
                    header.title = value;
                    model.parsedDataList.get(model.parsedMenuTab).add(header);
                }
                break;
            case "MC":
                getRow(model).home = value;
                break;
            case "MD":
                getRow(model).away = value;
                break;
            case "ME":
                getRow(model).info = value;
                break;
        }
    }

    /**
     * The row is created lazily, so its three keys may come in any order or be missing. All of
     * them fill the same object until endRow.
     */
    private static EventMatchHistoryModel.Row getRow(EventMatchHistoryModel model) {
        if (model.parsedRow == null) {
            model.parsedRow = model.new Row();
        }
        return model.parsedRow;
    }

    public static void endRow(EventModel event) {
        EventMatchHistoryModel model = event.getMatchHistoryModel();
        // A row parsed while no tab is open is discarded, but parsedRow is still cleared so its
        // values don't carry over into the next row.
        if (model.parsedRow != null && model.parsedMenuTab != null) {
            model.parsedDataList.get(model.parsedMenuTab).add(model.parsedRow);
        }
        model.parsedRow = null;
    }

    public static void endFeed(EventModel event) {
        EventMatchHistoryModel model = event.getMatchHistoryModel();
        // The map and menu are swapped in whole and the buffers nulled, so startFeed must run
        // again before the next parse.
        model.dataList = model.parsedDataList;
        model.menu = model.parsedMenu;
        model.parsedDataList = null;
        model.parsedMenu = null;
    }
}
