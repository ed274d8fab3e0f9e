/*
 * Value object stored as a tab view's tag, built from a tab's title and tag. Equals and hashCode
 * compare both parts and treat two nulls as equal, so a view's tag can be matched against a fresh
 * tag made from a tab.
 */
package eu.ralravik.RalraVik_cz.view.tabMenu;

import eu.ralravik.javalib.tabMenu.Tab;

/**
 * Tag of a tab view: tabs with the same title and tag show the same.
 */
public class TabTag {

	private final String title;
	private final Object tabTag;

	private TabTag(String title, Object tabTag) {
		this.title = title;
		this.tabTag = tabTag;
	}

	public static TabTag makeTagForTab(Tab tab) {
		return new TabTag(tab.getTitle(), tab.getTag());
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof TabTag)) {
			return false;
		}
		TabTag other = (TabTag) o;
		return (title == null ? other.title == null : title.equals(other.title))
				&& (tabTag == null ? other.tabTag == null : tabTag.equals(other.tabTag));
	}

	@Override
	public int hashCode() {
		return (title == null ? 0 : title.hashCode()) * 31 + (tabTag == null ? 0 : tabTag.hashCode());
	}
}
