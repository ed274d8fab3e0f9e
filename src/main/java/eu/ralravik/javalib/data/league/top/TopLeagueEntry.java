package eu.ralravik.javalib.data.league.top;

/**
 * One league that the server marks as top for a sport.
 */
public interface TopLeagueEntry {
    String getKey();

    int getSportId();
}
