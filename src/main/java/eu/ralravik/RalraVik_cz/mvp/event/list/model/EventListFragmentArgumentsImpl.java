/*
 * Immutable holder for event list fragment arguments, filled once through the constructor and read
 * through the interface getters.
 */
package eu.ralravik.RalraVik_cz.mvp.event.list.model;

import eu.ralravik.RalraVik_cz.loader.AbstractLoader;
import eu.ralravik.RalraVik_cz.utils.TabTypes;

public class EventListFragmentArgumentsImpl implements EventListFragmentArguments {
    private final int sportId;
    private final int day;
    private final String stageId;
    private final TabTypes tab;
    private final String leagueId;
    private final String templateId;
    private final AbstractLoader.LoaderType loaderType;

    /**
     * Sport id and day are 0 and every reference field is null, tab and loader type included, so a
     * switch on this instance's loader type throws NullPointerException.
     */
    public EventListFragmentArgumentsImpl() {
        this(0, 0, null, null, null, null, null);
    }

    /**
     * The parameter order differs from the getter order: the stage id comes before the tab.
     */
    public EventListFragmentArgumentsImpl(

            int sportId,
            int day,
            String stageIs,
            TabTypes tab,
            String leagueId,
            String templateId,
            AbstractLoader.LoaderType loaderType
    ) {
        this.sportId = sportId;
        this.day = day;
        this.stageId = stageIs;
        this.tab = tab;
        this.leagueId = leagueId;
        this.templateId = templateId;
        this.loaderType = loaderType;
    }

    @Override
    public int getSportId() {
        return sportId;
    }

    @Override
    public int getDay() {
        return day;
    }

    @Override
    public String getStageId() {
        return stageId;
    }

    @Override
    public TabTypes getTab() {
        return tab;
    }

    @Override
    public String getLeagueId() {
        return leagueId;
    }

    @Override
    public String getTemplateId() {
        return templateId;
    }

    @Override
    public AbstractLoader.LoaderType getLoaderType() {
        return loaderType;
    }
}
