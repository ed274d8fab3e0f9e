/*
 * Supplies a fallback participant-page configuration with a single results tab. Its loader builds
 * a placeholder page in memory from the sport id instead of fetching a participant. Every getter
 * creates new objects on each call, so nothing is shared between callers or between calls.
 */
package eu.ralravik.RalraVik_cz.sportList.dependency.participantPage;

import android.content.Context;

import eu.ralravik.RalraVik_cz.data.ParticipantModel;
import eu.ralravik.RalraVik_cz.data.event.list.DataProviderRowManager;
import eu.ralravik.RalraVik_cz.data.event.list.EventListEntity;
import eu.ralravik.RalraVik_cz.data.event.list.dataProviderBuilder.DataProviderBuilder;
import eu.ralravik.RalraVik_cz.data.event.list.dataProviderBuilder.DataProviderBuilderImpl;
import eu.ralravik.RalraVik_cz.data.participant.DataListFactory;
import eu.ralravik.RalraVik_cz.data.participant.DataListFactoryImpl;
import eu.ralravik.RalraVik_cz.data.participant.ParticipantPage;
import eu.ralravik.RalraVik_cz.data.participant.ParticipantPageTabs;
import eu.ralravik.RalraVik_cz.loader.AbstractLoader;
import eu.ralravik.RalraVik_cz.loader.EmptyLoader;
import eu.ralravik.RalraVik_cz.loader.ParticipantPageLoaderFactory;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.RalraVik_cz.view.fragment.detail.Tab;

import java.util.Arrays;
import java.util.List;

class EmptyParticipantPageConfig implements ParticipantPageConfig {

    EmptyParticipantPageConfig() {
    }

    @Override
    public List<? extends Tab> getTabs() {
        // Arrays.asList gives a fixed-size list, so callers cannot add or remove tabs from it.
        return Arrays.asList(ParticipantPageTabs.RESULTS);
    }

    @Override
    public DataListFactory getDataListFactory() {
        return new DataListFactoryImpl();
    }

    @Override
    public ParticipantPageLoaderFactory getLoaderFactory() {
        return new ParticipantPageLoaderFactory() {
            @Override
            public AbstractLoader<AbstractLoader.ResponseHolder<ParticipantPage>> make(Context context, String id, int sportId, int pageType) {
                // Builds a participant with empty id and name, carrying only the sport looked up
                // from sportId.
                ParticipantModel participantModel = new ParticipantModel.Builder("")
                        .setName("").addSport(Sports.getById(sportId)).build();
                ParticipantPage pp = new ParticipantPage(new EventListEntity(), participantModel);
                // The loader is handed the ready-made page rather than a participant id to fetch.
                return new EmptyLoader<>(context, pp);
            }
        };
    }

    @Override
    public DataProviderBuilder getDataProviderBuilder() {
        // Creates a new row manager on each call, whereas the factory's cached configs share one.
        return new DataProviderBuilderImpl(new DataProviderRowManager());
    }
}
