package eu.ralravik.javalib.mvp.event.list.model;

import eu.ralravik.javalib.mvp.actionbar.view.ActionBarFiller;

/**
 * Action bar of the live list: sport, left icon and the live title.
 */
public class LiveActionBarModelImpl {
    private final ActionBarFiller.Sport sport;
    private final int icon;
    private final String title;

    public LiveActionBarModelImpl(ActionBarFiller.Sport sport, int icon, String title) {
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
