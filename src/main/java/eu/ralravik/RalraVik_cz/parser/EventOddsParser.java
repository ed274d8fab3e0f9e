/*
 * Builds the odds comparison view: a tab for each bet type, holding headers and bookmaker rows.
 * These are kept in parsed* buffers on the event's odds model until endFeed publishes the menu and
 * lists. parse turns "OA" into a new tab and "OB" into a header under it. "OC" to "OG" fill a
 * pending row, which endRow files under the current tab. markLastInGroup runs when a tab or header
 * opens and at feed end, flagging the row that closes the group just finished. startFeed must come
 * before parse.
 */
package eu.ralravik.RalraVik_cz.parser;

import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.data.EventOddsModel;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.javalib.tabMenu.MenuFactory;
import eu.ralravik.javalib.tabMenu.TabFactory;
import eu.ralravik.javalib.utils.NumberUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Odds comparison feed (df_od_): "OA" opens a bet type (menu tab), "OB" a group header (e.g.
 * full time), then one row per bookmaker: "OC" name, "OE" id, "OF" bonus, "OG" odds "1.50|3.40|5.00".
 */
public class EventOddsParser extends EventDetailParser.Parser {

    public static void startFeed(EventModel event) {
        EventOddsModel model = event.getOddsModel();
        model.parsedDataList = new HashMap<>();
        model.parsedMenu = MenuFactory.make();
        // The current tab and pending row are cleared so nothing from an earlier feed is filed
        // here.
        model.parsedMenuTab = null;
        model.parsedRow = null;
    }

    public static void parse(String key, String value, EventModel event) {
        EventOddsModel model = event.getOddsModel();
        switch (key) {
            case "OA":
                // This must run before parsedMenuTab is replaced, because it marks the last row of
                // the tab being closed.
                markLastInGroup(model);
                model.parsedMenuTab = TabFactory.make(value);
                model.keyParsedMenuTab = model.parsedMenuTab;
                model.parsedMenu.addTab(model.parsedMenuTab);
                model.parsedDataList.put(model.parsedMenuTab, new ArrayList<TabFragment.TabListableInterface>());
                break;
            case "OB":
                if (model.parsedMenuTab != null) {
                    // A new header closes the previous group in the same tab, so the row just
                    // before it is marked as last.
                    markLastInGroup(model);
                    EventOddsModel.Header header = model.new Header();
                    header.title = value;
                    model.parsedDataList.get(model.parsedMenuTab).add(header);
                }
                break;
            case "OC":
                // Each "OC" starts a fresh row. Rows are filed only by endRow, so "OE", "OF" and
                // "OG" for a bookmaker must come between this key and endRow.
                model.parsedRow = model.new Row();
                model.parsedRow.bookmakerName = value;
                model.parsedRow.sportId = event.sportId;
                break;
            case "OE":
                // An id, bonus or odds key that arrives before any "OC" has no row and is ignored.
                if (model.parsedRow != null) {
                    model.parsedRow.bookmakerId = NumberUtils.parseIntSafe(value);
                }
                break;
            case "OF":
                if (model.parsedRow != null) {
                    model.parsedRow.bonus = value;
                }
                break;
            case "OG":
                if (model.parsedRow != null) {
                    // The limit of -1 keeps empty fields, and only the first three positions
                    // become cells. For example, "1.50|2.60" sets two cells and leaves the third
                    // unset, and an empty value gives one cell holding "".
                    String[] odds = value.split("\\|", -1);
                    if (odds.length > 0) {
                        model.parsedRow.oddsCellFirst = model.new OddsCell("", odds[0]);
                    }
                    if (odds.length > 1) {
                        model.parsedRow.oddsCellSecond = model.new OddsCell("", odds[1]);
                    }
                    if (odds.length > 2) {
                        model.parsedRow.oddsCellThird = model.new OddsCell("", odds[2]);
                    }
                }
                break;
        }
    }

    public static void endRow(EventModel event) {
        EventOddsModel model = event.getOddsModel();
        // A row with no open tab is dropped, but parsedRow is cleared either way so the next "OE"
        // or "OF" cannot land on it.
        if (model.parsedRow != null && model.parsedMenuTab != null) {
            model.parsedDataList.get(model.parsedMenuTab).add(model.parsedRow);
        }
        model.parsedRow = null;
    }

    private static void markLastInGroup(EventOddsModel model) {
        if (model.parsedMenuTab != null) {
            ArrayList<TabFragment.TabListableInterface> list = model.parsedDataList.get(model.parsedMenuTab);
            // Only a trailing Row is marked. An empty tab, or a group that ends in a header, is
            // left unchanged.
            if (!list.isEmpty() && list.get(list.size() - 1) instanceof EventOddsModel.Row) {
                ((EventOddsModel.Row) list.get(list.size() - 1)).lastInGroup = true;
            }
        }
    }

    public static void endFeed(EventModel event) {
        EventOddsModel model = event.getOddsModel();
        // The final group has no following "OA" or "OB", so its last row is marked here before
        // publishing.
        markLastInGroup(model);
        model.dataList = model.parsedDataList;
        model.menu = model.parsedMenu;
        model.parsedDataList = null;
        model.parsedMenu = null;
    }
}
