/*
 * Collects the four parts of a participant-page configuration through chained setters and turns
 * them into a ParticipantPageConfigImpl, checking that every part was given. Setters may be called
 * in any order and overwrite earlier values; only build validates.
 */
package eu.ralravik.RalraVik_cz.sportList.dependency.participantPage;

import eu.ralravik.RalraVik_cz.data.event.list.dataProviderBuilder.DataProviderBuilder;
import eu.ralravik.RalraVik_cz.data.participant.DataListFactory;
import eu.ralravik.RalraVik_cz.loader.ParticipantPageLoaderFactory;
import eu.ralravik.RalraVik_cz.view.fragment.detail.Tab;

import java.util.ArrayList;

public class ParticipantPageConfigBuilder {
    /**
     * Stored by reference and handed unchanged to the built config, so later changes to the list
     * show through.
     */
    private ArrayList<? extends Tab> tabs;
    private DataListFactory dataListFactory;
    private ParticipantPageLoaderFactory participantPageLoaderFactory;
    private DataProviderBuilder dataProviderBuilder;

    public ParticipantPageConfigBuilder setTabs(ArrayList<? extends Tab> tabs) {
        this.tabs = tabs;
        return this;
    }

    public ParticipantPageConfigBuilder setDataListFactory(DataListFactory dataListFactory) {
        this.dataListFactory = dataListFactory;
        return this;
    }

    public ParticipantPageConfigBuilder setParticipantPageLoaderFactory(ParticipantPageLoaderFactory participantPageLoaderFactory) {
        this.participantPageLoaderFactory = participantPageLoaderFactory;
        return this;
    }

    public ParticipantPageConfigBuilder setDataProviderBuilder(DataProviderBuilder dataProviderBuilder) {
        this.dataProviderBuilder = dataProviderBuilder;
        return this;
    }

    /**
     * Throws IllegalStateException if any part is null or the tab list is empty. A builder can be
     * built more than once, and each result shares the same parts.
     */
    public ParticipantPageConfig build() {
        if (tabs == null || tabs.isEmpty() || dataListFactory == null ||
                participantPageLoaderFactory == null || dataProviderBuilder == null) {
            throw new IllegalStateException("Tabs, dataListFactory, participantPageLoaderFactory and dataProviderBuilder cannot be empty!");
        }
        return new ParticipantPageConfigImpl(tabs, dataListFactory, participantPageLoaderFactory,
                dataProviderBuilder);
    }
}
