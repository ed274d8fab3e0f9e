/*
 * Builds player-statistics tables, one list per menu tab, from key/value pairs, keeping work in
 * progress in the parsed fields of the event's EventPlayerStatisticsModel. startFeed resets that
 * state, parse appends headers and rows to the current tab's list, and endFeed flags each tab's
 * trailing row and publishes the map and menu as dataList and menu. Calls must run as startFeed,
 * then parse, then endFeed, because parse uses the map and menu that startFeed creates.
 */
package eu.ralravik.RalraVik_cz.parser;

import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.data.EventPlayerStatisticsModel;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.javalib.tabMenu.MenuFactory;
import eu.ralravik.javalib.tabMenu.TabFactory;
import eu.ralravik.javalib.utils.NumberUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Player statistics feed (df_ps_): "PA" opens a table (menu tab); "PS" cell sizes and "PL" cell
 * alignments ("|"-separated, -1 rest / 1 left, 2 right) apply to the following "PH" header and
 * "PR" rows of values; "PI" is the icon of the last row.
 */
public class EventPlayerStatisticsParser extends EventDetailParser.Parser {

    public static void startFeed(EventModel event) {
        EventPlayerStatisticsModel model = event.getPlayerStatisticsModel();
        model.parsedDataList = new HashMap<>();
        model.parsedMenu = MenuFactory.make();
        model.parsedMenuTab = null;
        model.parsedRow = null;
        model.lastParsedSizes = null;
        model.lastParsedAligments = null;
    }

    public static void parse(String key, String value, EventModel event) {
        EventPlayerStatisticsModel model = event.getPlayerStatisticsModel();
        switch (key) {
            case "PA":
                model.parsedMenuTab = TabFactory.make(value);
                model.parsedMenu.addTab(model.parsedMenuTab);
                model.parsedDataList.put(model.parsedMenuTab, new ArrayList<TabFragment.TabListableInterface>());
                break;
            case "PS":
                model.lastParsedSizes = toInts(value);
                break;
            case "PL":
                model.lastParsedAligments = toInts(value);
                break;
            case "PH":
                // Headers and rows that come before the first PA are dropped, since there is no
                // tab list to add them to.
                if (model.parsedMenuTab != null) {
                    EventPlayerStatisticsModel.Header header = model.new Header();
                    fill(header, value, model);
                    model.parsedDataList.get(model.parsedMenuTab).add(header);
                }
                break;
            case "PR":
                if (model.parsedMenuTab != null) {
                    model.parsedRow = model.new Row();
                    fill(model.parsedRow, value, model);
                    model.parsedDataList.get(model.parsedMenuTab).add(model.parsedRow);
                }
                break;
            case "PI":
                // A PH or PA does not reset parsedRow, so a PI that follows one still sets the
                // icon of the last PR, even one in an earlier tab.
                if (model.parsedRow != null) {
                    model.parsedRow.icon = value;
                }
                break;
        }
    }

    private static void fill(EventPlayerStatisticsModel.AbstractRow row, String value, EventPlayerStatisticsModel model) {
        // The -1 limit keeps trailing empty cells, so "a||" gives the three values "a", "", "".
        row.values = value.split("\\|", -1);
        // Rows share the same sizes and alignments arrays until a new PS or PL replaces them. Both
        // stay null if none has come yet in this feed.
        row.sizes = model.lastParsedSizes;
        row.aligments = model.lastParsedAligments;
    }

    private static int[] toInts(String value) {
        // Unlike fill, this split drops trailing empty parts. Each part becomes an int, so
        // "10|-1|20" gives {10, -1, 20}.
        String[] parts = value.split("\\|");
        int[] result = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            result[i] = NumberUtils.parseIntSafe(parts[i]);
        }
        return result;
    }

    public static void endFeed(EventModel event) {
        EventPlayerStatisticsModel model = event.getPlayerStatisticsModel();
        for (ArrayList<TabFragment.TabListableInterface> list : model.parsedDataList.values()) {
            // Only a tab whose last entry is a Row gets the flag. A tab that ends with a header,
            // or has no entries, is left as it is.
            if (!list.isEmpty() && list.get(list.size() - 1) instanceof EventPlayerStatisticsModel.Row) {
                ((EventPlayerStatisticsModel.Row) list.get(list.size() - 1)).lastInGroup = true;
            }
        }
        // Both published values are swapped in at once and the parsed fields are nulled, so
        // parsing again needs a new startFeed.
        model.dataList = model.parsedDataList;
        model.menu = model.parsedMenu;
        model.parsedDataList = null;
        model.parsedMenu = null;
    }
}
