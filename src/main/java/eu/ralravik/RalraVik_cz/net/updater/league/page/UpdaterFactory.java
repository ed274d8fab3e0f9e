/*
 * Implements the library's league page updater factory for this app, binding every updater to the
 * tournament stage from the context holder. Results and fixtures updaters differ only in the
 * Section passed to makeUpdater. All construction is passed on to the app-wide UpdaterFactory of
 * the parent package, which shares this class's simple name.
 */
package eu.ralravik.RalraVik_cz.net.updater.league.page;

import eu.ralravik.RalraVik_cz.data.StandingEntity;
import eu.ralravik.RalraVik_cz.data.event.list.EventListEntity;
import eu.ralravik.javalib.data.context.updater.league.page.LeaguePageContextHolder;
import eu.ralravik.javalib.data.league.page.Section;
import eu.ralravik.javalib.net.updater.Updater;

public class UpdaterFactory implements eu.ralravik.javalib.net.updater.league.page.UpdaterFactory<StandingEntity, EventListEntity, EventListEntity> {

    private final LeaguePageContextHolder contextHolder;

    public UpdaterFactory(LeaguePageContextHolder contextHolder) {
        this.contextHolder = contextHolder;
    }

    @Override
    public Updater<EventListEntity> makeResultsUpdater(int round) {
        return makeUpdater(Section.RESULTS, round);
    }

    @Override
    public Updater<EventListEntity> makeFixturesUpdater(int round) {
        return makeUpdater(Section.FIXTURES, round);
    }

    @Override
    public Updater<StandingEntity> makeStandingsUpdater(String previousRound) {
        // The standings metadata carries a null first field, the given previous round and the
        // stage id, and the standings updater is built from it.
        StandingEntity metadata = new StandingEntity(
                null,
                previousRound,
                contextHolder.getTournamentStageId()
        );

        return eu.ralravik.RalraVik_cz.net.updater.UpdaterFactory.makeAbstractStandingUpdater(metadata);
    }

    /**
     * Only these section updaters get the sport id as well as the stage id and round; the
     * standings updater does not.
     */
    private Updater<EventListEntity> makeUpdater(Section section, int round) {
        return eu.ralravik.RalraVik_cz.net.updater.UpdaterFactory
                .getLeaguePageUpdater(section, contextHolder.getTournamentStageId(), round, contextHolder.getSportId());
    }

}
