package eu.ralravik.RalraVik_cz.data;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.data.standings.EventStandingModel;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.javalib.net.updater.standings.StandingFeeds;
import eu.ralravik.javalib.tabMenu.Menu;
import eu.ralravik.javalib.tabMenu.MenuFactory;
import eu.ralravik.javalib.tabMenu.Tab;
import eu.ralravik.javalib.tabMenu.TabFactory;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Standings of a tournament stage (and of the event they were opened from): one table model per
 * standings tab, and the feed signs that tell which tables must be downloaded again.
 */
public class StandingEntity {

    /**
     * The standings tabs, each filled from one feed. Every tab but DRAW is a sub tab of the table.
     */
    public enum Tabs {
        TABLE(StandingFeeds.TABLE, "TRANS_STANDINGS_OVERALL"),
        TABLE_HOME(StandingFeeds.TABLE_HOME, "TRANS_STANDINGS_HOME"),
        TABLE_AWAY(StandingFeeds.TABLE_AWAY, "TRANS_STANDINGS_AWAY"),
        TABLE_FORM(StandingFeeds.TABLE_FORM, "TRANS_STANDINGS_FORM"),
        LIVE_TABLE(StandingFeeds.LIVE_TABLE, "TRANS_STANDINGS_LIVE"),
        TOP_SCORERS(StandingFeeds.TOP_SCORERS, "TRANS_STANDINGS_TOP_SCORERS"),
        DRAW(StandingFeeds.DRAW, "TRANS_PORTABLE_DETAIL_BOOKMARK_STANDINGS_DRAW");

        private final StandingFeeds feed;
        private final String titleKey;

        Tabs(StandingFeeds feed, String titleKey) {
            this.feed = feed;
            this.titleKey = titleKey;
        }

        /**
         * Null for feeds that fill no tab (signs, league list).
         */
        public static Tabs forFeed(StandingFeeds feed) {
            for (Tabs tab : values()) {
                if (tab.feed == feed) {
                    return tab;
                }
            }
            return null;
        }
    }

    private final String eventId;
    private final String tournamentId;
    private final String tournamentStageId;
    private final Map<Tabs, EventStandingModel> models = new EnumMap<>(Tabs.class);
    private final Map<StandingFeeds, String> newSigns = new LinkedHashMap<>();
    private final Map<StandingFeeds, String> appliedSigns = new HashMap<>();
    private Menu menu;

    public StandingEntity(String eventId, String tournamentId, String tournamentStageId) {
        this.eventId = eventId;
        this.tournamentId = tournamentId;
        this.tournamentStageId = tournamentStageId;
    }

    public String getEventId() {
        return eventId;
    }

    public String getTournamentId() {
        return tournamentId;
    }

    public String getTournamentStageId() {
        return tournamentStageId;
    }

    public boolean hasTab(Tabs tab) {
        return models.containsKey(tab);
    }

    /**
     * The model of a tab, made (with its menu tab) on first use.
     */
    public EventStandingModel getModel(Tabs tab) {
        EventStandingModel model = models.get(tab);
        if (model == null) {
            model = new EventStandingModel();
            model.menuTab = TabFactory.make(Translate.get(tab.titleKey), tab);
            models.put(tab, model);
            menu = null;
        }
        return model;
    }

    /**
     * Sub menu of the table: one tab per loaded table in Tabs order; the draw has none.
     */
    public Menu getMenu(Tab menuTab) {
        if (menu == null) {
            menu = MenuFactory.make();
            for (Map.Entry<Tabs, EventStandingModel> entry : models.entrySet()) {
                if (entry.getKey() != Tabs.DRAW) {
                    menu.addTab(entry.getValue().tab());
                }
            }
        }
        return menu;
    }

    /**
     * Rows of the draw, or of the table chosen by menuTab (the overall table when menuTab names
     * none). Empty when nothing is loaded.
     */
    public ArrayList<TabFragment.TabListableInterface> getDataList(EventEntity.DetailTabs tab, Tab menuTab) {
        EventStandingModel model;
        if (tab == EventEntity.DetailTabs.DRAW) {
            model = models.get(Tabs.DRAW);
        } else {
            model = menuTab != null && menuTab.getTag() instanceof Tabs ? models.get(menuTab.getTag()) : null;
            if (model == null) {
                model = models.get(Tabs.TABLE);
            }
        }
        ArrayList<TabFragment.TabListableInterface> data = new ArrayList<>();
        if (model != null) {
            data.addAll(model.dataList());
        }
        return data;
    }

    public int getTabBackground(Tab menuTab) {
        return R.color.white;
    }

    /**
     * Records the sign the latest signs list gives a feed.
     */
    public void setNewSign(StandingFeeds feed, String sign) {
        newSigns.put(feed, sign);
    }

    public void clearNewSigns() {
        newSigns.clear();
    }

    public Map<StandingFeeds, String> getNewSigns() {
        return newSigns;
    }

    public Map<StandingFeeds, String> getAppliedSigns() {
        return appliedSigns;
    }
}
