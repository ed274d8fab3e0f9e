/*
 * Supplies the side menu's rows from a sport list loaded through the activity's support
 * LoaderManager. update() starts the loader or reruns it. When data arrives, the first result
 * builds the adapter and every result hands that adapter to the DataListener. The rows are a
 * settings entry, a popular-sports header, then the sorted sports, with an other-sports header
 * placed before the first non-popular sport. recycle releases each row's resources, and restore
 * rebuilds the adapter from the last loaded list and hands it over again.
 */
package eu.ralravik.RalraVik_cz.view.sidemenu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.EventListActivity;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.SettingsActivity;
import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.data.SportEntity;
import eu.ralravik.RalraVik_cz.data.SportListEntity;
import eu.ralravik.RalraVik_cz.loader.AbstractLoader;
import eu.ralravik.RalraVik_cz.loader.SportListLoader;
import eu.ralravik.RalraVik_cz.lsid.User;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.view.ViewFiller;
import eu.ralravik.RalraVik_cz.view.list.CustomListView;
import eu.ralravik.javalib.utils.HashCodeBuilder;

import java.util.ArrayList;
import java.util.List;

public class SportMenuDataProvider implements ListDataProvider {

	private final EventListActivity activity;

	/**
	 * The loader id is built from this instance together with the sport-list loader type, and
	 * update uses it to find or create the loader.
	 */
	private final int loaderId = HashCodeBuilder.getBuilder()
			.addValue(this)
			.addValue(AbstractLoader.LoaderType.SPORT_LIST.getId())
			.hashCode();

	private SportListEntity sportListEntity;
	private CustomListView.Adapter<ListDataItem> sportListAdapter;

	// listener to sportListEntity AsyncLoader
	private LoaderManager.LoaderCallbacks<AbstractLoader.ResponseHolder<SportListEntity>> loaderSportListEntity
			= new LoaderManager.LoaderCallbacks<AbstractLoader.ResponseHolder<SportListEntity>>() {

		@Override
		public Loader<AbstractLoader.ResponseHolder<SportListEntity>> onCreateLoader(int id, Bundle args) {
			return new SportListLoader(activity);
		}

		@Override
		public void onLoadFinished(Loader<AbstractLoader.ResponseHolder<SportListEntity>> loader,
                AbstractLoader.ResponseHolder<SportListEntity> holder) {
			// Any response other than DATA is ignored, so the current entity, adapter and menu
			// stay as they were.
			if (holder.type() == AbstractLoader.ResponseType.DATA) {
				sportListEntity = holder.get();
				// The adapter is built only once. Later loads store the new entity, but the rows
				// do not change until restore builds a new adapter.
				if(sportListAdapter == null) {
					sportListAdapter = new CustomListView.Adapter<>(activity, getListItems(), 0);
				}
				// The listener may still be null if a load finishes before setListener is called.
				if (listener != null) {
					listener.onLoaded(sportListAdapter);
				}
			}
		}

		@Override
		public void onLoaderReset(Loader<AbstractLoader.ResponseHolder<SportListEntity>> loader) {}
	};

	SportMenuDataProvider(EventListActivity activity) {
		this.activity = activity;
	}

	/**
	 * Lets every row release what it holds. Only SettingsItem does real work here, removing its
	 * user callback.
	 */
	@Override
	public void recycle() {
		if(sportListAdapter != null) {
			int cnt = sportListAdapter.getCount();
			for(int i = 0; i < cnt; ++i) {
				sportListAdapter.getItem(i).recycle();
			}
		}
	}

	private DataListener listener;

	@Override
	public void setListener(DataListener listener) {
		this.listener = listener;
	}

	@Override
	public void update() {
		Loader loader = activity.getSupportLoaderManager().getLoader(loaderId);
		// The first call creates the loader. Later calls find the existing loader and force a
		// reload, whose result reaches onLoadFinished.
		if (loader == null) {
			activity.getSupportLoaderManager().initLoader(loaderId, null, loaderSportListEntity);
		} else {
			loader.forceLoad();
		}
	}

	@Override
	public void restore() {
		// A rebuild happens only after a load has produced an adapter, which also means
		// sportListEntity is set. The old rows are recycled first so the old settings row stops
		// listening for user changes.
		if(sportListAdapter != null) {
			recycle();
			sportListAdapter = new CustomListView.Adapter<>(activity, getListItems(), 0);
		}
		// When nothing has loaded yet, restore does nothing.
		if(listener != null && sportListAdapter != null) {
			listener.onLoaded(sportListAdapter);
		}
	}

	private List<ListDataItem> getListItems() {
		List<ListDataItem> items = new ArrayList<>();

		// The settings row takes id 1000. The popular header takes 1001 and the other-sports
		// header 1002. Sport rows use the sports' own ids.
		items.add(new SettingsItem(activity, 1000));

		long availableSportId = 1001;
		items.add(new HeaderItem(availableSportId, Translate.get("TRANS_PORTABLE_POPULAR_SPORTS")));
		boolean firstNONPopularFound = false;
		// The second header is added once, before the first non-popular sport, and never if every
		// sport is popular. Example: popular A, popular B, C, D gives Settings, 1001 header, A, B,
		// 1002 header, C, D.
		for (SportEntity sportEntity : sportListEntity.getSortedSportsForMenu()) {
			if(!firstNONPopularFound && !sportEntity.isPopular()) {
				firstNONPopularFound = true;
				items.add(new HeaderItem(availableSportId + 1, Translate.get("TRANS_PORTABLE_OTHER_SPORTS_AZ")));
			}
			items.add(new SportItem(activity, sportEntity, sportEntity.getId()));
		}

		return items;
	}

