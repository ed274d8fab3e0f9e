/*
 * Holds an immutable set of options that tell an event-list data provider what to show: filter,
 * sport, sort order, day offset, tab, row toggles and empty-list messages. Instances come only
 * from the nested Builder. Its setters record values, and build() passes them all in a fixed
 * positional order to the private constructor. The constructor copies the filter map so that later
 * edits to the caller's map don't leak in. equals and hashCode make two settings objects with the
 * same options compare equal and hash alike.
 */
package eu.ralravik.RalraVik_cz.data.event.list;

import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.sportList.dependency.participantPage.ParticipantPageConfigFactory;
import eu.ralravik.RalraVik_cz.utils.TabTypes;
import eu.ralravik.javalib.utils.HashCodeBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * Final, with package-private final fields, so code in this package may read fields directly while
 * other code goes through the interface getters.
 */
public final class EventListDataProviderSettingsImpl implements EventListDataProviderSettings {
    final boolean addLeagueRow;
    final boolean addRoundRow;
    final int day;
    final TabTypes tab;
    /**
     * Lazily cached result of hashCode(); 0 means not yet computed. It is volatile so a value
     * written by one thread is seen by others. Two threads racing may both compute it, which does
     * no harm because both get the same result.
     */
    private volatile int hashCode;
    /**
     * Never null after construction, because a null filter becomes an empty HashMap. It holds a
     * shallow copy made in the constructor, so the entries' values are still shared with the
     * caller.
     */
    final Map<String, Object> filter;
    final boolean showMyTeams;
    final boolean showMyGames;
    final String myTeamsEmptyMessage;
    final boolean addLinks;
    final boolean showParticipantsWithoutEvents;
    final boolean sportSections;
    final eu.ralravik.RalraVik_cz.sportList.Sport sport;
    final String emptyMessage;
    final eu.ralravik.javalib.utils.sort.ListSort<EventEntity> listSort;
    final boolean addShowMore;
    final boolean isIgnorePopular;
    final boolean isSubheaderDisabled;
    /**
     * Set from the Builder's isParticipantPage and returned by isParticipantPage(); equals,
     * hashCode and toString use it under this name.
     */
    final boolean isParticipantMeetingPage;
    final ParticipantPageConfigFactory.ConfigType participantPageConfigFactory;

    @Override
    public String getEmptyMessage() {
        return emptyMessage;
    }

    @Override
    public boolean isAddShowMore() {
        return addShowMore;
    }

    @Override
    public TabTypes getTab() {
        return tab;
    }

    @Override
    public boolean isAddLinks() {
        return addLinks;
    }

    @Override
    public boolean isAddLeagueRow() {
        return addLeagueRow;
    }

    @Override
    public boolean isAddRoundRow() {
        return addRoundRow;
    }

    @Override
    public int getDay() {
        return day;
    }

    @Override
    public boolean isSubheaderDisabled() {
        return isSubheaderDisabled;
    }

    /**
     * Collects options through chained setters that each return this. Any option left unset keeps
     * its Java default (false, 0 or null), except addLeagueRow, which starts as true. A Builder
     * may be built more than once, and each build() makes a separate instance with its own filter
     * copy.
     */
    public static class Builder {
        private eu.ralravik.javalib.utils.sort.ListSort<EventEntity> listSort;
        private Map<String, Object> filter;
        private boolean showMyTeams;
        private boolean showMyGames;
        private String myTeamsEmptyMessage;
        private boolean addLinks;
        private boolean addShowMore;
        /**
         * Defaults to true, so the built settings ask for league rows unless addLeagueRow(false)
         * is called.
         */
        private boolean addLeagueRow = true;
        private boolean addRoundRow;
        private boolean showParticipantsWithoutEvents;
        private boolean sportSections;
        private eu.ralravik.RalraVik_cz.sportList.Sport sport;
        private String emptyMessage;
        private boolean isIgnorePopular;
        /**
         * Day offset passed through unchanged; no range is checked here.
         */
        private int day;
        private boolean isSubheaderDisabled;
        private boolean isParticipantPage;
        private TabTypes tab;
        private ParticipantPageConfigFactory.ConfigType participantPageConfigFactory;

