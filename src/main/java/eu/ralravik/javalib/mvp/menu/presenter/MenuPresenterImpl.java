package eu.ralravik.javalib.mvp.menu.presenter;

import android.os.Bundle;

import eu.ralravik.javalib.dependency.State;
import eu.ralravik.javalib.mvp.Presenter;
import eu.ralravik.javalib.mvp.menu.model.MenuModelDataProvider;
import eu.ralravik.javalib.mvp.menu.model.MenuModelUpdater;
import eu.ralravik.javalib.mvp.menu.model.TabOpenPathTracker;
import eu.ralravik.javalib.mvp.menu.model.TabOpenPathTrackerImpl;
import eu.ralravik.javalib.mvp.menu.view.MenuView;
import eu.ralravik.javalib.mvp.menu.view.TabsContentView;
import eu.ralravik.javalib.tabMenu.Menu;
import eu.ralravik.javalib.tabMenu.OnTabClickListener;
import eu.ralravik.javalib.tabMenu.Tab;
import eu.ralravik.javalib.tabMenu.tools.MenuOpenPathValidator;
import eu.ralravik.javalib.tabMenu.tools.MenuOpenPathValidatorImpl;

import java.util.HashMap;

/**
 * Shows a tab menu and the data of its open tab. The top menu comes from the model; the open
 * path (position per level) is kept in the state, and a clicked tab opens its sub menus down to
 * their default tabs. The data of the open tab goes to the content view.
 */
public class MenuPresenterImpl<D> implements Presenter<Bundle> {

    private static final String STATE_OPEN_PATH = "MenuPresenter_STATE_OPEN_PATH";

    private final MenuView menuView;
    private final TabsContentView<D> tabsContentView;
    private final MenuModelUpdater<Tab, D> menuModel;
    private final TabOpenPathTracker openPathTracker;
    private Menu menu;
    private Tab openTab;
    private HashMap<Integer, Integer> requestingPath;
    private boolean loaded;

    public MenuPresenterImpl(MenuView menuView, TabsContentView<D> tabsContentView, MenuModelUpdater<Tab, D> menuModel) {
        this(menuView, tabsContentView, menuModel, new MenuOpenPathValidatorImpl());
    }

    public MenuPresenterImpl(MenuView menuView, TabsContentView<D> tabsContentView, MenuModelUpdater<Tab, D> menuModel,
                             MenuOpenPathValidator menuOpenPathValidator) {
        this.menuView = menuView;
        this.tabsContentView = tabsContentView;
        this.menuModel = menuModel;
        this.openPathTracker = new TabOpenPathTrackerImpl(menuOpenPathValidator);
    }

    private final OnTabClickListener onTabClickListener = new OnTabClickListener() {
        @Override
        public void onTabClick(int level, int position) {
            Integer open = openPathTracker.getOpenPath().get(level);
            if (open != null && open == position) {
                return;
            }
            openPathTracker.select(level, position);
            showOpenPath();
        }
    };

    private final MenuModelDataProvider.MenuListener<Tab> menuListener = new MenuModelDataProvider.MenuListener<Tab>() {
        @Override
        public void onLoadFinished(Tab tab, Menu loadedMenu) {
            if (!loaded) {
                return;
            }
            menu = loadedMenu;
            showOpenPath();
        }
    };

    private final MenuModelDataProvider.DataListener<Tab, D> dataListener = new MenuModelDataProvider.DataListener<Tab, D>() {
        @Override
        public void onLoadFinished(Tab tab, D data) {
            if (loaded && tab == openTab) {
                tabsContentView.setData(data);
            }
        }
    };

    @Override
    @SuppressWarnings("unchecked")
    public void onLoad(State<Bundle> state) {
        loaded = true;
        if (state != null && state.getStorage() != null && state.getStorage().containsKey(STATE_OPEN_PATH)) {
            openPathTracker.setOpenPath((HashMap<Integer, Integer>) state.getStorage().getSerializable(STATE_OPEN_PATH));
        }
        menuModel.getMenu(null, menuListener);
    }

    @Override
    public void onSave(State<Bundle> state) {
        loaded = false;
        if (state != null && state.getStorage() != null) {
            state.getStorage().putSerializable(STATE_OPEN_PATH, new HashMap<>(openPathTracker.getOpenPath()));
        }
    }

    /**
     * Shows the rows along the open path (default tabs where the path ends) and asks for the data
     * of the open tab.
     */
    private void showOpenPath() {
        if (menu == null) {
            return;
        }
        if (!openPathTracker.isValidFor(menu)) {
            openPathTracker.setOpenPath(null);
        }
        Menu levelMenu = menu;
        Tab tab = null;
        int level = 0;
        while (levelMenu != null && !levelMenu.getMenuTabs().isEmpty()) {
            Integer position = openPathTracker.getOpenPath().get(level);
            if (position == null) {
                position = levelMenu.getMenuTabs().indexOf(levelMenu.getDefaultTab());
                openPathTracker.select(level, position);
            }
            menuView.setMenu(level, levelMenu, position, onTabClickListener);
            tab = levelMenu.getMenuTabs().get(position);
            levelMenu = tab.getMenu();
            level++;
        }
        menuView.removeMenus(level);
        openTab = tab;
        // a provider that answers at once may rebuild the menu, which shows the same path again:
        // that nested pass only redraws, so the request does not recurse
        if (tab != null && !openPathTracker.getOpenPath().equals(requestingPath)) {
            requestingPath = new HashMap<>(openPathTracker.getOpenPath());
            try {
                menuModel.getDataForTab(tab, dataListener);
            } finally {
                requestingPath = null;
            }
        }
    }
}