	/**
	 * The first menu row, which opens SettingsActivity. It shows the user's display name, or a
	 * not-logged-in label, and keeps that text current through a User callback.
	 */
	static class SettingsItem implements ListDataItem {

		private final Activity context;
		private final long id;
		private User.UserCallback callbacks;

		private SettingsItem(Activity context, long id) {
			this.context = context;
			this.id = id;
		}

		@Override
		public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
			// A new view is inflated on every bind, because the callback below holds on to this
			// view's TextView.
			convertView = inflater.inflate(R.layout.fragment_sport_list_settings_layout, parent, false);
			((TextView) convertView.findViewById(R.id.text)).setText(Translate.get("TRANS_PORTABLE_SETTINGS"));
			final TextView loginStatus = ((TextView) convertView.findViewById(R.id.login_status));
			// The callback from the previous bind is removed, so only the newest view gets
			// updates.
			if(callbacks != null) {
				User.getInstance().removeUserCallback(callbacks);
			}
			callbacks = new User.UserCallback() {
				@Override
				public void onChange() {
					String loginStatusText;
					if (User.getInstance().loggedIn()) {
						loginStatusText = User.getInstance().getDisplayName();
					} else {
						loginStatusText = Translate.get("TRANS_PORTABLE_NOT_LOGGED_IN");
					}
					loginStatus.setText(loginStatusText);
				}
			};
			User.getInstance().addUserCallback(callbacks);
			// Running the callback once fills in the status right away instead of waiting for the
			// next user change.
			callbacks.onChange();
			return convertView;
		}

		@Override
		public void onClick() {
			context.startActivity(new Intent(context, SettingsActivity.class));
		}

		@Override
		public long getId() {
			return id;
		}

		@Override
		public int getViewType() {
			// Each row kind returns its own view type: 3 for settings, 1 for headers, 0 for
			// sports. This lets the adapter keep recycled views apart.
			return 3;
		}

		@Override
		public boolean isSticky() {
			return false;
		}

		@Override
		public void recycle() {
			// Without this, the User singleton would keep calling back into a view that is no
			// longer shown.
			if(callbacks != null) {
				User.getInstance().removeUserCallback(callbacks);
			}
		}
	}

	static class HeaderItem implements ListDataItem {

		private final long id;
		private final String label;

		private HeaderItem(long id, String label) {
			this.id = id;
			this.label = label;
		}

		@Override
		public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
			HeaderViewHolder holder;
			// A recycled view is reused only when it carries a HeaderViewHolder tag. Otherwise a
			// header view is inflated and tagged.
			if (convertView == null || !(convertView.getTag() instanceof HeaderViewHolder)) {
				holder = new HeaderViewHolder();
				convertView = inflater.inflate(R.layout.fragment_sport_list_header_layout, parent, false);
				holder.sectionName = (TextView) convertView.findViewById(R.id.text1);
				convertView.setTag(holder);
			} else {
				holder = (HeaderViewHolder) convertView.getTag();
			}
			holder.sectionName.setText(label);
			return convertView;
		}

		/**
		 * Tapping a header does nothing.
		 */
		@Override
		public void onClick() {

		}

		@Override
		public long getId() {
			return id;
		}

		@Override
		public int getViewType() {
			return 1;
		}

		@Override
		public boolean isSticky() {
			// Headers are the only rows that report themselves as sticky.
			return true;
		}

		@Override
		public void recycle() {

		}

		class HeaderViewHolder {
			TextView sectionName;
		}
	}

	/**
	 * A menu row for one sport. It is drawn by the sport entity itself, is marked selected when it
	 * is the activity's current sport, and switches the activity to that sport on tap.
	 */
	public static class SportItem implements ListDataItem {

		private final SportEntity sportEntity;
		private final EventListActivity activity;
		private final long id;
		private final ViewFiller.BaseSettings settings;

		private SportItem(EventListActivity activity, SportEntity sportEntity, long id) {
			this.activity = activity;
			this.sportEntity = sportEntity;
			this.id = id;
			// One settings object is reused for every bind of this row. getView first reloads it
			// with the current view, parent and inflater.
			this.settings = new ViewFiller.BaseSettings(null, null, null);
		}

		public Sport getSport() {
			return sportEntity.getSport();
		}

		@Override
		public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
			settings.recycle(convertView, parent, inflater);
			convertView = sportEntity.fillView(settings);
			View menuContext = convertView.findViewById(R.id.menu_content);
			// The selection is worked out again on every bind, so after changeSport the highlight
			// moves once the list is redrawn.
			menuContext.setSelected(activity.getSport() == sportEntity.getSport());
			return convertView;
		}

		@Override
		public void onClick() {
			// Switches the activity to this row's sport. The menu close that follows comes from
			// MenuFactory's item click listener.
			activity.changeSport(sportEntity.getSport());
		}

		@Override
		public boolean isSticky() {
			return false;
		}

		@Override
		public long getId() {
			return id;
		}

		@Override
		public int getViewType() {
			return 0;
		}

		@Override
		public void recycle() {

		}
	}
}
