/*
 * Adapts a league page updater manager, which drives separate standings, results and fixtures
 * updaters, to the single Updatable contract. Each updater reports to its own callback object,
 * which stores its result into the shared leaguePageEntity, records which section and page were
 * loaded, and forwards the whole entity to the one listener. Callers choose a section and page
 * with updateSectionAndPage and then call start, which runs only the updater for the active
 * section. isUpToDate compares the requested section and page with the last loaded ones.
 */
package eu.ralravik.RalraVik_cz.loader.league.page;

import eu.ralravik.RalraVik_cz.data.League.page.EventList;
import eu.ralravik.RalraVik_cz.data.League.page.LeaguePageEntity;
import eu.ralravik.RalraVik_cz.data.League.page.LeaguePageEntityImpl;
import eu.ralravik.RalraVik_cz.data.StandingEntity;
import eu.ralravik.RalraVik_cz.data.event.list.EventListEntity;
import eu.ralravik.javalib.data.league.page.Section;
import eu.ralravik.javalib.net.updater.Callbacks;
import eu.ralravik.javalib.net.updater.Updatable;
import eu.ralravik.javalib.net.updater.league.page.UpdaterFactory;
import eu.ralravik.javalib.net.updater.league.page.UpdaterManager;
import eu.ralravik.javalib.net.updater.league.page.UpdaterManagerImpl;

/**
 * Wrapper for UpdaterMapager to allow use it such standard implementation of Updatable
 */
public class UpdaterManagerWrapper implements Updatable<LeaguePageEntity> {

    /**
     * Set through setOnChangeListener; every forward checks it for null, so a load that finishes
     * before a listener is set still updates leaguePageEntity but is not reported.
     */
    private Callbacks<LeaguePageEntity> callbacks;
    /**
     * activeSection and activePage hold what the caller asked for, while loadedSection and
     * loadedPage hold what the last finished load delivered; isUpToDate compares the two pairs.
     */
    private Section activeSection = null;
    private Section loadedSection = null;
    private int activePage = 0;
    private int loadedPage = 0;

    private Callbacks<EventListEntity> resultsEntityCallbacks = new Callbacks<EventListEntity>() {
        @Override
        public void onLoadFinished(EventListEntity entity) {
            loadedSection = Section.RESULTS;

            // The page is read from activePage when the result arrives, not when it was requested,
            // so a page change made between start and this callback is recorded as loaded.
            loadedPage = activePage;
            // Pages are zero based: with activePage 2 and a page count of 3, 3 < 3 is false and no
            // next page is offered; with a page count of 4 it is true.
            boolean hasNextPage = activePage+1 < entity.getPageCount();
            EventList el = new EventList(loadedSection, entity, hasNextPage);

            leaguePageEntity.setResults(el);

            if (callbacks != null) {
                callbacks.onLoadFinished(leaguePageEntity);
            }
        }

        @Override
        public void onRestart() {
            if (callbacks != null) callbacks.onRestart();
        }

        @Override
        public void onNetworkError() {
            if (callbacks != null) callbacks.onNetworkError();
        }

        @Override
        public void onRefresh() {
            if (callbacks != null) callbacks.onRefresh();
        }
    };

    private Callbacks<EventListEntity> fixturesEntityCallbacks = new Callbacks<EventListEntity>() {
        @Override
        public void onLoadFinished(EventListEntity entity) {
            loadedSection = Section.FIXTURES;

            loadedPage = activePage;
            boolean hasNextPage = activePage+1 < entity.getPageCount();
            EventList el = new EventList(loadedSection, entity, hasNextPage);

            leaguePageEntity.setFixtures(el);

            if (callbacks != null) {
                callbacks.onLoadFinished(leaguePageEntity);
            }
        }

        @Override
        public void onRestart() {
            if (callbacks != null) callbacks.onRestart();
        }

        @Override
        public void onNetworkError() {
            if (callbacks != null) callbacks.onNetworkError();
        }

        @Override
        public void onRefresh() {
            if (callbacks != null) callbacks.onRefresh();
        }
    };

    private Callbacks<StandingEntity> standingEntityCallbacks = new Callbacks<StandingEntity>() {
        @Override
        public void onLoadFinished(StandingEntity entity) {
            leaguePageEntity.setStanding(entity);
            // Standings are not paged, so loadedPage is left alone; start sets both page counters
            // to 0 for standings so the page check in isUpToDate still passes.
            loadedSection = Section.STANDINGS;
            if (callbacks != null) {
                callbacks.onLoadFinished(leaguePageEntity);
            }
        }

        @Override
        public void onRestart() {
            // nothing currently - do not send restart to UI
        }

        @Override
        public void onNetworkError() {
            if (callbacks != null) callbacks.onNetworkError();
        }

        @Override
        public void onRefresh() {
            // nothing currently - do not send refresh to UI
        }
    };

    private final  UpdaterManager updaterManager;
    private final LeaguePageEntityImpl leaguePageEntity;

    public UpdaterManagerWrapper(
            UpdaterFactory<StandingEntity, EventListEntity, EventListEntity> updaterFactory,
            LeaguePageEntityImpl leaguePageEntity, Section activeSection) {
        this.activeSection = activeSection;
        // The three callback objects are field initializers and already exist here, so the manager
        // can route each updater's results through them.
        updaterManager = new UpdaterManagerImpl<>(
                updaterFactory,
                standingEntityCallbacks,
                resultsEntityCallbacks,
                fixturesEntityCallbacks
        );
        this.leaguePageEntity = leaguePageEntity;
    }

    @Override
    public void start() {
        // Only the updater of the active section is started; results and fixtures request the
        // current activePage.
        switch (activeSection) {
            case STANDINGS:
                activePage = 0;
                loadedPage = 0;
                updaterManager.updateStandings(leaguePageEntity.getLeaguePageModel().tournamentId());
                break;
            case RESULTS:
                updaterManager.updateResults(activePage);
                break;
            case FIXTURES:
                updaterManager.updateFixtures(activePage);
                break;
        }

    }

    /**
     * Only records the request; nothing loads until start is called, and isUpToDate stays false
     * until a load for this section and page has finished.
     */
    public void updateSectionAndPage(Section activeSection, int activePage) {
        this.activeSection = activeSection;
        this.activePage = activePage;
    }

    public Section getActiveSection() {
        return activeSection;
    }

    @Override
    public void stop() {
        updaterManager.stop();
    }

    @Override
    public void pause() {
        updaterManager.pause();
    }

    @Override
    public void setOnChangeListener(Callbacks<LeaguePageEntity> callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public boolean isUpToDate() {
        // All three must hold: the requested section and page were the last ones loaded, and the
        // manager itself reports fresh data.
        return activeSection.equals(loadedSection)
                && activePage == loadedPage
                && updaterManager.isUpToDate();
    }
}
