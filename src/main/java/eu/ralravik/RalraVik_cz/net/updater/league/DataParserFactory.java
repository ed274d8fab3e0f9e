package eu.ralravik.RalraVik_cz.net.updater.league;

import eu.ralravik.javalib.net.Response;

/**
 * Makes a parser for each downloaded response.
 */
public interface DataParserFactory<T> {
    DataParser<T> make(Response feed);
}
