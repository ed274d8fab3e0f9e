package eu.ralravik.RalraVik_cz.view.event.list.item;

import eu.ralravik.RalraVik_cz.data.EventStageType;
import eu.ralravik.RalraVik_cz.data.event.RaceResults;
import eu.ralravik.RalraVik_cz.view.event.icon.Jersey;

import java.util.Set;

/**
 * Row of a racer: name, team, jerseys and race results over the no-duel row.
 */
public interface RaceEventViewModel {
    NoDuelEventModel getNoDuelEventModel();

    RaceResults raceResults();

    EventStageType stageType();

    int eventParticipantStatus();

    int eventParticipantOnCourse();

    String eventParticipantRank();

    boolean isFirst();

    String racerName();

    String raceTeamNameShort();

    Set<Jersey> jerseys();
}
