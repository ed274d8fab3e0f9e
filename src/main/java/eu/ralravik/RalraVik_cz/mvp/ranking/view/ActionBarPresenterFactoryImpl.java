/*
 * Builds action-bar presenters for the ranking screen by wrapping an ActionBarModel in a presenter
 * from the injected PresenterFactory. The model combines the sport looked up by the stored id, a
 * back icon, a title and the translated rankings label. The no-argument make is used before any
 * data exists and passes an empty title, while the entity variant takes the title from the loaded
 * RankingListEntity.
 */
package eu.ralravik.RalraVik_cz.mvp.ranking.view;

import android.os.Bundle;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.data.ranking.RankingListEntity;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.javalib.mvp.Presenter;
import eu.ralravik.javalib.mvp.league.model.ActionBarPresenterFactory;
import eu.ralravik.javalib.mvp.rankingList.presenter.model.ActionBarModel;
import eu.ralravik.javalib.mvp.rankingList.presenter.model.ActionBarModelImpl;

public class ActionBarPresenterFactoryImpl implements ActionBarPresenterFactory<Bundle, RankingListEntity> {

    private final PresenterFactory presenterFactory;
    private final int sportId;

    public ActionBarPresenterFactoryImpl(int sportId, PresenterFactory presenterFactory) {
        this.sportId = sportId;
        this.presenterFactory = presenterFactory;
    }

    @Override
    public Presenter<Bundle> make() {
        return presenterFactory.make(
                makeActionBarModel("")
        );
    }

    @Override
    public Presenter<Bundle> make(RankingListEntity rankingListEntity) {
        // The entity must be non-null, because its title is read before the presenter factory is
        // called.
        return presenterFactory.make(
                makeActionBarModel(rankingListEntity.getActionBarTitle())
        );
    }

    ActionBarModel makeActionBarModel(String title) {
        return new ActionBarModelImpl(
                Sports.getById(sportId),
                R.drawable.layout_back_icon,
                title,
                Translate.get("TRANS_RANKINGS")
        );
    }
}
