/*
 * Searches as the user types and shows the results in a tabbed list, where each tab selects a
 * result filter. Text from the action-bar field reaches searchText either after a 500 ms pause in
 * typing or at once on Enter; searchText stores the query and restarts a single loader, whose
 * SearchLoader is built from the current searchQuery and searchFilter. The loader result goes to
 * the listener and tab that the presenter last passed to getDataForTab, and tab changes come back
 * through that same method, which updates the filter and also restarts the loader. The loader is
 * created in onStart, and restartLoader does nothing until it exists. Presenter state is saved in
 * a nested bundle and restored in onCreate.
 */
package eu.ralravik.RalraVik_cz;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.data.search.SearchResultAdapterItem;
import eu.ralravik.RalraVik_cz.data.search.SearchResultList;
import eu.ralravik.RalraVik_cz.dependency.AdvancedSaveState;
import eu.ralravik.RalraVik_cz.loader.AbstractLoader;
import eu.ralravik.RalraVik_cz.loader.AbstractLoader.LoaderType;
import eu.ralravik.RalraVik_cz.loader.AbstractLoader.ResponseHolder;
import eu.ralravik.RalraVik_cz.loader.LoaderManagerProxy;
import eu.ralravik.RalraVik_cz.loader.SearchLoader;
import eu.ralravik.RalraVik_cz.loader.SearchLoader.ResponseData;
import eu.ralravik.RalraVik_cz.mvp.search.filter.presenter.FilterType;
import eu.ralravik.RalraVik_cz.mvp.search.filter.presenter.SearchPresenter;
import eu.ralravik.RalraVik_cz.mvp.view.ListAdapterFactory;
import eu.ralravik.RalraVik_cz.mvp.view.MenuViewImpl;
import eu.ralravik.RalraVik_cz.mvp.view.TabListContentView;
import eu.ralravik.RalraVik_cz.view.dialog.DialogManager;
import eu.ralravik.RalraVik_cz.view.list.CustomListView;
import eu.ralravik.RalraVik_cz.view.tabMenu.MenuTabListableImpl;
import eu.ralravik.javalib.mvp.menu.model.MenuModelDataProvider;
import eu.ralravik.javalib.tabMenu.Menu;
import eu.ralravik.javalib.tabMenu.MenuFactory;
import eu.ralravik.javalib.tabMenu.Tab;
import eu.ralravik.javalib.tabMenu.TabFactory;
import eu.ralravik.javalib.utils.HashCodeBuilder;

public class SearchActivity extends SportActivity {
	/**
	 * Intent extra key; when its value equals SEARCH_TYPE_MY_TEAMS, the screen searches teams
	 * only, with one tab and no visible filter.
	 */
	public final static String ARG_SEARCH_TYPE = "ARG_SEARCH_TYPE";
	public final static String SEARCH_TYPE_MY_TEAMS = "SEARCH_TYPE_MY_TEAMS";
	private EditText searchField;
	private SearchPresenter searchPresenter;
	/**
	 * Dialog locks keyed by this class, shown and hidden through getDialogManager().
	 */
	private DialogManager.DialogLock networkErrorDialog = new DialogManager.DialogLock(
			getClass(), DialogManager.Types.NETWORK_ERROR);
	private DialogManager.DialogLock loadingDialog = new DialogManager.DialogLock(
			getClass(), DialogManager.Types.LOADING);
	/**
	 * Filter passed to each new SearchLoader; it is changed by my-teams mode in initPresenter or
	 * by the tag of the selected tab.
	 */
	private FilterType searchFilter = FilterType.ALL;
	private Tab menuDataTab;
	private MenuModelDataProvider.DataListener<Tab, SearchResultList> menuDataListener;
	private View searchFieldCleaner;
	/**
	 * Last query sent to the loader; it is null before the first search and is reset to null on a
	 * network error.
	 */
	private String searchQuery;
	private boolean disableFilter;
	
	
	private LoaderManagerProxy.LoaderCallbacks<ResponseHolder<SearchLoader.ResponseData>> searchLoaderProxy = new LoaderManagerProxy.LoaderCallbacks<ResponseHolder<SearchLoader.ResponseData>>() {

		@Override
		public LoaderManager getLoaderManager() {
			return getSupportLoaderManager();
		}

		@Override
		public int getLoaderId() {
			// The id depends only on the SEARCH loader type, so it is the same on every call, and
			// restartLoader always replaces the one search loader.
			return HashCodeBuilder.getBuilder().addValue(LoaderType.SEARCH.getId()).toHashCode();
		}

		@Override
		public boolean hasData() {
			return false;
		}

		@Override
		public Bundle getLoaderArgs() {
			return null;
		}

		@Override
		public boolean forceLoadDataOnStart() {
			return false;
		}

		@Override
		public void onRefreshContext() {

		}

		@Override
		public void onRestartContext() {

		}

		@Override
		public Loader<ResponseHolder<ResponseData>> onCreateLoader(int id, Bundle args) {
			// Reads searchQuery and searchFilter when the loader is created, so both must be
			// updated before restartLoader is called.
			return new SearchLoader(getApplicationContext(), searchQuery, searchFilter);
		}

		@Override
		public void onLoadFinished(Loader<ResponseHolder<ResponseData>> loader,
				ResponseHolder<ResponseData> data) {
			createMenu();
			
			// Hands the result to the listener and tab the presenter supplied in the most recent
			// getDataForTab call.
			menuDataListener.onLoadFinished(menuDataTab, data.get().getResult());
			getDialogManager().hide(loadingDialog);
			showKeyBoard();
		}

		@Override
		public void onLoaderReset(Loader<ResponseHolder<ResponseData>> loader) {

		}

		@Override
		public void onNetworkError() {
			// Clearing the stored query makes the next searchText call restart the loader even
			// when the text is unchanged, so pressing Enter again retries the same search.
			searchQuery = null;
			getDialogManager().show(loadingDialog);
			getDialogManager().show(networkErrorDialog);
			hideKeyboard();
		}
	};
	
