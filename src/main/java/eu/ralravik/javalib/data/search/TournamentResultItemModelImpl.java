/*
 * Adds a template id, a favourite key, stage ids, a tournament id and a country id to the common
 * search result values. The constructor reads those common values from the given item once. Every
 * field is final, and each getter returns it as stored.
 */
package eu.ralravik.javalib.data.search;

/**
 * The common values are copied from the given result item.
 */
public class TournamentResultItemModelImpl extends ResultItemModelImpl implements TournamentResultItemModel {
    private final String tournamentTemplateId;
    private final String favouriteKey;
    /**
     * A null or empty array is stored as given, and nothing in this class reads its length.
     */
    private final String[] tournamentStageIds;
    private final String tournamentId;
    private final int countryId;

    public TournamentResultItemModelImpl(String tournamentTemplateId, String favouriteKey, String[] tournamentStageIds,
                                         String tournamentId, int countryId, ResultItemModel resultItemModel) {
        // A null resultItemModel fails here with a NullPointerException before any tournament
        // value is stored.
        super(resultItemModel.getLogo(), resultItemModel.getName(), resultItemModel.getSecondaryName(),
                resultItemModel.getSportId());
        this.tournamentTemplateId = tournamentTemplateId;
        this.favouriteKey = favouriteKey;
        this.tournamentStageIds = tournamentStageIds;
        this.tournamentId = tournamentId;
        this.countryId = countryId;
    }

    @Override
    public String getTournamentTemplateId() {
        return tournamentTemplateId;
    }

    @Override
    public String getFavouriteKey() {
        return favouriteKey;
    }

    @Override
    public String[] getTournamentStageIds() {
        return tournamentStageIds;
    }

    @Override
    public String getTournamentId() {
        return tournamentId;
    }

    @Override
    public int getCountryId() {
        return countryId;
    }
}
