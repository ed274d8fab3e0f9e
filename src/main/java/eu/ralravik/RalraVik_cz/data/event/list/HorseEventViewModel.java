package eu.ralravik.RalraVik_cz.data.event.list;

import eu.ralravik.RalraVik_cz.view.event.list.item.NoDuelEventModel;

/**
 * Row of a horse race: the runner with age, weight and team, over the no-duel row.
 */
public interface HorseEventViewModel {
    NoDuelEventModel getNoDuelEventModel();

    String finishDistance();

    String racerName();

    String age();

    String weight();

    String eventParticipantTeamName();

    int eventParticipantStatus();
}
