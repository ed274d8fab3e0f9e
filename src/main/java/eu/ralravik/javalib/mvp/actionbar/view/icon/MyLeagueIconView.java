package eu.ralravik.javalib.mvp.actionbar.view.icon;

/**
 * Action bar button adding a league to (or removing it from) my leagues.
 */
public interface MyLeagueIconView {
    int getSportId();

    String getTemplateId();

    /**
     * Shows the opposite state.
     */
    void toggle();
}
