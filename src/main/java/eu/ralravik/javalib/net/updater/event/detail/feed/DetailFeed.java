/*
 * Lists the detail feeds, each with an ident, a sign key and two URL prefixes. Lookups by ident or
 * by sign key are linear scans of values().
 */
package eu.ralravik.javalib.net.updater.event.detail.feed;

import eu.ralravik.javalib.net.updater.FeedType;

/**
 *
 * This is enum of all known feeds for detail, with their ident, sign key, duel url and noduel url.
 */
public enum DetailFeed implements FeedType {

    COMMON("FEED_DETAIL_COMMON", "CA", "dc_", "dcp_"),
    UPDATE("FEED_DETAIL_UPDATE", "", "g_", "gp_"),
    SUMMARY("FEED_DETAIL_SUMMARY", "CD", "df_su_", "df_sup_"),
    STATISTICS("FEED_DETAIL_STATISTICS", "CE", "df_st_", "df_st_"),
    LINEUPS("FEED_DETAIL_LINEUPS", "CG", "df_li_", "df_li_"),
    PREMATCH_ODDS("FEED_PREMATCH_ODDS", "", "df_eod_", "df_eod_"),
    ODDS_COMPARISON("FEED_DETAIL_ODDS", "OD", "df_od_", "df_od_"),
    PLAYER_STATISTICS("PLAYER_STATISTICS", "PS", "df_ps_", "df_ps_"),
    LIVE_COMMENTS("FEED_DETAIL_LIVE_COMMENTS", "CF", "df_lc_", "df_lc_"),
    MATCH_HISTORY("FEED_DETAIL_MATCH_HISTORY", "CJ", "df_mh_", "df_mh_"),
    HEAD2HEAD("FEED_DETAIL_HEAD2HEAD", "", "df_hh_", "df_hh_"),
    LIVE_ODDS("FEED_DETAIL_LIVE_ODDS", "CN", "df_lod_", "df_lod_"),
    /**
     * This entry has no URL prefixes, so both URL getters return null for it.
     */
    STANDINGS("STANDINGS", "", null, null),

    DETAIL("FEED_DETAIL", "", "dsm_", "dsm_"),

    PITCHERS("FEED_DETAIL_PITCHERS", "PI", "df_pi_", "df_pi_"),
    SCRATCH("FEED_DETAIL_SCRATCH", "MP", "df_scr_", "df_scr_"),
    HIGHLIGHTS("FEED_DETAIL_HIGHLIGHTS", "CL", "df_hi_", "df_hi_"),

    ;


    /**
     * Has no getter and is read only by getBySignKey.
     */
    private final String ident;
    private final String signFeedKey;
    private final String duelUrl;
    private final String noDuelUrl;

    DetailFeed(String ident, String signFeedKey, String duelUrl, String noDuelUrl) {
        this.ident = ident;
        this.signFeedKey = signFeedKey;
        this.duelUrl = duelUrl;
        this.noDuelUrl = noDuelUrl;
    }

    public String getIdent() {
        return ident;
    }

    public String getDuelUrl() {
        return duelUrl;
    }

    public String getNoDuelUrl() {
        return noDuelUrl;
    }

    /**
     * Returns the first feed in declaration order whose ident equals the argument, or null when
     * none matches; a null argument matches nothing.
     */
    public static DetailFeed getByIdent(String ident) {
        for (DetailFeed feed : values()) {
            if (feed.getIdent().equals(ident)) {
                return feed;
            }
        }
        return null;
    }

    /**
     * Several entries share the same sign key, so a lookup by that key always returns the one
     * declared first; null is returned when no key matches.
     */
    public static DetailFeed getBySignKey(String key) {
        for (DetailFeed feed : values()) {
            if (feed.signFeedKey.equals(key)) {
                return feed;
            }
        }
        return null;
    }


}
