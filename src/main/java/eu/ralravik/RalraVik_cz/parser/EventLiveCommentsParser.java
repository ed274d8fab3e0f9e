/*
 * Builds the live commentary lists in buffers on the event's live comments model and publishes
 * them when the feed ends. startFeed creates an empty "all" list and an "important" list, keyed by
 * the model's two tabs. parse opens a new row on each "CT" and fills it from the keys that follow.
 * addParsedRow files the pending row when the next "CT" arrives and once more in endFeed.
 * startFeed must run before parse, because parse writes into the map it creates.
 */
package eu.ralravik.RalraVik_cz.parser;

import eu.ralravik.RalraVik_cz.data.EventLiveCommentsModel;
import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Live commentary feed (df_lc_): each comment starts with "CT" time, then "CX" text and "CI"
 * important (1). Comments are listed in feed order.
 */
public class EventLiveCommentsParser extends EventDetailParser.Parser {

    public static void startFeed(EventModel event) {
        EventLiveCommentsModel model = event.getLiveCommentsModel();
        model.parsedDataList = new HashMap<>();
        model.parsedDataList.put(model.tabAll, new ArrayList<TabFragment.TabListableInterface>());
        model.parsedDataList.put(model.tabImportant, new ArrayList<TabFragment.TabListableInterface>());
        // A row left over from an earlier feed is dropped here, so it cannot be filed into the new
        // lists.
        model.parsedRow = null;
    }

    public static void parse(String key, String value, EventModel event) {
        EventLiveCommentsModel model = event.getLiveCommentsModel();
        switch (key) {
            case "CT":
                // The previous comment is complete once the next "CT" arrives, so it is filed
                // before the new row replaces it.
                addParsedRow(model);
                model.parsedRow = model.new Row();
                model.parsedRow.time = value;
                break;
            case "CX":
                // A "CX" or "CI" that comes before any "CT" has no row to fill and is ignored.
                if (model.parsedRow != null) {
                    model.parsedRow.text = value;
                }
                break;
            case "CI":
                if (model.parsedRow != null) {
                    model.parsedRow.important = "1".equals(value);
                }
                break;
        }
    }

    private static void addParsedRow(EventLiveCommentsModel model) {
        if (model.parsedRow != null) {
            model.parsedDataList.get(model.tabAll).add(model.parsedRow);
            // An important comment goes into both lists as the same object. For example, rows A
            // (important) and B give all [A, B] and important [A].
            if (model.parsedRow.important) {
                model.parsedDataList.get(model.tabImportant).add(model.parsedRow);
            }
        }
        model.parsedRow = null;
    }

    public static void endFeed(EventModel event) {
        EventLiveCommentsModel model = event.getLiveCommentsModel();
        // The last comment has no following "CT", so it is filed here; without this call it would
        // be lost.
        addParsedRow(model);
        model.dataList = model.parsedDataList;
        model.parsedDataList = null;
    }
}
