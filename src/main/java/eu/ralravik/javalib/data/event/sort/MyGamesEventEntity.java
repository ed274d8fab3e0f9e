package eu.ralravik.javalib.data.event.sort;

/**
 * What my games keep of a bookmarked event.
 */
public interface MyGamesEventEntity {
    String getId();

    int getSportId();

    int getStartTime();

    int getEndTime();

    boolean hasLeague();

    String getTemplateId();

    String getLeagueParsedData();

    String getParsedData();

    boolean wasParsedWithOddsEnabled();

    boolean myGamesCacheEnabled();
}
