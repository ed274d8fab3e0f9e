package eu.ralravik.RalraVik_cz.net.updater;

import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.data.webConfig.ConfigEntity;
import eu.ralravik.RalraVik_cz.parser.WebConfigParser;
import eu.ralravik.javalib.net.Request;
import eu.ralravik.javalib.net.Response;
import eu.ralravik.javalib.parser.SimpleParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the web config feed, DATA_URL + "config_" + project id, as a list of config rows.
 */
class WebConfigUpdater extends AbstractUpdater<List<ConfigEntity>> {

    /**
     * Null until the first feed is parsed.
     */
    private List<ConfigEntity> configEntities;

    private Request makeRequest() {
        return new Request.Builder(Config.get(Keys.DATA_URL) + "config_" + Config.get(Keys.PROJECT_ID)).build();
    }

    @Override
    protected void startImpl() {
        getFeedDownloader().makeRequest(makeRequest());
    }

    @Override
    protected void refreshImpl() {
        getFeedDownloader().makeRequest(makeRequest());
    }

    @Override
    protected void pauseImpl() {

    }

    @Override
    protected void resumeImpl() {

    }

    @Override
    protected void stopImpl() {

    }

    @Override
    protected List<ConfigEntity> getData() {
        return configEntities;
    }

    @Override
    protected void onFeedReady(Response feed) {
        // The parser ends the list with a CONFIG_LOAD_FINISHED row.
        List<ConfigEntity> entities = new ArrayList<>();
        SimpleParser.parse(new WebConfigParser(entities), feed.getFeed(), null);
        configEntities = entities;
        runOnFinishedCallbacks(entities);
    }
}
