/*
 * Immutable value holding the four list conversion settings. Two configs built from the same
 * values compare equal and hash alike. The three-argument constructor sets the my-teams flag to
 * false.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item;

import eu.ralravik.RalraVik_cz.utils.TabTypes;

public final class EventListConvertViewManagerConfigImpl implements EventListConvertViewManagerConfig{

	private final int day;
	private final TabTypes tab;
	private final boolean isFirstInList;
	private final boolean myTeamsSection;

	public EventListConvertViewManagerConfigImpl(int day, TabTypes tab, boolean isFirstInList) {
		this(day, tab, isFirstInList, false);
	}

	public EventListConvertViewManagerConfigImpl(int day, TabTypes tab, boolean isFirstInList, boolean myTeamsSection) {
		this.day = day;
		this.tab = tab;
		this.isFirstInList = isFirstInList;
		this.myTeamsSection = myTeamsSection;
	}

	@Override
	public int getDay() {
		return day;
	}

	@Override
	public TabTypes getTab() {
		return tab;
	}

	@Override
	public boolean isFirstInList() {
		return isFirstInList;
	}

	@Override
	public boolean isMyTeamsSection() {
		return myTeamsSection;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		EventListConvertViewManagerConfigImpl that = (EventListConvertViewManagerConfigImpl) o;

		if (day != that.day) return false;
		if (isFirstInList != that.isFirstInList) return false;
		if (myTeamsSection != that.myTeamsSection) return false;
		// The tab is compared by reference. This matches hashCode, which maps a null tab to 0.
		return tab == that.tab;

	}

	@Override
	public int hashCode() {
		// Each field folds in by result = 31 * result + part. Example: day 2, null tab, first
		// true, my-teams false gives 2, 62, 1923, 59613.
		int result = day;
		result = 31 * result + (tab != null ? tab.hashCode() : 0);
		result = 31 * result + (isFirstInList ? 1 : 0);
		result = 31 * result + (myTeamsSection ? 1 : 0);
		return result;
	}

	@Override
	public String toString() {
		return "EventListConvertViewManagerConfigImpl{" +
				"day=" + day +
				", tab=" + tab +
				", isFirstInList=" + isFirstInList +
				", myTeamsSection=" + myTeamsSection +
				'}';
	}
}
