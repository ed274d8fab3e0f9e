/*
 * Holds a participant-page configuration in four final fields; the constructor stores the parts
 * and each getter returns its stored reference unchanged. It does no validation itself;
 * ParticipantPageConfigBuilder.build checks the parts before calling the package-private
 * constructor.
 */
package eu.ralravik.RalraVik_cz.sportList.dependency.participantPage;

import eu.ralravik.RalraVik_cz.data.event.list.dataProviderBuilder.DataProviderBuilder;
import eu.ralravik.RalraVik_cz.data.participant.DataListFactory;
import eu.ralravik.RalraVik_cz.loader.ParticipantPageLoaderFactory;
import eu.ralravik.RalraVik_cz.view.fragment.detail.Tab;

import java.util.ArrayList;

public class ParticipantPageConfigImpl implements ParticipantPageConfig {
    private final ArrayList<? extends Tab> tabs;
    private final DataListFactory dataListFactory;
    private final ParticipantPageLoaderFactory participantPageLoaderFactory;
    private final DataProviderBuilder dataProviderBuilder;

    /**
     * Package-private, so outside this package instances come from the builder. The tab list is
     * kept by reference, not copied.
     */
    ParticipantPageConfigImpl(ArrayList<? extends Tab> tabs, DataListFactory dataListFactory,
                              ParticipantPageLoaderFactory participantPageLoaderFactory,
                              DataProviderBuilder dataProviderBuilder) {

        this.tabs = tabs;
        this.dataListFactory = dataListFactory;
        this.participantPageLoaderFactory = participantPageLoaderFactory;
        this.dataProviderBuilder = dataProviderBuilder;
    }

    @Override
    public ArrayList<? extends Tab> getTabs() {
        return this.tabs;
    }

    @Override
    public DataListFactory getDataListFactory() {
        return this.dataListFactory;
    }

    @Override
    public ParticipantPageLoaderFactory getLoaderFactory() {
        return this.participantPageLoaderFactory;
    }

    @Override
    public DataProviderBuilder getDataProviderBuilder() {
        return this.dataProviderBuilder;
    }
}
