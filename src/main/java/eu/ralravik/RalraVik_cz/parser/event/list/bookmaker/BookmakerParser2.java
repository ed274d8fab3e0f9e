package eu.ralravik.RalraVik_cz.parser.event.list.bookmaker;

import eu.ralravik.RalraVik_cz.data.EventBookmakerModel;
import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.data.event.summary.BookmakerRow;
import eu.ralravik.javalib.parser.Parser;

/**
 * Pre-match odds feed (df_eod_): the sport's bookmaker parser fills the event's bookmaker model,
 * and the summary shows it as its betting row once the feed is parsed.
 */
public class BookmakerParser2 {

    private Parser<EventBookmakerModel> parser;
    private EventModel event;

    /**
     * A new row of the feed; the event's parser is taken on the row's first value.
     */
    public void startParse() {
        if (parser != null) {
            parser.startRow(event.bookmakerModel);
        }
    }

    public void parse(String key, String value, EventModel event) {
        if (parser == null || this.event != event) {
            this.event = event;
            event.bookmakerModel.clear();
            parser = event.league.getDependencyResolver().getParserResolver().getBookmakerParser();
            parser.startFeed(event.bookmakerModel);
        }
        parser.parse(event.bookmakerModel, key, value);
    }

    public void endFeed(EventModel event) {
        if (parser != null && this.event == event) {
            parser.endFeed(event.bookmakerModel);
        }
        event.getSummaryModel().bookmakerInfo = new BookmakerRow(event.bookmakerModel);
        parser = null;
        this.event = null;
    }
}
