package eu.ralravik.RalraVik_cz.sportList.dependency.participantPage;

import eu.ralravik.RalraVik_cz.data.event.list.dataProviderBuilder.DataProviderBuilder;
import eu.ralravik.RalraVik_cz.data.participant.DataListFactory;
import eu.ralravik.RalraVik_cz.loader.ParticipantPageLoaderFactory;
import eu.ralravik.RalraVik_cz.view.fragment.detail.Tab;

import java.util.List;

/**
 * What a participant page of a kind shows: its tabs, how its lists are built and loaded.
 */
public interface ParticipantPageConfig {
    List<? extends Tab> getTabs();

    DataListFactory getDataListFactory();

    ParticipantPageLoaderFactory getLoaderFactory();

    DataProviderBuilder getDataProviderBuilder();
}
