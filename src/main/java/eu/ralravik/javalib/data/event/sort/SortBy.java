package eu.ralravik.javalib.data.event.sort;

/**
 * Order of events in lists: by league, or by start time.
 */
public enum SortBy {
    LEAGUE_NAME, START_TIME
}
