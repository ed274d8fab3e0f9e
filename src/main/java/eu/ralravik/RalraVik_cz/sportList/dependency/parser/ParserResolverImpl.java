/*
 * Supplies the parsers for event detail data. Summary parsing goes through a
 * SummaryParserResolver, which prefers a column parser specific to the sport and layout and
 * otherwise uses one chosen by the summary type. Bookmaker parsing goes through a
 * BookmakerParserResolver built from the bookmaker type. Lineup, scratch and highlight parsers are
 * created new on each call with their own model factories.
 */
package eu.ralravik.RalraVik_cz.sportList.dependency.parser;

import eu.ralravik.RalraVik_cz.data.EventBookmakerModel;
import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.detail.SportSummaryType;
import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.detail.SummaryTabConvertViewManager;
import eu.ralravik.javalib.data.event.highlights.HighlightListModel;
import eu.ralravik.javalib.data.event.highlights.factory.HighlightsFactoryImpl;
import eu.ralravik.javalib.data.event.lineup.Lineup;
import eu.ralravik.javalib.data.event.lineup.factory.ModelFactoryImpl;
import eu.ralravik.javalib.data.event.lineup.scratch.Scratch;
import eu.ralravik.javalib.parser.Parser;
import eu.ralravik.javalib.parser.event.detail.HighlightsParser;
import eu.ralravik.javalib.parser.event.detail.LineupParser;
import eu.ralravik.javalib.parser.event.detail.ScratchParser;

public class ParserResolverImpl implements ParserResolver {
    private final SummaryParserResolver summaryParserResolver;
    private final BookmakerParserResolver bookmakerParserResolver;

    /**
     * Both resolvers are created once per instance, so summary parsers cached by the summary
     * resolver are shared across all calls on this object.
     */
    public ParserResolverImpl(SportSummaryType type, BookmakerParserType bookmakerType) {
        this.summaryParserResolver = new SummaryParserResolver(new SummaryTabConvertViewManager(), type);
        this.bookmakerParserResolver = new BookmakerParserResolver(bookmakerType);
    }

    @Override
    public Parser<EventModel> getSummaryParser(Sport sport, String eventLayoutTypeId) {
        // A null result means the resolver had neither a layout-specific parser nor an already
        // built type-based one. The no-argument call then builds the type-based parser, which
        // throws IllegalArgumentException for an unhandled summary type.
        Parser<EventModel> parser = summaryParserResolver.getSummaryParser(sport, eventLayoutTypeId);
        return parser == null ? summaryParserResolver.getSummaryParser() : parser;
    }

    @Override
    public Parser<EventBookmakerModel> getBookmakerParser() {
        return bookmakerParserResolver.getParser();
    }

    @Override
    public Parser<Lineup> getLineupsParser() {
        return new LineupParser(new ModelFactoryImpl());
    }

    @Override
    public Parser<Scratch> getScratchParser() {
        // The scratch package's ModelFactoryImpl is written fully qualified because the imported
        // lineup ModelFactoryImpl already holds that simple name.
        return new ScratchParser(new eu.ralravik.javalib.data.event.lineup.scratch.factory.ModelFactoryImpl());
    }

    @Override
    public Parser<HighlightListModel> getHighlightsParser() {
        return new HighlightsParser(new HighlightsFactoryImpl());
    }
}
