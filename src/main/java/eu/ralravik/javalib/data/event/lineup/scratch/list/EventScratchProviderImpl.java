/*
 * Turns one Scratch into a flat list of view rows made by a ScratchListViewItemProvider. For each
 * PlayersGroup, makeGroupedList filters the home and away players with the group's filter and
 * makePlayerRows pairs them side by side. Each non-empty group also gets a header, plus delimiters
 * placed according to the OuterDelimiter setting. Output follows the order in which the groups are
 * passed.
 */
package eu.ralravik.javalib.data.event.lineup.scratch.list;

import eu.ralravik.javalib.data.event.lineup.Team;
import eu.ralravik.javalib.data.event.lineup.scratch.Player;
import eu.ralravik.javalib.data.event.lineup.scratch.PlayerFilter;
import eu.ralravik.javalib.data.event.lineup.scratch.PlayersGroup;
import eu.ralravik.javalib.data.event.lineup.scratch.Scratch;
import eu.ralravik.javalib.view.event.detail.lineup.scratch.ScratchListViewItemProvider;

import java.util.ArrayList;
import java.util.List;

public class EventScratchProviderImpl<V> implements EventScratchProvider<V> {

	private final ScratchListViewItemProvider<V> scratchListViewItemProvider;
	private final Scratch scratch;

	public EventScratchProviderImpl(ScratchListViewItemProvider<V> scratchListViewItemProvider, Scratch scratch) {
		this.scratchListViewItemProvider = scratchListViewItemProvider;
		this.scratch = scratch;
	}

	/** {@inheritDoc} */
	@Override
	public List<V> makeGroupedList(OuterDelimiter delimiter, PlayersGroup... players) {
		// Traced for groups A (2 rows), B (0 rows) and C (1 row). NONE gives header A, 2 rows,
		// delimiter, header C, row. TOP adds a delimiter before header A. BOTTOM gives the NONE
		// result plus a closing delimiter. With no groups the list stays empty.
		List<V> list = new ArrayList<V>();
		for (int i = 0; i < players.length; i++) {
			// Each group filters the full home and away lists again, so a player appears in every
			// group whose filter accepts it.
			List<V> groupRows = makePlayerRows(
					filterPlayersInList(scratch.getPlayers(Team.HOME), players[i].getPlayerFilter()),
					filterPlayersInList(scratch.getPlayers(Team.AWAY), players[i].getPlayerFilter())
			);
			// An empty group adds no header or rows. It can only add the closing bottom delimiter,
			// and only when it is the last group and earlier groups produced rows.
			if( groupRows.isEmpty()) {
				if( delimiter == OuterDelimiter.DELIMITER_BOTTOM
						&& (i + 1) == players.length
						&& !list.isEmpty() ) {
					// on empty scratches group we add delimiter only for last element and bottom configuration delimiter
					// but not if it is first in list
					list.add(scratchListViewItemProvider.rowDelimiter());
				} 
			}
			else {
				// this condition is similar as conditions for last group
				if( delimiter == OuterDelimiter.DELIMITER_TOP 
						|| !list.isEmpty() ) { // !isEmpty - because if it's first in list in normal case then we won't make delimiter
					// Separates this group from earlier output; with DELIMITER_TOP it is also
					// placed before the very first group.
					list.add(scratchListViewItemProvider.rowDelimiter());
				}
				list.add(scratchListViewItemProvider.headerRow(players[i].getTitle()));
				list.addAll(groupRows);
				if( delimiter == OuterDelimiter.DELIMITER_BOTTOM
						&& (i + 1) == players.length ) {
					// we're in last element
					list.add(scratchListViewItemProvider.rowDelimiter());
				}
			}
		}
		return list;
	}

	/**
	 * Returns a new list of the accepted players in their original order; the source list is only
	 * read.
	 */
	private List<Player> filterPlayersInList(List<Player> players, PlayerFilter playerFilter) {
		List<Player> ret = new ArrayList<Player>();
		for( Player player : players) {
			if( playerFilter.accept(player)) {
				ret.add(player);
			}
		}
		return ret;
	}

	/**
	 * Makes max(hLen, aLen) rows, pairing players by index and passing null for the shorter side.
	 * For example, 3 home and 1 away players give (h0,a0), (h1,null), (h2,null). Two empty lists
	 * give an empty result, which makeGroupedList treats as an empty group.
	 */
	private List<V> makePlayerRows(List<Player> homePlayers, List<Player> awayPlayers) {
		List<V> rows = new ArrayList<V>();
		int hLen = homePlayers.size();
		int aLen = awayPlayers.size();

		for( int i = 0; i < hLen || i < aLen; i++ ){
			Player h = null;
			Player a = null;
			if( i < hLen ) {
				h = homePlayers.get(i);
			}
			if( i < aLen ) {
				a = awayPlayers.get(i);}
			rows.add(scratchListViewItemProvider.playersRow(h, a));
		}
		return rows;
	}
	
}