        /**
         * Set list sorter
         * @param listSort listSort
         * @return Builder
         */
        public Builder setListSort(eu.ralravik.javalib.utils.sort.ListSort<EventEntity> listSort) {
            this.listSort = listSort;
            return this;
        }

        /**
         * Set filter
         * @param filter filter
         * @return Builder
         */
        public Builder setFilter(Map<String, Object> filter) {
            // Stored by reference; the copy is taken only when build() runs, so edits to the map
            // between this call and build() do take effect.
            this.filter = filter;
            return this;
        }

        /**
         * Set show my team
         * @param showMyTeams showMyTeams
         * @return Builder
         */
        public Builder setShowMyTeams(boolean showMyTeams) {
            this.showMyTeams = showMyTeams;
            return this;
        }

        /**
         * Set show my game
         * @param showMyGames showMyGames
         * @return Builder
         */
        public Builder setShowMyGames(boolean showMyGames) {
            this.showMyGames = showMyGames;
            return this;
        }

        /**
         * Set my team empty message
         * @param myTeamsEmptyMessage myTeamsEmptyMessage
         * @return Builder
         */
        public Builder setMyTeamsEmptyMessage(String myTeamsEmptyMessage) {
            this.myTeamsEmptyMessage = myTeamsEmptyMessage;
            return this;
        }

        /**
         * Set add links
         * @param addLinks addLinks
         * @return Builder
         */
        public Builder setAddLinks(boolean addLinks) {
            this.addLinks = addLinks;
            return this;
        }

        /**
         * Add league row
         * @param addLeagueRow addLeagueRow
         * @return Builder
         */
        public Builder addLeagueRow(boolean addLeagueRow) {
            this.addLeagueRow = addLeagueRow;
            return this;
        }

        /**
         * Add round row
         * @param addRoundRow addRoundRow
         * @return Builder
         */
        public Builder addRoundRow(boolean addRoundRow) {
            this.addRoundRow = addRoundRow;
            return this;
        }

        /**
         * Add show more row
         * @param addShowMore addShowMore
         * @return Builder
         */
        public Builder addShowMoreRow(boolean addShowMore) {
            this.addShowMore = addShowMore;
            return this;
        }

        /**
         * Set show participants without event
         * @param showParticipantsWithoutEvents showParticipantsWithoutEvents
         * @return Builder
         */
        public Builder setShowParticipantsWithoutEvents(boolean showParticipantsWithoutEvents) {
            this.showParticipantsWithoutEvents = showParticipantsWithoutEvents;
            return this;
        }

        /**
         * Set section sports
         * @param sportSections sportSections
         * @return Builder
         */
        public Builder setSportSections(boolean sportSections) {
            this.sportSections = sportSections;
            return this;
        }

        /**
         * Set sport
         * @param sport sport
         * @return Builder
         */
        public Builder setSport(eu.ralravik.RalraVik_cz.sportList.Sport sport) {
            this.sport = sport;
            return this;
        }

        /**
         * Set empty message
         * @param emptyMessage emptyMessage
         * @return Builder
         */
        public Builder setEmptyMessage(String emptyMessage) {
            this.emptyMessage = emptyMessage;
            return this;
        }

        /**
         * Set is ignore popular
         * @param isIgnorePopular isIgnorePopular
         * @return Builder
         */
        public Builder setIgnorePopular(boolean isIgnorePopular) {
            this.isIgnorePopular = isIgnorePopular;
            return this;
        }

        /**
         * Set day offset
         * @param day day offset
         * @return Builder
         */
        public Builder setDay(int day) {
            this.day = day;
            return this;
        }

        /**
         * Set subheader disable
         * @param disabled disabled
         * @return Builder
         */
        public Builder setSubheaderDisabled(boolean disabled) {
            this.isSubheaderDisabled = disabled;
            return this;
        }

        /**
         * Set tab
         *
         * @param tab activated tab
         * @return builder
         */
        public Builder setTab(TabTypes tab) {
            this.tab = tab;
            return this;
        }

        /**
         * Set participant page
         * @param isParticipantPage isParticipantPage
         * @return Builder
         */
        public Builder setIsParticipantPage(boolean isParticipantPage) {
            this.isParticipantPage = isParticipantPage;
            return this;
        }

