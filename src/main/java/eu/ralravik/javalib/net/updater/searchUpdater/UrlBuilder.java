/*
 * Contract for builders of a search request URL; SERVER_URL, read from configuration when the
 * interface initialises, is the common base address.
 */
package eu.ralravik.javalib.net.updater.searchUpdater;

import java.io.UnsupportedEncodingException;

public interface UrlBuilder {

    String SERVER_URL = eu.ralravik.RalraVik_cz.config.Config.get(eu.ralravik.RalraVik_cz.config.Keys.SEARCH_URL);

    String build() throws UnsupportedEncodingException;

    void setSearchParticipants(boolean value);

    void setSearchTournaments(boolean value);
}
