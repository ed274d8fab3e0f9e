package eu.ralravik.RalraVik_cz.data;

import android.content.Context;
import android.content.SharedPreferences;

import eu.ralravik.RalraVik_cz.App;
import eu.ralravik.RalraVik_cz.net.updater.UpdaterFactory;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.javalib.net.updater.Callbacks;
import eu.ralravik.javalib.net.updater.Updater;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * All sports of the app with their order and popularity. One instance is shared; the order the
 * user sets is kept in SharedPreferences and wins over the popularity the feed gives.
 */
public class SportListEntity {

	private static final String STORAGE = "sport_sort";
	private static final String KEY_ORDER = "order_";
	private static final String KEY_POPULAR = "popular_";

	private static SportListEntity sharedInstance;
	private static Updater<SportListEntity> sharedUpdater;

	private final Map<Integer, SportEntity> sports = new HashMap<>();
	private ArrayList<SportEntity> sortedSports;
	private ArrayList<SportEntity> sortedSportsForMenu;

	/**
	 * Listener of the shared sport list; remove detaches it.
	 */
	public static abstract class SharedUpdaterCallbacks implements Callbacks<SportListEntity> {
		private Updater<SportListEntity> updater;

		public void remove() {
			if (updater != null) {
				updater.removeCallbacks(this);
				updater = null;
			}
		}
	}

	public static synchronized SportListEntity getSharedInstance() {
		if (sharedInstance == null) {
			sharedInstance = new SportListEntity();
			final SharedPreferences prefs = getStorage();
			for (Sport sport : Sports.getAllowedSports()) {
				final SportEntity entity = sharedInstance.getSportOrNew(sport.getId());
				entity.setOrderInList(prefs.getInt(KEY_ORDER + sport.getId(), 0));
				entity.setPopular(prefs.getBoolean(KEY_POPULAR + sport.getId(), false));
			}
		}
		return sharedInstance;
	}

	/**
	 * Registers the callbacks with the shared list's updater, which delivers the list to them.
	 */
	public static synchronized SportListEntity updateSharedInstance(SharedUpdaterCallbacks callbacks) {
		final SportListEntity entity = getSharedInstance();
		if (sharedUpdater == null) {
			sharedUpdater = UpdaterFactory.makeSportListUpdater(entity);
		}
		callbacks.updater = sharedUpdater;
		sharedUpdater.addCallbacks(callbacks);
		sharedUpdater.moveToStarted();
		return entity;
	}

	public static void saveSportSort(SportListEntity sportListEntity) {
		if (sportListEntity == null) {
			return;
		}
		final SharedPreferences.Editor editor = getStorage().edit();
		// The order is the position in the menu: popular sports by their order, then the others
		// by name, as the sort screen numbers them.
		final ArrayList<SportEntity> menu = sportListEntity.getSortedSportsForMenu();
		for (int i = 0; i < menu.size(); i++) {
			editor.putInt(KEY_ORDER + menu.get(i).getId(), i);
			editor.putBoolean(KEY_POPULAR + menu.get(i).getId(), menu.get(i).isPopular());
		}
		editor.apply();
	}

	private static SharedPreferences getStorage() {
		return App.getContext().getSharedPreferences(STORAGE, Context.MODE_PRIVATE);
	}

	public synchronized SportEntity getSportOrNew(int sportId) {
		SportEntity entity = sports.get(sportId);
		if (entity == null) {
			entity = new SportEntity(sportId, null);
			sports.put(sportId, entity);
			requestRebuild();
		}
		return entity;
	}

	/**
	 * The feed's popularity is kept for restoreDefaultSettings; it becomes the current one only
	 * when the user has not sorted the sports.
	 */
	public void setSportPopularFromFeed(SportEntity sport, boolean popular) {
		sport.setFeedPopular(popular);
		if (!getStorage().contains(KEY_POPULAR + sport.getId())) {
			sport.setPopular(popular);
		}
		requestRebuild();
	}

	public synchronized ArrayList<SportEntity> getSortedSports() {
		if (sortedSports == null) {
			sortedSports = sort(new Comparator<SportEntity>() {
				@Override
				public int compare(SportEntity a, SportEntity b) {
					return a.getSortForEventList().compareTo(b.getSortForEventList());
				}
			});
		}
		return sortedSports;
	}

	public synchronized ArrayList<SportEntity> getSortedSportsForMenu() {
		if (sortedSportsForMenu == null) {
			sortedSportsForMenu = sort(new Comparator<SportEntity>() {
				@Override
				public int compare(SportEntity a, SportEntity b) {
					return a.getSortForMenu().compareTo(b.getSortForMenu());
				}
			});
		}
		return sortedSportsForMenu;
	}

	private ArrayList<SportEntity> sort(Comparator<SportEntity> comparator) {
		final ArrayList<SportEntity> list = new ArrayList<>(sports.values());
		Collections.sort(list, comparator);
		return list;
	}

	/**
	 * Sorted lists are made again on the next request.
	 */
	public synchronized void requestRebuild() {
		sortedSports = null;
		sortedSportsForMenu = null;
	}
}
