package eu.ralravik.RalraVik_cz.sportList.dependency;

import eu.ralravik.RalraVik_cz.sportList.dependency.parser.ParserResolver;

/**
 * Parts of a sport's dependencies that differ between its duel and no-duel events.
 */
interface SportDependencyResolver {
    ParserResolver getParserResolver();

    boolean isNoDuelSport();
}
