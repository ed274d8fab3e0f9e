package eu.ralravik.RalraVik_cz.data.League.sort;

import eu.ralravik.RalraVik_cz.data.LeagueModel;
import eu.ralravik.RalraVik_cz.data.SportEntity;
import eu.ralravik.RalraVik_cz.data.SportListEntity;
import eu.ralravik.javalib.data.league.sort.LeagueSortKeyParams;

import java.util.List;

/**
 * Reads the sort inputs live from the league model, so the key follows later parsing.
 */
public class LeagueSortKeyParamsImpl implements LeagueSortKeyParams {

    private final LeagueModel model;

    public LeagueSortKeyParamsImpl(LeagueModel model) {
        this.model = model;
    }

    @Override
    public boolean isTopLeague() {
        return model.sport != null && model.isTopLeague();
    }

    /**
     * Position of the league's sport in the user's sport order; 0 when the sport is not listed.
     */
    @Override
    public int getSportOrder() {
        List<SportEntity> sports = SportListEntity.getSharedInstance().getSortedSports();
        for (int i = 0; i < sports.size(); i++) {
            if (sports.get(i).getSport() == model.sport) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public String getLeagueSort() {
        return model.sort;
    }

    @Override
    public Object[] getKeyMembers() {
        return new Object[]{isTopLeague(), getSportOrder(), getLeagueSort()};
    }
}
