/*
 * Builds the side menu as a plain list view added on top of the activity's content frame. The
 * menu's open state is nothing more than that view's visibility. The adapter arrives
 * asynchronously: update() starts the load, and the data listener installs the adapter when it
 * comes, so the menu can open before any rows exist. restore and recycle pass straight through to
 * the provider, and saved state records only whether the list was visible.
 */
package eu.ralravik.RalraVik_cz.view.sidemenu;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import eu.ralravik.RalraVik_cz.EventListActivity;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.view.list.CustomListView;

public class MenuFactory {
    /**
     * Returns the side menu of the main screen: a list over the left part of the content, in every
     * layout the activity chooses, holding the rows of a SportMenuDataProvider. A tapped row does
     * its action and the menu closes. A disabled menu does not open.
     */
    public static Menu makeInstance(final EventListActivity eventListActivity) {
        final ListDataProvider dataProvider = new SportMenuDataProvider(eventListActivity);
        final CustomListView listView = new CustomListView(eventListActivity);
        listView.setBackgroundResource(R.color.white);
        // The menu starts hidden, since isOpen treats a visible list as an open menu.
        listView.setVisibility(View.GONE);
        // four fifths of the screen, at most 320dp
        DisplayMetrics metrics = eventListActivity.getResources().getDisplayMetrics();
        // Example: 1080 px wide at density 3 gives min(864, 960) = 864 px. At 2560 px and density
        // 2 it gives min(2048, 640) = 640 px.
        int width = Math.min(metrics.widthPixels * 4 / 5, (int) (320 * metrics.density));
        ((ViewGroup) eventListActivity.findViewById(android.R.id.content)).addView(listView,
                new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START));
		final Menu menu = new Menu() {
                // The flag only controls opening. Calling disable does not close a menu that is
                // already open.
                private boolean enabled = true;

                @Override
                public void enable() {
                    enabled = true;
                }

                @Override
                public void disable() {
                    enabled = false;
                }

                @Override
                public void close() {
                    // Closing an already closed menu does nothing, so the exit animation plays
                    // only on a real close.
                    if (isOpen()) {
                        listView.startAnimation(AnimationUtils.loadAnimation(eventListActivity, R.anim.trans_left_out));
                        // The visibility changes right after the animation starts. Android keeps
                        // drawing a view while its animation runs, so the slide-out stays visible
                        // even though the list is already GONE.
                        listView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void toggle() {
                    if (isOpen()) {
                        close();
                    } else if (enabled) {
                        listView.setVisibility(View.VISIBLE);
                        listView.startAnimation(AnimationUtils.loadAnimation(eventListActivity, R.anim.trans_left_in));
                    }
                }

                @Override
                public void restore() {
                    dataProvider.restore();
                }

                @Override
                public void closeWithoutAnim() {
                    // clearAnimation stops any slide that is still running, so the list disappears
                    // at once.
                    listView.clearAnimation();
                    listView.setVisibility(View.GONE);
                }

                @Override
                public void recycle() {
                    dataProvider.recycle();
                }

                @Override
                public boolean isOpen() {
                    return listView.getVisibility() == View.VISIBLE;
                }

                @Override
                public Parcelable onSaveInstanceState() {
                    Bundle state = new Bundle();
                    // This key is read back in onRestoreInstanceState.
                    state.putBoolean("MENU_OPEN", isOpen());
                    return state;
                }

                @Override
                public void onRestoreInstanceState(Parcelable savedInstanceState) {
                    // The cast expects the Bundle made by onSaveInstanceState. A closed menu needs
                    // nothing restored, because the list is created GONE. An open menu reappears
                    // without animation.
                    if (((Bundle) savedInstanceState).getBoolean("MENU_OPEN")) {
                        listView.setVisibility(View.VISIBLE);
                    }
                }
            };
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((ListDataItem) parent.getItemAtPosition(position)).onClick();
                // The row's action runs before the menu closes.
                menu.close();
            }
        });
        dataProvider.setListener(new ListDataProvider.DataListener() {
            @Override
            public void onLoaded(CustomListView.Adapter<ListDataItem> adapter) {
                // Each delivered adapter replaces the current one on the list.
                listView.setAdapter(adapter);
            }
        });
        // This starts the first load. Until it finishes, the list has no adapter.
        dataProvider.update();
        return menu;
        }
    }
