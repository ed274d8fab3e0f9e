/*
 * Supplies the registry's sport list, here only soccer, and names soccer as the default sport,
 * returning a fresh set on each call.
 */
package eu.ralravik.RalraVik_cz.sportList;

import java.util.HashSet;
import java.util.Set;

public class SportsGetter implements Sports.SportGetter {
    @Override
    public Set<SportType> getSports() {
        //noinspection serial
        return new HashSet<SportType>() {{
            add(SportType.SOCCER);
        }};
    }

    @Override
    public SportType getDefaultSport() {
        return SportType.SOCCER;
    }
}
