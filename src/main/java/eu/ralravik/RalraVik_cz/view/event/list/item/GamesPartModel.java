/*
 * Supplies the home and away result strings for a given EventResultType.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item;

import eu.ralravik.RalraVik_cz.data.EventResultType;

interface GamesPartModel {
	public String getHomeResult(EventResultType eventResultType);
	public String getAwayResult(EventResultType eventResultType);
}
