/*
 * Holds one sport's list entry. It wraps a SportModel seeded from the Sports registry, fills it
 * from feed tags, and renders it through SportListViewFiller. Every parsed tag sets the changed
 * flag, which callers can read and reset. There are two sort orders: a menu order, built from the
 * popular/other section and then either the order number or the menu name, and an event-list order
 * taken from a sort key over the model. Popularity and order have feed-supplied defaults that
 * restoreDefaultSettings can copy back over values set later.
 */
package eu.ralravik.RalraVik_cz.data;

import android.view.View;

import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.data.sport.sort.SportSortKeyParamsImpl;
import eu.ralravik.RalraVik_cz.parser.SportModelParser;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.RalraVik_cz.view.SportListViewFiller;
import eu.ralravik.RalraVik_cz.view.ViewFiller;
import eu.ralravik.javalib.data.sort.SortKeyBuilder;
import eu.ralravik.javalib.data.sort.SortKeyComparatorImpl;
import eu.ralravik.javalib.data.sort.SortKeyImpl;
import eu.ralravik.javalib.data.sport.sort.SportSortKeyBuilder;
import eu.ralravik.javalib.data.sport.sort.SportSortKeyParams;
import eu.ralravik.javalib.parser.SimpleParser;
import eu.ralravik.javalib.utils.StringUtils;

public class SportEntity implements ViewFiller.ViewFill, SimpleParser.SimpleParsableEntity {
	private SportModel model;
	protected boolean changed = false;
	private boolean firstParsed = false;

	private final SportSortKeyParams sortKeyParams;
	private final SortKeyImpl<SportSortKeyParams> sortKey;
	/**
	 * One sort key builder shared by all sport entities.
	 */
	private static final SortKeyBuilder<SportSortKeyParams> SPORT_SORT_KEY_BUILDER;
	private final Sport sport;

	static {
		SPORT_SORT_KEY_BUILDER = new SportSortKeyBuilder();
	}


	public SportEntity(
			int id,
			SportEntity previous
	) {

		// The lookup result is used straight away for the name, menu data and layout helper, so id
		// must match a sport the registry knows.
		sport = Sports.getById(id);

		model = new SportModel(id);
		model.setName(sport.getName());
		model.setMenuName(sport.getMenuName());
		model.setMarkAsNew(sport.getLayoutHelper().markAsNew());
		model.setMenuSubTitle(sport.getMenuSubTitle());
		// Hands the earlier entity's sort parameters to the new parameters. With no previous
		// entity, null is passed.
		SportSortKeyParams pastParsedParams = previous == null ? null : previous.sortKeyParams;
		sortKeyParams = new SportSortKeyParamsImpl(model, pastParsedParams);
		sortKey = new SortKeyImpl<>(sortKeyParams, SPORT_SORT_KEY_BUILDER,
				new SortKeyComparatorImpl(sortKeyParams));
	}

	public Sport getSport() {
		return sport;
	}

	public int getTodayEventsCount() {
		return model.getTodayEventsCount();
	}

	public String getName() {
		return model.getName();
	}

	public String getMenuName() {
		return model.getMenuName();
	}

	public int getId() {
		return model.getId();
	}

	public boolean isPopular() {
		return model.isPopular();
	}

	public String getListSection() {
		return model.isPopular()
				? Translate.get("TRANS_PORTABLE_POPULAR_SPORTS")
				: Translate.get("TRANS_PORTABLE_OTHER_SPORTS_AZ");
	}

	public void setPopular(boolean param) {
		model.setPopular(param);
	}

	public String getListSectionOrder() {
		// "A" sorts before "B", so popular sports come first in the menu.
		return model.isPopular() ? "A" : "B";
	}

	public int getLiveEventsCount() {
		return model.getLiveEventsCount();
	}

	public void setOrderInList(int param) {
		model.orderInList = param;
	}

	public String getSortForMenu() {
		String order = getListSectionOrder();
		// A popular sport sorts by zero-padded list order, and other sports sort by menu name. For
		// example, order 7 gives "A007" and the menu name "Tennis" gives "BTennis". The padding
		// keeps number order correct under plain string comparison.
		return isPopular()
				? order + StringUtils.padLeft(model.orderInList + "", 3, "0")
				: order + getMenuName();
	}

	public String getSortForEventList() {
		return sortKey.getSortKey();
	}

	public boolean isChanged() {
		return changed;
	}

	public void setChanged(boolean changed) {
		this.changed = changed;
	}

	@Override
	public void simpleParseEntity(String eventTag, String value, Object data) {
		// The flag is set before parsing, so any tag marks the entity as changed, even one whose
		// value is the same as before.
		setChanged(true);
		SportModelParser.parse(eventTag, value, data, model);
	}

	@Override
	public void simpleParseEntityStartRow(Object data) {

	}

	@Override
	public void simpleParseEntityEndRow(Object data) {

	}

	@Override
	public View fillView(ViewFiller.Settings settings) {
		return SportListViewFiller.fillSportView(settings.inflater(), settings.convertView(), settings.parent(), model, this);
	}

	@Override
	public eu.ralravik.RalraVik_cz.view.ViewFiller.ViewModel viewModel() {
		throw new RuntimeException("Unimplemented");
	}

	public boolean isFirstParsed() {
		return firstParsed;
	}

	public void setFirstParsed(boolean firstParsed) {
		this.firstParsed = firstParsed;
	}

	public void restoreDefaultSettings() {
		// Overwrites the current popularity and order with the values the feed last supplied
		// through setFeedPopular and setFeedOrderInList.
		model.isPopular = model.feedIsPopular;
		model.orderInList = model.feedOrderInList;
	}

	public void setFeedOrderInList(int orderInList) {
		model.feedOrderInList = orderInList;
	}

	public void setFeedPopular(boolean isPopular) {
		model.feedIsPopular = isPopular;
	}

	@Override
	public String toString() {
		return "SportEntity{" +
				"sport=" + sport +
				'}';
	}
}