        /**
         * Set participant page config factory
         * @param participantPageConfigFactory participantPageConfigFactory
         * @return Builder
         */
        public Builder setParticipantPageConfigFactory(ParticipantPageConfigFactory.ConfigType participantPageConfigFactory) {
            this.participantPageConfigFactory = participantPageConfigFactory;
            return this;
        }

        /**
         * Build object
         *
         * @return EventListDataProviderSettings
         */
        public EventListDataProviderSettingsImpl build() {
            // Arguments are positional and many are adjacent booleans, so reordering them here or
            // in the constructor signature still compiles but swaps options; keep both lists in
            // the same order.
            return new EventListDataProviderSettingsImpl(
                    filter, showMyTeams, showMyGames, myTeamsEmptyMessage,
                    addLinks, showParticipantsWithoutEvents, sportSections,
                    sport, emptyMessage, listSort, addLeagueRow, addRoundRow, addShowMore, isIgnorePopular, day, isSubheaderDisabled, tab, isParticipantPage, participantPageConfigFactory);
        }
    }

    /**
     * Private, so build() is the only way to create instances; every final field is assigned
     * exactly once here.
     */
    private EventListDataProviderSettingsImpl(Map<String, Object> filter,
                                              boolean showMyTeams, boolean showMyGames,
                                              String myTeamsEmptyMessage, boolean addLinks,
                                              boolean showParticipantsWithoutEvents, boolean sportSections,
                                              eu.ralravik.RalraVik_cz.sportList.Sport sport, String emptyMessage, eu.ralravik.javalib.utils.sort.ListSort<EventEntity> listSort, boolean addLeagueRow, boolean addRoundRow, boolean addShowMore, boolean isIgnorePopular, int day, boolean isSubheaderDisabled, TabTypes tab, boolean isParticipantMeetingPage, ParticipantPageConfigFactory.ConfigType participantPageConfigFactory) {
        this.sportSections = sportSections;
        this.sport = sport;
        this.listSort = listSort;
        this.addLeagueRow = addLeagueRow;
        this.addRoundRow = addRoundRow;
        this.day = day;
        this.tab = tab;
        // A null filter becomes an empty map, so getFilter() and equals never see null. A non-null
        // filter is copied into a new HashMap.
        if (filter == null) {
            this.filter = new HashMap<>();
        } else {
            this.filter = new HashMap<>(filter);
        }
        this.showMyTeams = showMyTeams;
        this.showMyGames = showMyGames;
        this.myTeamsEmptyMessage = myTeamsEmptyMessage;
        this.addLinks = addLinks;
        this.showParticipantsWithoutEvents = showParticipantsWithoutEvents;
        this.emptyMessage = emptyMessage;
        this.addShowMore = addShowMore;
        this.isIgnorePopular = isIgnorePopular;
        this.isSubheaderDisabled = isSubheaderDisabled;
        this.isParticipantMeetingPage = isParticipantMeetingPage;
        this.participantPageConfigFactory = participantPageConfigFactory;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares exact classes, so only another EventListDataProviderSettingsImpl can be equal.
        if (o == null || getClass() != o.getClass()) return false;

        EventListDataProviderSettingsImpl that = (EventListDataProviderSettingsImpl) o;

        // Every field except the cached hashCode takes part. Primitives, tab and
        // participantPageConfigFactory are compared with ==. The strings, filter, sport and
        // listSort use a null-safe equals. Map equality compares entries, so two filters with the
        // same keys and values match whatever map class holds them.
        return addShowMore == that.addShowMore
                && showMyTeams == that.showMyTeams
                && showMyGames == that.showMyGames
                && addLinks == that.addLinks
                && showParticipantsWithoutEvents == that.showParticipantsWithoutEvents
                && sportSections == that.sportSections
                && addLeagueRow == that.addLeagueRow
                && addRoundRow == that.addRoundRow
                && isIgnorePopular == that.isIgnorePopular
                && day == that.day
                && isSubheaderDisabled == that.isSubheaderDisabled
                && (emptyMessage != null ? emptyMessage.equals(that.emptyMessage) : that.emptyMessage == null)
                && tab == that.tab
                && (filter != null ? filter.equals(that.filter) : that.filter == null)
                && (myTeamsEmptyMessage != null ? myTeamsEmptyMessage.equals(that.myTeamsEmptyMessage) : that.myTeamsEmptyMessage == null)
                && (sport != null ? sport.equals(that.sport) : that.sport == null)
                && isParticipantMeetingPage == that.isParticipantMeetingPage
                && participantPageConfigFactory == that.participantPageConfigFactory
                && (listSort != null ? listSort.equals(that.listSort) : that.listSort == null);
    }

