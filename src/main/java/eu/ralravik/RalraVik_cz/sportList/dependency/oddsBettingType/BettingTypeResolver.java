package eu.ralravik.RalraVik_cz.sportList.dependency.oddsBettingType;

import eu.ralravik.javalib.data.event.Odds.Types;

/**
 * Odds type of a sport's events.
 */
public interface BettingTypeResolver {
    Types getBettingType();
}
