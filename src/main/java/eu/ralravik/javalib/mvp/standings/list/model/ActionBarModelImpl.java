/*
 * Holds the sport, left icon resource and title of a standings list's action bar, all fixed at
 * construction. The standings presenter reads them on each load and passes the title on unchanged,
 * null included.
 */
package eu.ralravik.javalib.mvp.standings.list.model;

import eu.ralravik.javalib.mvp.actionbar.view.ActionBarFiller;

/**
 * Action bar of a standings list: sport, left icon and title.
 */
public class ActionBarModelImpl {
    private final ActionBarFiller.Sport sport;
    private final int icon;
    private final String title;

    public ActionBarModelImpl(ActionBarFiller.Sport sport, int icon, String title) {
        this.sport = sport;
        this.icon = icon;
        this.title = title;
    }

    public ActionBarFiller.Sport getSport() {
        return sport;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}