    @Override
    public int hashCode() {
        // Single-check caching: the field is read once into a local and the hash is computed only
        // when that value is 0, then stored. If the combined hash is itself 0, it is recomputed on
        // every call, which costs time but returns the same value.
        int result = hashCode;
        if (result == 0) {
            // Hashes a subset of what equals compares, leaving out listSort and
            // showParticipantsWithoutEvents. Equal objects still get equal hashes because every
            // hashed value is also compared in equals. Any field added here must also be compared
            // there.
            result = HashCodeBuilder.getBuilder()
                    .addValue(filter)
                    .addValue(showMyGames)
                    .addValue(showMyTeams)
                    .addValue(tab)
                    .addValue(day)
                    .addValue(emptyMessage)
                    .addValue(addShowMore)
                    .addValue(isIgnorePopular)
                    .addValue(addLinks)
                    .addValue(myTeamsEmptyMessage)
                    .addValue(addLeagueRow)
                    .addValue(addRoundRow)
                    .addValue(sport)
                    .addValue(sportSections)
                    .addValue(isSubheaderDisabled)
                    .addValue(isParticipantMeetingPage)
                    .addValue(participantPageConfigFactory)
                    .toHashCode();
            hashCode = result;
        }
        return result;

    }

    @Override
    public String toString() {
        // Includes the cached hashCode field, which reads 0 until hashCode() has been called once.
        return "EventListDataProviderSettingsImpl{" +
                "emptyMessage='" + emptyMessage + '\'' +
                ", addShowMore=" + addShowMore +
                ", tab=" + tab +
                ", hashCode=" + hashCode +
                ", filter=" + filter +
                ", showMyTeams=" + showMyTeams +
                ", showMyGames=" + showMyGames +
                ", myTeamsEmptyMessage='" + myTeamsEmptyMessage + '\'' +
                ", addLinks=" + addLinks +
                ", showParticipantsWithoutEvents=" + showParticipantsWithoutEvents +
                ", sportSections=" + sportSections +
                ", sport=" + sport +
                ", listSort=" + listSort +
                ", addLeagueRow=" + addLeagueRow +
                ", addRoundRow=" + addRoundRow +
                ", isIgnorePopular=" + isIgnorePopular +
                ", day=" + day +
                ", isSubheaderDisabled=" + isSubheaderDisabled +
                ", isParticipantPage=" + isParticipantMeetingPage +
                ", participantPageConfigFactory=" + participantPageConfigFactory +
                '}';
    }

    @Override
    public boolean isIgnorePopular() {
        return isIgnorePopular;
    }

    @Override
    public eu.ralravik.javalib.utils.sort.ListSort<EventEntity> getListSort() {
        return listSort;
    }

    @Override
    public eu.ralravik.RalraVik_cz.sportList.Sport getSport() {
        return sport;
    }

    @Override
    public String getMyTeamsEmptyMessage() {
        return myTeamsEmptyMessage;
    }

    /**
     * Returns the internal map itself, not a copy.
     */
    @Override
    public Map<String, Object> getFilter() {
        return filter;
    }

    @Override
    public boolean isShowParticipantsWithoutEvents() {
        return showParticipantsWithoutEvents;
    }

    /**
     * Returns the value given to Builder.setIsParticipantPage.
     */
    @Override
    public boolean isParticipantPage() {
        return isParticipantMeetingPage;
    }

    @Override
    public ParticipantPageConfigFactory.ConfigType getParticipantPageConfigFactory() {
        return participantPageConfigFactory;
    }

    @Override
    public boolean isShowMyTeams() {
        return showMyTeams;
    }

    @Override
    public boolean isShowMyGames() {
        return showMyGames;
    }

    @Override
    public boolean isSportSections() {
        return sportSections;
    }
}
