package eu.ralravik.javalib.mvp.event.list.model;

import eu.ralravik.javalib.mvp.actionbar.view.ActionBarFiller;

/**
 * Action bar of a match list: sport, left icon, title (the league, or the default title when the
 * list has none), the day as subtitle and whether the calendar can change the day.
 */
public class MatchesActionbarBarModelImpl {
    private final ActionBarFiller.Sport sport;
    private final int icon;
    private final String title;
    private final String calendar;
    private final String defaultTitle;
    private final boolean calendarEnabled;

    public MatchesActionbarBarModelImpl(ActionBarFiller.Sport sport, int icon, String title, String calendar, String defaultTitle, boolean calendarEnabled) {
        this.sport = sport;
        this.icon = icon;
        this.title = title;
        this.calendar = calendar;
        this.defaultTitle = defaultTitle;
        this.calendarEnabled = calendarEnabled;
    }

    public ActionBarFiller.Sport getSport() {
        return sport;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title == null ? defaultTitle : title;
    }

    public String getCalendar() {
        return calendar;
    }

    public boolean isCalendarEnabled() {
        return calendarEnabled;
    }
}
