package eu.ralravik.RalraVik_cz.view.settings.notifications;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.view.list.DataAdapter;
import eu.ralravik.RalraVik_cz.view.settings.SettingsListviewItems;

/**
 * A settings row with a name and the label of the chosen value. The list hands a click on it to
 * getOnClickListener(), which lets the user choose.
 */
public class SelectItem implements DataAdapter.AdapterItem {

	private final long id;
	private final String name;
	private String selectedItemLabel;
	private final View.OnClickListener onClickListener;

	public SelectItem(long id, String name, String selectedItemLabel, View.OnClickListener onClickListener) {
		this.id = id;
		this.name = name;
		this.selectedItemLabel = selectedItemLabel;
		this.onClickListener = onClickListener;
	}

	/**
	 * Shown from the next bind of the row on.
	 */
	public void setSelectedItemLabel(String selectedItemLabel) {
		this.selectedItemLabel = selectedItemLabel;
	}

	public View.OnClickListener getOnClickListener() {
		return onClickListener;
	}

	@Override
	public View getView(LayoutInflater layoutInflater, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.settings_select_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.settings_item_name)).setText(name);
		((TextView) convertView.findViewById(R.id.settings_item_value)).setText(selectedItemLabel);
		return convertView;
	}

	@Override
	public int getViewType() {
		return SettingsListviewItems.ViewTypes.SELECT_ITEM.getId();
	}

	@Override
	public long getId() {
		return id;
	}

	@Override
	public boolean isSticky() {
		return false;
	}
}
