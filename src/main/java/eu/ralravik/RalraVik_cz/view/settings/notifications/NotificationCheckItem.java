/*
 * A settings-list check row backed by one SettingsHolder. For a plain entry, ticking or unticking
 * the box enables or disables the holder's first Types item directly. For a grouped SELECT entry,
 * ticking opens a dialog that lists every item by its sport-specific name. Picking an item enables
 * it and asks the DataChangeListener to refresh. Unticking, or cancelling the dialog without a
 * pick, disables the first item. While such an entry is checked, the row's click listener reopens
 * the same dialog so a different item can be chosen.
 */
package eu.ralravik.RalraVik_cz.view.settings.notifications;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import eu.ralravik.RalraVik_cz.app.AlertDialogBuilderCompat;
import eu.ralravik.RalraVik_cz.data.pushNotificationSettings.SettingsHolder;
import eu.ralravik.RalraVik_cz.data.pushNotificationSettings.Types;
import eu.ralravik.RalraVik_cz.view.settings.SettingsListviewItems;

import java.util.ArrayList;

public class NotificationCheckItem extends SettingsListviewItems.CheckItem {

	private final SettingsHolder settingsHolder;
	private final DataChangeListener dataChangeListener;
	private final Activity activity;

	public interface DataChangeListener {
		void notifyDataSetChanged();
	}

	public enum ItemGroup {
		SELECT, GROUP
	}

	public NotificationCheckItem(SettingsHolder settingsHolder, DataChangeListener dataChangeListener, Activity activity) {
		this.settingsHolder = settingsHolder;
		this.dataChangeListener = dataChangeListener;
		this.activity = activity;
	}

	/**
	 * One listener instance is kept, so it checks the holder's state again on every click instead
	 * of relying on the state when it was handed out.
	 */
	private final View.OnClickListener onItemSelectClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			if (settingsHolder.isChecked()) {
				openSelectDialog(settingsHolder);
			}
		}
	};

	@Override
	public void onCheckedChanged(boolean isChecked) {
		// Only grouped SELECT entries go through the dialog. Any other entry, grouped or not, is
		// switched straight through its first item.
		if (settingsHolder.isGrouped() && settingsHolder.getItemGroup() == ItemGroup.SELECT) {
			if (isChecked) {
				openSelectDialog(settingsHolder);
			} else {
				// Unticking always goes through the first item, whichever item the dialog had
				// picked. The refresh redraws the row from the holder's new state.
				settingsHolder.setEnabled(settingsHolder.getItems().get(0), false);
				dataChangeListener.notifyDataSetChanged();
			}
		} else {
			// This needs at least one item, because get(0) on an empty ArrayList throws
			// IndexOutOfBoundsException. No refresh is sent here because the box already shows the
			// new state.
			settingsHolder.setEnabled(settingsHolder.getItems().get(0), isChecked);
		}
	}

	@Override
	protected View.OnClickListener getOnItemClickListener() {
		// This is evaluated on each call, so the click action appears only once a grouped SELECT
		// holder is checked. A null result leaves the row without a click handler.
		if (settingsHolder.isGrouped() && settingsHolder.isChecked() && settingsHolder.getItemGroup() == ItemGroup.SELECT) {
			return onItemSelectClickListener;
		}
		return null;
	}

	@Override
	public boolean isChecked() {
		return settingsHolder.isChecked();
	}

	@Override
	public String getName() {
		return settingsHolder.getName();
	}

	@Override
	public long getId() {
		return settingsHolder.getId();
	}

	private void openSelectDialog(final SettingsHolder settingsHolder) {
		AlertDialog.Builder builder = AlertDialogBuilderCompat.create(activity);
		builder.setTitle(settingsHolder.getGroupName());

		// nameItems is filled in the same order as typeItems, so the index the dialog reports maps
		// straight back to the chosen Types.
		final ArrayList<Types> typeItems = settingsHolder.getItems();
		String[] nameItems = new String[typeItems.size()];

		int nameItemId = 0;
		for (Types settingsHolderItem : typeItems) {
			nameItems[nameItemId++] = settingsHolderItem.getTypeName(settingsHolder.getSport());
		}

		builder.setItems(nameItems, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int selectedItem) {
				Types selectedType = typeItems.get(selectedItem);
				settingsHolder.setEnabled(selectedType, true);
				dataChangeListener.notifyDataSetChanged();
			}
		});

		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				// The holder is still unchecked only when no item was picked. Disabling the first
				// item and refreshing then resets the box the user just ticked. The size check
				// keeps get(0) from throwing on an empty list.
				if (typeItems.size() != 0 && !settingsHolder.isChecked()) {
					settingsHolder.setEnabled(typeItems.get(0), false);
					dataChangeListener.notifyDataSetChanged();
				}
			}
		});

		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}
}
