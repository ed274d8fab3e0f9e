/*
 * Gives the league page the rows of the standings section from the entity set by
 * setStandingEntity. It picks the standing view when the stage has a table tab and the draw view
 * otherwise, and offers no sub tabs.
 */
package eu.ralravik.RalraVik_cz.mvp.league.page.model;

import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.data.StandingEntity;
import eu.ralravik.RalraVik_cz.view.ViewFiller;
import eu.ralravik.javalib.mvp.league.page.model.LeaguePageMenuDataProvider;
import eu.ralravik.javalib.tabMenu.Tab;
import eu.ralravik.javalib.tabMenu.menuManager.TabConfig;
import eu.ralravik.javalib.tabMenu.menuManager.TabSchemeItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Rows of the standings section: the table (the draw when the stage has no table).
 */
public class StandingEntityDataProvider implements LeaguePageMenuDataProvider.SectionDataProvider<List<? extends ViewFiller.ViewFill>> {

    private StandingEntity standingEntity;

    public void setStandingEntity(StandingEntity standingEntity) {
        this.standingEntity = standingEntity;
    }

    @Override
    public List<? extends ViewFiller.ViewFill> getDataForTab(Tab tab) {
        // Without an entity, the section is a new empty list.
        if (standingEntity == null) {
            return new ArrayList<>();
        }
        // For example, an entity whose tabs include TABLE gives STANDING rows, and one without
        // TABLE gives DRAW rows. The menu tab is passed through unchanged.
        EventEntity.DetailTabs detailTab = standingEntity.hasTab(StandingEntity.Tabs.TABLE)
                ? EventEntity.DetailTabs.STANDING
                : EventEntity.DetailTabs.DRAW;
        return standingEntity.getDataList(detailTab, tab);
    }

    @Override
    public HashMap<TabSchemeItem.Id, TabConfig> getMenuTabs(Tab tab) {
        return new HashMap<>();
    }
}
