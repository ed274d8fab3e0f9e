package eu.ralravik.javalib.net.updater.standings;

import eu.ralravik.javalib.net.Response;

import java.util.Collection;

/**
 * Parses standings responses into the standings entity; onParsed runs when the data is in place.
 */
public interface StandingsParserFactory {
    void parseSigns(Response signs, Runnable onParsed);

    void parseTabs(Collection<Response> tables, Runnable onParsed);
}
