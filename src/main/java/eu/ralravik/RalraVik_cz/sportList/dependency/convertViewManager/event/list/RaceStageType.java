/*
 * Each constant turns a league entity into a race stage row model; they differ only in how the
 * row's name is picked, while status, status type and main flag are read the same way.
 */
package eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.list;

import eu.ralravik.RalraVik_cz.Time;
import eu.ralravik.RalraVik_cz.data.EventStage;
import eu.ralravik.RalraVik_cz.data.EventStageType;
import eu.ralravik.RalraVik_cz.data.LeagueEntity;
import eu.ralravik.RalraVik_cz.view.event.list.item.RaceStageModel;

/**
 * What names a race stage row: the stage name of the league or the stage's start time.
 */
public enum RaceStageType implements EventListItemModelResolver {
    WITH_LEAGUE_NAME {
        @Override
        String getStageName(LeagueEntity league) {
            return league.getStageName();
        }
    },
    WITH_START_TIME {
        @Override
        String getStageName(LeagueEntity league) {
            // Without race stage info the league's stage name is used; otherwise the start time is
            // multiplied by 1000L, so the product is computed as a long, and formatted as a time
            // only.
            return league.getRaceStageInfo() == null ? league.getStageName()
                    : Time.get(league.getRaceStageInfo().startTime() * 1000L, Time.Formats.TIME_ONLY);
        }
    };

    abstract String getStageName(LeagueEntity league);

    @Override
    public RaceStageModel getRaceStageModel(final LeagueEntity league) {
        // The name is fixed when the model is made; the other getters read the league again on
        // each call.
        final String stageName = getStageName(league);
        return new RaceStageModel() {
            public String getStageName() {
                return stageName;
            }

            public EventStage getStageStatus() {
                return EventStage.getById(league.getStageStatusId());
            }

            public EventStageType getStageStatusType() {
                return EventStageType.getById(league.getStageStatusTypeId());
            }

            public boolean isMain() {
                return league.getRaceStageInfo() == null || league.getRaceStageInfo().isMain();
            }
        };
    }
}
