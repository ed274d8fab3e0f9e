/*
 * Lists the event-list feeds, each with its ident string and a fixed set of flags: whether it
 * creates new entries, a valid-interval limit, whether it replaces localized data, whether it
 * contains odds, and whether it may switch the parsed context. Feeds are looked up by ident with a
 * linear scan.
 */
package eu.ralravik.RalraVik_cz.net.updater.feed;

public enum EventListFeeds {

    FULL("FEED_FULL", true, 0, false, false, true),
    MY_TEAMS("FEED_MY_TEAMS", true, 0, true, true, true),
    PARTICIPANT_PAGE("FEED_PARTICIPANT_PAGE", true, 0, true, true, true),
    EVENT_DETAIL_PAGE("FEED_EVENT_DETAIL_PAGE", true, 0, true, true, false),
    /**
     * Only REPAIR and UPDATE have a nonzero valid-interval limit; all others use 0.
     */
    REPAIR("FEED_REPAIR", false, 240000, false, false, false),
    UPDATE("FEED_UPDATE", false, 24000, false, false, false),
    TOURNAMENT_PAGE("FEED_TOURNAMENT_PAGE", true, 0, false, true, false),
    ODDS("FEED_ODDS", false, 0, false, true, false),
    /**
     * The last four idents lack the FEED_ prefix, so lookups must use these exact strings.
     */
    LEAGUES("LEAGUES", true, 0, false, false, false),
    LEAGUE_EVENTS("LEAGUE_EVENTS", true, 0, false, false, false),
    STAGE_EVENTS("STAGE_EVENTS", true, 0, false, false, true),
    LEAGUE_PAGE_EVENTS("LEAGUE_PAGE_EVENTS", true, 0, false, false, false);

    private final String ident;
    private final boolean creatingNewData;
    private final int validIntervalLimit;
    private final boolean replaceLocalizedData;
    private final boolean containsOdds;
    private final boolean canSwitchParsedContext;

    /**
     * Argument order matches the constants: ident, creatingNewData, limit, replaceLocalizedData,
     * containsOdds, canSwitchParsedContext.
     */
    EventListFeeds(String ident, boolean creatingNewData, int limit, boolean replaceLocalizedData, boolean containsOdds, boolean canSwitchParsedContext) {
        this.ident = ident;
        this.creatingNewData = creatingNewData;
        this.validIntervalLimit = limit;
        this.replaceLocalizedData = replaceLocalizedData;
        this.containsOdds = containsOdds;
        this.canSwitchParsedContext = canSwitchParsedContext;
    }

    public String getIdent() {
        return ident;
    }

    /**
     * Returns the first feed whose ident matches exactly; an unknown or null ident returns null,
     * since equals(null) is false.
     */
    public static EventListFeeds getByIdent(String ident) {
        for (EventListFeeds feed : EventListFeeds.values()) {
            if (feed.ident.equals(ident)) {
                return feed;
            }
        }

        return null;
    }

    public boolean isCreatingNewEntries() {
        return creatingNewData;
    }

    public boolean isReplaceLocalizedData() {
        return replaceLocalizedData;
    }

    /**
     * Stored as int and widened to long on return.
     */
    public long getValidIntervalLimit() {
        return validIntervalLimit;
    }

    public boolean containsOdds() {
        return containsOdds;
    }

    public boolean canSwitchParsedContext() {
        return canSwitchParsedContext;
    }
}
