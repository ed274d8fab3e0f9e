package eu.ralravik.javalib.mvp.rankingList.presenter.model;

import eu.ralravik.javalib.mvp.actionbar.view.ActionBarFiller;

/**
 * Action bar of a ranking list: sport, left icon, title and subtitle.
 */
public interface ActionBarModel {
    ActionBarFiller.Sport getSport();

    int getIcon();

    String getTitle();

    String getSubTitle();
}
