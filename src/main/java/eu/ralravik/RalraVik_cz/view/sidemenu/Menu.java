package eu.ralravik.RalraVik_cz.view.sidemenu;

import android.os.Parcelable;

/**
 * The sliding side menu of the main screen.
 */
public interface Menu {
	void enable();

	void disable();

	void close();

	void toggle();

	void restore();

	void closeWithoutAnim();

	void recycle();

	boolean isOpen();

	Parcelable onSaveInstanceState();

	void onRestoreInstanceState(Parcelable savedInstanceState);
}
