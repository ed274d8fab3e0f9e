/*
 * Holds the league page's action bar values. The pane layout, icon and sport are fixed at
 * construction, while the league name and template id are filled in later through the chained
 * setters. The page presenter reads all five on each onLoad, so values set after a load show only
 * at the next load.
 */
package eu.ralravik.javalib.mvp.league.page.model;

import eu.ralravik.javalib.mvp.actionbar.view.ActionBarFiller;

/**
 * Action bar of a league page. The league name and template id arrive with the data.
 */
public class ActionBarModelImpl {
    private final boolean isTwoPane;
    private final int icon;
    private final ActionBarFiller.Sport sport;
    /**
     * Null until setLeagueName is called; the presenter shows an empty title for null.
     */
    private String leagueName;
    /**
     * Null until setTemplateId is called; while it is null, the presenter does not set up the
     * my-leagues button.
     */
    private String templateId;

    public ActionBarModelImpl(boolean isTwoPane, int icon, ActionBarFiller.Sport sport) {
        this.isTwoPane = isTwoPane;
        this.icon = icon;
        this.sport = sport;
    }

    /**
     * Returns this so both late setters can be chained in one expression.
     */
    public ActionBarModelImpl setLeagueName(String leagueName) {
        this.leagueName = leagueName;
        return this;
    }

    public ActionBarModelImpl setTemplateId(String templateId) {
        this.templateId = templateId;
        return this;
    }

    public boolean isTwoPane() {
        return isTwoPane;
    }

    public int getIcon() {
        return icon;
    }

    public ActionBarFiller.Sport getSport() {
        return sport;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public String getTemplateId() {
        return templateId;
    }
}
