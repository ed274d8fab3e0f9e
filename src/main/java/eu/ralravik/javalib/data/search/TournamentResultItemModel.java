package eu.ralravik.javalib.data.search;

/**
 * A competition found by search; it opens its league page, or its stages when it has several.
 */
public interface TournamentResultItemModel extends ResultItemModel {
    String getTournamentTemplateId();

    String getFavouriteKey();

    String[] getTournamentStageIds();

    String getTournamentId();

    int getCountryId();
}
