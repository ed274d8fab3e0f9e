package eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.list;

import eu.ralravik.RalraVik_cz.data.LeagueEntity;
import eu.ralravik.RalraVik_cz.view.event.list.item.RaceStageModel;

/**
 * Makes the models of event list rows.
 */
public interface EventListItemModelResolver {
    RaceStageModel getRaceStageModel(LeagueEntity league);
}
