package eu.ralravik.RalraVik_cz.mvp.search.filter.presenter;

import android.os.Bundle;

import eu.ralravik.RalraVik_cz.data.search.SearchResultList;
import eu.ralravik.javalib.dependency.State;
import eu.ralravik.javalib.mvp.Presenter;
import eu.ralravik.javalib.mvp.menu.model.MenuModelDataProvider;
import eu.ralravik.javalib.mvp.menu.model.MenuModelImpl;
import eu.ralravik.javalib.mvp.menu.presenter.MenuPresenterImpl;
import eu.ralravik.javalib.mvp.menu.view.MenuView;
import eu.ralravik.javalib.mvp.menu.view.TabsContentView;
import eu.ralravik.javalib.tabMenu.Tab;
import eu.ralravik.javalib.tabMenu.tools.MenuOpenPathValidatorImpl;

/**
 * The search filter tabs and the result list under them: a tab menu whose data comes from the
 * search screen's provider. The open tab is kept in the saved state.
 */
public class SearchPresenter implements Presenter<Bundle> {

    private final MenuPresenterImpl<SearchResultList> menuPresenter;

    public SearchPresenter(MenuView menuView, TabsContentView<SearchResultList> contentView,
                           MenuModelDataProvider<Tab, SearchResultList> dataProvider) {
        MenuModelImpl<Tab, SearchResultList> menuModel = new MenuModelImpl<>();
        menuModel.setData(dataProvider);
        menuPresenter = new MenuPresenterImpl<>(menuView, contentView, menuModel, new MenuOpenPathValidatorImpl());
    }

    @Override
    public void onLoad(State<Bundle> state) {
        menuPresenter.onLoad(state);
    }

    @Override
    public void onSave(State<Bundle> state) {
        menuPresenter.onSave(state);
    }
}
