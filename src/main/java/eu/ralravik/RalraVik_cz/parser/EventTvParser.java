/*
 * Collects TV channel rows for the event's TV model, with a single header placed before the first
 * row, and publishes them at feed end. startFeed must come first, because parse appends to the
 * list it creates.
 */
package eu.ralravik.RalraVik_cz.parser;

import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.data.EventTvModel;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;

import java.util.ArrayList;

/**
 * TV channels carried by the summary feed: each "TV" value is one row of channels.
 */
public class EventTvParser {

    public static void startFeed(EventModel event) {
        event.getTvModel().parsedDataList = new ArrayList<>();
    }

    public static void parse(String key, String value, EventModel event) {
        if ("TV".equals(key)) {
            EventTvModel model = event.getTvModel();
            // The header is added only on the first TV key, so a feed with no TV keys leaves the
            // list empty.
            if (model.parsedDataList.isEmpty()) {
                model.parsedDataList.add(model.new Header());
            }
            EventTvModel.Row row = model.new Row();
            row.broadcasts = value;
            model.parsedDataList.add(row);
        }
    }

    public static void endFeed(EventModel event) {
        EventTvModel model = event.getTvModel();
        // An empty feed yields a null dataList rather than an empty one. Otherwise a new ArrayList
        // copy of the parsed rows is published.
        model.dataList = model.parsedDataList.isEmpty() ? null : new ArrayList<TabFragment.TabListableInterface>(model.parsedDataList);
        model.parsedDataList = null;
    }
}
