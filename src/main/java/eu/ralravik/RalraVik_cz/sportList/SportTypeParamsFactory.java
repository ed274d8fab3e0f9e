package eu.ralravik.RalraVik_cz.sportList;

/**
 * Derives the no-duel params of a sport from its normal params.
 */
interface SportTypeParamsFactory {
    SportTypeParams makeFrom(SportTypeParams params);
}
