/*
 * Lists the standings feed kinds, each with an ident string for lookup and, for four table
 * variants, a URL suffix.
 */
package eu.ralravik.javalib.net.updater.standings;

import eu.ralravik.javalib.net.updater.FeedType;

public enum StandingFeeds implements FeedType {
    LEAGUE_LIST("LEAGUE_LIST"),

    TABLE("TABLE", "1"),

    TABLE_HOME("TABLE_HOME", "2"),

    TABLE_AWAY("TABLE_AWAY", "3"),

    LIVE_TABLE("LIVE_TABLE"),

    /**
     * Its ident is TABLE_SIGN, so getByIdent("TABLES_SIGNS") returns null.
     */
    TABLES_SIGNS("TABLE_SIGN"),

    DRAW("DRAW"),

    TOP_SCORERS("TOP_SCORERS"),

    TABLE_FORM("TABLE_FORM", "5");

    private final String ident;
    private final String urlSuffix;

    StandingFeeds(String ident, String urlSuffix) {
        this.ident = ident;
        this.urlSuffix = urlSuffix;
    }

    /**
     * Constants built this way report a null URL suffix.
     */
    StandingFeeds(String ident) {
        this(ident, null);
    }

    @Override
    public String getIdent() {
        return ident;
    }

    public String getUrlSuffix() {
        return urlSuffix;
    }


    /**
     * Linear scan over all constants; a null or unknown ident returns null.
     */
    public static StandingFeeds getByIdent(String ident) {
        for (StandingFeeds sf : values()) {
            if (sf.ident.equals(ident)) {
                return sf;
            }
        }
        return null;
    }

}
