package eu.ralravik.RalraVik_cz.view.sidemenu;

import android.os.Parcelable;

import eu.ralravik.RalraVik_cz.EventListActivity;

public class MenuFactory {
    /**
     * Returns a Menu whose actions all do nothing. isOpen is always false and no state is saved or
     * restored.
     */
    public static Menu makeInstance(final EventListActivity eventListActivity) {
		return new Menu() {
                @Override
                public void enable() {

                }

                @Override
                public void disable() {

                }

                @Override
                public void close() {

                }

                @Override
                public void toggle() {

                }

                @Override
                public void restore() {

                }

                @Override
                public void closeWithoutAnim() {

                }

                @Override
                public void recycle() {

                }

                @Override
                public boolean isOpen() {
                    return false;
                }

                @Override
                public Parcelable onSaveInstanceState() {
                    return null;
                }

                @Override
                public void onRestoreInstanceState(Parcelable savedInstanceState) {

                }
            };
        }
    }
