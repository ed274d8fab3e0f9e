/*
 * Serves an in-memory SportListEntity without downloading anything. Start and refresh immediately
 * deliver that same entity to the finished callbacks, and getData always returns it.
 */
package eu.ralravik.RalraVik_cz.net.updater;

import eu.ralravik.RalraVik_cz.data.SportListEntity;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.javalib.net.Response;

/**
 * Provides the sport list
 */
class SportListUpdater extends AbstractUpdater<SportListEntity> {

    private final SportListEntity sportListEntity;


    /**
     * getSportOrNew creates an entry for the default sport when it is missing, so the list
     * contains that sport before the first start.
     */
    SportListUpdater(SportListEntity sportListEntity) {
        super();
        this.sportListEntity = sportListEntity;
        // mark the default sport as popular
        sportListEntity.setSportPopularFromFeed(sportListEntity.getSportOrNew(Sports.getDefaultSport().getId()), true);
    }

    @Override
    public void startImpl() {
        runOnFinishedCallbacks(sportListEntity);
    }

    @Override
    public void pauseImpl() {

    }

    @Override
    public void resumeImpl() {

    }

    @Override
    public void stopImpl() {

    }

    @Override
    public SportListEntity getData() {
        return sportListEntity;
    }

    @Override
    public void refreshImpl() {
        runOnFinishedCallbacks(sportListEntity);
    }

    @Override
    protected void onFeedReady(Response feed) {

    }
}
