/*
 * Describes a sport to the rest of the app and also serves as the action bar's sport through
 * ActionBarFiller.Sport. It exposes id and names, the parent and child sport relation, per-sport
 * helpers such as the layout helper and stage time config, a main bookmaker, and a set of feature
 * switches.
 */
package eu.ralravik.RalraVik_cz.sportList;

import eu.ralravik.RalraVik_cz.data.Bookmaker;
import eu.ralravik.RalraVik_cz.data.EventStage;
import eu.ralravik.RalraVik_cz.data.event.formatter.stageTime.StageTimeConfig;
import eu.ralravik.javalib.mvp.actionbar.view.ActionBarConfig;
import eu.ralravik.javalib.mvp.actionbar.view.ActionBarFiller;

import java.util.Set;

public interface Sport extends ActionBarFiller.Sport {

    int UNKNOWN_SPORT_ID = -1;

    @Override
    int getId();

    @Override
    ActionBarConfig getActionBarConfig();

    String getName();

    String getTrans(int key);

    String getMenuName();

    String getMenuSubTitle();

    /**
     * The next two methods describe the hierarchy: a sport can group child sports, and a child can
     * report its parent.
     */
    boolean isParentSport();

    Sport getParentSport();

    Set<Sport> getChildrenSports();

    EventDetailSummaryViewFactory getEventDetailSummaryViewFactory();

    LayoutHelper getLayoutHelper();

    /**
     * The flag picks the stage time config for the event list rather than for event detail.
     */
    StageTimeConfig getStageTime(boolean isEventList);

    /**
     * Two stage-name lookups exist, one general and one for the event list.
     */
    String eventStageGetName(EventStage eventStage);

    String eventStageGetNameEventList(EventStage eventStage);

    Bookmaker getMainBookmaker();

    boolean hasMatchHistorySubMenu();

    boolean hasSingleRowScore();

    boolean isParticipantLogoInEventListEnabled();

    boolean participantPageEnabled();

    boolean isEventSummaryUpdatedFromEventList();

    boolean myTeamsEnabled();

    boolean isLeagueStagesFragmentEnabled();

    boolean isEventDetailDisabled();


}
