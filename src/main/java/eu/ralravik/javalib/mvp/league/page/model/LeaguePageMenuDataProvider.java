/*
 * Connects a tabbed menu to section-based loading. getMenu and getDataForTab each store a callback
 * and then ask the SectionUpdateListener to update the section owning the tab. When the loader
 * calls onLoadFinished, the menu callback runs first and then the data callback. Each request
 * replaces the earlier callback of its kind, and callbacks are never cleared, so later
 * onLoadFinished calls fire them again.
 */
package eu.ralravik.javalib.mvp.league.page.model;

import eu.ralravik.javalib.data.league.page.Section;
import eu.ralravik.javalib.mvp.menu.model.MenuModelDataProvider;
import eu.ralravik.javalib.tabMenu.Menu;
import eu.ralravik.javalib.tabMenu.Tab;
import eu.ralravik.javalib.tabMenu.menuManager.TabConfig;
import eu.ralravik.javalib.tabMenu.menuManager.TabConfigFactory;
import eu.ralravik.javalib.tabMenu.menuManager.TabSchemeItem;

import java.util.HashMap;

public class LeaguePageMenuDataProvider<T> implements MenuModelDataProvider<Tab, T> {

	public interface SectionUpdateListener<T> {
		void requestUpdate(Section section);
	}

	public interface SectionDataProvider<T> {
		T getDataForTab(Tab tab);
		HashMap<TabSchemeItem.Id, TabConfig> getMenuTabs(Tab tab);
	}

	public interface SectionDataListener<T> {
		void onLoadFinished(SectionDataProvider<T> dataProvider);
	}

	public interface MenuFactory {
		Menu getMenu(HashMap<TabSchemeItem.Id, TabConfig> tabSchemeItemTabConfigHashMap);
	}

	/**
	 * Single map reused by every menu build; getTabs clears and refills this same instance each
	 * time.
	 */
	private final HashMap<TabSchemeItem.Id, TabConfig> tabs = new HashMap<TabSchemeItem.Id, TabConfig>();
	private final Tab standingsTab;
	private final Tab resultsTab;
	private final Tab fixturesTab;

	private final SectionUpdateListener<T> onSectionChangeListener;
	/**
	 * Set by getDataForTab; onLoadFinished skips it while it is null.
	 */
	private SectionDataListener<T> sectionDataListener;
	private SectionDataListener<T> sectionMenuListener;
	private final MenuFactory menuFactory;

	public LeaguePageMenuDataProvider(Tab standingsTab, Tab resultsTab, Tab fixturesTab, SectionUpdateListener<T> onSectionChangeListener, MenuFactory menuFactory) {
		this.standingsTab = standingsTab;
		this.resultsTab = resultsTab;
		this.fixturesTab = fixturesTab;
		this.onSectionChangeListener = onSectionChangeListener;
		this.menuFactory = menuFactory;
	}

	@Override
	public void getMenu(final Tab tab, final MenuListener menuListener) {
		// Only the latest getMenu request is kept; an earlier listener that has not finished yet
		// is dropped.
		sectionMenuListener = new SectionDataListener<T>() {
			@Override
			public void onLoadFinished(SectionDataProvider<T> dataProvider) {
				HashMap<TabSchemeItem.Id, TabConfig> tabs = dataProvider.getMenuTabs(tab);
				final HashMap<TabSchemeItem.Id, TabConfig> hashMap = getTabs();
				// Section tabs are put after the three fixed tabs, so a section entry with the
				// same id, for example STANDINGS, replaces the fixed one.
				hashMap.putAll(tabs);
				final Menu menu = menuFactory.getMenu(hashMap);
				menuListener.onLoadFinished(tab, menu);
			}
		};
		// The callback is stored first so that a completion delivered during this call still finds
		// it.
		requestSection(tab);
	}

	private HashMap<TabSchemeItem.Id, TabConfig> getTabs() {
		tabs.clear();
		// Each fixed tab's sub-menu list is emptied before the tab is wrapped again; a fixed tab
		// with a null menu would throw NullPointerException here.
		clearTab(standingsTab);
		clearTab(resultsTab);
		clearTab(fixturesTab);
		tabs.put(TabSchemeItem.Id.STANDINGS, TabConfigFactory.make(standingsTab.getTitle(), standingsTab));
		tabs.put(TabSchemeItem.Id.RESULTS, TabConfigFactory.make(resultsTab.getTitle(), resultsTab));
		tabs.put(TabSchemeItem.Id.FIXTURES, TabConfigFactory.make(fixturesTab.getTitle(), fixturesTab));
		return tabs;
	}

	private void clearTab(Tab tab) {
		tab.getMenu().getMenuTabs().clear();
	}

	@Override
	public void getDataForTab(final Tab tab, final DataListener<Tab, T> listener) {
		sectionDataListener = new SectionDataListener<T>() {
			@Override
			public void onLoadFinished(SectionDataProvider<T> dataProvider) {
				listener.onLoadFinished(tab, dataProvider.getDataForTab(tab));
			}
		};
		requestSection(tab);
	}

	private void requestSection(Tab tab) {
		// The section comes from the root tab, so a nested tab loads its top-level tab's section.
		Tab tabParent = getTabParent(tab);
		// A root with no scheme id or any other id leaves section null, and null is still passed
		// to requestUpdate.
		Section section = null;
		if(tabParent != null && tabParent.getTabSchemeId() != null){
			switch (tabParent.getTabSchemeId()){
				case STANDINGS:
					section = Section.STANDINGS;
					break;
				case RESULTS:
					section = Section.RESULTS;
					break;
				case FIXTURES:
					section = Section.FIXTURES;
					break;
				default:
					break;
			}
		}
		onSectionChangeListener.requestUpdate(section);
	}

	// Walks up the menu hierarchy and returns the top-most tab
	private Tab getTabParent(Tab tab) {
		// Example: tab C in a menu owned by B, whose menu is owned by root A, yields A; a null tab
		// returns null.
		Tab result = tab;
		if(tab != null){
			Menu parentMenu = tab.getParentMenu();
			if(parentMenu != null){
				Tab parentTab = parentMenu.getParentTab();
				if(parentTab != null){
					result = getTabParent(parentTab);
				}
			}
		}
		return result;
	}

	public void onLoadFinished(SectionDataProvider<T> dataProvider) {
		if(sectionMenuListener!=null){
			sectionMenuListener.onLoadFinished(dataProvider);
		}
		if(sectionDataListener!=null){
			sectionDataListener.onLoadFinished(dataProvider);
		}
	}
}
