/*
 * Holds one sport's display names, event counts and two pairs of popularity and order. isPopular
 * and orderInList have getters and setters. feedIsPopular and feedOrderInList have no accessors
 * here. Every field but id can change; id is fixed at construction.
 */
package eu.ralravik.RalraVik_cz.data;

/**
 * Data of a sport row: names, event counts, and its popularity and order, both as the user set
 * them and as the feed sent them.
 */
public class SportModel {
	private final int id;
	private String name;
	private String menuName;
	private String menuSubTitle;
	private boolean markAsNew;
	/**
	 * This and the fields below are package-private, so classes of this package can read and write
	 * them directly as well as through the setters.
	 */
	int todayEventsCount;
	int liveEventsCount;
	boolean isPopular;
	int orderInList;
	boolean feedIsPopular;
	int feedOrderInList;

	public SportModel(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMenuName() {
		return menuName;
	}

	public void setMenuName(String menuName) {
		this.menuName = menuName;
	}

	public String getMenuSubTitle() {
		return menuSubTitle;
	}

	public void setMenuSubTitle(String menuSubTitle) {
		this.menuSubTitle = menuSubTitle;
	}

	public boolean isMarkAsNew() {
		return markAsNew;
	}

	public void setMarkAsNew(boolean markAsNew) {
		this.markAsNew = markAsNew;
	}

	public int getTodayEventsCount() {
		return todayEventsCount;
	}

	public void setTodayEventsCount(int todayEventsCount) {
		this.todayEventsCount = todayEventsCount;
	}

	public int getLiveEventsCount() {
		return liveEventsCount;
	}

	public void setLiveEventsCount(int liveEventsCount) {
		this.liveEventsCount = liveEventsCount;
	}

	public boolean isPopular() {
		return isPopular;
	}

	public void setPopular(boolean popular) {
		isPopular = popular;
	}

	public int getOrderInList() {
		return orderInList;
	}

	public void setOrderInList(int orderInList) {
		this.orderInList = orderInList;
	}
}
