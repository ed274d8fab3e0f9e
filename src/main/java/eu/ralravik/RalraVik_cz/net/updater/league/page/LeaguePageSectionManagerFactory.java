/*
 * Builds a LeaguePageSectionManager that loads a league page as a chain: first a main updater for
 * the tournament stage's page model, then the section updaters run by an UpdaterManagerWrapper.
 * make() creates the main updater, the UpdatersProviderImpl and the ChainUpdater, and stores the
 * main updater and manager in fields. The anonymous data provider reads those fields to decide
 * whether the shared entity is ready. The returned manager uses the same fields to restart the
 * chain when the section or page changes.
 */
package eu.ralravik.RalraVik_cz.net.updater.league.page;

import eu.ralravik.RalraVik_cz.data.League.page.LeaguePageEntity;
import eu.ralravik.RalraVik_cz.data.League.page.LeaguePageEntityImpl;
import eu.ralravik.RalraVik_cz.loader.league.page.UpdaterManagerWrapper;
import eu.ralravik.javalib.data.context.updater.league.page.LeaguePageContextHolder;
import eu.ralravik.javalib.data.league.page.Section;
import eu.ralravik.javalib.mvp.league.page.model.LeaguePageModel;
import eu.ralravik.javalib.net.updater.ChainUpdater;
import eu.ralravik.javalib.net.updater.DataProvider;
import eu.ralravik.javalib.net.updater.Updatable;
import eu.ralravik.javalib.net.updater.Updater;

public class LeaguePageSectionManagerFactory {

    private final LeaguePageContextHolder leaguePageContextHolder;
    /**
     * The one page entity shared with the provider: the main updater's callbacks write the model
     * into it, and dataProvider hands it out.
     */
    private final LeaguePageEntityImpl leaguePageEntity = new LeaguePageEntityImpl();
    private Updater<LeaguePageModel> mainUpdater;
    private UpdaterManagerWrapper updaterManager;

    private DataProvider<LeaguePageEntity> dataProvider = new DataProvider<LeaguePageEntity>() {
        @Override
        public LeaguePageEntity getLoadedData() {
            // Returns the entity only when its model is set and both the main updater and the
            // section manager are up to date, and null in every other case.
            if (leaguePageEntity.getLeaguePageModel() != null
                    && mainUpdater.isUpToDate()
                    && updaterManager != null
                    && updaterManager.isUpToDate()
                    ) {
                return leaguePageEntity;
            }
            return null;
        }
    };

    public LeaguePageSectionManagerFactory(LeaguePageContextHolder leaguePageContextHolder) {
        this.leaguePageContextHolder = leaguePageContextHolder;
    }

    public LeaguePageSectionManager make() {
        // Written fully qualified because this package has its own class named UpdaterFactory.
        mainUpdater = eu.ralravik.RalraVik_cz.net.updater.UpdaterFactory.makeLeaguePageMainUpdater(leaguePageContextHolder.getTournamentStageId());
        final UpdatersProviderImpl updatersProvider = new UpdatersProviderImpl(
                mainUpdater,
                leaguePageEntity,
                leaguePageContextHolder);
        // Taken from the provider so that updateSectionAndPage and dataProvider act on the same
        // manager that the chain runs.
        updaterManager = updatersProvider.getUpdaterManager();

        final ChainUpdater<LeaguePageEntity> updater = new ChainUpdater<>(updatersProvider, dataProvider);

        return new LeaguePageSectionManager() {
            @Override
            public Updatable<LeaguePageEntity> getUpdater() {
                return updater;
            }

            @Override
            public void updateSectionAndPage(Section section, int page) {
                // While the main updater is still loading, only a section change restarts the chain
                if (mainUpdater.isUpToDate() || section != updaterManager.getActiveSection()) {
                    // For example, a page change in the active section restarts the chain once the
                    // main updater is up to date, but is dropped while the main updater is still
                    // loading.
                    updaterManager.updateSectionAndPage(section, page);
                    updater.start();
                }
            }
        };

    }
}
