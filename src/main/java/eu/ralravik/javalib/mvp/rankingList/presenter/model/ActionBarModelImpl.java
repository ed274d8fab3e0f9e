/*
 * Holds the fixed action bar values of a ranking list and returns them through the ActionBarModel
 * getters. The values are taken in the constructor, and with no setters one instance describes one
 * bar for its whole life.
 */
package eu.ralravik.javalib.mvp.rankingList.presenter.model;

import eu.ralravik.javalib.mvp.actionbar.view.ActionBarFiller;

public class ActionBarModelImpl implements ActionBarModel {
    private final ActionBarFiller.Sport sport;
    private final int icon;
    private final String title;
    /**
     * Returned exactly as given, null included; no default is applied here.
     */
    private final String subTitle;

    public ActionBarModelImpl(ActionBarFiller.Sport sport, int icon, String title, String subTitle) {
        this.sport = sport;
        this.icon = icon;
        this.title = title;
        this.subTitle = subTitle;
    }

    @Override
    public ActionBarFiller.Sport getSport() {
        return sport;
    }

    @Override
    public int getIcon() {
        return icon;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getSubTitle() {
        return subTitle;
    }
}
