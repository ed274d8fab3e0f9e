package eu.ralravik.RalraVik_cz.view.sidemenu;

import eu.ralravik.RalraVik_cz.view.list.DataAdapter;

/**
 * A row of the side menu.
 */
public interface ListDataItem extends DataAdapter.AdapterItem {
	void onClick();

	/**
	 * Releases what the row holds.
	 */
	void recycle();
}
