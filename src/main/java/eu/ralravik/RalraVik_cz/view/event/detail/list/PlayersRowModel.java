package eu.ralravik.RalraVik_cz.view.event.detail.list;

/**
 * A list row with one player of each team; either side may be null.
 */
public interface PlayersRowModel<P> {
    P home();

    P away();
}
