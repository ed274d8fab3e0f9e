package eu.ralravik.RalraVik_cz.view.league;

import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.javalib.data.ModelTransformer;

/**
 * League header of the event detail: the event's league, drawn as the first header.
 */
public class EventDetailLeagueViewModelTransformer implements ModelTransformer<EventEntity, LeagueViewModel> {

    private final LeagueViewModelTransformer leagueTransformer = new LeagueViewModelTransformer.Builder()
            .setUseBackgroundWithoutTopBorder(true)
            .build();

    @Override
    public LeagueViewModel transform(EventEntity event) {
        return leagueTransformer.transform(event.getLeague());
    }

    @Override
    public void recycle() {
        leagueTransformer.recycle();
    }
}
