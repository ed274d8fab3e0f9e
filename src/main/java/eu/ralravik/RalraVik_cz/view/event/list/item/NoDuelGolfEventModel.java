package eu.ralravik.RalraVik_cz.view.event.list.item;

import eu.ralravik.RalraVik_cz.Highlighter;

/**
 * Golf row: the player with score to par over the no-duel row.
 */
public interface NoDuelGolfEventModel {
    NoDuelEventModel getNoDuelEventModel();

    GolfResultsModel getGolfResultsModel();

    String getPlayerName();

    int getEventParticipantParDiff();

    int getEventParticipantStatus();

    boolean isHighlighted(Highlighter.Type type);
}
