/*
 * Builds a tournament search result item from its template, stage, tournament and country ids, a
 * favourite key and a base result item.
 */
package eu.ralravik.javalib.parser.search;

import eu.ralravik.javalib.data.search.ResultItemModel;
import eu.ralravik.javalib.data.search.TournamentResultItemModel;

public interface TournamentResultItemModelFactory {
    TournamentResultItemModel make(String tournamentTemplateId, String favouriteKey, String[] tournamentStageIds,
                                   String tournamentId, int countryId, ResultItemModel resultItemModel);
}
