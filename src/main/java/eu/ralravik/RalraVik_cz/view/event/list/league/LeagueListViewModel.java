package eu.ralravik.RalraVik_cz.view.event.list.league;

import eu.ralravik.RalraVik_cz.data.TournamentTemplateEntity;

/**
 * A league of the league list: its template with the short info beside it.
 */
public interface LeagueListViewModel {
    TournamentTemplateEntity tournamentTemplateEntity();

    String info();
}
