package eu.ralravik.RalraVik_cz.sportList.dependency.parser;

/**
 * Kind of the bookmaker odds of a sport: duel odds or race (winner) odds.
 */
public enum BookmakerParserType {
    STANDARD, RACE
}
