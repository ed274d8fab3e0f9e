package eu.ralravik.RalraVik_cz.view.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.data.SportEntity;
import eu.ralravik.RalraVik_cz.data.SportListEntity;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.view.list.DataAdapter;

import java.util.List;

/**
 * Rows of the settings lists. Every row kind has its own ViewTypes id, so an adapter with
 * ViewTypes.values().length view types can recycle any of them.
 */
public class SettingsListviewItems {

	public enum ViewTypes {
		EMPTY_ROW(0),
		HEADER(1),
		CHECK_ITEM(2),
		SELECT_ITEM(3),
		SPORT_ITEM(4),
		SORTABLE_SPORT_ITEM(5);

		private final int id;

		ViewTypes(int id) {
			this.id = id;
		}

		public int getId() {
			return id;
		}
	}

	/**
	 * Makes the rows of fillListWithSports: popular sports under one header, the other sports
	 * under another.
	 */
	public interface ListItemGetters {
		DataAdapter.AdapterItem getHeader();

		DataAdapter.AdapterItem getOtherHeader();

		DataAdapter.AdapterItem getItem(SportEntity sport);

		DataAdapter.AdapterItem getOtherItem(SportEntity sport);
	}

	public interface SportFilter {
		boolean isAllowed(Sport sport);
	}

	/**
	 * Adds the sports in menu order: the header, the popular sports, then (before the first other
	 * sport) the other header and the other sports.
	 */
	public static void fillListWithSports(List<DataAdapter.AdapterItem> list, SportListEntity sportListEntity, ListItemGetters getters) {
		list.add(getters.getHeader());
		boolean otherFound = false;
		for (SportEntity sport : sportListEntity.getSortedSportsForMenu()) {
			if (sport.isPopular()) {
				list.add(getters.getItem(sport));
			} else {
				if (!otherFound) {
					otherFound = true;
					list.add(getters.getOtherHeader());
				}
				list.add(getters.getOtherItem(sport));
			}
		}
	}

	/**
	 * A blank spacer row, 8dp high.
	 */
	public static DataAdapter.AdapterItem makeEmptyRow(Context context, final long id) {
		final int height = (int) (8 * context.getResources().getDisplayMetrics().density);
		return new DataAdapter.AdapterItem() {
			@Override
			public int getViewType() {
				return ViewTypes.EMPTY_ROW.getId();
			}

			@Override
			public View getView(LayoutInflater layoutInflater, View convertView, ViewGroup parent) {
				if (convertView == null) {
					convertView = new View(parent.getContext());
					convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));
				}
				return convertView;
			}

			@Override
			public long getId() {
				return id;
			}

			@Override
			public boolean isSticky() {
				return false;
			}
		};
	}

	public static DataAdapter.AdapterItem makeHeader(final long id, final String title) {
		return new DataAdapter.AdapterItem() {
			@Override
			public int getViewType() {
				return ViewTypes.HEADER.getId();
			}

			@Override
			public View getView(LayoutInflater layoutInflater, View convertView, ViewGroup parent) {
				if (convertView == null) {
					convertView = layoutInflater.inflate(R.layout.fragment_sport_list_header_layout, parent, false);
				}
				((TextView) convertView.findViewById(R.id.text1)).setText(title);
				return convertView;
			}

			@Override
			public long getId() {
				return id;
			}

			@Override
			public boolean isSticky() {
				// Headers stay pinned in sticky lists.
				return true;
			}
		};
	}

	/**
	 * A row with a name and a check box; ticking it calls onCheckedChanged.
	 */
	public static abstract class CheckItem implements DataAdapter.AdapterItem {

		public abstract void onCheckedChanged(boolean isChecked);

		public abstract boolean isChecked();

		public abstract String getName();

		/**
		 * Listener of a click on the row, or null for a row that is not clickable.
		 */
		protected View.OnClickListener getOnItemClickListener() {
			return null;
		}

		@Override
		public int getViewType() {
			return ViewTypes.CHECK_ITEM.getId();
		}

		@Override
		public View getView(LayoutInflater layoutInflater, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = layoutInflater.inflate(R.layout.settings_check_item, parent, false);
			}
			((TextView) convertView.findViewById(R.id.settings_item_name)).setText(getName());
			CheckBox check = (CheckBox) convertView.findViewById(R.id.settings_item_check);
			// The listener of a recycled row is dropped before the state is set.
			check.setOnCheckedChangeListener(null);
			check.setChecked(isChecked());
			check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					CheckItem.this.onCheckedChanged(isChecked);
				}
			});
			View.OnClickListener onItemClickListener = getOnItemClickListener();
			convertView.setOnClickListener(onItemClickListener);
			convertView.setClickable(onItemClickListener != null);
			return convertView;
		}

		@Override
		public boolean isSticky() {
			return false;
		}
	}
}