	private LoaderManagerProxy<AbstractLoader.ResponseHolder<SearchLoader.ResponseData>> loaderManagerProxy = new LoaderManagerProxy<AbstractLoader.ResponseHolder<SearchLoader.ResponseData>>(
			searchLoaderProxy);

	
	private void createMenu() {
		
	}
	
	private void showKeyBoard() {
		// Focusability is restored first because hideKeyboard turns it off; the keyboard is
		// requested only if the field actually gains focus.
		searchField.setFocusableInTouchMode(true);
		searchField.setFocusable(true);
		boolean requestFocus = searchField.requestFocus();
		if(requestFocus) {
			InputMethodManager imm = (InputMethodManager)getSystemService(
				      Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(searchField, InputMethodManager.SHOW_IMPLICIT);
		}
	}
	
	private void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager)getSystemService(
			      Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(searchField.getWindowToken(), 0);
		// Making the field non-focusable stops it from taking focus back; showKeyBoard undoes this
		// once results arrive.
		searchField.setFocusable(false);
		searchField.clearFocus();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		android.support.v7.app.ActionBar supportActionBar = getSupportActionBar();
		supportActionBar.setCustomView(R.layout.search_actionbar_custom_layout);
		setContentView(R.layout.activity_search_layout);
		View barLayout = supportActionBar.getCustomView();
		View backButton = barLayout.findViewById(R.id.back_button);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		searchField = (EditText) barLayout.findViewById(R.id.search_field);
		searchField.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View view, int i, KeyEvent keyEvent) {
				// Only an Enter key-down starts an immediate search and consumes the event; other
				// keys return false and are handled normally.
				if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
					switch (i) {
					case KeyEvent.KEYCODE_ENTER:
						searchText(((TextView) view).getText().toString());
						return true;
					}
				}
				return false;
			}
		});
		final TabListContentView listView = initContentView();
		// Runs the search once typing has paused for DELAY milliseconds
		searchField.addTextChangedListener(new TextWatcher() {
			private final long DELAY = 500;

			public Runnable searchTextRunnable = new Runnable() {
				@Override
				public void run() {
					searchText(query);
				}
			};
			private Handler handler = new Handler();
			public String query;

			@Override
			public void beforeTextChanged(CharSequence charSequence, int i,
					int i2, int i3) {
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i,
					int i2, int i3) {
			}

			@Override
			public void afterTextChanged(Editable editable) {
				// Removing the pending runnable before posting again restarts the wait on each
				// edit. Typing "a" and then "b" within 500 ms runs one search for "ab", 500 ms
				// after "b". query is set after posting, but the runnable runs later on this same
				// thread, so it reads the latest text.
				handler.removeCallbacks(searchTextRunnable);
				handler.postDelayed(searchTextRunnable, DELAY);
				query = editable.toString();
				// The list is cleared on every edit, so old results vanish during the wait.
				listView.clearList();
				setSearchFieldCleanerVisibility(query);
			}
		});
		searchFieldCleaner = barLayout.findViewById(R.id.clear_search_field);
		setSearchFieldCleanerVisibility(searchQuery);
		searchFieldCleaner.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// setText("") also fires the watcher, which schedules a delayed search for ""; the
				// direct call runs that search now, so the delayed run later finds the query
				// unchanged and does nothing.
				searchField.setText("");
				searchText("");
			}
		});
		// initPresenter must run before showFilter because it sets disableFilter in my-teams mode.
		initPresenter(listView);
		showFilter();
		// Presenter state is nested under ARG_PRESENTER_STATE by onSaveInstanceState; a first
		// launch gets an empty bundle.
		Bundle state = (null == savedInstanceState) ? new Bundle()  : savedInstanceState.getBundle(ARG_PRESENTER_STATE);
		searchPresenter.onLoad(new AdvancedSaveState(state));
	}

	private TabListContentView initContentView() {
		final TabListContentView listView = (TabListContentView) findViewById(R.id.content);
		listView.setDividerHeight(0);
		listView.setListAdapterFactory(new ListAdapterFactory<CustomListView.Adapter, SearchResultList>() {
			@Override
			public CustomListView.Adapter makeAdapter(
					CustomListView.Adapter adapter, Context context,
					SearchResultList list) {
				// Builds a new adapter for each result list and ignores the adapter passed in.
				return new CustomListView.Adapter<>(
						SearchActivity.this, list.getAdapterItems(), 0);
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i,
					long l) {
				Object object = adapterView.getAdapter().getItem(i);
				// Taps on rows that are not SearchResultAdapterItem are ignored.
				if (object instanceof SearchResultAdapterItem) {
					SearchResultAdapterItem item = (SearchResultAdapterItem) object;
					item.onClicked(getNavigator());
				}
			}
		});
		return listView;
	}

	private void showFilter() {
		if(!disableFilter) {
			View filter = findViewById(R.id.filter);
		if (filter.getVisibility() != View.VISIBLE) {
			filter.setVisibility(View.VISIBLE);
			ViewParent parent = filter.getParent();
			// Brought to front so the filter is drawn above its sibling views.
			parent.bringChildToFront(filter);
		}
	}
	}

	private void initPresenter(final TabListContentView list) {
		Menu menu = MenuFactory.make();
		if(SEARCH_TYPE_MY_TEAMS.equals(getIntent().getStringExtra(ARG_SEARCH_TYPE))) {
			searchFilter = FilterType.TEAM;
			disableFilter = true;
			menu.addTab(TabFactory.make(Translate.get("TRANS_SEARCH_TEAMS").toUpperCase(), FilterType.TEAM));
		} else {
			menu.addTab(TabFactory.make(Translate.get("TRANS_SEARCH_ALL").toUpperCase(), FilterType.ALL));
			menu.addTab(TabFactory.make(Translate.get("TRANS_SEARCH_TEAMS").toUpperCase(), FilterType.TEAM));
			menu.addTab(TabFactory.make(Translate.get("TRANS_SEARCH_COMPETITIONS").toUpperCase(), FilterType.TOURNAMENT));
		}

		MenuModelDataProvider menuDataProvider = new MenuModelDataProvider<Tab, SearchResultList>() {

			@Override
			public void getDataForTab(Tab tab,
					DataListener<Tab, SearchResultList> listener) {
				// Records the tab and listener for onLoadFinished; a null tab keeps the previous
				// filter, and a tab's tag must be a FilterType.
				menuDataTab = tab;
				if(null != tab) {
					searchFilter = (FilterType)tab.getTag();
				}
				menuDataListener = listener;
				// A tab change reloads with the same query and the new filter; before onStart has
				// created the loader, this does nothing.
				restartLoader();
			}

			@Override
			public void getMenu(Tab tab, MenuListener<Tab> loader) {
				// The same Menu object is returned whatever tab is passed.
				loader.onLoadFinished(tab, menu);
			}
		};
		MenuViewImpl menuView = (MenuViewImpl) findViewById(R.id.filter);
		menuView.setTabPrototype(TabPrototype.class);
		searchPresenter = new SearchPresenter(menuView, list, menuDataProvider);
	}

	private void setSearchFieldCleanerVisibility(String query) {
		if(query != null && !query.isEmpty()) {
			searchFieldCleaner.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the button's space, so the layout does not shift as
			// text appears.
			searchFieldCleaner.setVisibility(View.INVISIBLE);
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		hideKeyboard();
	}

	private static final String ARG_PRESENTER_STATE = "ARG_PRESENTER_STATE";
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Bundle state = new Bundle();
		searchPresenter.onSave(new AdvancedSaveState(state));
		outState.putBundle(ARG_PRESENTER_STATE, state);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Creates the search loader that restartLoader needs in order to do anything.
		loaderManagerProxy.initLoader();
	}
	
	private void searchText(String text) {
		if(null == text) {
			text = "";
		}
		// Identical text causes no reload; null is treated as "".
		if (!text.equals(searchQuery)) {
			searchQuery = text;
			restartLoader();
		}
	}

	private void restartLoader() {
		LoaderManager loaderManager = getSupportLoaderManager();
		int loaderId = searchLoaderProxy.getLoaderId();
		Loader<ResponseHolder<ResponseData>> loader = (Loader<ResponseHolder<ResponseData>>) loaderManager.getLoader(loaderId);
		if(null != loader) {
			// The loading dialog is shown only when a restart actually happens; onLoadFinished
			// hides it again.
			getDialogManager().show(loadingDialog);
			loaderManager.restartLoader(loaderId, null, loaderManagerProxy);
		}
	}

	@Override
	public boolean actionBarAccessPermitted(Object caller) {
		return false;
	}

	/**
	 * Supplies the filter and tab layouts that initPresenter gives to the MenuViewImpl through
	 * setTabPrototype.
	 */
	public static class TabPrototype extends MenuTabListableImpl {
		@Override
		public int getLayoutResource() {
			return R.layout.fragment_event_list_my_teams_filter;
		}
		@Override
		public int getTabLayoutResource() {
			return R.layout.fragment_event_list_my_teams_filter_tab;
		}
	}
}
