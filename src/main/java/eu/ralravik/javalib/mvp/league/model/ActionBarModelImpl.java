/*
 * Holds the four values that fill a league list's action bar. All are set once in the constructor
 * and never changed, and the league list presenter reads each of them on every onLoad.
 */
package eu.ralravik.javalib.mvp.league.model;

import eu.ralravik.javalib.mvp.actionbar.view.ActionBarFiller;

/**
 * Action bar of a league list: left icon, sport, subtitle (e.g. the day) and title.
 */
public class ActionBarModelImpl {
    private final int icon;
    private final ActionBarFiller.Sport sport;
    /**
     * Passed on to setSubTitle exactly as given, null included; nothing here replaces a missing
     * subtitle with a default.
     */
    private final String subTitle;
    private final String title;

    public ActionBarModelImpl(int icon, ActionBarFiller.Sport sport, String subTitle, String title) {
        this.icon = icon;
        this.sport = sport;
        this.subTitle = subTitle;
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public ActionBarFiller.Sport getSport() {
        return sport;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }
}
