/*
 * Builds and updates the Android views for each level of the tab menu. initTabs first tries to
 * reuse the row built earlier for the same level through the MenuViewRecycler. If that fails, it
 * inflates a new container, adds one tab view per Tab, marks the tab at the given position
 * selected, wires click listeners and sets up scroll indicators. Selection is shown by resizing
 * and revealing each tab's selected_background view. The map from level to row is shared state
 * that keeps old rows available for reuse.
 */
package eu.ralravik.RalraVik_cz.view.tabMenu;

import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.view.ViewHelper;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.view.AdvancedHorizontalScrollView;
import eu.ralravik.RalraVik_cz.view.util.Measure;
import eu.ralravik.javalib.tabMenu.Menu;
import eu.ralravik.javalib.tabMenu.OnTabClickListener;
import eu.ralravik.javalib.tabMenu.Tab;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MenuViewImpl implements MenuView {

	/**
	 * Instantiated by reflection in makeTabs, so it needs an accessible no-argument constructor
	 * and must be MenuTabListableImpl or a subclass, or the cast there throws.
	 */
	private final Class<? extends MenuTabListable> menuTabListablePrototype;
	private LayoutInflater layoutInflater;
	private ViewGroup viewParent;

	/**
	 * Holds the last row built or reused for each level; it is never cleared here, so a level
	 * keeps its row for recycling.
	 */
	private final Map<Integer, MenuTabListableImpl> menuByLevel = new HashMap<Integer, MenuTabListableImpl>();
	private Display display;

	private MenuViewRecycler menuViewRecycler = new MenuViewRecyclerImpl(new TabViewComparatorImpl());

	public MenuViewImpl(ViewGroup viewParent, Context activity, Class<? extends MenuTabListable> menuTabListablePrototype) {
		this.menuTabListablePrototype = menuTabListablePrototype;
		layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.viewParent = viewParent;

		WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
		display = wm.getDefaultDisplay();
	}

	public void unselectTab(ViewGroup tab) {
		tab.setSelected(false);
		View fon = tab.findViewById(R.id.selected_background);
		if (fon != null) {
			fon.setVisibility(View.GONE);
		}
	}

	public void selectTab(ViewGroup tab) {
		tab.setSelected(true);
		View selectedBackground = tab.findViewById(R.id.selected_background);
		if (selectedBackground != null) {
			// Measuring the tab gives its current width, which the selected background then copies
			// so the highlight spans the whole tab.
			tab.measure(display.getWidth(), display.getHeight());
			ViewGroup.LayoutParams lp = selectedBackground.getLayoutParams();
			lp.width = tab.getMeasuredWidth();
			selectedBackground.setLayoutParams(lp);
			selectedBackground.setVisibility(View.VISIBLE);
		}
	}

	public MenuTabListableImpl initTabs(Menu menu, int position, int level, final OnTabClickListener onTabClickListener) {
		MenuTabListableImpl menuListable = menuByLevel.get(level);
		boolean somethingChanged = true;
		if (menuListable != null) {
			// A successful recycle leaves the old row in place; any failure rebuilds the row from
			// scratch.
			somethingChanged = !tryRecycleMenuView(level, menuListable, menu, onTabClickListener);
		}
		if (somethingChanged) {
			menuListable = makeTabs(menu, position, level, onTabClickListener);
		}
		menuByLevel.put(level, menuListable);

		return menuListable;

	}

	private boolean tryRecycleMenuView(int level, MenuTabListableImpl menuListable, Menu menu, OnTabClickListener onTabClickListener) {
		ArrayList<Tab> tabs = menu.getMenuTabs();
		// The level is set on the menu before recycling, whether or not the recycle succeeds.
		menu.setLevel(level);
		ViewGroup tabhost = ((ViewGroup) menuListable.container.findViewById(R.id.tabhost));

		boolean recycled = menuViewRecycler.recycle(level, onTabClickListener, tabs, tabhost);
		return recycled;
	}

	private MenuTabListableImpl makeTabs(Menu menu, int position, int level, final OnTabClickListener onTabClickListener) {
		MenuTabListableImpl menuListable;
		try {
			// Both reflection failures surface as IllegalArgumentException, pointing at the
			// prototype class passed to the constructor.
			menuListable = (MenuTabListableImpl) menuTabListablePrototype.newInstance();
		} catch (InstantiationException e) {
			throw new IllegalArgumentException(e);
		} catch (IllegalAccessException e) {
			throw new IllegalArgumentException(e);
		}
		// Inflated against viewParent only for its layout parameters; the container is not
		// attached here.
		ViewGroup container = (ViewGroup) layoutInflater.inflate(menuListable.getLayoutResource(), viewParent, false);

		ViewGroup tabhost = ((ViewGroup) container.findViewById(R.id.tabhost));

		int itemPosition = 0;
		ArrayList<Tab> tabs = menu.getMenuTabs();
		menu.setLevel(level);
		for (final Tab tab : tabs) {
			final ViewGroup tabView = (ViewGroup) createTabView(menuListable.getTabLayoutResource(), tabhost, tab.getTitle(), tab, itemPosition, tabs.size());
			if (itemPosition == position) {
				selectTab(tabView);
			} else {
				unselectTab(tabView);
			}
			// Tabs are numbered from 0 in list order, so the position stored on each Tab matches
			// its index in tabhost, which selectTab and the click listener rely on.
			tab.setPosition(itemPosition);
			tabhost.addView(tabView);
			tabView.setOnClickListener(new TabClickListener(itemPosition, level, onTabClickListener));
			++itemPosition;
		}

		final AdvancedHorizontalScrollView scrollView = (AdvancedHorizontalScrollView) container.findViewById(R.id.detail_tabs_scroll_view);
		if (scrollView != null) {
			final View scollIndicatorLeft = container.findViewById(R.id.tabs_scroll_indicator_left);
			final View scollIndicatorRight = container.findViewById(R.id.tabs_scroll_indicator_right);

			scrollView.setOnScrollListener(new AdvancedHorizontalScrollView.OnScrollListener() {
				@Override
				public void onScrollChanged(int x, int y, int oldX, int oldY) {
					checkScrollIndicators(scrollView, scollIndicatorLeft, scollIndicatorRight);
				}
			});

			Measure.measureView(container);
			int menuOriginalHeight = container.getMeasuredHeight();
			int menuFinalHeight = container.findViewById(R.id.tabhost).getMeasuredHeight();
			// Example: a container measuring 120 px high whose tabhost measures 80 px gives -40,
			// shifting every direct child up by 40 px.
			final int heightDifference = menuFinalHeight - menuOriginalHeight;

			for (int i = 0; i < container.getChildCount(); i++) {
				final View menuChildView = container.getChildAt(i);
				ViewHelper.setTranslationY(menuChildView, heightDifference);
			}

			// Sets the indicators once for the initial scroll position, since the listener only
			// fires on later scrolls.
			checkScrollIndicators(scrollView, scollIndicatorLeft, scollIndicatorRight);
		}

		menuListable.tabhost = tabhost;
		menuListable.menu = menu;
		menuListable.container = container;
		menuListable.level = level;
		return menuListable;
	}

	private View createTabView(int layoutRes, ViewGroup viewGroup, String name, Tab tab, int itemPosition, int tabCount) {
		final View newTab = layoutInflater.inflate(layoutRes, viewGroup, false);
		final TextView tabText = (TextView) newTab.findViewById(R.id.tabsText);

		tabText.setText(name);

		final View rightSeparator = newTab.findViewById(R.id.right_bg_separator);
		final View leftSeparator = newTab.findViewById(R.id.left_separator);

		// Example with three tabs: positions 1 and 2 are not first, and only position 2 is last;
		// with one tab, position 0 is both last and single.
		final boolean isLastTab = itemPosition + 1 == tabCount;
		final boolean isSingleTab = tabCount == 1;
		final boolean isNotFirstTab = itemPosition != 0;

		if (isLastTab) {
			if (leftSeparator != null) {
				leftSeparator.setVisibility(View.GONE);
			}
			if (isSingleTab && rightSeparator != null) {
				rightSeparator.setVisibility(View.GONE);
			}
		}

		if (isNotFirstTab) {
			if (leftSeparator != null) {
				final ViewGroup.LayoutParams leftSeparatorLayoutParams = leftSeparator.getLayoutParams();
				// Halving the width also changes the object handed to the right separator below,
				// so both separators share one LayoutParams instance.
				leftSeparatorLayoutParams.width = leftSeparatorLayoutParams.width / 2;/* Half width */
				leftSeparator.setLayoutParams(leftSeparatorLayoutParams);
				
				if (rightSeparator != null) {
					rightSeparator.setLayoutParams(leftSeparatorLayoutParams);
				}
			}

			if (tabText.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
				final RelativeLayout.LayoutParams tabTextLayoutParams = (RelativeLayout.LayoutParams) tabText.getLayoutParams();
				tabTextLayoutParams.leftMargin = tabTextLayoutParams.leftMargin / 2;/* Half left margin */
				tabText.setLayoutParams(tabTextLayoutParams);
			}
		}

		if (!isLastTab) {
			if (rightSeparator != null) {
				rightSeparator.setVisibility(View.GONE);
			}
			// Every non-last tab layout must contain right_separator, since this lookup is not
			// null-checked.
			newTab.findViewById(R.id.right_separator).setVisibility(View.GONE);
		}

		final TabTag tag = TabTag.makeTagForTab(tab);
		newTab.setTag(tag);


		return newTab;
	}

	/**
	 * Shows or hides the left and right scroll indicators according to the scroll position.
	 */
	protected void checkScrollIndicators(AdvancedHorizontalScrollView scrollView, View leftScrollIndicator, View rightScrollIndicator) {
		if (leftScrollIndicator != null && rightScrollIndicator != null) {
			final int scrollX = scrollView.getScrollX();
			// Example: content 500 px wide in a 300 px view gives 200. A scrollX of 0 shows only
			// the right indicator, 100 shows both, and 200 shows only the left. When the content
			// fits, maxScroll is 0 or less and the indicators keep their current visibility.
			final int maxScroll = scrollView.getChildAt(0).getMeasuredWidth() - scrollView.getMeasuredWidth();
			final boolean isScrollRequired = maxScroll > 0;

			if (isScrollRequired) {
				if (scrollX > 0 && maxScroll > scrollX) {
					leftScrollIndicator.setVisibility(View.VISIBLE);
					rightScrollIndicator.setVisibility(View.VISIBLE);
				} else if (scrollX > 0 && maxScroll == scrollX) {
					leftScrollIndicator.setVisibility(View.VISIBLE);
					rightScrollIndicator.setVisibility(View.GONE);
				} else {
					leftScrollIndicator.setVisibility(View.GONE);
					rightScrollIndicator.setVisibility(View.VISIBLE);
				}
			}
		}
	}

}
