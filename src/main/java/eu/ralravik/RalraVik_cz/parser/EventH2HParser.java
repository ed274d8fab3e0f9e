/*
 * Builds the head to head tabs in staged fields of the event's DataModel as rows arrive. It swaps
 * them into the shown menu and data only in endFeed, so the old content stays visible until the
 * feed is done. Calls must come as startFeed, then parse for each key with endRow after each match
 * row, then endFeed. KA creates a tab, KB adds a group header inside the current tab, and KC
 * starts a row that endRow collects.
 */
package eu.ralravik.RalraVik_cz.parser;

import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.data.event.h2h.DataModel;
import eu.ralravik.RalraVik_cz.data.event.h2h.HeaderRow;
import eu.ralravik.RalraVik_cz.data.event.h2h.Participant;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.javalib.tabMenu.MenuFactory;
import eu.ralravik.javalib.tabMenu.TabFactory;
import eu.ralravik.javalib.utils.NumberUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Head to head feed (df_hh_): "KA" opens a tab (overall, home, away), "KB" a group (last
 * matches of a team, mutual matches), then one row per match: "KC" event id, "KJ" start time,
 * "KD"/"KE" home/away name, "KK" winner (H/A), "KF" full time result, "KG" current result,
 * "KH" win/lose mark, "KL" competition acronym, "KN" competition name, "KM" country id.
 */
public class EventH2HParser extends EventDetailParser.Parser {

    public static void startFeed(EventModel event) {
        DataModel model = event.getH2hModel();
        // Fresh containers are made for each feed; endFeed needs parsedDataMenuList to be
        // non-null.
        model.parsedDataMenuList = new HashMap<>();
        model.parsedMenu = MenuFactory.make();
        // Clearing the tab and list makes KB and endRow ignore data until the first KA arrives.
        model.parsedMenuTab = null;
        model.parsedDataList = null;
        model.parsedRow = null;
        model.parsedCurrentGroupTitle = null;
    }

    public static void parse(String key, String value, EventModel event) {
        DataModel model = event.getH2hModel();
        switch (key) {
            case "KA":
                // The title is kept for the row ident built at KC.
                model.parsedCurrentTabTitle = value;
                model.parsedMenuTab = TabFactory.make(value);
                model.parsedMenu.addTab(model.parsedMenuTab);
                model.parsedDataList = new ArrayList<>();
                // The list goes into the map now and is filled in place by later KB and endRow
                // calls.
                model.parsedDataMenuList.put(model.parsedMenuTab, model.parsedDataList);
                break;
            case "KB":
                // A KB that comes before any KA is dropped.
                if (model.parsedDataList != null) {
                    // The row just before a new header ends the previous group.
                    markLastInGroup(model);
                    model.parsedCurrentGroupTitle = value;
                    HeaderRow header = new HeaderRow();
                    header.title = value;
                    model.parsedDataList.add(header);
                }
                break;
            case "KC":
                model.parsedRow = model.new Row();
                model.parsedRow.eventId = value;
                model.parsedRow.homeParticipant = new Participant();
                model.parsedRow.awayParticipant = new Participant();
                // Joins the tab and group titles; for example, tab "Overall" and group "Last
                // matches" give "Overall_Last matches". With no group title yet, the text "null"
                // is used.
                model.parsedRow.ident = model.parsedCurrentTabTitle + "_" + model.parsedCurrentGroupTitle;
                break;
            default:
                // Keys that come before the first KC, or after endRow, are ignored.
                if (model.parsedRow != null) {
                    parseRow(key, value, model.parsedRow);
                }
                break;
        }
    }

    private static void parseRow(String key, String value, DataModel.Row row) {
        switch (key) {
            case "KJ":
                // The start time arrives as text and is stored as an int.
                row.startTime = NumberUtils.parseIntSafe(value);
                break;
            case "KD":
                row.homeParticipant.participantName = value;
                break;
            case "KE":
                row.awayParticipant.participantName = value;
                break;
            case "KK":
                // Only "H" or "A" marks a winner; any other value leaves both participants not
                // winning.
                row.homeParticipant.winner = "H".equals(value);
                row.awayParticipant.winner = "A".equals(value);
                break;
            case "KF":
                row.ftResult = value;
                break;
            case "KG":
                row.currentResult = value;
                break;
            case "KH":
                row.wlIconType = value;
                break;
            case "KL":
                row.eventAcronym = value;
                break;
            case "KN":
                row.eventName = value;
                break;
            case "KM":
                row.countryId = NumberUtils.parseIntSafe(value);
                break;
        }
    }

    public static void endRow(EventModel event) {
        DataModel model = event.getH2hModel();
        // A row is kept only when a tab list exists. In either case the row is cleared, so stray
        // keys before the next KC are ignored.
        if (model.parsedRow != null && model.parsedDataList != null) {
            model.parsedDataList.add(model.parsedRow);
        }
        model.parsedRow = null;
    }

    private static void markLastInGroup(DataModel model) {
        // Only a Row is flagged; when the last item is a header, as with two KB in a row, nothing
        // changes.
        if (!model.parsedDataList.isEmpty()) {
            TabFragment.TabListableInterface last = model.parsedDataList.get(model.parsedDataList.size() - 1);
            if (last instanceof DataModel.Row) {
                ((DataModel.Row) last).lastInGroup = true;
            }
        }
    }

    public static void endFeed(EventModel event) {
        DataModel model = event.getH2hModel();
        // The final row of each tab has no following KB to flag it, so it is flagged here.
        for (ArrayList<TabFragment.TabListableInterface> list : model.parsedDataMenuList.values()) {
            if (!list.isEmpty() && list.get(list.size() - 1) instanceof DataModel.Row) {
                ((DataModel.Row) list.get(list.size() - 1)).lastInGroup = true;
            }
        }
        // Staged results become visible only here. The staged fields are then dropped, so a later
        // feed has to begin with startFeed.
        model.menu = model.parsedMenu;
        model.updateDataProvider(model.parsedDataMenuList);
        model.parsedDataMenuList = null;
        model.parsedMenu = null;
        model.parsedDataList = null;
    }
}
