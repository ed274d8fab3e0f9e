/*
 * A mutable pair of home and away items of any type P for one row; a side that is never set stays
 * null.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.lineup.list;

import eu.ralravik.RalraVik_cz.view.event.detail.list.PlayersRowModel;

public class PlayersRowModelImpl<P> implements PlayersRowModel<P> {
    private P home;
    private P away;

    public void setHome(P home) {
        this.home = home;
    }

    public void setAway(P away) {
        this.away = away;
    }

    @Override
    public P home() {
        return home;
    }

    @Override
    public P away() {
        return away;
    }
}
