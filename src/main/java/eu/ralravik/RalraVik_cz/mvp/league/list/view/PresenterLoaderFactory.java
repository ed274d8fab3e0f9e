/*
 * Assembles what the league list fragment needs: the loader that yields the list presenter
 * factory, the action bar presenter factory and the navigator. makePresenterLoader wraps the
 * navigator, one fragment model and the action bar factory in a ListFragmentPresenterFactory. It
 * passes that to the league-list loader factory chosen by the sport's dependency config, along
 * with the odds-in-list setting. Action bar presenters are built afresh on each make call from the
 * sport id and day alone.
 */
package eu.ralravik.RalraVik_cz.mvp.league.list.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.Loader;

import eu.ralravik.RalraVik_cz.Common;
import eu.ralravik.RalraVik_cz.LsFragmentActivity;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.data.event.list.EventListEntity;
import eu.ralravik.RalraVik_cz.loader.AbstractLoader;
import eu.ralravik.RalraVik_cz.mvp.presenter.ListFragmentPresenterFactory;
import eu.ralravik.RalraVik_cz.mvp.view.FragmentNavigator;
import eu.ralravik.RalraVik_cz.sportList.Dependency;
import eu.ralravik.RalraVik_cz.sportList.DependencyConfig;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.RalraVik_cz.utils.settings.Settings;
import eu.ralravik.javalib.mvp.Presenter;
import eu.ralravik.javalib.mvp.actionbar.view.ActionBarFiller;
import eu.ralravik.javalib.mvp.fragment.model.FragmentModelImpl;
import eu.ralravik.javalib.mvp.league.list.presenter.ActionBarPresenter;
import eu.ralravik.javalib.mvp.league.model.ActionBarModelImpl;
import eu.ralravik.javalib.mvp.league.model.ActionBarPresenterFactory;

public class PresenterLoaderFactory {

    protected Loader<AbstractLoader.ResponseHolder<ListFragmentPresenterFactory<Bundle,
            EventListEntity>>> makePresenterLoader(final Context context,
                                                   final int sportId,
                                                   final int day,
                                                   final ActionBarPresenterFactory actionBarPresenterFactory,
                                                   LeagueListNavigator navigator) {
        // One model instance fills both model parameters of ListFragmentPresenterFactory, so both
        // roles share the same state.
        FragmentModelImpl fragmentModel =
                new FragmentModelImpl<>();
        ListFragmentPresenterFactory<Bundle, EventListEntity> pres =
                new ListFragmentPresenterFactory<Bundle, EventListEntity>(navigator,
                        fragmentModel,
                        fragmentModel,
                        actionBarPresenterFactory);



        // The loader factory is resolved per sport, so sports can load their lists differently;
        // the odds setting is read once here, and the loader only receives its value at this
        // moment.
        return Dependency.getForConfig(DependencyConfig.forSport(Sports.getById(sportId))).getLoaderFactoryResolver().getLeagueListLoaderFactory().make(
                context,
                sportId,
                day,
                Settings.getBool(Settings.Keys.ODDS_IN_LIST),
                pres);
    }

    MyActionBarPresenterFactory makeActionBarFactory(final int sportId,
                                                     final int day,
                                                     final ActionBarFiller actionBarFiller) {
        return new MyActionBarPresenterFactory(
                sportId,
                day,
                actionBarFiller
        );
    }

    /**
     * Holds only the sport id, day and filler; every presenter it returns is built new from these.
     */
    public static class MyActionBarPresenterFactory
            implements ActionBarPresenterFactory<Bundle, EventListEntity> {

        private final int sportId;
        private final int day;
        private final ActionBarFiller actionBarFiller;

        public MyActionBarPresenterFactory(int sportId, int day, ActionBarFiller actionBarFiller) {
            this.sportId = sportId;
            this.day = day;
            this.actionBarFiller = actionBarFiller;
        }

        @Override
        public Presenter<Bundle> make(EventListEntity eventListEntity) {
            // The entity is ignored, so the action bar depends only on the sport and the day.
            return make();
        }

        @Override
        public Presenter<Bundle> make() {

            String sportName = Sports.getById(sportId).getMenuName();
            // The calendar text comes from the day; the model pairs it with the sport menu icon,
            // the Sport and its menu name.
            String actionBarCalendar = Common.getActionBarCalendar(day);

            ActionBarModelImpl actionBarModel = new ActionBarModelImpl(
                    R.drawable.layout_sport_menu_icon,
                    Sports.getById(sportId),
                    actionBarCalendar,
                    sportName);

            return new ActionBarPresenter<Bundle>(
                    actionBarModel,
                    actionBarFiller);
        }
    }

    /**
     * The activity comes first here but last in the LeagueListNavigator constructor, so the
     * arguments are reordered on the way in.
     */
    LeagueListNavigator makeLeagueListNavigator(LsFragmentActivity activity, int sportId, int day, FragmentNavigator navigatorManager) {
        return new LeagueListNavigator(
                sportId,
                day,
                navigatorManager,
                activity
        );
    }
}
