package eu.ralravik.RalraVik_cz.view.sidemenu;

import eu.ralravik.RalraVik_cz.view.list.CustomListView;

/**
 * Loads the rows of the side menu and hands their adapter to the listener.
 */
public interface ListDataProvider {

	interface DataListener {
		void onLoaded(CustomListView.Adapter<ListDataItem> adapter);
	}

	void setListener(DataListener listener);

	/**
	 * Loads the rows (again).
	 */
	void update();

	/**
	 * Builds the rows again from the data loaded last.
	 */
	void restore();

	void recycle();
}
