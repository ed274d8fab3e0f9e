package eu.ralravik.javalib.net.updater.searchUpdater;

import java.io.UnsupportedEncodingException;

public interface UrlBuilder {

    String SERVER_URL = "http://s.flashscore.com";

    /**
     * Returns the full request URL. Only implementations that encode text can throw.
     */
    String build() throws UnsupportedEncodingException;

    void setSearchParticipants(boolean value);

    void setSearchTournaments(boolean value);
}
