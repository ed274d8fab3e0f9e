package eu.ralravik.RalraVik_cz.sportList.dependency;

import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.detail.SportSummaryType;
import eu.ralravik.RalraVik_cz.sportList.dependency.parser.BookmakerParserType;
import eu.ralravik.RalraVik_cz.sportList.dependency.parser.ParserResolver;
import eu.ralravik.RalraVik_cz.sportList.dependency.parser.ParserResolverImpl;

/**
 * Parser resolver of the sport's summary and bookmaker types, made on first use.
 */
public class SportDependencyResolverImpl implements SportDependencyResolver {

    private final SportSummaryType summaryType;
    private final BookmakerParserType bookmakerParserType;
    private final boolean noDuelSport;
    private ParserResolver parserResolver;

    public SportDependencyResolverImpl(SportSummaryType summaryType, BookmakerParserType bookmakerParserType, boolean noDuelSport) {
        this.summaryType = summaryType;
        this.bookmakerParserType = bookmakerParserType;
        this.noDuelSport = noDuelSport;
    }

    @Override
    public synchronized ParserResolver getParserResolver() {
        if (parserResolver == null) {
            parserResolver = new ParserResolverImpl(summaryType, bookmakerParserType);
        }
        return parserResolver;
    }

    @Override
    public boolean isNoDuelSport() {
        return noDuelSport;
    }
}
