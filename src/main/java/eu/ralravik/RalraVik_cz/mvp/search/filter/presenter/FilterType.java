package eu.ralravik.RalraVik_cz.mvp.search.filter.presenter;

/**
 * What a search looks for: everything, teams (participants) or competitions.
 */
public enum FilterType {
    ALL, TEAM, TOURNAMENT
}
