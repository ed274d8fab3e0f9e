/*
 * Turns a search reply into a SearchResultListImpl for the configured search type. It runs a
 * parser from ParserFactory with two listeners, which add participant items and tournament items
 * to the list as the parser reports them.
 */
package eu.ralravik.RalraVik_cz.parser;

import eu.ralravik.RalraVik_cz.data.search.SearchResultList;
import eu.ralravik.RalraVik_cz.data.search.SearchResultListImpl;
import eu.ralravik.RalraVik_cz.net.updater.SearchUpdater;
import eu.ralravik.RalraVik_cz.parser.search.ParserFactory;
import eu.ralravik.javalib.data.search.ParticipantResultItemModel;
import eu.ralravik.javalib.data.search.TournamentResultItemModel;
import eu.ralravik.javalib.parser.search.OnNewItemListener;

/**
 * Parses a search reply into a result list laid out for the search type.
 */
public class SearchParser {

    /**
     * Fixed per instance, so every list this parser returns is built for this type.
     */
    private final SearchUpdater.SearchType searchType;

    public SearchParser(SearchUpdater.SearchType searchType) {
        this.searchType = searchType;
    }

    public SearchResultList parse(String feed) {
        // A new result list and a new parser are made on each call, so one SearchParser can handle
        // several replies in turn.
        final SearchResultListImpl resultList = new SearchResultListImpl(searchType);
        ParserFactory.makeParser(
                new OnNewItemListener<ParticipantResultItemModel>() {
                    @Override
                    public void onNewItem(ParticipantResultItemModel item) {
                        // Items are appended in the order the parser reports them.
                        resultList.addParticipantResultItem(item);
                    }
                },
                new OnNewItemListener<TournamentResultItemModel>() {
                    @Override
                    public void onNewItem(TournamentResultItemModel item) {
                        resultList.addTournamentResultItem(item);
                    }
                }).parse(feed);
        return resultList;
    }
}
