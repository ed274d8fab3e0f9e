/*
 * Fixed holder for the sport and the info text that the getters return.
 */
package eu.ralravik.RalraVik_cz.view.league.list;

import eu.ralravik.RalraVik_cz.sportList.Sport;

public class AllMatchesLinkViewModelImpl implements AllMatchesLinkViewModel {

    private final Sport sport;
    /**
     * May be null; the filler then shows only the title.
     */
    private final String info;

    public AllMatchesLinkViewModelImpl(Sport sport, String info) {
        this.sport = sport;
        this.info = info;
    }

    @Override
    public Sport getSport() {
        return sport;
    }

    @Override
    public String getInfo() {
        return info;
    }
}
