package eu.ralravik.RalraVik_cz.mvp.ranking.view;

import android.os.Bundle;

import eu.ralravik.javalib.mvp.Presenter;
import eu.ralravik.javalib.mvp.rankingList.presenter.model.ActionBarModel;

/**
 * Makes the action bar presenter of a ranking list for one layout (phone or two pane).
 */
interface PresenterFactory {
    Presenter<Bundle> make(ActionBarModel model);
}
