/*
 * Turns the fragment arguments and the currently selected FilterType into an
 * EventListDataProviderSettingsImpl through its Builder. The filter can change; the my-games tab
 * menu sets it. The arguments must be supplied through setEventListFragmentArguments before
 * makeSettings, which reads them on every call. A league id in the arguments takes precedence over
 * the selected filter.
 */
package eu.ralravik.RalraVik_cz.mvp.event.list.model;

import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.data.event.list.EventListDataProviderSettingsImpl;
import eu.ralravik.RalraVik_cz.data.event.list.EventListEntity;
import eu.ralravik.RalraVik_cz.mvp.event.list.view.FilterType;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.RalraVik_cz.utils.TabTypes;

import java.util.HashMap;
import java.util.Map;

public class EventListDataProviderSettingsFactoryImpl implements EventListDataProviderSettingsFactory {

    private FilterType currentFilter;
    private EventListFragmentArguments eventListFragmentArguments;

    public EventListDataProviderSettingsFactoryImpl(FilterType currentFilter) {
        this.currentFilter = currentFilter;
    }

    @Override
    public void setCurrentFilter(FilterType currentFilter) {
        this.currentFilter = currentFilter;
    }

    @Override
    public EventListDataProviderSettingsImpl makeSettings() {
        Map<String, Object> filter = new HashMap<>();
        EventListDataProviderSettingsImpl.Builder builder = new EventListDataProviderSettingsImpl.Builder();
        // Stays null unless a league id is present, and its null-ness picks the branch below. With
        // league id L and stage id S it holds two rules keyed for getLeague: template L and stage
        // S. With no stage it holds only the template rule.
        Map<String, Object> filterBase = null;
        if (eventListFragmentArguments.getLeagueId() != null) {
            filterBase = new HashMap<>();
            filterBase.put(EventListEntity.FilterType.leagueTemplate.getRuleForMethod("getLeague"), eventListFragmentArguments.getLeagueId());
            if (eventListFragmentArguments.getStageId() != null) {
                filterBase.put(EventListEntity.FilterType.leagueStageId.getRuleForMethod("getLeague"), eventListFragmentArguments.getStageId());
            }
        }

        boolean showMyGames;
        boolean showMyTeams;

        // Without a league, the filter map and both show flags come from the selected FilterType.
        // The three my-teams sub-filters also set builder extras, and any other filter value adds
        // nothing.
        if (filterBase == null) {
            filter = currentFilter.filter;
            showMyGames = currentFilter.showMyGames;
            showMyTeams = currentFilter.showMyTeams;

            switch (currentFilter) {
                case FILTER_MY_TEAMS_ALL_MATCHES:
                    builder.setShowParticipantsWithoutEvents(true);
                    break;
                case FILTER_MY_TEAMS_TODAY:
                    builder.setMyTeamsEmptyMessage(Translate.get("TRANS_MATCH_LIST_NOT_FOUND_TODAY"));
                    break;
                case FILTER_MY_TEAMS_LIVE:
                    builder.setMyTeamsEmptyMessage(Translate.get("TRANS_MATCH_LIST_NOT_FOUND_LIVE"));
                    break;
            }
        } else {
            // On a league screen the selected filter is ignored: links are added and both my games
            // and my teams are shown.
            builder.setAddLinks(true);
            showMyTeams = showMyGames = true;
            filter = filterBase;
        }

        builder.setFilter(filter);
        builder.setShowMyTeams(showMyTeams);
        builder.setShowMyGames(showMyGames);
        builder.setSport(Sports.getById(eventListFragmentArguments.getSportId()));
        // Sport sections and ignoring popular are switched on together, and only on the my-games
        // tab.
        builder.setSportSections(eventListFragmentArguments.getTab() == TabTypes.MYGAMES);
        builder.setIgnorePopular(eventListFragmentArguments.getTab() == TabTypes.MYGAMES);
        builder.setDay(eventListFragmentArguments.getDay());
        builder.setTab(eventListFragmentArguments.getTab());

        return builder.build();
    }

    public void setEventListFragmentArguments(EventListFragmentArguments eventListFragmentArguments) {
        this.eventListFragmentArguments = eventListFragmentArguments;
    }

    @Override
    public FilterType getCurrentFilter() {
        return currentFilter;
    }
}
