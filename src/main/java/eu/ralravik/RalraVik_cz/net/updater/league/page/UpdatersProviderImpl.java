/*
 * Feeds a chain updater the next batch of work for a league page: the main page updater while it
 * is not up to date, then the section updater manager. The constructor builds the UpdaterFactory
 * and UpdaterManagerWrapper from the context holder, starting at the context's section. The page
 * entity is shared with that manager and with the main updater callbacks. stop and pause pass on
 * to both the main updater and the manager.
 */
package eu.ralravik.RalraVik_cz.net.updater.league.page;

import eu.ralravik.RalraVik_cz.data.League.page.LeaguePageEntityImpl;
import eu.ralravik.RalraVik_cz.loader.league.page.UpdaterManagerWrapper;
import eu.ralravik.javalib.data.context.updater.league.page.LeaguePageContextHolder;
import eu.ralravik.javalib.mvp.league.page.model.LeaguePageModel;
import eu.ralravik.javalib.net.updater.Callbacks;
import eu.ralravik.javalib.net.updater.Updatable;
import eu.ralravik.javalib.net.updater.UpdatableWrapper;
import eu.ralravik.javalib.net.updater.Updater;
import eu.ralravik.javalib.net.updater.UpdatersProvider;

import java.util.ArrayList;
import java.util.Collection;

public class UpdatersProviderImpl implements UpdatersProvider {

    private final LeaguePageEntityImpl leaguePageEntity;
    private final Updater<LeaguePageModel> mainUpdater;
    private final UpdaterManagerWrapper updaterManager;

    public UpdatersProviderImpl(Updater<LeaguePageModel> mainUpdater,
                                LeaguePageEntityImpl leaguePageEntity,
                                LeaguePageContextHolder leaguePageContextHolder) {
        this.mainUpdater = mainUpdater;
        this.leaguePageEntity = leaguePageEntity;
        UpdaterFactory updaterFactory = new UpdaterFactory(
                leaguePageContextHolder
        );

        updaterManager = new UpdaterManagerWrapper(updaterFactory, leaguePageEntity, leaguePageContextHolder.getSection());
    }

    /**
     * Only a finished load does anything: it stores the model in the shared entity. Restart,
     * network error and refresh are ignored. The callback reads the leaguePageEntity field when it
     * runs, so being created before the constructor assigns that field does no harm.
     */
    private final Callbacks<LeaguePageModel> mainUpdaterCallbacks = new Callbacks<LeaguePageModel>() {
        @Override
        public void onLoadFinished(LeaguePageModel response) {
            leaguePageEntity.setLeaguePageModel(response);
        }

        @Override
        public void onRestart() {
        }

        @Override
        public void onNetworkError() {
        }

        @Override
        public void onRefresh() {
        }
    };

    @Override
    public Collection<Updatable> nextBulk() {

        // The main updater always comes first, and the manager is offered only once the main
        // updater reports up to date.
        if (!mainUpdater.isUpToDate()) {
            mainUpdater.addCallbacks(mainUpdaterCallbacks);
            return new ArrayList<Updatable>() {{
                // The main updater goes in wrapped in an UpdatableWrapper, while the manager is
                // added as it is.
                add(new UpdatableWrapper(mainUpdater));
            }};
        } else if (!updaterManager.isUpToDate()) {
            mainUpdater.addCallbacks(mainUpdaterCallbacks);
            return new ArrayList<Updatable>() {{
                add(updaterManager);
            }};
        }
        // When both are up to date there is nothing left to run, and null is returned instead of
        // an empty collection.
        return null;
    }

    @Override
    public void stop() {
        mainUpdater.moveToStopped();
        updaterManager.stop();
    }

    @Override
    public void pause() {
        mainUpdater.moveToPaused();
        updaterManager.pause();
    }

    /**
     * Exposed so the section manager factory drives section and page changes on this same manager
     * instance.
     */
    public UpdaterManagerWrapper getUpdaterManager() {
        return updaterManager;
    }

}
