/*
 * Builds the data behind a participant's detail tabs. The page config comes from the participant
 * model's factory type and supplies both the tab list and the list factory. getDataForTab merges
 * the tab's filter with a sport-id rule, builds provider settings with a tab-specific sort and
 * asks the event list entity for a provider. It then hands that provider and the participant model
 * to the config's data list factory. enabled gates the page on a global config flag and the
 * sport's own switch.
 */
package eu.ralravik.RalraVik_cz.data.participant;

import eu.ralravik.RalraVik_cz.EventListAdapter;
import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.data.ParticipantModel;
import eu.ralravik.RalraVik_cz.data.event.list.EventListDataProviderSettingsImpl;
import eu.ralravik.RalraVik_cz.data.event.list.EventListEntity;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.RalraVik_cz.sportList.dependency.participantPage.ParticipantPageConfig;
import eu.ralravik.RalraVik_cz.view.fragment.detail.Tab;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.javalib.utils.sort.IntArrayComparator;
import eu.ralravik.javalib.utils.sort.ListSort;
import eu.ralravik.javalib.utils.sort.ListSortImpl;
import eu.ralravik.javalib.utils.sort.SortKeyProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParticipantPage {
    private final EventListEntity eventListEntity;
    private final ParticipantModel participantModel;
    private final ParticipantPageConfig participantPageConfig;

    public ParticipantPage(EventListEntity eventListEntity, ParticipantModel participantModel) {
        this.eventListEntity = eventListEntity;
        this.participantModel = participantModel;
        // make() runs once per page, so every tab call shares one config instance.
        this.participantPageConfig = participantModel.getParticipantPageConfigFactoryType()
                .make();
    }

    public EventListEntity getEventListEntity() {
        return eventListEntity;
    }

    public ParticipantModel getParticipantModel() {
        return participantModel;
    }

    public List<? extends Tab> getSortedDetailTabs() {
        return participantPageConfig.getTabs();
    }

    /**
     * Method returns ordered results for given tab
     * @param pageTab Tab to fill
     * @param sportId Sport whose events are listed
     * @return List the list of filtered results
     */
    public ArrayList<TabFragment.TabListableInterface> getDataForTab(ParticipantPageTabs pageTab, int sportId) {
        // fill filters
        final Map<String, Object> filters = new HashMap<>(pageTab.getFilter());
        // Copying first keeps the tab's shared enum map unchanged; a sport-id rule already present
        // in it would be overwritten here.
        filters.put(EventListEntity.FilterType.integer.getRuleForMethod("getSportId"), sportId);

        // fill settings
        final EventListDataProviderSettingsImpl settings = new EventListDataProviderSettingsImpl.Builder()
                .setFilter(filters)
                .setEmptyMessage(Translate.get("TRANS_MATCH_LIST_NOT_FOUND"))
                .setListSort(getEventListComparator(pageTab))
                .setSubheaderDisabled(true)
                .setIsParticipantPage(true)
                .setParticipantPageConfigFactory(participantModel.getParticipantPageConfigFactoryType())
                .setSport(Sports.getById(sportId))
                .build();

        // Fetch data
        final EventListAdapter.DataProvider eventListDataProvider = eventListEntity
                .getEventListDataProvider(settings);

        // The row objects in the returned list come entirely from the config's data list factory.
        return participantPageConfig.getDataListFactory().build(eventListDataProvider, participantModel);
    }

    private ListSort<EventEntity> getEventListComparator(ParticipantPageTabs pageTab) {
        // The tab's direction flag applies to the whole key array.
        final IntArrayComparator comparator = new IntArrayComparator(pageTab.isSortDescendant());
        final SortKeyProvider<Integer[], EventEntity> keyProvider = new SortKeyProvider<Integer[], EventEntity>() {
            @Override
            public Integer[] getSortKey(EventEntity event) {
                // Keys compare as meeting end time, then inverted meeting start time, then event
                // start time. For example, starts 100 and 200 give MAX-100 and MAX-200, so within
                // equal end times the later meeting start sorts first when ascending.
                return new Integer[]{
                    event.getLeague().getModel().meetingEndTime,
                    Integer.MAX_VALUE - event.getLeague().getModel().meetingStartTime,
                    event.getStartTime()
                };
            }
        };

        return new ListSortImpl<>(keyProvider, comparator);
    }

    public static boolean enabled(Sport sport) {
        return Config.getBool(Keys.PARTICIPANT_PAGE_ENABLED) && sport.participantPageEnabled();
    }
}
