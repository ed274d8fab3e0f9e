/*
 * Read-only options for building an event list provider. In the rows shown, only the empty message
 * and the sport are read, by DataProviderRowManager.addListEmptyMessage.
 */
package eu.ralravik.RalraVik_cz.data.event.list;

import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.sportList.dependency.participantPage.ParticipantPageConfigFactory;
import eu.ralravik.RalraVik_cz.utils.TabTypes;
import eu.ralravik.javalib.utils.sort.ListSort;

import java.util.Map;

/**
 * Defines the settings used when building the event list data provider.
 */
public interface EventListDataProviderSettings {
    /**
     * When non-null, this message is used instead of the sport's default empty message.
     */
    String getEmptyMessage();

    ListSort<EventEntity> getListSort();

    boolean isParticipantPage();

    boolean isIgnorePopular();

    boolean isSportSections();

    int getDay();

    boolean isAddLinks();

    /**
     * When this is null and no empty message is set, no empty-list row is added.
     */
    Sport getSport();

    boolean isSubheaderDisabled();

    boolean isAddLeagueRow();

    boolean isAddRoundRow();

    boolean isAddShowMore();

    Map<String, Object> getFilter();

    TabTypes getTab();

    boolean isShowMyGames();

    boolean isShowMyTeams();

    String getMyTeamsEmptyMessage();

    boolean isShowParticipantsWithoutEvents();

    ParticipantPageConfigFactory.ConfigType getParticipantPageConfigFactory();
}
