/*
 * Each method returns a model implementation that the caller hands to the matching builder's
 * constructor, one method per model type from the list down to a participant.
 */
package eu.ralravik.javalib.data.ranking.factory;

import eu.ralravik.javalib.data.ranking.ParticipantImpl;
import eu.ralravik.javalib.data.ranking.RankingImpl;
import eu.ralravik.javalib.data.ranking.RankingListImpl;
import eu.ralravik.javalib.data.ranking.RankingRowImpl;

/**
 * Makes the empty models the ranking builders fill.
 */
public interface ModelFactory {
    RankingListImpl rankingList();

    RankingImpl ranking();

    RankingRowImpl rankingRow();

    ParticipantImpl participant();
}
