/*
 * A mutable field bag for one league or tournament stage, filled by the league parser and read
 * through LeagueEntity. Most fields start at Java defaults. The exceptions are isDuel, which
 * starts true; sourceType, which starts at -1; and events, which starts as an empty list ready to
 * be appended to. Top-league status is looked up in MyLeagues by sport id and template id.
 */
package eu.ralravik.RalraVik_cz.data;

import eu.ralravik.RalraVik_cz.MyLeagues;
import eu.ralravik.RalraVik_cz.data.League.RaceStageInfoImpl;
import eu.ralravik.RalraVik_cz.sportList.Sport;

import java.util.ArrayList;

public class LeagueModel {
    public String eventListLayoutTypeId;
    public String id;
    public String name;
    public boolean isDuel = true;
    /**
     * Created eagerly, so readers can iterate it without a null check even before any event is
     * added.
     */
    public ArrayList<EventEntity> events = new ArrayList<>();
    public String parsedData;
    public String tournamentStageId;
    public String tournamentId;
    public String headerId;

    public String templateId;
    public int standingInfo;
    public boolean hasLiveTable;
    public String sort;

    public Sport sport;

    public String countryName;
    public int countryId;
    public String countryNameShort;
    public String leagueName;
    public String stageName;
    public String shortName;
    public String categoryName;
    public String noDuelEventId;

    public String meetingId;
    public String meetingName;
    public int meetingStartTime;
    public int meetingEndTime;

    public int stageTypeId;
    public int stageStatusTypeId;
    public int stageStatusId;

    public boolean isGolfStableford;

    public int seasonId;

    /**
     * Starts at -1 rather than 0, so an unset value stays apart from a parsed 0.
     */
    public int sourceType = -1;

    public RaceStageInfoImpl raceStageInfo;

    public int stageTime;

    public String rawTemplateId;

    public boolean isSevenRugby;

    public String rankingId;
    public String rankingName;

    public String topLeagueKey() {
        return templateId;
    }

    public boolean isTopLeague() {
        // sport must be non-null here, because its id is read. The lookup key is templateId, taken
        // through topLeagueKey.
        return MyLeagues.isTopLeague(sport.getId(), topLeagueKey());
    }

    @Override
    public String toString() {
        return "LeagueModel{" +
                "name='" + name + '\'' +
                ", id='" + id + '\'' +
                '}';
    }
}
