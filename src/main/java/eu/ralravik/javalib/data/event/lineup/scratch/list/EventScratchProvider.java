package eu.ralravik.javalib.data.event.lineup.scratch.list;

import eu.ralravik.javalib.data.event.lineup.scratch.PlayersGroup;

import java.util.List;

/**
 * V is the row type of the produced list; each PlayersGroup can add one titled block.
 */
public interface EventScratchProvider<V> {

	/** Where it should place delimiters at top, bottom or not at all.
	 *  If there is DELIMITER_BOTTOM and there are no scratches in list, it won't be added
	 */
	public enum OuterDelimiter {
		/**
		 * Adds a delimiter even before the first non-empty group.
		 */
		DELIMITER_TOP,
		DELIMITER_NONE,
		DELIMITER_BOTTOM
	}
	/** Builds grouped list using one scratch source 
	 * and list of players groups to play role in this scratch source
	 */
	public List<V> makeGroupedList(OuterDelimiter delimiter, PlayersGroup... players);
}
