/*
 * Contract for writing a GamesPartModel's home and away results into a GamesPartHolder.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item;

interface GamesPartFiller {
	void fill(GamesPartHolder holder, GamesPartModel model);
}
